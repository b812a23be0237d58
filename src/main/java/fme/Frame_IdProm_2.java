/*
 * Lays out the financial autonomy page: one titled panel of labelled inputs placed at absolute
 * coordinates through DefaultFrame.add, each row 24 px below the last. Each input is made on the
 * first call of its public getter, and that getter returns the same component afterwards. The page
 * itself only prints at a width of 640 px, clears CBData.AutoFin, and validates it under the
 * caption key IdProm_2.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.*;

/**
 * Ecran da autonomia financeira do promotor.
 * Registos: AutoFin
 */
public class Frame_IdProm_2 extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  /**
   * Fixed height: the panel runs from y 50 to 238, plus 30 px below.
   */
  private static final int my_height = 268;
  private JPanel jContentPane, jPanel_AutoFin;
  private JCheckBox jCheckBox_BISim, jCheckBox_BINao;
  private JTextField jTextField_DataBI, jTextField_AnoBal, jTextField_Activo, jTextField_CapProp, jTextField_Sup;
  JCheckBox jCheckBox_BIClear = new JCheckBox();

  public Dimension getPreferredSize() {
    return new Dimension(670, my_height);
  }

  public Frame_IdProm_2() {
    initialize();
  }

  private void initialize() {
    this.setSize(670, my_height);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    // jLabel_PAG is set by titulo_pag inside getJContentPane, so this must follow setContentPane.
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   AUTONOMIA FINANCEIRA"), null);
      jContentPane.add(getJPanel_AutoFin(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_AutoFin() {
    if (jPanel_AutoFin == null) {
      // Labels are 320 px wide, so inputs start at x 332, and Sim ends at 392; Não has an empty
      // label and sits at 402, 10 px after it.
      JPanel p = jPanel_AutoFin = painel("Dados para o Cálculo da Autonomia Financeira", new Rectangle(15, 50, 640, 188));
      add(p, "Possui Balanço Intercalar certificado por um ROC?", getJCheckBox_BISim(), 12, 36, 320, 60);
      add(p, "", getJCheckBox_BINao(), 402, 36, 0, 60);
      // Rows step by 24 px from y 36 to 156; the last ends at 176, leaving 12 px inside the 188 px
      // panel.
      add(p, "Data do Balanço Intercalar (aaaa-mm-dd):", getJTextField_DataBI(), 12, 60, 320, 90);
      add(p, "Ano das últimas contas:", getJTextField_AnoBal(), 12, 84, 320, 90);
      // The amount fields are 120 px wide, and the date and year fields 90.
      add(p, "Activo líquido (euros):", getJTextField_Activo(), 12, 108, 320, 120);
      add(p, "Capital próprio (euros):", getJTextField_CapProp(), 12, 132, 320, 120);
      add(p, "Suprimentos / financiamentos de sócios (euros):", getJTextField_Sup(), 12, 156, 320, 120);
    }
    return jPanel_AutoFin;
  }

  public JCheckBox getJCheckBox_BISim() {
    // This page puts Sim and Não in no ButtonGroup, so nothing here stops both being ticked.
    if (jCheckBox_BISim == null) jCheckBox_BISim = new JCheckBox("Sim");
    return jCheckBox_BISim;
  }

  public JCheckBox getJCheckBox_BINao() {
    if (jCheckBox_BINao == null) jCheckBox_BINao = new JCheckBox("Não");
    return jCheckBox_BINao;
  }

  public JTextField getJTextField_DataBI() {
    if (jTextField_DataBI == null) jTextField_DataBI = new JTextField();
    return jTextField_DataBI;
  }

  public JTextField getJTextField_AnoBal() {
    if (jTextField_AnoBal == null) jTextField_AnoBal = new JTextField();
    return jTextField_AnoBal;
  }

  public JTextField getJTextField_Activo() {
    if (jTextField_Activo == null) jTextField_Activo = new JTextField();
    return jTextField_Activo;
  }

  public JTextField getJTextField_CapProp() {
    if (jTextField_CapProp == null) jTextField_CapProp = new JTextField();
    return jTextField_CapProp;
  }

  public JTextField getJTextField_Sup() {
    if (jTextField_Sup == null) jTextField_Sup = new JTextField();
    return jTextField_Sup;
  }

  public void print_page() {
    // No table runs past its pane here, so dx is 0 and the print scales to 1.05 × 640 = 672.
    imprimir(640, 0);
  }

  public void clear_page() {
    CBData.AutoFin.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdProm_2"));
    // The block's group nests under the page's, and CHValid_Grp.texto indents it one step further.
    grp.add_grp(CBData.AutoFin.validar(null));
    return grp;
  }
}
