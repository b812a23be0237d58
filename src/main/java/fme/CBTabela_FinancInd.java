package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBTabela_FinancInd extends CBTabela {
  /** -1: no such row. */
  int ano_inicio, ano_fim, investimento = -1, elegivel = -1;

  CBTabela_FinancInd() {
    tag = "FinancInd";
  }

  void on_update_limites(int anoI, int anoF) {
  }
}
