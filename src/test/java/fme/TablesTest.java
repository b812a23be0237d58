/*
 * Exercises the tables: the balance sheet's totals and its link to page 2, the area list of the
 * installed capacities, and the investment table's lists, VAT, row keys and renumbering. Values go
 * in through the table model as the cell editor would, so conversion, refusal and totals run as
 * for typing. Several checks call a block's validar(null) and search its text.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Vector;

import org.junit.Test;

public class TablesTest extends FormBase {

  @Test
  public void theBalanceSheetFillsItsTotalsAndPageTwo() throws Exception {
    CBTabela_Balanco b = CBData.Balanco;
    escrever(((Frame_IdPromotor) pagina("IdPromotor")).getJTextField_DtInicioCont(), "2000-01-01");
    // Row 5 is a total, computed rather than typed: it takes 100 from row 0.
    assertFalse(b.handler.isCellEditable(5, coluna(b, "val_p1")));
    assertTrue(b.handler.isCellEditable(0, coluna(b, "val_p1")));
    editar(b, "val_p1", 0, "100");
    editar(b, "val_p1", 6, "50,5");
    editar(b, "val_p1", 12, "120.5");
    editar(b, "val_p1", 21, "30");
    assertEquals("100", b.getColValue("val_p1", 5));
    // Row 11 sums rows 0 and 6, 100 + 50,5 = 150.5, and row 31 repeats it; the same inputs give
    // AutoFin's act_liq, cap_prop from row 12 and suprim from row 21, shown as 30.0.
    assertEquals("150.5", b.getColValue("val_p1", 11));
    assertEquals("120.5", b.getColValue("val_p1", 17));
    assertEquals("30", b.getColValue("val_p1", 22));
    assertEquals("150.5", b.getColValue("val_p1", 31));
    // val_p2, never edited, stays blank rather than 0.
    assertEquals("", b.getColValue("val_p2", 11));
    assertEquals("150.5", CBData.AutoFin.getByName("act_liq").v);
    assertEquals("120.5", CBData.AutoFin.getByName("cap_prop").v);
    assertEquals("30.0", CBData.AutoFin.getByName("suprim").v);
    String s = b.validar(null).texto("");
    // The year is cut from characters 26 to 29 of the column heading, so the messages are matched
    // against each heading's own year.
    assertFalse(s.contains(b.cols[4].col_name.substring(26, 30) + " - O Activo"));
    assertTrue(s.contains("Balanço obrigatório para o ano " + b.cols[3].col_name.substring(26, 30)));
    // a year before the start of organised accounts only warns, naming its column's year
    escrever(((Frame_IdPromotor) pagina("IdPromotor")).getJTextField_DtInicioCont(), "2005-06-01");
    editar(b, "val_p3", 0, "10");
    // With accounts from June 2005, the value in val_p3 brings the warning for 2004.
    assertTrue(b.validar(null).texto("").contains("Balanço do ano 2004 - Anterior ao Início da Actividade"));
  }

  @Test
  public void theAreaListFollowsTheOperationTypesOfPageSeven() throws Exception {
    CBTabela_CInstaladas c = CBData.CInstaladas;
    assertTrue(c.handler.j.getTableHeader().getUI() instanceof GroupableTableHeaderUI);
    // The area list is empty until an operation type is ticked on page 7; lista leaves out the
    // editor's first item.
    assertEquals(0, lista(c, "area_d", 0).size());
    Frame_Projecto p7 = pagina("Projecto");
    ui(() -> p7.get_jCheckBox_Tipo_op2().doClick());
    Vector<String> areas = lista(c, "area_d", 0);
    // With type 2 ticked, the list holds the AreaProd rows whose third field has '1' at index 2.
    assertEquals(CTabelas.AreaProd.data_table.stream().filter(r -> r[2].charAt(2) == '1').count(), areas.size());
    editar(c, "area_d", 0, areas.get(0));
    editar(c, "qualif_p_d", 0, CTabelas.UniInd.getDesign("12"));
    // Choosing a unit's name stores its code in qualif_p, and the row is numbered 1.
    assertEquals("12", c.getColValue("qualif_p", 0));
    assertEquals("1", c.getColValue("n_ordem", 0));
    assertTrue(c.validar(null).texto("").contains("Linha 1 incompleta: Pelo menos um par"));
  }

  @Test
  public void theInvestmentTableFiltersComputesVatAndRenumbers() throws Exception {
    CBTabela_QInv q = CBData.QInv;
    Frame_Projecto p7 = pagina("Projecto");
    ui(() -> p7.get_jCheckBox_Tipo_op1().doClick());
    Vector<String> componentes = lista(q, "componente_d", 0);
    assertFalse(componentes.isEmpty());
    editar(q, "componente_d", 0, "Máquinas e equipamentos de transformação");
    assertEquals("02", q.getColValue("componente", 0));
    Vector<String> classes = lista(q, "classe_d", 0);
    // classe_d holds the DespInd rows with '1' at index 3 of their third field.
    assertEquals(CTabelas.DespInd.data_table.stream().filter(r -> r[2].charAt(3) == '1').count(), classes.size());
    // VAT columns show with the regime
    Frame_IdPromotor p1 = pagina("IdPromotor");
    editar(q, "elegivel", 0, "1000");
    // Ticking AR shows the VAT columns and keeps the eligible value already entered.
    ui(() -> p1.getJCheckBox_AR().doClick());
    assertTrue(coluna(q, "taxaiva") >= 0);
    assertEquals("1000", q.getColValue("elegivel", 0));
    editar(q, "taxaiva", 0, "23");
    // 1000 at a 23 rate gives 1000 × 1.23 = 1230, and page 7 shows it at once.
    assertEquals("1230", q.getColValue("elegivelcomiva", 0));
    // page 7's eligible total follows a change of regime at once
    assertEquals("1230", p7.getJTextField_InvEleg().getText());
    ui(() -> p1.getJCheckBox_RN().doClick());
    assertEquals("1000", p7.getJTextField_InvEleg().getText());
    editar(q, "descricao", 1, "B");
    editar(q, "descricao", 2, "C");
    assertTrue(q.validar(null).texto("").contains("Linha 2 incompleta: Nº de Unidades - preenchimento obrigatório"));
    ui(() -> q.handler.j.setRowSelectionInterval(0, 0));
    // Ctrl+Delete removes row 0, B moves up and the numbers run 1, 2 again; 16 rows remain in
    // dados.
    tecla(q, KeyEvent.VK_DELETE, true);
    assertEquals("B", q.getColValue("descricao", 0));
    assertEquals("1", q.getColValue("n_ordem", 0));
    assertEquals("2", q.getColValue("n_ordem", 1));
    assertEquals(16, q.dados.size());
    ui(() -> q.handler.j.setRowSelectionInterval(1, 1));
    // Ctrl+Up moves C above B, Ctrl+D copies it and Insert adds a row: C, C, B, numbered up to 3,
    // with 18 rows.
    tecla(q, KeyEvent.VK_UP, true);
    tecla(q, KeyEvent.VK_D, true);
    tecla(q, KeyEvent.VK_INSERT, false);
    assertEquals("C|C|B|", q.getColValue("descricao", 0) + "|" + q.getColValue("descricao", 1) + "|"
        + q.getColValue("descricao", 2) + "|");
    assertEquals("3", q.getColValue("n_ordem", 2));
    assertEquals(18, q.dados.size());
  }

  @Test
  public void aRefusedCellKeepsItsValueAndFixedRowsStay() throws Exception {
    CBTabela_QInv q = CBData.QInv;
    editar(q, "calendario", 0, "2013-13");
    // The refused month leaves the cell as it was, blank, and shows the message.
    assertEquals("", q.getColValue("calendario", 0));
    assertTrue(mensagens.get(0).contains("Valor inválido: 2013-13"));
    // a month passes from the start date's month on; an earlier one is refused, or reported by validar
    Frame_Projecto p7 = pagina("Projecto");
    escrever(p7.getJTextField_Inicio(), "2013-02-01");
    escrever(p7.getJTextField_Fim(), "2014-06-30");
    editar(q, "calendario", 1, "2013-02");
    // Moving the start to 2 March puts row 2's February before it, which validar reports, while
    // March is still accepted for row 1.
    escrever(p7.getJTextField_Inicio(), "2013-03-02");
    editar(q, "calendario", 0, "2013-03");
    assertEquals("2013-03", q.getColValue("calendario", 0));
    String s = q.validar(null).texto("");
    assertTrue(s.contains("Linha 2: Data de Aquisição anterior à Data de Início"));
    assertFalse(s.contains("Linha 1: Data"));
    ui(() -> CBData.Balanco.handler.j.setRowSelectionInterval(3, 3));
    tecla(CBData.Balanco, KeyEvent.VK_DELETE, true);
    tecla(CBData.Balanco, KeyEvent.VK_INSERT, false);
    // Ctrl+Delete and Insert on a fixed row of the balance sheet leave its 32 rows.
    assertEquals(32, CBData.Balanco.dados.size());
  }
}
