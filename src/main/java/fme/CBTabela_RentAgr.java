package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_RentAgr extends CBTabela {
  CBTabela_RentAgr() {
    tag = "RentAgr";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
