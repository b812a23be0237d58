/*
 * Checks the state right after start: the ten pages in order with their captions, the File menu's
 * items, that the pages' blocks are started, and that the first application year comes from the
 * settings.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenu;

import org.junit.Test;

public class StartTest extends FormBase {

  @Test
  public void theWindowListsTheTenPagesAndShowsTheChosenOne() throws Exception {
    String[] tags = {"IdPromotor", "IdProm_2", "Balanco", "PTrabalho", "Rentab", "RentAgr2", "Projecto", "QInv",
        "Variacoes_1", "Variacoes_2"};
    assertEquals(tags.length, fmeFrame.Load.size());
    for (int i = 0; i < tags.length; i++) {
      final int k = i;
      // Selecting each index shows the page of the same tag, with a caption numbered from 1.
      ui(() -> fmeFrame.Paginas.setSelectedIndex(k));
      assertEquals(tags[i], fmeFrame.Paginas.getTag());
      assertTrue(fmeFrame.Paginas.getCaption().startsWith((i + 1) + ". "));
      assertTrue(fmeFrame.Paginas.getPage(tags[i]).isShowing());
    }
    JMenu menu = frame.getJMenuBar().getMenu(0);
    String itens = "";
    for (int i = 0; i < menu.getItemCount(); i++)
      if (menu.getItem(i) != null)
        itens += menu.getItem(i).getText() + "|";
    // Null items, which JMenu returns for separators, are skipped.
    assertEquals("Novo|Abrir...|Guardar...|Validar|Imprimir página|Sair|", itens);
    // the blocks of the ten pages are started
    for (CBTabela t : new CBTabela[] {CBData.Balanco, CBData.CInstaladas, CBData.QInv, CBData.LocalInd,
        CBData.Variacoes_1, CBData.Variacoes_2, CBData.MaoDeObra})
      assertTrue(t.tag, t.started);
    assertTrue(CBData.AutoFin.started && CBData.Rentab.started && CBData.RentText.started && CBData.ProjInd.started);
  }

  @Test
  public void theYearOfApplicationStartsAtTheFirstYearTheSettingsAllow() throws Exception {
    assertEquals("2007", CBData.DadosGerais.getByName("ano_cand").v);
    // fechar clears the settings in hconfig, so the new ones are loaded after it and before
    // iniciar; the @After fechar clears them again for later tests.
    fechar();
    File cfg = File.createTempFile("fme", ".cfg");
    Files.write(cfg.toPath(), "ano_cand_inicial=2010\nano_cand_final=2014\n".getBytes());
    CParseConfig.load(cfg);
    cfg.delete();
    iniciar();
    assertEquals("2010", ((Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor")).getjTextField_AnoCand().getText());
    assertNotNull(CBData.Balanco.cols[2].col_name);
    // Balanco's column 4 heading names 2009, the year before the first application year of 2010.
    assertEquals("2009", CBData.Balanco.cols[4].col_name.substring(26, 30));
  }
}
