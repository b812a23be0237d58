package fme;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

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
    page.printAll(g2);
    g2.dispose();
    return Printable.PAGE_EXISTS;
  }
}
