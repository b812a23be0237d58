package fme;

/**
 * The handler of a table of fixed rows: rows may be read-only, and a row may be the formula of
 * other rows, e.g. "5+6+7" or "4-9", worked out in every column without disable_row_calc.
 */
class CHTabQuadro extends CHTabela {
  private static final long serialVersionUID = 1L;
  boolean[] row_editable = {};
  String[] row_autocalc = {};

  void start_rows() {
    row_editable = new boolean[tab.df_nlines];
    java.util.Arrays.fill(row_editable, true);
    row_autocalc = new String[tab.df_nlines];
  }

  public boolean isCellEditable(int r, int c) {
    return super.isCellEditable(r, c) && (r >= row_editable.length || row_editable[r]);
  }

  /** A formula row stays empty while every row it reads is empty. */
  void autocalc() {
    for (int r = 0; r < row_autocalc.length; r++)
      for (int c = 0; row_autocalc[r] != null && c < tab.cols.length; c++) {
        if (tab.cols[c].disable_row_calc)
          continue;
        double sum = 0;
        boolean any = false;
        for (String t : row_autocalc[r].split("(?=[+-])")) {
          String v = tab.dados.get(Math.abs(Integer.parseInt(t)))[c];
          any |= v.length() > 0;
          sum += (t.startsWith("-") ? -1 : 1) * _lib.to_double(v);
        }
        tab.dados.get(r)[c] = any ? _lib.to_string(_lib.round(sum)) : "";
      }
  }
}
