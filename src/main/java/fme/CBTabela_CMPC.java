package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_CMPC extends CBTabela {
  CBTabela_CMPC() {
    tag = "CMPC";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
