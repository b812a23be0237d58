package fme;

import java.util.Vector;

import javax.swing.JTable;

/**
 * A table block: rows of strings (dados) whose columns are described by cols, shown in a JTable
 * through its handler.
 */
abstract class CBTabela extends XMLDataHandler {
  boolean started = false, force_xml = false;
  CHTabColModel[] cols = {};
  Vector<String[]> dados = new Vector<String[]>();
  int df_nlines = 0;
  /** The column that names a fixed row when a file is read back; -1 when rows are free. */
  int keyCol = -1;
  CHTabela handler;
  GroupableTableHeaderUI ui;
  /** The cols that the rows of dados follow. */
  private CHTabColModel[] dados_cols;
  private String[] lido;
  private int n_lidas = 0;

  String[] new_row() {
    String[] r = new String[cols.length];
    java.util.Arrays.fill(r, "");
    return r;
  }

  void init_dados(int n) {
    dados.clear();
    for (int i = 0; i < n; i++)
      dados.add(new_row());
    df_nlines = n;
    dados_cols = cols;
    if (handler != null)
      handler.fireTableDataChanged();
  }

  void init_handler(JTable j) {
    init_handler(new CHTabela(), j);
  }

  /** When cols have changed, every row keeps its values by column tag. */
  void init_handler(CHTabela h, JTable j) {
    if (dados_cols != null && dados_cols != cols)
      for (int r = 0; r < dados.size(); r++) {
        String[] row = new_row();
        for (int c = 0; c < cols.length; c++) {
          int o = index(dados_cols, cols[c].col_tag);
          if (o >= 0)
            row[c] = dados.get(r)[o];
        }
        dados.set(r, row);
      }
    dados_cols = cols;
    handler = h;
    h.start(this, j);
  }

  /** Fixed rows from t: code and name in columns 0 and 1, read back by the code. */
  void init_quadro(CTabela t) {
    init_dados(t.data_table.size());
    keyCol = 0;
    for (int i = 0; i < df_nlines; i++) {
      dados.get(i)[0] = t.data_table.get(i)[0];
      dados.get(i)[1] = t.data_table.get(i)[1];
    }
    quadro_rows(t);
  }

  /** Rows of t not marked "S" are read-only; a row whose formula is not "*" is worked out. */
  void quadro_rows(CTabela t) {
    CHTabQuadro q = (CHTabQuadro) handler;
    q.start_rows();
    for (int i = 0; i < df_nlines; i++) {
      q.row_editable[i] = t.data_table.get(i)[2].equals("S");
      if (!t.data_table.get(i)[3].equals("*"))
        q.row_autocalc[i] = t.data_table.get(i)[3];
    }
  }

  /** Fixed-row columns rubrica (code), rubrica_d (name) and one a year from anoB to anoC. */
  void colunas_anos(int anoB, int anoC, CFType vld, JTable j, int width) {
    cols = new CHTabColModel[anoC - anoB + 3];
    cols[0] = new CHTabColModel("rubrica", null, true, false, false, null);
    cols[1] = new CHTabColModel("rubrica_d", "Rubricas", false, false, true, null);
    cols[0].disable_row_calc = cols[1].disable_row_calc = true;
    for (int ano = anoB; ano <= anoC; ano++)
      cols[ano - anoB + 2] = new CHTabColModel("ano_" + (ano - anoB + 1), Integer.toString(ano), true, true, true, vld);
    init_handler(new CHTabQuadro(), j);
    handler.width = width;
    handler.set_col(1, 0.395, null);
    for (int c = 2; c < cols.length; c++)
      handler.set_col_text(c, 0.120, "R");
  }

  private static int index(CHTabColModel[] cs, String tag) {
    for (int c = 0; c < cs.length; c++)
      if (cs[c].col_tag.equals(tag))
        return c;
    return -1;
  }

  int getColIndex(String tag) {
    return index(cols, tag);
  }

  String getColValue(String tag, int row) {
    int c = getColIndex(tag);
    return c < 0 || row < 0 || row >= dados.size() ? "" : dados.get(row)[c];
  }

  void setColValue(String tag, int row, String v) {
    int c = getColIndex(tag);
    if (c >= 0 && row >= 0 && row < dados.size())
      dados.get(row)[c] = v;
  }

  boolean isRowEmpty(int row) {
    for (int c = 0; c < cols.length; c++)
      if (cols[c].editable && dados.get(row)[c].length() > 0)
        return false;
    return true;
  }

  boolean isEmpty() {
    for (int r = 0; r < dados.size(); r++)
      if (!isRowEmpty(r))
        return false;
    return true;
  }

  boolean isColEmpty(String tag) {
    for (int r = 0; r < dados.size(); r++)
      if (getColValue(tag, r).length() > 0)
        return false;
    return true;
  }

