package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_QInvAgr extends CBTabela {
  CBTabela_QInvAgr() {
    tag = "QInvAgr";
  }
}
