/*
 * Fixed-row grid of labour days, one column a year, with rows from CTabelas.MaoDeObra. The page
 * and the XML tag are given by the caller.
 */
package fme;

/**
 * Days of labour used by the investment, a column a year, on page pagina's jTable_MaoDeObra.
 */
class CBTabela_MaoDeObra extends CBTabela {
  private String pagina;

  public String getPagina() {
    return pagina;
  }

  Frame_Variacoes_1 PAG = null;

  CBTabela_MaoDeObra(String pagina, String tag) {
    this.pagina = pagina;
    this.tag = tag;
    PAG = (Frame_Variacoes_1) fmeFrame.Paginas.getPage(pagina);
    if (PAG == null)
      return;
    started = true;
    int anoB = CFLib.VLD_ANO_CAND.ano_inicial;
    on_update_limites(anoB, anoB + CBData.MAX_ANO_CRUZ - 1);
    // The columns must exist before init_quadro, which creates the rows and flags them.
    init_quadro(CTabelas.MaoDeObra);
  }

  void on_update_limites(int anoB, int anoC) {
    if (!started)
      return;
    colunas_anos(anoB, anoC, CFLib.VLD_INT, PAG.getJTable_MaoDeObra(), PAG.getJScrollPane_MaoDeObra().getWidth());
    // On the constructor's call there are no rows yet, so init_quadro sets the flags; later calls
    // set them again on the new CHTabQuadro.
    if (df_nlines > 0)
      quadro_rows(CTabelas.MaoDeObra);
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Mão de Obra");
    return err_list;
  }
}
