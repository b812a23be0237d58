package fme;

/**
 * One column of a CBTabela: its tag in the rows and in the file, its header, and what it allows.
 */
class CHTabColModel {
  String col_tag, col_name;
  boolean xml, editable, visible, disable_row_calc = false;
  CFType vld;

  /**
   * The header is kept as HTML, so a name may break lines with br; the year of a column is read at
   * characters 26 to 30.
   */
  CHTabColModel(String tag, String name, boolean xml, boolean editable, boolean visible, CFType vld) {
    col_tag = tag;
    col_name = name == null ? null : "<html><div align=\"center\">" + name + "</div></html>";
    this.xml = xml;
    this.editable = editable;
    this.visible = visible;
    this.vld = vld;
  }

  /** The header as plain text. */
  static String texto(Object name) {
    return name == null ? "" : name.toString().replace("<br>", " ").replaceAll("<[^>]*>", "");
  }
}
