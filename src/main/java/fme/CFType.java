package fme;

/**
 * A field or cell validator: a pattern and the message shown when a value is refused.
 */
class CFType {
  String re, msg;

  CFType(String re, String msg) {
    this.re = re;
    this.msg = msg;
  }

  /**
   * The value as kept (decimal commas become points), or null when it is refused.
   */
  String check(String s) {
    s = s.replace(',', '.');
    return s.matches(re) && ok(s) ? s : null;
  }

  boolean ok(String s) {
    return true;
  }
}
