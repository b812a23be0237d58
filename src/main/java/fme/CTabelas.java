/*
 * Holds one static CTabela per lookup file, each read when the class first loads; if any file
 * fails, its constructor throws and the class cannot initialise. The F1 copies read the same file
 * as their base, so their filters never touch the base table's lists. EstabInd starts empty for
 * the program to fill, and get finds any of them by field name.
 */
package fme;

/**
 * The form's lookup tables. The ...F1 tables are the same files, filtered for one list.
 */
class CTabelas {
  static CTabela
      Tipologia = new CTabela("Tipologia"),
      Natureza = new CTabela("Natureza"),
      Sectores = new CTabela("Sectores"),
      Componente = new CTabela("Componente"),
      ComponenteF1 = new CTabela("Componente"),
      Concelhos = new CTabela("Concelhos"),
      ConcelhosF1 = new CTabela("Concelhos"),
      Distritos = new CTabela("Distritos"),
      NUTS_II = new CTabela("NUTS_II"),
      NUTS_III = new CTabela("NUTS_III"),
      CaracJur = new CTabela("CaracJur"),
      CaracJurF1 = new CTabela("CaracJur"),
      estadocivil = new CTabela("estadocivil"),
      Beneficiario = new CTabela("Beneficiario"),
      AreaProd = new CTabela("AreaProd"),
      AreasProdF1 = new CTabela("AreaProd"),
      UniInd = new CTabela("UniInd"),
      IVA = new CTabela("IVA"),
      DespInd = new CTabela("DespInd"),
      DespIndF1 = new CTabela("DespInd"),
      Balanco = new CTabela("Balanco"),
      Variacoes_1 = new CTabela("Variacoes_1"),
      Variacoes_2 = new CTabela("Variacoes_2"),
      MaoDeObra = new CTabela("MaoDeObra"),
      EstabInd = new CTabela(null);

  /** The table of that name, for the lists of CHCampo_Combo. */
  static CTabela get(String name) {
    try {
      // The name must match a declared field exactly; an unknown name becomes
      // IllegalArgumentException.
      return (CTabela) CTabelas.class.getDeclaredField(name).get(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(name, e);
    }
  }
}
