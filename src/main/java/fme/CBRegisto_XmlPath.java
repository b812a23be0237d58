package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_XmlPath extends CBRegisto {
  CBRegisto_XmlPath(String tag) {
    this.tag = tag;
  }
}
