package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

/**
 * Prints a page scaled to the paper's width, over as many sheets as it needs, with a header and
 * footers on each sheet. Sizes are in the page's pixels.
 */
class CHPrint {
  DefaultFrame page;
  int dx_expand = 0, margem_x = 0, margem_y = 0, largura;
  String header = "", footer_medida = "", footer_pag = "", footer_promotor = "";

  CHPrint(DefaultFrame page) {
    this.page = page;
  }

  void start() {
    dx_expand = 0;
    largura = page.getWidth();
  }

  void scaleToWidth(int w) {
    largura = w;
  }

  void print_page() {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable((Printable) page);
    job.setJobName(header);
    if (job.printDialog())
      try {
        job.print();
      } catch (PrinterException e) {
        JOptionPane.showMessageDialog(null, e.getMessage(), "Imprimir", JOptionPane.ERROR_MESSAGE);
      }
  }

  int print(Graphics g, PageFormat pf, int i) {
    double s = pf.getImageableWidth() / largura;
    int h = (int) (pf.getImageableHeight() / s) - 2 * margem_y;
    if (i * h >= page.getHeight())
      return Printable.NO_SUCH_PAGE;
    Graphics2D g2 = (Graphics2D) g.create();
    g2.translate(pf.getImageableX(), pf.getImageableY());
    g2.scale(s, s);
    g2.setFont(fmeFrame.letra_titulo);
    g2.drawString(header, margem_x, margem_y / 2);
    g2.setFont(fmeFrame.letra);
    int y = h + margem_y + margem_y / 2;
    g2.drawString(footer_medida, margem_x, y);
    g2.drawString(footer_pag + " - " + (i + 1), largura / 2 - 30, y);
    g2.drawString(footer_promotor, largura - margem_x - g2.getFontMetrics().stringWidth(footer_promotor), y);
    g2.translate(margem_x, margem_y - i * h);
    g2.clipRect(0, i * h, largura, h);
    Map<Component, Integer> dx = new HashMap<Component, Integer>();
    if (dx_expand > 0)
      expand(page, dx);
    resize(dx, 1);
    try {
      page.printAll(g2);
    } finally {
      resize(dx, -1);
      g2.dispose();
    }
    return Printable.PAGE_EXISTS;
  }

  /**
   * Each pane that cuts its table, and what holds it up to the page, widens by dx_expand (the
   * table's overflow) and by the pane's own borders and bars, so that the whole table shows.
   */
  private void expand(Container c, Map<Component, Integer> dx) {
    for (Component k : c.getComponents())
      if (k instanceof JScrollPane && ((JScrollPane) k).getViewport().getView() instanceof JTable) {
        JViewport v = ((JScrollPane) k).getViewport();
        if (v.getView().getWidth() > v.getWidth())
          for (Component p = k; p != page.getParent(); p = p.getParent())
            dx.putIfAbsent(p, dx_expand + k.getWidth() - v.getWidth());
      } else if (k instanceof Container)
        expand((Container) k, dx);
  }

  private void resize(Map<Component, Integer> dx, int sign) {
    for (Map.Entry<Component, Integer> e : dx.entrySet())
      e.getKey().setSize(e.getKey().getWidth() + sign * e.getValue(), e.getKey().getHeight());
    page.validate();
  }
}
