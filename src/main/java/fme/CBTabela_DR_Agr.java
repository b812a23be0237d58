package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_DR_Agr extends CBTabela {
  CBTabela_DR_Agr() {
    tag = "DR_Agr";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
