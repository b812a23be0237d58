/*
 * Fixed grid of cost rubrics by year, on the Variacoes_2 page and written under the tag Custos.
 * Its rows, editable flags and formulas come from CTabelas.Variacoes_2.
 */
package fme;

/**
 * Fixed grid of cost rubrics by year, rows from CTabelas.Variacoes_2.
 */
class CBTabela_Variacoes_2 extends CBTabela {
  public String getPagina() {
    return "Variacoes_2";
  }

  Frame_Variacoes_2 PAG = null;

  CBTabela_Variacoes_2() {
    // Makes xmlPrint write the block even when every cell is empty.
    force_xml = true;
    tag = "Custos";
    PAG = (Frame_Variacoes_2) fmeFrame.Paginas.getPage(getPagina());
    if (PAG == null)
      return;
    started = true;
    int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
    on_update_limites(anoB, anoB + CBData.MAX_ANO_CRUZ - 1);
    init_quadro(CTabelas.Variacoes_2);
    PAG.setComponentSize(df_nlines);
  }

  void on_update_limites(int anoB, int anoC) {
    if (!started)
      return;
    // VLD_VALOR_S accepts negative amounts, which suits costs and variations.
    colunas_anos(anoB, anoC, CFLib.VLD_VALOR_S, PAG.getJTable_Variacoes_2(), PAG.getJScrollPane_Variacoes_2().getWidth());
    if (df_nlines > 0)
      quadro_rows(CTabelas.Variacoes_2);
  }

  void on_update(String colname, int nRow, String v) {
    // Every edit reruns the row formulas, so rows that are worked out follow the cells they depend
    // on.
    autocalc();
    handler.j.repaint();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Estrutura de Custos");
    return err_list;
  }
}
