package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_PrestServ extends CBTabela {
  CBTabela_PrestServ() {
    tag = "PrestServ";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
