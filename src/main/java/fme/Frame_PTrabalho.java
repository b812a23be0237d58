/*
 * Builds a fixed-layout page with one scrolling table of installed capacities and ties it to the
 * CInstaladas data in CBData. The constructor lays out the title, a titled panel, the scroll pane
 * and the table, and each of these is created once by its getter. print_page, clear_page and
 * validar_pg then act on those built components and on CBData.CInstaladas.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Ecran das Capacidades Instaladas. Tabela: CInstaladas.
 */
public class Frame_PTrabalho extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_CInstaladas = null;
  private JScrollPane jScrollPane_CInstaladas = null;
  private JTable_Tip jTable_CInstaladas = null;
  /**
   * Height returned as the preferred size, which is smaller than the 760 set in initialize: 50
   * (panel top) + 386 (panel height) + 30 px margin = 466.
   */
  private int my_height = 466;

  public Frame_PTrabalho() {
    initialize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(670, my_height);
  }

  private void initialize() {
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    // Runs after the content pane, and with it the page title, has been built, so titulo gets the
    // text jLabel_PAG holds at that point.
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   CAPACIDADES INSTALADAS"), null);
      jContentPane.add(getJPanel_CInstaladas(), null);
    }
    return jContentPane;
  }

  /**
   * Pane: 40 px two-level header, 15 rows of 18 px and the border; the hint sits under it.
   */
  private JPanel getJPanel_CInstaladas() {
    if (jPanel_CInstaladas == null) {
      // The scroll pane spans y 36 to 350 and the hint row starts at 356, so the 386 px height
      // leaves 30 px for the hint.
      jPanel_CInstaladas = painel("Capacidades instaladas", new Rectangle(15, 50, 640, 386));
      jPanel_CInstaladas.add(getJScrollPane_CInstaladas(), null);
      add(jPanel_CInstaladas, "", new JLabel("Teclas: Insert acrescenta linha, Ctrl+Delete apaga, Ctrl+Up sobe, Ctrl+D copia"), 14, 356, 0, 610);
    }
    return jPanel_CInstaladas;
  }

  public JScrollPane getJScrollPane_CInstaladas() {
    if (jScrollPane_CInstaladas == null) {
      // The pane's 314 px height is 40 + 15 × 18 = 310, plus 4 px for the etched border.
      jScrollPane_CInstaladas = new JScrollPane();
      // Bounds first: getJTable_CInstaladas reads this pane's width.
      jScrollPane_CInstaladas.setBounds(new Rectangle(14, 36, 610, 314));
      jScrollPane_CInstaladas.setViewportView(getJTable_CInstaladas());
      jScrollPane_CInstaladas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_CInstaladas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_CInstaladas.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_CInstaladas;
  }

  public JTable_Tip getJTable_CInstaladas() {
    if (jTable_CInstaladas == null) {
      // Precondition: jScrollPane_CInstaladas must already exist with its bounds set, or this line
      // throws NullPointerException.
      jTable_CInstaladas = new JTable_Tip(40, jScrollPane_CInstaladas.getWidth());
      jTable_CInstaladas.setRowHeight(18);
      jTable_CInstaladas.setFont(fmeFrame.letra);
      jTable_CInstaladas.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_CInstaladas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_CInstaladas;
  }

  public void print_page() {
    // The second argument is how far the table runs past the viewport, never negative: a 700 px
    // table in the 610 px pane gives 90, and a 500 px table gives 0.
    imprimir(jPanel_CInstaladas.getWidth(), Math.max(0, jTable_CInstaladas.getWidth() - jScrollPane_CInstaladas.getWidth()));
  }

  public void clear_page() {
    CBData.CInstaladas.clear();
  }

  public CHValid_Grp validar_pg() {
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("PTrabalho"));
    // Passes null to validar and adds the returned group under the caption looked up for
    // PTrabalho.
    grp.add_grp(CBData.CInstaladas.validar(null));
    return grp;
  }
}
