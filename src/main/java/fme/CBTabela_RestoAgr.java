package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_RestoAgr extends CBTabela {
  CBTabela_RestoAgr() {
    tag = "RestoAgr";
  }
}
