package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Grupo extends CBTabela {
  DefaultFrame PAG = null;

  CBTabela_Grupo() {
    tag = "Grupo";
  }
}
