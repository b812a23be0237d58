package fme;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Follows the field being edited: it takes the typed text in when the field loses focus, and
 * cancel_editing puts back the value from before the edit.
 */
class CHCampo_InputVerifier implements FocusListener {
  static CHCampo_InputVerifier editing = null;
  CHCampo campo;

  CHCampo_InputVerifier(CHCampo campo) {
    this.campo = campo;
  }

  public void focusGained(FocusEvent e) {
    editing = this;
  }

  public void focusLost(FocusEvent e) {
    if (editing == this)
      editing = null;
    campo.extract();
  }

  void cancel_editing() {
    editing = null;
    campo.show();
  }
}
