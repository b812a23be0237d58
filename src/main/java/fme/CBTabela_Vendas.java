package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_Vendas extends CBTabela {
  CBTabela_Vendas() {
    tag = "Vendas";
  }
}
