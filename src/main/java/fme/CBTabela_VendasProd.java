package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_VendasProd extends CBTabela {
  CBTabela_VendasProd() {
    tag = "VendasProd";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
