/*
 * Builds the page for the free-text justification of the forecast values: a titled panel holding a
 * word-wrapping text area in a scroll pane, placed with absolute coordinates. initialize builds
 * the components through lazy getters. The page reports a fixed preferred size. Printing, clearing
 * and validation act on the CBData.RentText record.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Ecran da Fundamentação dos valores previsionais. Registo: RentText.
 */
public class Frame_RentAgr2 extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;

  public Frame_RentAgr2() {
    initialize();
  }

  public Dimension getPreferredSize() {
    // 390 is the panel top 50, plus its height 310, plus the same 30 px bottom margin the other
    // pages use.
    return new Dimension(670, 390);
  }

  private void initialize() {
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    // Runs after setContentPane, whose getJContentPane has already called titulo_pag with the page
    // title.
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   FUNDAMENTAÇÃO DOS VALORES PREVISIONAIS"), null);
      jContentPane.add(getJPanel_Fundam(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jPanel_Fundam = painel("Fundamentação dos valores previsionais", new Rectangle(15, 50, 640, 310));
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      // The pane ends at 36 + 255 = 291, leaving 19 px before the panel's 310 px bottom.
      jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeFrame.letra);
      // With line wrap on, a JTextArea follows the viewport width, so long text grows downward and
      // only the vertical scrollbar policy matters.
      jTextArea_Fundam.setLineWrap(true);
      // Breaks fall between words rather than inside them.
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }

  public void print_page() {
    // The page's width is fixed at the panel's 640 px, and nothing extends past it, so the extra
    // width passed is 0.
    imprimir(640, 0);
  }

  public void clear_page() {
    // Only the record is cleared here.
    CBData.RentText.clear();
  }

  public CHValid_Grp validar_pg() {
    // The group is titled with the caption registered for the tag "RentAgr2", or "" if no page has
    // that tag.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("RentAgr2"));
    grp.add_grp(CBData.RentText.validar(null));
    return grp;
  }
}
