package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

/**
 * A combo box whose list may be wider than the box: the list takes its width from getSize, which
 * answers popupWidth except while the box lays out its own parts.
 */
public class SteppedComboBox extends JComboBox<String> {
  private static final long serialVersionUID = 1L;
  private int popupWidth = 0;
  private boolean layingOut = false;

  void setPopupWidth(int w) {
    popupWidth = w;
  }

  public void doLayout() {
    layingOut = true;
    super.doLayout();
    layingOut = false;
  }

  public Dimension getSize() {
    Dimension d = super.getSize();
    if (!layingOut)
      d.width = Math.max(d.width, popupWidth);
    return d;
  }
}
