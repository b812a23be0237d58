package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_ComAgro extends CBTabela {
  CBTabela_ComAgro() {
    tag = "ComAgro";
  }
}
