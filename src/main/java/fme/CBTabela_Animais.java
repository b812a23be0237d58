package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Animais extends CBTabela {
  CBTabela_Animais() {
    tag = "Animais";
  }

  void on_update_limites(int anoB, int anoC) {
  }
}
