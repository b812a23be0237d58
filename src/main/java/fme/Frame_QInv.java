/*
 * Builds the investment-table page: a titled panel holding a scrolling JTable_Tip and a label
 * listing the row keys, all placed with absolute coordinates. initialize builds the component tree
 * through lazy getters, and the scroll pane gets its bounds before the table is made.
 * setComponentSize later fits the pane, label and panel to the row count and stores the total
 * height that getPreferredSize reports. Printing, clearing and validation all act on the
 * CBData.QInv block.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Ecran do Quadro de Investimentos. Tabela: QInv.
 */
public class Frame_QInv extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_QInv = null;
  private JScrollPane jScrollPane_QInv = null;
  private JTable_Tip jTable_QInv = null;
  private JLabel jLabel_Teclas = null;
  /**
   * Height reported by getPreferredSize, replaced by setComponentSize; 490 is what that formula
   * gives for 16 or more rows: 50 + 410 + 30.
   */
  private int my_height = 490;

  public Frame_QInv() {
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
    // Runs after setContentPane, whose getJContentPane has already called titulo_pag with the page
    // title.
    titulo = jLabel_PAG.getText();
  }

  /**
   * Header 30, rows 18 and the 20 px horizontal scrollbar; beyond 16 rows the pane scrolls. The
   * column count does not change the layout.
   */
  public void setComponentSize(int lines, int ncols) {
    // For 5 rows: 30 + 90 + 20 = 140. For 20 rows the count is capped at 16: 30 + 288 + 20 = 338,
    // the pane height set in getJScrollPane_QInv.
    int h = 30 + 18*Math.min(lines, 16) + 20;
    jScrollPane_QInv.setBounds(new Rectangle(14, 36, 610, h));
    // The label sits 6 px below the pane (36 + h + 6); with h = 338 this is 380, where
    // getJPanel_QInv first puts it.
    jLabel_Teclas.setBounds(new Rectangle(14, h + 42, 610, 20));
    // The panel leaves 72 px beyond the pane for its title, the label and a margin; with h = 338
    // this gives 410, the panel's initial height.
    jPanel_QInv.setBounds(new Rectangle(15, 50, 640, h + 72));
    // Panel top 50, panel height, and a 30 px bottom margin; with h = 140 (5 rows) the page is 292
    // high.
    my_height = 50 + h + 72 + 30;
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   QUADRO DE INVESTIMENTOS"), null);
      jContentPane.add(getJPanel_QInv(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_QInv() {
    if (jPanel_QInv == null) {
      // The initial rectangle is the layout setComponentSize produces for 16 or more rows.
      jPanel_QInv = painel("Classificação dos investimentos (em euros)", new Rectangle(15, 50, 640, 410));
      jPanel_QInv.add(getJScrollPane_QInv(), null);
      // The label is kept in a field so setComponentSize can move it under a resized pane.
      jLabel_Teclas = add(jPanel_QInv, "", new JLabel("Teclas: Insert acrescenta linha, Ctrl+Delete apaga, Ctrl+Up sobe, Ctrl+D copia"), 14, 380, 0, 610);
    }
    return jPanel_QInv;
  }

  public JScrollPane getJScrollPane_QInv() {
    if (jScrollPane_QInv == null) {
      jScrollPane_QInv = new JScrollPane();
      // Bounds first: getJTable_QInv reads this pane's width.
      jScrollPane_QInv.setBounds(new Rectangle(14, 36, 610, 338));
      jScrollPane_QInv.setViewportView(getJTable_QInv());
      jScrollPane_QInv.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_QInv.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_QInv.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_QInv;
  }

  public JTable_Tip getJTable_QInv() {
    if (jTable_QInv == null) {
      // The 30 px header height is the 30 that setComponentSize allows for the header; the pane's
      // 610 px width is the least width the header asks for.
      jTable_QInv = new JTable_Tip(30, jScrollPane_QInv.getWidth());
      jTable_QInv.setRowHeight(18);
      jTable_QInv.setFont(fmeFrame.letra);
      // With auto-resize off, columns keep their own widths, so the table can be wider than the
      // pane and the always-shown horizontal scrollbar reaches the rest.
      jTable_QInv.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_QInv.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_QInv;
  }

  public void print_page() {
    // The second argument is how far the table is wider than the pane, or 0 when it fits; a 900 px
    // table in the 610 px pane gives 290.
    imprimir(jPanel_QInv.getWidth(), Math.max(0, jTable_QInv.getWidth() - jScrollPane_QInv.getWidth()));
  }

  public void clear_page() {
    CBData.QInv.clear();
    // Runs after the rows are cleared, so the column refresh sees the emptied block.
    CBData.QInv.onUpdateColunas();
  }

  public CHValid_Grp validar_pg() {
    // The group is titled with the caption fmeFrame registered for the tag "QInv", or "" if no
    // page has that tag.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("QInv"));
    grp.add_grp(CBData.QInv.validar(null));
    return grp;
  }
}
