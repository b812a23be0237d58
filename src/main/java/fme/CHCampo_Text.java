package fme;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A text field checked by its validator (none when vld is null): a refused value is reported and
 * the last good one put back.
 */
class CHCampo_Text extends CHCampo {
  JTextField field;
  CFType vld;

  CHCampo_Text(String name, JTextField field, CFType vld) {
    this(name, field, vld, null);
  }

  CHCampo_Text(String name, JTextField field, CFType vld, CBRegisto registo) {
    super(name, registo);
    this.field = field;
    this.vld = vld;
    field.addFocusListener(new CHCampo_InputVerifier(this));
    field.addActionListener(e -> extract());
  }

  void show() {
    field.setText(v);
    field.setCaretPosition(0);
  }

  void extract() {
    String s = field.getText().trim();
    if (s.equals(v))
      return;
    if (vld != null && s.length() > 0) {
      String ok = vld.check(s);
      if (ok == null) {
        show();
        JOptionPane.showMessageDialog(null, "Valor inválido: " + s + "\n" + vld.msg, "Erro",
            JOptionPane.ERROR_MESSAGE);
        return;
      }
      s = ok;
    }
    field.setText(s);
    user_change(s);
  }
}
