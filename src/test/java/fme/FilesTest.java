/*
 * Checks the file side of the form: saving to a zip, clearing with Novo, opening again, and the
 * map files attached to an establishment. File choosers and questions take their answers from
 * respostas in queue order, one entry for each dialog a menu action raises, so the entries added
 * before each menu call must match the dialogs it shows. TemporaryFolder gives each test its own
 * files and removes them afterwards.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest extends FormBase {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The folder of a row's map files: the row's geo_dir value under the program's temporary input
   * folder.
   */
  private static File geo(CBTabela t, int row) {
    return new File(new File(fmeMain.TempFolder, fmeMain.entrada), t.getColValue("geo_dir", row));
  }

  @Test
  public void aSavedFormOpensAgainWithTheSameValuesAndMapFiles() throws Exception {
    Frame_IdPromotor p1 = pagina("IdPromotor");
    Frame_Projecto p7 = pagina("Projecto");
    // The name holds &, quotes and angle brackets, characters special in XML, so the round trip
    // checks they are written and read back as typed.
    escrever(p1.getJTextField_Nome(), "Vinhos & Azeites \"<Vale>\"");
    ui(() -> p1.getJComboBox_Concelho().setSelectedItem("Lisboa"));
    ui(() -> p1.getJCheckBox_PR().doClick());
    escrever(p1.getJTextField_Taxa(), "40");
    editar(CBData.Balanco, "val_p1", 0, "100");
    escrever(p7.getJTextField_Inicio(), "2012-03-01");
    ui(() -> p7.get_jCheckBox_Tipo_op1().doClick());
    escrever(((Frame_Rentab) pagina("Rentab")).getJTextField_AnoCruz(), "2014");
    editar(CBData.LocalInd, "morada", 0, "Rua A");
    editar(CBData.LocalInd, "concelho_d", 0, "Lisboa");
    editar(CBData.QInv, "descricao", 0, "Prensa");
    editar(CBData.QInv, "montante", 0, "2000");
    editar(CBData.QInv, "taxaiva", 0, "23");
    editar(CBData.QInv, "componente_d", 0, "Máquinas e equipamentos de transformação");
    editar(CBData.QInv, "n_estab", 0, "1");
    editar(CBData.Variacoes_2, "ano_7", 0, "70");
    // Cartografia on the selected establishment attaches a full shapefile set
    File[] shp = new File[4];
    for (int i = 0; i < 4; i++)
      Files.write((shp[i] = tmp.newFile("mapa." + "shp,shx,dbf,prj".split(",")[i])).toPath(), new byte[] {(byte) i});
    ui(() -> CBData.LocalInd.handler.j.setRowSelectionInterval(0, 0));
    // The chooser opened by on_set_geo gets all four files at once.
    respostas.add(shp);
    ui(() -> CBData.on_set_geo(CBData.LocalInd));
    assertEquals("1", CBData.LocalInd.getColValue("geo", 0));
    assertEquals(4, geo(CBData.LocalInd, 0).list().length);

    File f = new File(tmp.getRoot(), "pedido.zip");
    // Guardar... shows a chooser answered with the zip path; afterwards the form has no pending
    // changes, so the following Novo asks nothing and needs no answer.
    respostas.add(new File[] {f});
    menu("Guardar...");
    assertFalse(CBData.dirty);
    menu("Novo");
    assertEquals("", p1.getJTextField_Nome().getText());
    assertEquals("", CBData.LocalInd.getColValue("geo", 0));
    // Novo clears the geo flag and either removes the row's map folder or leaves geo_dir empty.
    assertFalse(geo(CBData.LocalInd, 0).exists() && CBData.LocalInd.getColValue("geo_dir", 0).length() > 0);
    assertEquals("", CBData.QInv.getColValue("descricao", 0));

    respostas.add(new File[] {f});
    menu("Abrir...");
    assertEquals("Vinhos & Azeites \"<Vale>\"", p1.getJTextField_Nome().getText());
    assertEquals("Lisboa", p1.getJComboBox_Concelho().getSelectedItem());
    assertEquals("170", p1.getJTextField_NutsIII().getText());
    assertTrue(p1.getJCheckBox_PR().isSelected());
    assertTrue(p1.getJTextField_Taxa().isVisible());
    assertEquals("40", p1.getJTextField_Taxa().getText());
    assertEquals("100", CBData.Balanco.getColValue("val_p1", 0));
    // Only row 0 was typed; row 11 holds the total that row 0 feeds, 100.
    assertEquals("100", CBData.Balanco.getColValue("val_p1", 11));
    assertTrue(p7.get_jCheckBox_Tipo_op1().isSelected());
    assertEquals("Prensa", CBData.QInv.getColValue("descricao", 0));
    assertEquals("23", CBData.QInv.getColValue("taxaiva", 0));
    assertTrue(coluna(CBData.QInv, "taxaiva") >= 0);
    // The component code "02" comes back with the description it was chosen by.
    assertEquals("02", CBData.QInv.getColValue("componente", 0));
    // The establishments list is rebuilt from the table, so establishment 1 carries the concelho
    // code of Lisboa.
    assertEquals("1106", CTabelas.EstabInd.lookup(0, "1", 2));
    assertEquals("2000", p7.getJTextField_InvTotal().getText());
    // Variacoes_2's column headings carry a year in characters 26 to 29; column 8 names 2013 here.
    assertEquals("2013", CBData.Variacoes_2.cols[8].col_name.substring(26, 30));
    assertEquals("70", CBData.Variacoes_2.getColValue("ano_7", 0));
    assertEquals("1", CBData.LocalInd.getColValue("geo", 0));
    assertEquals(4, geo(CBData.LocalInd, 0).list().length);
    assertFalse(CBData.dirty);

    // Cartografia on a marked row offers to remove the files
    respostas.add(0);
    ui(() -> CBData.LocalInd.handler.j.setRowSelectionInterval(0, 0));
    ui(() -> CBData.on_set_geo(CBData.LocalInd));
    assertEquals("", CBData.LocalInd.getColValue("geo", 0));
  }

  @Test
  public void unsavedChangesAreOnlyLostWhenTheUserSaysSo() throws Exception {
    Frame_IdPromotor p1 = pagina("IdPromotor");
    escrever(p1.getJTextField_Nome(), "A");
    // Option 1 refuses the unsaved-changes question, so Novo stops and the name stays.
    respostas.add(1);
    menu("Novo");
    assertEquals("A", p1.getJTextField_Nome().getText());
    assertTrue(mensagens.get(0).contains("alterações que não foram guardadas"));
    respostas.add(1);
    menu("Abrir...");
    // Abrir... asks the same question, the second message, and with answer 1 the name is again
    // kept.
    assertEquals(2, mensagens.size());
    assertEquals("A", p1.getJTextField_Nome().getText());
  }

  @Test
  public void aFileThatIsNotAFormLeavesTheFormAsItWas() throws Exception {
    Frame_IdPromotor p1 = pagina("IdPromotor");
    escrever(p1.getJTextField_Nome(), "A");
    File f = tmp.newFile("texto.zip");
    Files.write(f.toPath(), "texto".getBytes());
    // 0 answers the unsaved-changes question so Abrir goes on, then the chooser takes f, a zip
    // that holds only plain text.
    respostas.add(0);
    respostas.add(new File[] {f});
    menu("Abrir...");
    // The error is the second message, after the question; the name and the default year "2007"
    // stay as they were.
    assertTrue(mensagens.get(1).contains("Não foi possível abrir o ficheiro"));
    assertEquals("A", p1.getJTextField_Nome().getText());
    assertEquals("2007", p1.getjTextField_AnoCand().getText());
  }

  @Test
  public void aFileOfALaterVersionWarns() throws Exception {
    File f = new File(tmp.getRoot(), "novo.zip");
    // save writes the zip directly, with no chooser; its XML entry is read, the version string
    // replaced, and the zip rewritten holding only that entry.
    CBData.xml_parser.save(f);
    String xml = new String(new java.util.zip.ZipFile(f).getInputStream(new java.util.zip.ZipEntry("AgroInd.xml"))
        .readAllBytes(), "UTF-8").replace(CBData.vs, "9.99 de 2030-01-01");
    try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(f))) {
      z.putNextEntry(new java.util.zip.ZipEntry("AgroInd.xml"));
      z.write(xml.getBytes("UTF-8"));
    }
    ui(() -> {
      try {
        // open runs on the event thread as from the menu, its checked exception rethrown unchecked
        // so the Runnable can carry it.
        CBData.xml_parser.open(f);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    assertTrue(mensagens.get(0).contains("versão posterior (9.99 de 2030-01-01)"));
    // CBData's fields are static and outlive this test, so vs_lida is reset to the program's own
    // version.
    CBData.vs_lida = CBData.vs;
  }
}
