package fme;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Base of every page: an internal frame shown inside the window without a title bar.
 */
public class DefaultFrame extends JInternalFrame {

  private static final long serialVersionUID = 1L;
  JLabel jLabel_PAG = null;
  String titulo = "";
  CHPrint print_handler = null;

  public DefaultFrame() {
    ((BasicInternalFrameUI) getUI()).setNorthPane(null);
  }

  String get_text() {
    return titulo;
  }

  /**
   * The page title label at the top of the page, as Frame_Variacoes_1 makes it.
   */
  JLabel titulo_pag(String text) {
    jLabel_PAG = new JLabel();
    jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
    jLabel_PAG.setText(text);
    jLabel_PAG.setFont(fmeFrame.letra_titulo);
    jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
    return jLabel_PAG;
  }

  /**
   * A panel with an etched border and its title label at the top left.
   */
  static JPanel painel(String title, Rectangle r) {
    JLabel label = new JLabel(title);
    label.setBounds(new Rectangle(12, 10, r.width - 24, 18));
    label.setFont(fmeFrame.letra_titulo);
    JPanel p = new JPanel();
    p.setLayout(null);
    p.setBounds(r);
    p.setBorder(BorderFactory.createEtchedBorder());
    p.add(label, null);
    return p;
  }

  /**
   * Puts a label of width wl at (x, y) and the component of width wc right after it, both 20 px
   * high. An empty label puts only the component.
   */
  static <T extends JComponent> T add(JPanel p, String label, T c, int x, int y, int wl, int wc) {
    if (label.length() > 0) {
      JLabel l = new JLabel(label);
      l.setFont(fmeFrame.letra);
      l.setBounds(new Rectangle(x, y, wl, 20));
      p.add(l, null);
    }
    c.setFont(fmeFrame.letra);
    c.setBounds(new Rectangle(x + wl, y, wc, 20));
    p.add(c, null);
    return c;
  }

  /**
   * Prints the page on screen as Frame_Variacoes_1 does, scaled to 5 % over the width w plus dx,
   * the width of the page's table beyond its pane.
   */
  void imprimir(int w, int dx) {
    String caption = fmeFrame.Paginas.getCaption();
    print_handler = new CHPrint(this);
    print_handler.start();
    print_handler.dx_expand = dx;
    print_handler.scaleToWidth((int) (1.05 * (w + dx)));
    print_handler.margem_x = 10;
    print_handler.margem_y = 50;
    print_handler.header = _lib.get_titulo(caption);
    print_handler.footer_medida = "Formulário de pedido de apoio";
    print_handler.footer_pag = _lib.get_pagina(caption);
    print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
    print_handler.print_page();
  }

  /**
   * Delegates to the handler made by the latest print_page.
   */
  public int print(Graphics g, PageFormat pf, int pageIndex) {
    return print_handler.print(g, pf, pageIndex);
  }
}
