/*
 * Keeps the list of establishments on the Projecto page and copies its non-empty rows into
 * CTabelas.EstabInd. The constructor binds six columns to the page's JTable and starts six empty
 * rows. After that, each edit, delete, move, copy, clear or file open calls estabelecimentos,
 * which renumbers column 0 and rebuilds EstabInd from scratch. Without the page, the block returns
 * unstarted and xmlPrint writes nothing.
 */
package fme;

/**
 * The project's establishments, one a row. Each change fills CTabelas.EstabInd (number, address,
 * concelho), which the investment table's "Local" column lists.
 */
class CBTabela_LocalInd extends CBTabela {
  public String getPagina() {
    return "Projecto";
  }

  Frame_Projecto PAG = null;

  CBTabela_LocalInd() {
    tag = "LocalInd";
    PAG = (Frame_Projecto) fmeFrame.Paginas.getPage(getPagina());
    if (PAG == null)
      return;
    started = true;
    cols = new CHTabColModel[6];
    cols[0] = new CHTabColModel("n_estab", "Nº", true, false, true, null);
    cols[1] = new CHTabColModel("morada", "Morada", true, true, true, null);
    // concelho has no header and keeps the code, while concelho_d shows the name picked in the
    // combo; on_update derives the first from the second.
    cols[2] = new CHTabColModel("concelho", null, true, true, false, null);
    cols[3] = new CHTabColModel("concelho_d", "Concelho", true, true, true, null);
    cols[4] = new CHTabColModel("geo", "Cartografia", true, false, true, null);
    cols[5] = new CHTabColModel("geo_dir", null, true, false, false, null);
    init_handler(PAG.getJTable_LocalInd());
    PAG.getJTable_LocalInd().addKeyListener(new TableKeyListener(this));
    // Six is df_nlines, so deleting a row tops the list back up to six, and clear resets it to six
    // empty rows.
    init_dados(6);
    handler.width = PAG.getJScrollPane_LocalInd().getWidth() - 21;
    handler.set_col_text(0, 0.08, "C");
    handler.set_col_text(1, 0.52, null);
    handler.set_col_comboS(3, 0.28, null, CTabelas.Concelhos, 1, 200);
    handler.set_col(4, 0.12, "C");
  }

  /** Also after Cartografia attaches or removes map files. */
  void on_update(String colname, int nRow, String v) {
    CBData.setDirty();
    // The combo lists column 1 of Concelhos, and lookup returns the column 0 code of the row with
    // that name.
    if (colname.equals("concelho_d"))
      setColValue("concelho", nRow, CTabelas.Concelhos.lookup(1, v, 0));
    estabelecimentos();
  }

  /** Numbers the establishments and lists them in CTabelas.EstabInd. */
  void estabelecimentos() {
    // Empty rows get no number, so the numbers stay consecutive: with rows 0 and 2 filled, they
    // get 1 and 2.
    numerar(0);
    // The list is emptied first, so rows that were removed or emptied drop out of it.
    CTabelas.EstabInd.data_table.clear();
    for (int i = 0; i < dados.size(); i++)
      if (!isRowEmpty(i))
        CTabelas.EstabInd.data_table.add(new String[] {getColValue("n_estab", i), getColValue("morada", i),
            getColValue("concelho", i)});
    handler.j.repaint();
  }

  boolean on_del_row() {
    // With no row selected, super returns false and nothing changed, so the list is left as it is.
    if (!super.on_del_row())
      return false;
    estabelecimentos();
    return true;
  }

  boolean on_up_row() {
    if (!super.on_up_row())
      return false;
    estabelecimentos();
    return true;
  }

  boolean on_copy_row() {
    if (!super.on_copy_row())
      return false;
    estabelecimentos();
    return true;
  }

  void clear() {
    super.clear();
    estabelecimentos();
  }

  void after_open() {
    super.after_open();
    estabelecimentos();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    // Commits a cell still being edited, so its text is included in the checks.
    handler.stop_editing();
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Estabelecimentos");
    if (isEmpty())
      err_list.add_msg(new CHValid_Msg("LocalInd", "Lista vazia"));
    for (int i = 0; i < dados.size(); i++) {
      // The mask makes morada (column 1) and concelho_d (column 3) required on every non-empty
      // row; empty rows yield null.
      TabError e[] = isIncompletAll(i, "-R-R");
      for (int ii = 0; e != null && ii < e.length; ii++)
        err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));
    }
    return err_list;
  }
}
