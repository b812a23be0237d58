/*
 * Builds the fixed-layout operation page: seven titled panels stacked down the content pane,
 * holding text fields, combo boxes, checkbox rows and a scrolling table of establishments. Public
 * getters create each component lazily and reuse it, so code outside the class reads and fills the
 * same instances the layout placed. The Cartografia button sends the establishment table to
 * CBData.on_set_geo. print_page, clear_page and validar_pg act on CBData.ProjInd and
 * CBData.LocalInd.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Ecran da Caracterização da Operação. Registo: ProjInd; tabela: LocalInd.
 */
public class Frame_Projecto extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_Descricao = null;
  private JPanel jPanel_Natureza = null;
  private JPanel jPanel_Tipo = null;
  private JPanel jPanel_Calendario = null;
  private JPanel jPanel_Investimento = null;
  private JPanel jPanel_Iso = null;
  private JPanel jPanel_LocalInd = null;
  private JTextField jTextField_Designacao = null;
  private JComboBox jComboBox_Modelo = null;
  private JComboBox jComboBox_Sector = null;
  private JTextField jTextField_Inicio = null;
  private JTextField jTextField_Fim = null;
  private JTextField jTextField_AnoCruzeiro = null;
  private JTextField jTextField_AnoFimProj = null;
  private JTextField jTextField_InvTotal = null;
  private JTextField jTextField_InvEleg = null;
  private JCheckBox jCheckBox_natur1 = null;
  private JCheckBox jCheckBox_natur2 = null;
  private JCheckBox jCheckBox_natur3 = null;
  private JCheckBox jCheckBox_Tipo_op1 = null;
  private JCheckBox jCheckBox_Tipo_op2 = null;
  private JCheckBox jCheckBox_Tipo_op3 = null;
  private JCheckBox jCheckBox_Tipo_op4 = null;
  private JCheckBox jCheckBox_TemIso14_Sim = null;
  private JCheckBox jCheckBox_TemIso14_Nao = null;
  private JScrollPane jScrollPane_LocalInd = null;
  private JTable_Tip jTable_LocalInd = null;
  private JButton jButton_Cartografia = null;
  // Hidden checkboxes that clear the option groups; never added to the page.
  JCheckBox jCheckBox_naturClear = new JCheckBox();
  JCheckBox jCheckBox_Tipo_clear = new JCheckBox();
  JCheckBox jCheckBox_TemIso14_Clear = new JCheckBox();

  public Frame_Projecto() {
    initialize();
  }

  public Dimension getPreferredSize() {
    // Matches the size set in initialize: the last panel ends at 632 + 244 = 876, which leaves 30
    // px below it.
    return new Dimension(670, 906);
  }

  private void initialize() {
    this.setSize(670, 906);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   CARACTERIZAÇÃO DA OPERAÇÃO"), null);
      // Panels are stacked with a 10 px gap, so each top is the previous top plus its height plus
      // 10, e.g. 50 + 122 + 10 = 182 for Natureza and 182 + 70 + 10 = 262 for Tipo. Changing one
      // height means shifting every panel below it.
      jContentPane.add(getJPanel_Descricao(), null);
      jContentPane.add(getJPanel_Natureza(), null);
      jContentPane.add(getJPanel_Tipo(), null);
      jContentPane.add(getJPanel_Calendario(), null);
      jContentPane.add(getJPanel_Investimento(), null);
      jContentPane.add(getJPanel_Iso(), null);
      jContentPane.add(getJPanel_LocalInd(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Descricao() {
    if (jPanel_Descricao == null) {
      jPanel_Descricao = painel("Descrição da operação", new Rectangle(15, 50, 640, 122));
      // Rows step down 26 px (36, 62, 88), and all three share x 14 and the same 170 and 440
      // arguments, so the fields line up in one column.
      add(jPanel_Descricao, "Designação:", getJTextField_Designacao(), 14, 36, 170, 440);
      add(jPanel_Descricao, "Tipologia do investimento:", getJComboBox_Modelo(), 14, 62, 170, 440);
      add(jPanel_Descricao, "Sector:", getJComboBox_Sector(), 14, 88, 170, 440);
    }
    return jPanel_Descricao;
  }

  private JPanel getJPanel_Natureza() {
    if (jPanel_Natureza == null) {
      jPanel_Natureza = painel("Natureza da operação", new Rectangle(15, 182, 640, 70));
      // The three boxes share row y 36 at x 14, 214 and 414, 200 px apart.
      add(jPanel_Natureza, "", getJCheckBox_natur1(), 14, 36, 0, 180);
      add(jPanel_Natureza, "", getJCheckBox_natur2(), 214, 36, 0, 180);
      add(jPanel_Natureza, "", getJCheckBox_natur3(), 414, 36, 0, 180);
    }
    return jPanel_Natureza;
  }

  private JPanel getJPanel_Tipo() {
    if (jPanel_Tipo == null) {
      jPanel_Tipo = painel("Tipo de operação", new Rectangle(15, 262, 640, 94));
      // Two columns (x 14 and 324) by two rows (y 36 and 60) place the four options in a grid.
      add(jPanel_Tipo, "", get_jCheckBox_Tipo_op1(), 14, 36, 0, 290);
      add(jPanel_Tipo, "", get_jCheckBox_Tipo_op2(), 324, 36, 0, 290);
      add(jPanel_Tipo, "", get_jCheckBox_Tipo_op3(), 14, 60, 0, 290);
      add(jPanel_Tipo, "", get_jCheckBox_Tipo_op4(), 324, 60, 0, 290);
    }
    return jPanel_Tipo;
  }

  private JPanel getJPanel_Calendario() {
    if (jPanel_Calendario == null) {
      jPanel_Calendario = painel("Calendarização", new Rectangle(15, 366, 640, 96));
      // The two date fields and the two year fields use the same x 14 / 324 columns. The year
      // fields get 50 instead of 100 as the last argument.
      add(jPanel_Calendario, "Data de início (aaaa-mm-dd):", getJTextField_Inicio(), 14, 36, 200, 100);
      add(jPanel_Calendario, "Data de termo (aaaa-mm-dd):", getJTextField_Fim(), 324, 36, 200, 100);
      add(jPanel_Calendario, "Ano cruzeiro:", getJTextField_AnoCruzeiro(), 14, 62, 200, 50);
      add(jPanel_Calendario, "Ano de conclusão:", getJTextField_AnoFimProj(), 324, 62, 200, 50);
    }
    return jPanel_Calendario;
  }

  private JPanel getJPanel_Investimento() {
    if (jPanel_Investimento == null) {
      // Both amount fields sit on one row at x 14 and 324, the same two columns used by Tipo and
      // Calendarização.
      jPanel_Investimento = painel("Investimento", new Rectangle(15, 472, 640, 70));
      add(jPanel_Investimento, "Investimento total (euros):", getJTextField_InvTotal(), 14, 36, 200, 100);
      add(jPanel_Investimento, "Investimento elegível (euros):", getJTextField_InvEleg(), 324, 36, 200, 100);
    }
    return jPanel_Investimento;
  }

  private JPanel getJPanel_Iso() {
    if (jPanel_Iso == null) {
      jPanel_Iso = painel("Certificação ambiental", new Rectangle(15, 552, 640, 70));
      // Sim carries the question as its label, and Não follows on the same row at x 384 with an
      // empty label.
      add(jPanel_Iso, "Possui certificação NP EN ISO 14001:2004?", getJCheckBox_TemIso14_Sim(), 14, 36, 300, 60);
      add(jPanel_Iso, "", getJCheckBox_TemIso14_Nao(), 384, 36, 0, 60);
    }
    return jPanel_Iso;
  }

  private JPanel getJPanel_LocalInd() {
    if (jPanel_LocalInd == null) {
      jPanel_LocalInd = painel("Estabelecimentos", new Rectangle(15, 632, 640, 244));
      jPanel_LocalInd.add(getJScrollPane_LocalInd(), null);
      // The button sits at y 186, 8 px under the scroll pane's bottom edge (36 + 142 = 178), and
      // the instruction line at 212 follows it.
      add(jPanel_LocalInd, "", getJButton_Cartografia(), 14, 186, 0, 120);
      add(jPanel_LocalInd, "", new JLabel("Seleccione a linha e use Cartografia para anexar ou remover os seus ficheiros de mapa."), 14, 212, 0, 610);
    }
    return jPanel_LocalInd;
  }

  /**
   * Each getter builds its component on its first call and returns the same instance afterwards.
   * The layout calls them during construction, so later callers get the component already placed
   * on the page.
   */
  public JTextField getJTextField_Designacao() {
    if (jTextField_Designacao == null) jTextField_Designacao = new JTextField();
    return jTextField_Designacao;
  }

  public JComboBox getJComboBox_Modelo() {
    if (jComboBox_Modelo == null) jComboBox_Modelo = new JComboBox();
    return jComboBox_Modelo;
  }

  public JComboBox getJComboBox_Sector() {
    if (jComboBox_Sector == null) jComboBox_Sector = new JComboBox();
    return jComboBox_Sector;
  }

  public JTextField getJTextField_Inicio() {
    if (jTextField_Inicio == null) jTextField_Inicio = new JTextField();
    return jTextField_Inicio;
  }

  public JTextField getJTextField_Fim() {
    if (jTextField_Fim == null) jTextField_Fim = new JTextField();
    return jTextField_Fim;
  }

  public JTextField getJTextField_AnoCruzeiro() {
    if (jTextField_AnoCruzeiro == null) jTextField_AnoCruzeiro = new JTextField();
    return jTextField_AnoCruzeiro;
  }

  public JTextField getJTextField_AnoFimProj() {
    if (jTextField_AnoFimProj == null) jTextField_AnoFimProj = new JTextField();
    return jTextField_AnoFimProj;
  }

  /** Computed by the program from the investment table. */
  public JTextField getJTextField_InvTotal() {
    if (jTextField_InvTotal == null) {
      jTextField_InvTotal = new JTextField();
      // Editing is turned off, so the figure changes only when code sets the text.
      jTextField_InvTotal.setEditable(false);
    }
    return jTextField_InvTotal;
  }

  /** Computed by the program from the investment table. */
  public JTextField getJTextField_InvEleg() {
    if (jTextField_InvEleg == null) {
      jTextField_InvEleg = new JTextField();
      jTextField_InvEleg.setEditable(false);
    }
    return jTextField_InvEleg;
  }

  public JCheckBox getJCheckBox_natur1() {
    if (jCheckBox_natur1 == null) jCheckBox_natur1 = new JCheckBox("Criação");
    return jCheckBox_natur1;
  }

  public JCheckBox getJCheckBox_natur2() {
    if (jCheckBox_natur2 == null) jCheckBox_natur2 = new JCheckBox("Modernização");
    return jCheckBox_natur2;
  }

  public JCheckBox getJCheckBox_natur3() {
    if (jCheckBox_natur3 == null) jCheckBox_natur3 = new JCheckBox("Ampliação");
    return jCheckBox_natur3;
  }

  public JCheckBox get_jCheckBox_Tipo_op1() {
    if (jCheckBox_Tipo_op1 == null) jCheckBox_Tipo_op1 = new JCheckBox("Transformação");
    return jCheckBox_Tipo_op1;
  }

  public JCheckBox get_jCheckBox_Tipo_op2() {
    if (jCheckBox_Tipo_op2 == null) jCheckBox_Tipo_op2 = new JCheckBox("Comercialização");
    return jCheckBox_Tipo_op2;
  }

  public JCheckBox get_jCheckBox_Tipo_op3() {
    if (jCheckBox_Tipo_op3 == null) jCheckBox_Tipo_op3 = new JCheckBox("Armazenagem e conservação");
    return jCheckBox_Tipo_op3;
  }

  public JCheckBox get_jCheckBox_Tipo_op4() {
    if (jCheckBox_Tipo_op4 == null) jCheckBox_Tipo_op4 = new JCheckBox("Eficiência energética e ambiente");
    return jCheckBox_Tipo_op4;
  }

  public JCheckBox getJCheckBox_TemIso14_Sim() {
    if (jCheckBox_TemIso14_Sim == null) jCheckBox_TemIso14_Sim = new JCheckBox("Sim");
    return jCheckBox_TemIso14_Sim;
  }

  public JCheckBox getJCheckBox_TemIso14_Nao() {
    if (jCheckBox_TemIso14_Nao == null) jCheckBox_TemIso14_Nao = new JCheckBox("Não");
    return jCheckBox_TemIso14_Nao;
  }

  /**
   * About six rows under a 30 px header.
   */
  public JScrollPane getJScrollPane_LocalInd() {
    if (jScrollPane_LocalInd == null) {
      // The pane's 142 px height is 30 + 6 × 18 = 138, plus 4 px for the etched border.
      jScrollPane_LocalInd = new JScrollPane();
      // Bounds first: getJTable_LocalInd reads this pane's width.
      jScrollPane_LocalInd.setBounds(new Rectangle(14, 36, 610, 142));
      jScrollPane_LocalInd.setViewportView(getJTable_LocalInd());
      jScrollPane_LocalInd.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_LocalInd.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_LocalInd.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_LocalInd;
  }

  public JTable_Tip getJTable_LocalInd() {
    if (jTable_LocalInd == null) {
      // Precondition: jScrollPane_LocalInd must already exist with its bounds set, otherwise this
      // throws NullPointerException. With the bounds set, 610 is passed as the width.
      jTable_LocalInd = new JTable_Tip(30, jScrollPane_LocalInd.getWidth());
      jTable_LocalInd.setRowHeight(18);
      jTable_LocalInd.setFont(fmeFrame.letra);
      jTable_LocalInd.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_LocalInd.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_LocalInd;
  }

  /**
   * Attaches or removes the map files of the selected establishment.
   */
  public JButton getJButton_Cartografia() {
    if (jButton_Cartografia == null) {
      jButton_Cartografia = new JButton("Cartografia");
      // The lambda reads CBData.LocalInd on each click, not when the button is built, so it acts
      // on whatever object that field refers to at click time.
      jButton_Cartografia.addActionListener(e -> CBData.on_set_geo(CBData.LocalInd));
    }
    return jButton_Cartografia;
  }

  public void print_page() {
    // The second argument is the table's overflow past the 610 px viewport, clamped at 0.
    imprimir(jPanel_LocalInd.getWidth(), Math.max(0, jTable_LocalInd.getWidth() - jScrollPane_LocalInd.getWidth()));
  }

  public void clear_page() {
    // Called first, while LocalInd still holds its rows. Clearing LocalInd before this call would
    // hand clear_geo an emptied table.
    CBData.clear_geo(CBData.LocalInd);
    CBData.ProjInd.clear();
    CBData.LocalInd.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Projecto"));
    // The three ProjInd checks run in order and their groups are added in that order, followed by
    // the LocalInd table's group.
    grp.add_grp(CBData.ProjInd.validar_1(null));
    grp.add_grp(CBData.ProjInd.validar_2(null));
    grp.add_grp(CBData.ProjInd.validar_3(null));
    grp.add_grp(CBData.LocalInd.validar(null));
    return grp;
  }
}
