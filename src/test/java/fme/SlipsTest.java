/*
 * Covers page 7's investment totals fed by the QInv table, Novo's clearing of pages 9 and 10, and
 * the interim balance column. Cells are set through the table model as an editor would, and keys
 * go straight to the table's key listeners.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SlipsTest extends FormBase {

  @Test
  public void theInvestmentAndComponentColumnsCanBeEnteredAndFeedTheProjectTotals() throws Exception {
    CBTabela_QInv q = CBData.QInv;
    assertTrue(coluna(q, "montante") >= 0);
    assertTrue(coluna(q, "componente_d") >= 0);
    editar(q, "montante", 0, "1500");
    editar(q, "montante", 1, "500,25");
    editar(q, "elegivel", 0, "1000");
    Frame_Projecto p7 = pagina("Projecto");
    // 1500 + 500,25 gives 2000.25, the comma read as a decimal point; the eligible total counts
    // only the elegivel column, 1000.
    assertEquals("2000.25", p7.getJTextField_InvTotal().getText());
    assertEquals("1000", p7.getJTextField_InvEleg().getText());
    // deleting or copying a row changes the totals too
    ui(() -> q.handler.j.setRowSelectionInterval(0, 0));
    // Ctrl+D copies the selected row of 1500, so the total becomes 3500.25; Ctrl+Delete then
    // removes a row and it falls back to 2000.25.
    tecla(q, java.awt.event.KeyEvent.VK_D, true);
    assertEquals("3500.25", p7.getJTextField_InvTotal().getText());
    tecla(q, java.awt.event.KeyEvent.VK_DELETE, true);
    assertEquals("2000.25", p7.getJTextField_InvTotal().getText());
  }

  @Test
  public void novoClearsTheTextsAndLabourDaysOfPagesNineAndTen() throws Exception {
    Frame_Variacoes_1 p9 = pagina("Variacoes_1");
    Frame_Variacoes_2 p10 = pagina("Variacoes_2");
    ui(() -> {
      p9.getJTextArea_Fundam().setText("proveitos");
      p10.getJTextArea_Fundam().setText("custos");
    });
    // extract moves the page texts into the block before xmlPrint; page 10's text is written as
    // txt_custos.
    CBData.Variacoes.extract();
    assertTrue(CBData.Variacoes.xmlPrint().contains("<txt_custos>custos</txt_custos>"));
    editar(CBData.MaoDeObra, "ano_2", 0, "20");
    // Option 0 lets Novo drop the changes.
    respostas.add(0);
    menu("Novo");
    assertEquals("", p9.getJTextArea_Fundam().getText());
    assertEquals("", p10.getJTextArea_Fundam().getText());
    assertEquals("", CBData.MaoDeObra.getColValue("ano_2", 0));
    assertEquals("2007", CBData.DadosGerais.getByName("ano_cand").v);
  }

  @Test
  public void anInterimBalanceShowsItsColumnAndFeedsPageTwo() throws Exception {
    Frame_IdProm_2 p2 = pagina("IdProm_2");
    ui(() -> p2.getJCheckBox_BISim().doClick());
    CBTabela_Balanco b = CBData.Balanco;
    assertTrue(coluna(b, "val_i") >= 0);
    // every row shows, with no horizontal scrollbar
    javax.swing.JScrollPane sp = ((Frame_Balanco) pagina("Balanco")).getJScrollPane_Balanco();
    // doLayout runs so the scroll bars match the table with its new column.
    ui(() -> sp.doLayout());
    assertFalse(sp.getHorizontalScrollBar().isVisible());
    assertTrue(sp.getViewport().getHeight() >= b.handler.j.getPreferredSize().height);
    editar(b, "val_i", 10, "80");
    // Row 10 of val_i feeds act_liq on page 2; answering no removes the column and empties
    // act_liq.
    assertEquals("80", CBData.AutoFin.getByName("act_liq").v);
    ui(() -> p2.getJCheckBox_BINao().doClick());
    assertEquals(-1, coluna(b, "val_i"));
    assertEquals("", CBData.AutoFin.getByName("act_liq").v);
  }
}
