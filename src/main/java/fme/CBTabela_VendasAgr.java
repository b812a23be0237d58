package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_VendasAgr extends CBTabela {
  CBTabela_VendasAgr() {
    tag = "VendasAgr";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
