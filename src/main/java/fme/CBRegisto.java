package fme;

import java.util.Vector;

/**
 * A block of single fields (CHCampo) bound to the widgets of its page.
 */
abstract class CBRegisto extends XMLDataHandler {
  boolean started = false;
  Vector<CHCampo> Campos = new Vector<CHCampo>();

  public String getPagina() {
    return "";
  }

  CHCampo getByName(String name) {
    for (CHCampo c : Campos)
      if (c.name.equals(name))
        return c;
    return null;
  }

  void extract() {
    for (CHCampo c : Campos)
      c.extract();
  }

  void clear() {
    for (CHCampo c : Campos)
      c.clear();
  }

  void on_update(String tag) {
  }

  String on_xml(String tag) {
    return "";
  }

  /**
   * The element tag_d holding the description of the field's code in the given table.
   */
  String on_xml_d(String tag, CTabela t) {
    return "<" + tag + "_d>" + _lib.xml(t.getDesign(getByName(tag).v)) + "</" + tag + "_d>\n";
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
    return err_list;
  }

  String xmlPrint() {
    if (!started)
      return "";
    String xml = "<" + tag + ">\n";
    for (CHCampo c : Campos)
      xml += "<" + c.name + ">" + _lib.xml(c.v) + "</" + c.name + ">\n" + on_xml(c.name);
    return xml + "</" + tag + ">\n";
  }

  void xmlValue(String path, String tag, String v) {
    CHCampo c = getByName(tag);
    if (c != null)
      c.setStringValue(v);
  }
}
