package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Parcelas extends CBTabela {
  CBTabela_Parcelas() {
    tag = "Parcelas";
  }
}
