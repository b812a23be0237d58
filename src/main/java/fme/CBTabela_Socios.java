package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Socios extends CBTabela {
  CBTabela_Socios() {
    tag = "Socios";
  }
}
