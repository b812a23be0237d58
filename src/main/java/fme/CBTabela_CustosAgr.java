package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_CustosAgr extends CBTabela {
  CBTabela_CustosAgr() {
    tag = "CustosAgr";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
