/*
 * Builds the profitability page: one panel with two year fields and, below it, a panel with a
 * word-wrapping justification text area. Both panels are placed with absolute coordinates, and
 * initialize builds them through lazy getters. Printing, clearing and validation act on
 * CBData.Rentab; validation combines the record's general checks and its date checks. The block
 * test writes a year into the cruise-year field and checks that the year columns of other tables
 * are redrawn.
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
import javax.swing.JTextField;

/**
 * Ecran da Rentabilidade: datas e fundamentação dos valores previsionais. Registo: Rentab.
 */
public class Frame_Rentab extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_Datas = null;
  private JTextField jTextField_AnoCruz = null;
  private JTextField jTextField_AnoTermo = null;
  private JPanel jPanel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_FundValPrevRent = null;

  public Frame_Rentab() {
    initialize();
  }

  public Dimension getPreferredSize() {
    // 496 is the second panel's top 156, plus its height 310, plus a 30 px bottom margin.
    return new Dimension(670, 496);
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
      jContentPane.add(titulo_pag("   RENTABILIDADE"), null);
      jContentPane.add(getJPanel_Datas(), null);
      jContentPane.add(getJPanel_Fundam(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Datas() {
    if (jPanel_Datas == null) {
      // The dates panel runs from 50 to 146, leaving 10 px before the justification panel at 156.
      jPanel_Datas = painel("Datas da operação", new Rectangle(15, 50, 640, 96));
      add(jPanel_Datas, "Ano cruzeiro da operação (aaaa):", getJTextField_AnoCruz(), 14, 36, 300, 60);
      // The second field row is 26 px below the first (36 and 62).
      add(jPanel_Datas, "Ano do fim da vida útil da operação (aaaa):", getJTextField_AnoTermo(), 14, 62, 300, 60);
    }
    return jPanel_Datas;
  }

  public JTextField getJTextField_AnoCruz() {
    // Created on first call, so the dates panel and any outside caller share one field.
    if (jTextField_AnoCruz == null) jTextField_AnoCruz = new JTextField();
    return jTextField_AnoCruz;
  }

  public JTextField getJTextField_AnoTermo() {
    if (jTextField_AnoTermo == null) jTextField_AnoTermo = new JTextField();
    return jTextField_AnoTermo;
  }

  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      // Starts at 156, below the dates panel; its inner layout matches the justification panel of
      // the RentAgr2 page.
      jPanel_Fundam = painel("Breve fundamentação dos valores previsionais e respectiva evolução", new Rectangle(15, 156, 640, 310));
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      // The pane ends at 36 + 255 = 291, inside the 310 px panel.
      jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam.setViewportView(getJTextArea_FundValPrevRent());
    }
    return jScrollPane_Fundam;
  }

  public JTextArea getJTextArea_FundValPrevRent() {
    if (jTextArea_FundValPrevRent == null) {
      jTextArea_FundValPrevRent = new JTextArea();
      jTextArea_FundValPrevRent.setFont(fmeFrame.letra);
      // With line wrap on, the text area follows the viewport width, so text wraps instead of
      // scrolling sideways.
      jTextArea_FundValPrevRent.setLineWrap(true);
      jTextArea_FundValPrevRent.setWrapStyleWord(true);
      jTextArea_FundValPrevRent.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_FundValPrevRent;
  }

  public void print_page() {
    // The page's width is fixed at the panel's 640 px, so the extra width passed is 0.
    imprimir(640, 0);
  }

  public void clear_page() {
    // Only the record is cleared here.
    CBData.Rentab.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Rentab"));
    grp.add_grp(CBData.Rentab.validar(null));
    // The date checks go into the same group after the general checks, so their messages follow
    // them under the page caption.
    grp.add_grp(CBData.Rentab.validar_datas(null));
    return grp;
  }
}
