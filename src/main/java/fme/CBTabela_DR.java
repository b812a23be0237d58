package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_DR extends CBTabela {
  CBTabela_DR() {
    tag = "DR";
  }

  void on_update_limites(int anoB, boolean inter, int anoC) {
  }
}
