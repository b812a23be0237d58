package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_LocalAgr extends CBTabela {
  CBTabela_LocalAgr() {
    tag = "LocalAgr";
  }
}
