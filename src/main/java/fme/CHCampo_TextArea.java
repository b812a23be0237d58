/*
 * Binds a text area to the field value v: show writes v into it, and extract hands any changed
 * text, untrimmed and unchecked, to user_change.
 */
package fme;

import javax.swing.JTextArea;

/**
 * A free text area.
 */
class CHCampo_TextArea extends CHCampo {
  JTextArea area;

  CHCampo_TextArea(String name, JTextArea area, CBRegisto registo) {
    super(name, registo);
    this.area = area;
    area.addFocusListener(new CHCampo_InputVerifier(this));
  }

  void show() {
    area.setText(v);
  }

  void extract() {
    if (!area.getText().equals(v))
      user_change(area.getText());
  }
}
