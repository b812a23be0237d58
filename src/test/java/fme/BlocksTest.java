/*
 * Drives the form through FormBase's helpers and checks how blocks react to one another. A new
 * cruise year or balance year must redraw the year columns of several tables and keep each year's
 * values. The establishments entered on the establishment table must fill the establishment choice
 * of the investment table, including after a row is deleted. Validation must report a row left
 * incomplete.
 */
package fme;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class BlocksTest extends FormBase {

  /**
   * Joins the four characters at positions 26 to 29 of each visible year column's name, the year
   * the assertions compare.
   */
  private static String anos(CBTabela t) {
    String s = "";
    for (CHTabColModel c : t.cols)
      if (c.visible && c.col_tag.matches("ano_\\d+|val_p\\d"))
        s += c.col_name.substring(26, 30) + " ";
    return s.trim();
  }

  @Test
  public void aNewYearSpanRedrawsTheYearColumnsAndKeepsEachYearsValues() throws Exception {
    assertEquals("2004 2005 2006", anos(CBData.Balanco));
    assertEquals("2007 2008 2009 2010", anos(CBData.Variacoes_1));
    assertEquals("2007 2008 2009 2010 2011", anos(CBData.Variacoes_2));
    editar(CBData.MaoDeObra, "ano_1", 0, "10");
    editar(CBData.MaoDeObra, "ano_3", 0, "30");
    editar(CBData.Variacoes_2, "ano_2", 0, "5");
    editar(CBData.Variacoes_2, "ano_2", 4, "7");
    // Row 6 holds 12, the sum of the 5 and 7 entered on rows 0 and 4.
    assertEquals("12", CBData.Variacoes_2.getColValue("ano_2", 6));
    escrever(((Frame_Rentab) pagina("Rentab")).getJTextField_AnoCruz(), "2013");
    // With cruise year 2013, MaoDeObra runs to 2012 and Variacoes_2 to 2013.
    assertEquals("2007 2008 2009 2010 2011 2012", anos(CBData.MaoDeObra));
    assertEquals("2007 2008 2009 2010 2011 2012 2013", anos(CBData.Variacoes_2));
    // Values stay with their year columns after the redraw.
    assertEquals("10", CBData.MaoDeObra.getColValue("ano_1", 0));
    assertEquals("30", CBData.MaoDeObra.getColValue("ano_3", 0));
    assertEquals("12", CBData.Variacoes_2.getColValue("ano_2", 6));
    escrever(((Frame_IdProm_2) pagina("IdProm_2")).getJTextField_AnoBal(), "2010");
    // Balance year 2010 gives Balanco the three years ending in it, and Variacoes_1 the years from
    // 2011 to 2012, the year before the cruise year 2013.
    assertEquals("2008 2009 2010", anos(CBData.Balanco));
    assertEquals("2011 2012", anos(CBData.Variacoes_1));
    // at most ten years from the balance year
    escrever(((Frame_Rentab) pagina("Rentab")).getJTextField_AnoCruz(), "2030");
    assertEquals(10, anos(CBData.Variacoes_2).split(" ").length);
  }

  @Test
  public void theEstablishmentsOfPageSevenFillTheLocalListOfPageEight() throws Exception {
    CBTabela_LocalInd l = CBData.LocalInd;
    editar(l, "morada", 0, "Rua A");
    editar(l, "concelho_d", 0, "Lisboa");
    editar(l, "morada", 1, "Rua B");
    editar(l, "concelho_d", 1, "Porto");
    assertEquals("1312", l.getColValue("concelho", 1));
    // Establishments are numbered from 1 by row, so the second row is 2.
    assertEquals("2", l.getColValue("n_estab", 1));
    Vector<String> locais = lista(CBData.QInv, "n_estab", 0);
    assertEquals("[1, 2]", locais.toString());
    editar(CBData.QInv, "n_estab", 0, "2");
    // Choosing establishment 2 copies that row's council into the investment row.
    assertEquals("1312", CBData.QInv.getColValue("concelho", 0));
    assertEquals("Porto", CBData.QInv.getColValue("concelho_d", 0));
    ui(() -> l.handler.j.setRowSelectionInterval(0, 0));
    // Ctrl+Delete on the selected first row leaves one establishment, renumbered 1.
    tecla(l, java.awt.event.KeyEvent.VK_DELETE, true);
    assertEquals("[1]", lista(CBData.QInv, "n_estab", 0).toString());
    assertEquals("1312", CTabelas.EstabInd.lookup(0, "1", 2));
    editar(l, "concelho_d", 0, "");
    // Emptying a required council cell in a row that still has an address makes the first row
    // incomplete.
    assertEquals("Linha 1 incompleta: Concelho - preenchimento obrigatório", l.validar(null).msgs.get(0).msg);
  }
}
