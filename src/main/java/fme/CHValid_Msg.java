package fme;

/**
 * One validation message: an error, or a warning ('W'), about a field or a table cell.
 */
class CHValid_Msg {
  String field, msg;
  char tipo = 'E';
  int row = -1, col = -1;

  CHValid_Msg(String field, String msg) {
    this.field = field;
    this.msg = msg.replace("%o", "preenchimento obrigatório");
  }

  CHValid_Msg(String field, char tipo, String msg) {
    this(field, msg);
    this.tipo = tipo;
  }

  CHValid_Msg(String field, String msg, int row, int col) {
    this(field, msg);
    this.row = row;
    this.col = col;
  }
}
