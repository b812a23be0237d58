package fme;

/**
 * A block of data written to and read back from the form's XML file under its tag.
 */
abstract class XMLDataHandler {
  String tag = "";

  abstract String xmlPrint();

  abstract void xmlValue(String path, String tag, String v);
}
