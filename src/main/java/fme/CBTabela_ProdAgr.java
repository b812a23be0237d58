package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_ProdAgr extends CBTabela {
  CBTabela_ProdAgr() {
    tag = "ProdAgr";
  }
}
