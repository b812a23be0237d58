/*
 * Builds the second profitability page in Swing with absolute coordinates: a title label, a panel
 * with a table in a scroll pane, and a panel with a word-wrapping text area below it. The
 * constructor calls initialize, whose call to getJContentPane creates every component through lazy
 * getters. setComponentSize fits the table to a row count, moves the text panel down and stores
 * the height getPreferredSize reports. print_page sets up a CHPrint handler that print delegates
 * to, while clear_page and validar_pg work on the CBData tables Variacoes_2 and Variacoes.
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
 * Ecran das Variacoes da Operacao 2/2
 * Tabelas: Variacoes_2,Variacoes
 * 
 */
public class Frame_Variacoes_2 extends DefaultFrame
  implements Pagina_Base{

  private static final long serialVersionUID = 1L;
  private JPanel jContentPane = null;
  private JPanel jPanel_Variacoes_2 = null;
  private JLabel jLabel_Variacoes_2 = null;
  private JScrollPane jScrollPane_Variacoes_2 = null;
  private JTable_Tip jTable_Variacoes_2 = null;
  private JPanel jPanel_Fundam = null;
  private JLabel jLabel_Fundam = null;
  private JScrollPane jScrollPane_Fundam = null;
  private JTextArea jTextArea_Fundam = null;
  
  /**
   * Returns my_width by my_height; only the height changes, through setComponentSize.
   */
  public Dimension getPreferredSize() {
    return new Dimension(my_width,my_height);
  }
  
  /**
   * Starts at 470 until setComponentSize computes a height from the row count.
   */
  private int my_height = 470;
  private int my_width = 670;

  /**
   * This is the default constructor
   */
  public Frame_Variacoes_2() {
    initialize();
  }
  
  private void initialize() {
    this.setSize(670, 760);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    this.setDebugGraphicsOptions(0);
    this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
    // Reads the label that getJContentPane created, so it must come after setContentPane.
    titulo = jLabel_PAG.getText();
  }
  
  /**
   * For linhas = 5 the scroll pane gets height 142, its panel 194, the text panel starts at y 254,
   * and my_height becomes 564 + 30 = 594, leaving a 30 pixel margin under the text panel.
   */
  public void setComponentSize(int linhas) {
    // 18 is the table's row height; the table has no vertical scroll bar, so this height decides
    // how many rows show.
    int y = 52 + 18*linhas;
    jScrollPane_Variacoes_2.setBounds(new Rectangle(14, 36, 610, y));
    
    y += 52;
    jPanel_Variacoes_2.setBounds(new Rectangle(15, 50, 640, y));
    
    // The table panel starts at y 50, so its height plus 60 leaves a 10 pixel gap before the text
    // panel.
    y += 60;
    jPanel_Fundam.setBounds(new Rectangle(15, y, 640, 310));
    
    y += 310;
    my_height = y+30;
  }
  
  /**
   * Adding the two panels here builds the whole component tree; with a null layout each child
   * keeps only the bounds set on it.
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
      jContentPane.add(jLabel_PAG, null);
      jContentPane.add(getJPanel_Variacoes_2(), null);
      jContentPane.add(getJPanel_Fundam(), null);
    }
    return jContentPane;
  }

  /**
   * This method initializes jPanel_Variacoes_2
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJPanel_Variacoes_2() {
    if (jPanel_Variacoes_2 == null) {
      jLabel_Variacoes_2 = new JLabel();
      jLabel_Variacoes_2.setBounds(new Rectangle(12, 10, 444, 18));
      jLabel_Variacoes_2.setText("Fundamentação das Variações Previsionais da Operação (2ª parte)");
      jLabel_Variacoes_2.setFont(fmeFrame.letra_titulo);
      jPanel_Variacoes_2 = new JPanel();
      jPanel_Variacoes_2.setLayout(null);
      jPanel_Variacoes_2.setBounds(new Rectangle(15, 50, 640, 331));
      jPanel_Variacoes_2.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Variacoes_2.add(jLabel_Variacoes_2, null);
      jPanel_Variacoes_2.add(getJScrollPane_Variacoes_2(), null);
    }
    return jPanel_Variacoes_2;
  }

  /**
   * This method initializes jScrollPane_Variacoes_2
   *
   * @return javax.swing.JScrollPane
   */
  public JScrollPane getJScrollPane_Variacoes_2() {
    if (jScrollPane_Variacoes_2 == null) {
      jScrollPane_Variacoes_2 = new JScrollPane();
      jScrollPane_Variacoes_2.setBounds(new Rectangle(14, 36, 610, 196));
      // The table is built here, after setBounds, because its constructor takes this pane's width,
      // 610.
      jScrollPane_Variacoes_2.setViewportView(getJTable_Variacoes_2());
      jScrollPane_Variacoes_2.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane_Variacoes_2.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
      jScrollPane_Variacoes_2.setBorder(BorderFactory.createEtchedBorder());
    }
    return jScrollPane_Variacoes_2;
  }

  /**
   * This method initializes jTable_Variacoes_2
   *
   * @return javax.swing.JTable
   */
  public JTable_Tip getJTable_Variacoes_2() {
    if (jTable_Variacoes_2 == null) {
      // Depends on jScrollPane_Variacoes_2 already existing; on a fresh page it works only when
      // reached from getJScrollPane_Variacoes_2.
      jTable_Variacoes_2 = new JTable_Tip(30,jScrollPane_Variacoes_2.getWidth());
      jTable_Variacoes_2.setRowHeight(18);
      jTable_Variacoes_2.setFont(fmeFrame.letra);
      jTable_Variacoes_2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
      jTable_Variacoes_2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }
    return jTable_Variacoes_2;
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
      jPanel_Fundam.setBounds(new Rectangle(15, 387, 640, 310));
      jPanel_Fundam.setBorder(BorderFactory.createEtchedBorder());
      jPanel_Fundam.setName("fund_var_2_texto");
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
      // Word wrapping keeps long text inside the pane width so only vertical scrolling is needed.
      jTextArea_Fundam.setLineWrap(true);
      jTextArea_Fundam.setWrapStyleWord(true);
      jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
    }
    return jTextArea_Fundam;
  }
  
  public void print_page() {
    String caption = fmeFrame.Paginas.getCaption();
    
    print_handler = new CHPrint(this);
    print_handler.start(); // isto devera ser invocado em todas as paginas
    
    // ajusta a largura
    print_handler.dx_expand = jTable_Variacoes_2.getWidth() - jScrollPane_Variacoes_2.getWidth();
    int w = jPanel_Variacoes_2.getWidth() + print_handler.dx_expand; 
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
   * Uses the handler built by print_page, the only assignment of print_handler in this class, so
   * print_page must run first.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g,pf,pageIndex);
  }
  
  /**
   * Clears the Variacoes_2 table and calls clear_2 on Variacoes, where the first page calls
   * clear_1.
   */
  public void clear_page() {
    // limpa os dados das tabelas
    CBData.Variacoes_2.clear();
    CBData.Variacoes.clear_2();
  }
  
  // valida os dados da pagina
  public CHValid_Grp validar_pg() {
    // The group is titled with the caption of the Variacoes_2 page and holds a single result, from
    // Variacoes_2 validated with a null argument.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("Variacoes_2"));
    grp.add_grp(CBData.Variacoes_2.validar(null));
    return grp;
  }
}
