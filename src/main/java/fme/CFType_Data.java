package fme;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date aaaa-mm-dd that exists.
 */
class CFType_Data extends CFType {

  CFType_Data() {
    super("\\d{4}-\\d{2}-\\d{2}", "Data no formato aaaa-mm-dd.");
  }

  boolean ok(String s) {
    return parse(s, false) != null;
  }

  /**
   * Lenient: a day past the month's end rolls over, as "2013-02-31" does. Null when s is no date.
   */
  static Date parse_date(String s) {
    return parse(s, true);
  }

  private static Date parse(String s, boolean lenient) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    f.setLenient(lenient);
    ParsePosition p = new ParsePosition(0);
    Date d = s == null ? null : f.parse(s, p);
    return d != null && p.getIndex() == s.length() ? d : null;
  }
}
