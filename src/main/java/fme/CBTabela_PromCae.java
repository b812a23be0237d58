package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_PromCae extends CBTabela {
  CBTabela_PromCae() {
    tag = "PromCae";
  }
}
