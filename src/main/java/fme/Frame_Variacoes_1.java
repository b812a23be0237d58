/*
 * Builds the first of two Swing pages for the operation's profitability, laid out with absolute
 * coordinates: a title label, a panel holding a table in a scroll pane, a panel with a
 * word-wrapping text area, and a second table panel. The constructor calls initialize, which
 * builds everything through lazy getters that each create their component once and chain into the
 * getters of its children. setComponentSize later fits the first table to a row count, shifts the
 * panels below it and stores the height that getPreferredSize reports. print_page configures a
 * CHPrint handler that print then delegates to, and clear_page and validar_pg act on the CBData
 * tables Variacoes_1, Variacoes and MaoDeObra.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Ecran das Variacoes da Operacao 1/2
 * Tabelas: Variacoes_1,Variacoes,MaoDeObra
 * 
 */
public class Frame_Variacoes_1 extends DefaultFrame
  implements Pagina_Base{

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JTable_Tip jTable_MaoDeObra = null;
  private JPanel jPanel_Variacoes_1 = null;
  private JLabel jLabel_Variacoes_1 = null;
  private JScrollPane jScrollPane_Variacoes_1 = null;
  private JTable_Tip jTable_Variacoes_1 = null;
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  
  /**
   * Reports my_width by my_height, so the preferred height follows whatever setComponentSize last
   * computed, while the size fixed in initialize does not change.
   */
  public Dimension getPreferredSize() {
    return new Dimension(my_width,my_height);
  }
  
  /**
   * Starts at 600 and is overwritten by setComponentSize; my_width is never changed by this class.
   */
  private int my_height = 600;
  private int my_width = 670;
  private JPanel jPanel_MaoDeObra = null;
  private JLabel jLabel_MaoDeObra = null;
  private JScrollPane jScrollPane_MaoDeObra = null;
  
  /**
   * This is the default constructor
   */
  public Frame_Variacoes_1() {
    initialize();
  }
  
  /**
   * Order matters: getJContentPane creates jLabel_PAG, so the content pane must be installed
   * before titulo reads the label's text, otherwise the label would still be null.
   */
  private void initialize() {
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
    titulo = jLabel_PAG.getText();
  }
  
  /**
   * Grows the first table area to fit a given number of rows and moves the two panels below it
   * down to match. For linhas = 5 the scroll pane gets height 142, its panel 194, the text panel
   * starts at y 254, the second table panel at 574, and my_height becomes 730.
   */
  public void setComponentSize(int linhas) {
    // 18 matches the row height given to the table; because its vertical scroll bar is disabled,
    // this height is what keeps every row visible.
    int y = 52 + 18*linhas;
    jScrollPane_Variacoes_1.setBounds(new Rectangle(14, 36, 610, y));
    
    y += 52;
    jPanel_Variacoes_1.setBounds(new Rectangle(15, 50, 640, y));
    
    // The panel starts at y 50, so adding its height plus 60 leaves a 10 pixel gap before the next
    // panel.
    y += 60;
    jPanel_Fundam.setBounds(new Rectangle(15, y, 640, 310));
    
    // 320 is the text panel's 310 height plus the same 10 pixel gap.
    y += 320;
    jPanel_MaoDeObra.setBounds(new Rectangle(15, y, 640, 126));
    
    y += 126;
    // Leaves a 30 pixel margin under the last panel.
    my_height = y+30;
  }
  
  /**
   * Created once; the null layout means every child is placed only by the bounds it is given, and
   * adding the panels here triggers the whole chain of lazy getters.
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jLabel_PAG = new JLabel();
      jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
      jLabel_PAG.setText("   RENTABILIDADE DA OPERAÇÃO");
      jLabel_PAG.setFont(fmeFrame.letra_titulo);
      jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.setSize(new Dimension(655, 1211));
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Variacoes_1(), null);
      jContentPane.add(getJPanel_Fundam(), null);
      jContentPane.add(getJPanel_MaoDeObra(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_Variacoes_1
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Variacoes_1() {
    if (jPanel_Variacoes_1 == null) {
      jLabel_Variacoes_1 = new JLabel();
      jLabel_Variacoes_1.setBounds(new Rectangle(12, 10, 444, 18));
      jLabel_Variacoes_1.setText("Rentabilidade da operação (em euros)");
      jLabel_Variacoes_1.setFont(fmeFrame.letra_titulo);
      jPanel_Variacoes_1 = new JPanel();
      jPanel_Variacoes_1.setLayout(null);
      jPanel_Variacoes_1.setBounds(new Rectangle(15, 50, 640, 329));
      jPanel_Variacoes_1.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Variacoes_1.add(jLabel_Variacoes_1, null);
      jPanel_Variacoes_1.add(getJScrollPane_Variacoes_1(), null);
    }
    return jPanel_Variacoes_1;
  }

  /**
   * This method initializes jScrollPane_Variacoes_1
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Variacoes_1() {
    if (jScrollPane_Variacoes_1 == null) {
      jScrollPane_Variacoes_1 = new JScrollPane();
      jScrollPane_Variacoes_1.setBounds(new Rectangle(14, 36, 610, 196));
      // The table getter runs after setBounds because the table is constructed with this scroll
      // pane's width, which is 610 at this point.
      jScrollPane_Variacoes_1.setViewportView(getJTable_Variacoes_1());
      jScrollPane_Variacoes_1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      // With no vertical scroll bar, rows beyond the pane's height cannot be reached, which is why
      // setComponentSize resizes it.
      jScrollPane_Variacoes_1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_Variacoes_1.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_Variacoes_1;
  }

  /**
   * This method initializes jTable_Variacoes_1
   *
   * @return javax.swing.JTable
   */
  public JTable_Tip getJTable_Variacoes_1() {
    if (jTable_Variacoes_1 == null) {
      // Requires jScrollPane_Variacoes_1 to exist already; it is reached through
      // getJScrollPane_Variacoes_1, and calling this getter first on a fresh page would
      // dereference a null field.
      jTable_Variacoes_1 = new JTable_Tip(30,jScrollPane_Variacoes_1.getWidth());
      jTable_Variacoes_1.setRowHeight(18);
      jTable_Variacoes_1.setFont(fmeFrame.letra);
      jTable_Variacoes_1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_Variacoes_1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_Variacoes_1;
  }

  /**
   * This method initializes jPanel_Fundam
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Fundam() {
    if (jPanel_Fundam == null) {
      jLabel_Fundam = new JLabel();
      jLabel_Fundam.setBounds(new Rectangle(12, 10, 609, 18));
      jLabel_Fundam.setText("Fundamentação dos valores previsionais e respectiva evolução");
      jLabel_Fundam.setFont(fmeFrame.letra_titulo);
      jPanel_Fundam = new JPanel();
      jPanel_Fundam.setLayout(null);
      jPanel_Fundam.setBounds(new Rectangle(15, 385, 640, 310));
      jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam.setName("fund_var_1_texto");
      jPanel_Fundam.add(jLabel_Fundam, null);
      jPanel_Fundam.add(getJScrollPane_Fundam(), null);
    }
    return jPanel_Fundam;
  }

  /**
   * This method initializes jScrollPane_Fundam
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Fundam() {
    if (jScrollPane_Fundam == null) {
      jScrollPane_Fundam = new JScrollPane();
      jScrollPane_Fundam.setBounds(new Rectangle(15, 36, 606, 255));
      jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
      jScrollPane_Fundam.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
      jScrollPane_Fundam.setBorder(BorderFactory.createLineBorder(Color.black));
      jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
    }
    return jScrollPane_Fundam;
  }

  /**
   * This method initializes jTextArea_Fundam
   *
   * @return javax.swing.JTextArea
   */
  public JTextArea getJTextArea_Fundam() {
    if (jTextArea_Fundam == null) {
      jTextArea_Fundam = new JTextArea();
      jTextArea_Fundam.setFont(fmeFrame.letra);
      // Wraps at word boundaries so long text stays within the pane's width and only scrolls
      // vertically.
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }
  
  /**
   * Builds a new CHPrint for this page on every call, widens the print area by the part of the
   * table hidden behind the horizontal scroll bar, sets header and footer text and prints.
   */
  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption();
    
    print_handler = new CHPrint(this);
    print_handler.start(); // isto devera ser invocado em todas as paginas
    
    // ajusta a largura
    print_handler.dx_expand = jTable_Variacoes_1.getWidth() - jScrollPane_Variacoes_1.getWidth();
    int w = jPanel_Variacoes_1.getWidth() + print_handler.dx_expand; 
    print_handler.scaleToWidth((int)(1.05*w));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50 ;
    
    // informacao adicional a imprimir
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário PRODER";
    print_handler.footer_pag = _lib.get_pagina(caption);
    
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    
    // imprime a pagina
    print_handler.print_page();
  }
  
  /**
   * Delegates to the handler created in print_page; in this class print_handler is assigned
   * nowhere else, so print_page must run first.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g,pf,pageIndex);
  }
  
  /**
   * Clears the three blocks that validar_pg checks: Variacoes_1, the text of Variacoes and
   * MaoDeObra.
   */
  public void clear_page() {
    // limpa os dados das tabelas
    CBData.Variacoes_1.clear();
    CBData.Variacoes.clear_1();
    CBData.MaoDeObra.clear();
  }
  
  // valida os dados da pagina
  public CHValid_Grp validar_pg() {
    // The group is titled with the caption of the Variacoes_1 page and collects the three table
    // results in the order Variacoes_1, Variacoes, MaoDeObra, each validated with a null argument.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Variacoes_1"));
    grp.add_grp(CBData.Variacoes_1.validar(null));
    grp.add_grp(CBData.Variacoes.validar(null));
    grp.add_grp(CBData.MaoDeObra.validar(null));
    return grp;
  }

  /**
   * This method initializes jPanel_MaoDeObra	
   * 	
   * @return javax.swing.JPanel	
   */
  private JPanel getJPanel_MaoDeObra() {
    if (jPanel_MaoDeObra == null) {
      jLabel_MaoDeObra = new JLabel();
      jLabel_MaoDeObra.setBounds(new Rectangle(12, 10, 420, 18));
      jLabel_MaoDeObra.setText("Mão de Obra Utilizada no Investimento (em dias)");
      jLabel_MaoDeObra.setFont(fmeFrame.letra_titulo);
      jPanel_MaoDeObra = new JPanel();
      jPanel_MaoDeObra.setLayout(null);
      jPanel_MaoDeObra.setBounds(new Rectangle(15, 706, 640, 126));
      jPanel_MaoDeObra.setBorder(BorderFactory.createEtchedBorder());
      jPanel_MaoDeObra.add(jLabel_MaoDeObra, null);
      jPanel_MaoDeObra.add(getJScrollPane_MaoDeObra(), null);
    }
    return jPanel_MaoDeObra;
  }

  /**
   * This method initializes jScrollPane_MaoDeObra	
   * 	
   * @return javax.swing.JScrollPane	
   */
  public JScrollPane getJScrollPane_MaoDeObra() {
    if (jScrollPane_MaoDeObra == null) {
      jScrollPane_MaoDeObra = new JScrollPane();
      jScrollPane_MaoDeObra.setBounds(new Rectangle(14, 36, 610, 76));
      jScrollPane_MaoDeObra.setBorder(BorderFactory.createEtchedBorder());
      jScrollPane_MaoDeObra.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_MaoDeObra.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_MaoDeObra.setViewportView(getJTable_MaoDeObra());
    }
    return jScrollPane_MaoDeObra;
  }

  /**
   * This method initializes jTable_MaoDeObra	
   * 	
   * @return javax.swing.JTable	
   */
  public JTable_Tip getJTable_MaoDeObra() {
    if (jTable_MaoDeObra == null) {
      // Same ordering rule as the first table: the scroll pane must exist with its bounds set,
      // here width 610, before this constructor reads its width.
      jTable_MaoDeObra = new JTable_Tip(36,jScrollPane_MaoDeObra.getWidth());
      jTable_MaoDeObra.setRowHeight(18);
      jTable_MaoDeObra.setFont(fmeFrame.letra);
      // No selection mode is set here, unlike the first table, so the JTable default applies.
      jTable_MaoDeObra.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    }
    return jTable_MaoDeObra;
  }

}
