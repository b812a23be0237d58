package fme;

/**
 * One field of a block: its value v and the widget that shows it. A field given its block tells
 * the block of every change, but not while a file is being read.
 */
abstract class CHCampo {
  String name, v = "";
  CBRegisto registo;

  CHCampo(String name, CBRegisto registo) {
    this.name = name;
    this.registo = registo;
  }

  /** Shows v in the widget. */
  abstract void show();

  /** Takes the widget's content into v. */
  abstract void extract();

  boolean isEmpty() {
    return v.length() == 0;
  }

  String getStringValue() {
    return v;
  }

  void setStringValue(String s) {
    v = s == null ? "" : s;
    show();
    fire();
  }

  double valueAsDouble() {
    return _lib.to_double(v);
  }

  void clear() {
    v = "";
    show();
  }

  /** A change made by the user. */
  void user_change(String s) {
    v = s;
    CBData.setDirty();
    fire();
  }

  private void fire() {
    if (registo != null && !CBData.reading_xml)
      registo.on_update(name);
  }
}
