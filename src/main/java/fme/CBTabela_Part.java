package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Part extends CBTabela {
  CBTabela_Part() {
    tag = "Part";
  }
}