  /** The empty cells of a non-empty row in the columns whose mask character is 'R'; null if none. */
  TabError[] isIncompletAll(int row, String mask) {
    Vector<TabError> e = new Vector<TabError>();
    for (int c = 0; !isRowEmpty(row) && c < mask.length() && c < cols.length; c++)
      if (mask.charAt(c) == 'R' && dados.get(row)[c].length() == 0)
        e.add(new TabError(row, c, CHTabColModel.texto(cols[c].col_name)));
    return e.isEmpty() ? null : e.toArray(new TabError[0]);
  }

  /** Numbers the non-empty rows 1..n in column col. */
  void numerar(int col) {
    for (int r = 0, n = 0; r < dados.size(); r++)
      dados.get(r)[col] = isRowEmpty(r) ? "" : Integer.toString(++n);
  }

  double getSum(String col) {
    return getSum(col, "calendario", "");
  }

  /** The rows acquired in year ano. */
  double getSum(String col, String ano) {
    return getSum(col, "calendario", ano);
  }

  /** The rows whose colFiltro starts with valor. */
  double getSum(String col, String colFiltro, String valor) {
    double s = 0;
    for (int r = 0; r < dados.size(); r++)
      if (getColValue(colFiltro, r).startsWith(valor))
        s += _lib.to_double(getColValue(col, r));
    return s;
  }

  boolean on_del_row() {
    int r = handler.j.getSelectedRow();
    if (r < 0 || handler instanceof CHTabQuadro)
      return false;
    stop_editing();
    dados.remove(r);
    if (dados.size() < df_nlines)
      dados.add(new_row());
    handler.fireTableDataChanged();
    return true;
  }

  boolean on_up_row() {
    int r = handler.j.getSelectedRow();
    if (r < 1 || handler instanceof CHTabQuadro)
      return false;
    stop_editing();
    dados.add(r - 1, dados.remove(r));
    handler.fireTableDataChanged();
    handler.j.setRowSelectionInterval(r - 1, r - 1);
    return true;
  }

  boolean on_copy_row() {
    int r = handler.j.getSelectedRow();
    if (r < 0 || handler instanceof CHTabQuadro)
      return false;
    stop_editing();
    dados.add(r + 1, dados.get(r).clone());
    handler.fireTableDataChanged();
    handler.j.setRowSelectionInterval(r + 1, r + 1);
    return true;
  }

  /** Fixed rows keep their names; free rows go back to df_nlines empty ones. */
  void clear() {
    if (!started)
      return;
    n_lidas = 0;
    if (!(handler instanceof CHTabQuadro)) {
      init_dados(df_nlines);
      return;
    }
    for (String[] row : dados)
      for (int c = 0; c < cols.length; c++)
        if (cols[c].editable)
          row[c] = "";
    handler.fireTableDataChanged();
  }

  void after_open() {
    if (started)
      handler.fireTableDataChanged();
  }

  void stop_editing() {
    if (started && handler != null)
      handler.stop_editing();
  }

  void autocalc() {
    handler.autocalc();
  }

  /** Called after a cell is edited. */
  void on_update(String col, int row, String v) {
  }

  /** Fixed rows are all written, free rows when not empty; xml columns only. */
  String xmlPrint() {
    if (!started || (isEmpty() && !force_xml))
      return "";
    String xml = "<" + tag + ">\n";
    for (int r = 0; r < dados.size(); r++) {
      if (keyCol < 0 && isRowEmpty(r))
        continue;
      xml += "<reg>";
      for (int c = 0; c < cols.length; c++)
        if (cols[c].xml)
          xml += "<" + cols[c].col_tag + ">" + _lib.xml(dados.get(r)[c]) + "</" + cols[c].col_tag + ">";
      xml += "</reg>\n";
    }
    return xml + "</" + tag + ">\n";
  }

  /** Cells gather until their reg ends; the row goes to the fixed row of its key, or next. */
  void xmlValue(String path, String tag, String v) {
    if (tag.equals("reg") && lido != null) {
      int r = keyCol < 0 ? n_lidas++ : -1;
      for (int i = 0; keyCol >= 0 && i < dados.size(); i++)
        if (dados.get(i)[keyCol].equals(lido[keyCol]))
          r = i;
      while (keyCol < 0 && dados.size() <= r)
        dados.add(new_row());
      for (int c = 0; r >= 0 && c < cols.length; c++)
        if (lido[c] != null)
          dados.get(r)[c] = lido[c];
      lido = null;
      handler.fireTableDataChanged();
    }
    int c = getColIndex(tag);
    if (c >= 0) {
      if (lido == null)
        lido = new String[cols.length];
      lido[c] = v;
    }
  }
}
