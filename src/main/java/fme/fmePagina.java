package fme;

/**
 * One loaded page: its tag, its caption in the page list and the page itself.
 */
class fmePagina {
  String tag, caption;
  DefaultFrame frame;

  fmePagina(String tag, String caption, DefaultFrame frame) {
    this.tag = tag;
    this.caption = caption;
    this.frame = frame;
  }
}
