package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_DR_Ind extends CBTabela {
  CBTabela_DR_Ind() {
    tag = "DR_Ind";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
