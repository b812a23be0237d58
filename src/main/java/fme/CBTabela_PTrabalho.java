package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_PTrabalho extends CBTabela {
  CBTabela_PTrabalho() {
    tag = "PTrabalho";
  }
}
