package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_ProjCae extends CBTabela {
  CBTabela_ProjCae() {
    tag = "ProjCae";
  }
}
