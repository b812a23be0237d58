package fme;

import javax.swing.JComboBox;

/**
 * A list of the names (column 1) of a CTabelas table; the value is the chosen row's code
 * (column 0).
 */
class CHCampo_Combo extends CHCampo {
  JComboBox combo;
  CTabela tabela;

  CHCampo_Combo(String name, String table, JComboBox combo, CBRegisto registo) {
    super(name, registo);
    this.combo = combo;
    tabela = CTabelas.get(table);
    tabela._populateComboBox(combo);
    combo.addActionListener(e -> {
      if (!CTabela.filling)
        extract();
    });
  }

  void show() {
    CTabela.filling = true;
    combo.setSelectedItem(tabela.getDesign(v));
    CTabela.filling = false;
  }

  void extract() {
    Object item = combo.getSelectedItem();
    String code = item == null ? "" : tabela.lookup(1, item.toString(), 0);
    if (!code.equals(v))
      user_change(code);
  }
}
