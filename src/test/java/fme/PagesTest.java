/*
 * Checks each page's validation groups and its printing. Pages are read from fmeFrame.Load in
 * order, and each validar_pg result is compared with the page's caption and its expected sub-group
 * titles. Printing calls the page's print method straight onto an image the size of a PageFormat,
 * after Imprimir página, whose dialog FormBase closes unanswered.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Test;

public class PagesTest extends FormBase {

  @Test
  public void eachPageValidatesItsOwnBlocksUnderItsCaption() throws Exception {
    // One row per page of Load, in order, listing the titles of that page's sub-groups.
    String[][] grupos = {{"Dados Gerais", "Identificação do Promotor", "Responsável pela Operação",
        "Entidade Consultora responsável pela elaboração do pedido de apoio", "Enquadramento do Regime do IVA"},
        {"Dados para o Cálculo da Autonomia Financeira"}, {"Balanço"}, {"Capacidades Instaladas"},
        {"Fundamentação", "Datas da operação"}, {"Fundamentação dos valores previsionais"},
        {"Descrição da Operação", "Calendarização", "Certificação Ambiental", "Estabelecimentos"},
        {"Classificação dos Investimentos"},
        {"Estrutura de Variacoes (Recursos Variacoes_1)", "Rentabilidade da Operação", "Mão de Obra"},
        {"Estrutura de Custos"}};
    for (int i = 0; i < grupos.length; i++) {
      fmePagina p = fmeFrame.Load.get(i);
      CHValid_Grp g = ((Pagina_Base) p.frame).validar_pg();
      assertEquals(p.caption, g.title);
      String titulos = "";
      // Each title is followed by "|", so both the order and the count of sub-groups are compared.
      for (CHValid_Grp sub : g.grps)
        titulos += sub.title + "|";
      assertEquals(String.join("|", grupos[i]) + "|", titulos);
    }
    // the messages are the page's own, e.g. page 5's years
    assertTrue(((Pagina_Base) pagina("Rentab")).validar_pg().texto("").contains("Ano Cruzeiro da Operação - preenchimento obrigatório"));
  }

  @Test
  public void aPrintedPageHoldsThePageScaledToThePaperOverItsSheets() throws Exception {
    ui(() -> fmeFrame.Paginas.setSelectedIndex(0));
    escrever(((Frame_IdPromotor) pagina("IdPromotor")).getJTextField_Nome(), "Quinta do Vale");
    menu("Imprimir página");
    DefaultFrame p = pagina("IdPromotor");
    PageFormat pf = new PageFormat();
    BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    // Sheet 0 is drawn into the white image, and the header and footers the page's print handler
    // took are checked.
    assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
    assertEquals("Quinta do Vale", p.print_handler.footer_promotor);
    assertEquals("Identificação do Promotor", p.print_handler.header);
    assertEquals("Página 1", p.print_handler.footer_pag);
    int escuros = 0;
    // Every second pixel of every second row is sampled; the low byte is blue, below 128 counts as
    // dark, and more than 500 such samples show the page was painted.
    for (int y = 0; y < img.getHeight(); y += 2)
      for (int x = 0; x < img.getWidth(); x += 2)
        if ((img.getRGB(x, y) & 0xff) < 128)
          escuros++;
    assertTrue(escuros > 500);
    int folhas = 1;
    // Sheet indexes are tried upward until print reports none; two sheets exist, 0 and 1.
    while (p.print(img.createGraphics(), pf, folhas) == Printable.PAGE_EXISTS)
      folhas++;
    assertEquals(2, folhas);
  }

  @Test
  public void aTableWiderThanItsPanePrintsWhole() throws Exception {
    // Ticking AR adds QInv's VAT columns, so the table outgrows its page.
    ui(() -> ((Frame_IdPromotor) pagina("IdPromotor")).getJCheckBox_AR().doClick());
    ui(() -> fmeFrame.Paginas.setSelectedIndex(7));
    menu("Imprimir página");
    Frame_QInv p = pagina("QInv");
    javax.swing.JTable t = p.getJTable_QInv();
    int largura = p.getWidth();
    // A point 3 pixels inside the table's right edge, turned into page coordinates, lies past the
    // page's width.
    java.awt.Point fim = javax.swing.SwingUtilities.convertPoint(t, t.getWidth() - 3, 5, p);
    assertTrue(fim.x > largura);
    PageFormat pf = new PageFormat();
    BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_ARGB);
    ui(() -> p.print(img.createGraphics(), pf, 0)); // on the event thread, as the print job paints
    // s scales the page's drawn width, print_handler.largura, to the paper's imageable width; the
    // point is mapped with the handler's margins and must fall on the paper and on a painted
    // pixel, alpha above 0 in an image that starts transparent.
    double s = pf.getImageableWidth() / p.print_handler.largura;
    int x = (int) (pf.getImageableX() + s * (p.print_handler.margem_x + fim.x));
    int y = (int) (pf.getImageableY() + s * (p.print_handler.margem_y + fim.y));
    assertTrue(x < pf.getImageableX() + pf.getImageableWidth());
    assertTrue((img.getRGB(x, y) >>> 24) > 0);
    // Printing leaves the page's on-screen width as it was.
    assertEquals(largura, p.getWidth());
  }
}
