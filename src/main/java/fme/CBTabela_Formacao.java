package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Formacao extends CBTabela {
  CBTabela_Formacao() {
    tag = "Formacao";
  }
}
