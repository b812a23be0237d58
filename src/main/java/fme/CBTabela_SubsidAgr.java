package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_SubsidAgr extends CBTabela {
  CBTabela_SubsidAgr() {
    tag = "SubsidAgr";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
