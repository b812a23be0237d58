package fme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number and text helpers shared by the blocks and pages.
 */
class _lib {

  static double to_double(String s) {
    try {
      return s == null || s.length() == 0 ? 0 : Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  static String to_string(double d) {
    return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
  }

  /** Rounded to cents. */
  static double round(double d) {
    return Math.round(d * 100) / 100.0;
  }

  /** A page caption "7. Caracterização da Operação" gives "Caracterização da Operação". */
  static String get_titulo(String caption) {
    return caption.substring(caption.indexOf(". ") + 2);
  }

  /** ... and "Página 7". */
  static String get_pagina(String caption) {
    return "Página " + caption.substring(0, caption.indexOf(". "));
  }

  /** Text made safe inside an XML element. */
  static String xml(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
