package fme;

/**
 * A required cell left empty in a row that is not.
 */
class TabError {
  int row, col;
  String title;

  TabError(int row, int col, String title) {
    this.row = row;
    this.col = col;
    this.title = title;
  }

  /** %L the row number, %T the column's title, %o "preenchimento obrigatório". */
  String msg(String fmt) {
    return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", title)
        .replace("%o", "preenchimento obrigatório");
  }
}
