package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

/**
 * Check boxes that make one choice, which may be empty: the value is the option of the ticked
 * box, "" when none is. The dummy box stands for "no choice" and is never shown.
 */
class CHCampo_Opt extends CHCampo {
  String[] options = {};
  Vector<JCheckBox> boxes = new Vector<JCheckBox>();
  JCheckBox dummy;
  private boolean showing = false;

  CHCampo_Opt(String name, CBRegisto registo) {
    super(name, registo);
  }

  CHCampo_Opt(String name, String[] options, CBRegisto registo) {
    super(name, registo);
    this.options = options;
  }

  void setOptions(String... options) {
    this.options = options;
  }

  void addComponent(JCheckBox box) {
    boxes.add(box);
    // a box ticked or unticked by a click or by the code changes the choice, but not while show() puts v back
    box.addItemListener(e -> {
      if (showing)
        return;
      if (box.isSelected())
        for (JCheckBox b : boxes)
          if (b != box)
            b.setSelected(false);
      extract();
    });
  }

  void show() {
    showing = true;
    for (int i = 0; i < boxes.size(); i++)
      boxes.get(i).setSelected(options[i].equals(v));
    showing = false;
  }

  void extract() {
    String s = "";
    for (int i = 0; i < boxes.size(); i++)
      if (boxes.get(i).isSelected())
        s = options[i];
    if (!s.equals(v))
      user_change(s);
  }
}
