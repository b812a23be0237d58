/*
 * Lays out the balance sheet page: a titled panel holding a scroll pane around a table that never
 * scrolls vertically. setComponentSize grows the pane, the panel and the reported preferred height
 * to fit a given number of rows. Printing widens the page by the part of the table that runs past
 * its pane. Clearing and validating act on CBData.Balanco.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Ecran do Balanço. Tabela: Balanco.
 */
public class Frame_Balanco extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_Balanco = null;
  private JScrollPane jScrollPane_Balanco = null;
  private JTable_Tip jTable_Balanco = null;
  /**
   * Height getPreferredSize reports; 480 until setComponentSize recomputes it.
   */
  private int my_height = 480;

  public Frame_Balanco() {
    initialize();
  }

  public Dimension getPreferredSize() {
    return new Dimension(670, my_height);
  }

  private void initialize() {
    // The frame is sized 760 high, while getPreferredSize reports my_height.
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    // jLabel_PAG exists only after getJContentPane has run titulo_pag, so this must follow
    // setContentPane.
    titulo = jLabel_PAG.getText();
  }

  /**
   * Vertical scrolling is off, so the pane is made tall enough for every row; the table fits the
   * pane width, so yearCols is not needed here.
   */
  public void setComponentSize(int lines, int yearCols) {
    // 36 px, plus 18 per row (the table's row height), plus 4; e.g. 20 lines give 400.
    int h = 36 + 18*lines + 4;
    jScrollPane_Balanco.setBounds(new Rectangle(14, 36, 610, h));
    // The panel keeps 36 px above the pane and 16 below, and the page adds 50 above and 30 below:
    // 20 lines give a panel 452 high and my_height 532.
    jPanel_Balanco.setBounds(new Rectangle(15, 50, 640, h + 52));
    my_height = 50 + h + 52 + 30;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   BALANÇO"), null);
      jContentPane.add(getJPanel_Balanco(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_Balanco() {
    if (jPanel_Balanco == null) {
      jPanel_Balanco = painel("Balanço (em euros)", new Rectangle(15, 50, 640, 400));
      jPanel_Balanco.add(getJScrollPane_Balanco(), null);
    }
    return jPanel_Balanco;
  }

  public JScrollPane getJScrollPane_Balanco() {
    if (jScrollPane_Balanco == null) {
      jScrollPane_Balanco = new JScrollPane();
      // Bounds first: getJTable_Balanco reads this pane's width.
      jScrollPane_Balanco.setBounds(new Rectangle(14, 36, 610, 348));
      jScrollPane_Balanco.setViewportView(getJTable_Balanco());
      jScrollPane_Balanco.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Balanco.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      // 1 px a side: CBTabela_Balanco sizes the columns to the pane's width minus 2
      jScrollPane_Balanco.setBorder(BorderFactory.createLineBorder(Color.gray));
    }
    return jScrollPane_Balanco;
  }

  public JTable_Tip getJTable_Balanco() {
    if (jTable_Balanco == null) {
      jTable_Balanco = new JTable_Tip(30, jScrollPane_Balanco.getWidth());
      jTable_Balanco.setRowHeight(18);
      jTable_Balanco.setFont(fmeFrame.letra);
      jTable_Balanco.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_Balanco.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_Balanco;
  }

  public void print_page() {
    // dx is how far the table runs past its pane, 0 when it fits; e.g. a table 700 wide in the 610
    // pane gives 90, and the print scales to 1.05 × (640 + 90) = 766.
    imprimir(jPanel_Balanco.getWidth(), Math.max(0, jTable_Balanco.getWidth() - jScrollPane_Balanco.getWidth()));
  }

  public void clear_page() {
    CBData.Balanco.clear();
  }

  public CHValid_Grp validar_pg() {
    // The page's caption is looked up by the key "Balanco".
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Balanco"));
    grp.add_grp(CBData.Balanco.validar(null));
    return grp;
  }
}
