/*
 * Drives the fields of the form's pages through the FormBase helpers, which type into fields,
 * click boxes and choose menu items on the event thread, then reads back both the widgets and the
 * CBData blocks that hold the values. Dialog texts land in mensagens in the order they were shown,
 * so each index counts the messages raised since the test began. The tests cover required-field
 * messages, refused values that keep the last good one, the concelho and district lists, the
 * option boxes, the VAT rate, the length limit of a justification and each CFLib value check.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FieldsTest extends FormBase {

  @Test
  public void validarListsTheRequiredFieldsOfAnEmptyPageOne() throws Exception {
    menu("Validar");
    // Validar on an untouched form raises one message, whose text holds page 1's caption and its
    // missing required fields.
    String s = mensagens.get(0);
    assertTrue(s.contains("1. Identificação do Promotor"));
    assertTrue(s.contains("[Erro]  Nº de Identificação Fiscal - preenchimento obrigatório"));
    assertTrue(s.contains("[Erro]  NIFAP - preenchimento obrigatório"));
    assertTrue(s.contains("[Erro]  Nome ou Designação Social - preenchimento obrigatório"));
    assertFalse(CBData.valid);
    // with no application year the interim balance's year is not compared, and the list still shows
    escrever(((Frame_IdPromotor) pagina("IdPromotor")).getjTextField_AnoCand(), "");
    Frame_IdProm_2 p2 = pagina("IdProm_2");
    ui(() -> p2.getJCheckBox_BISim().doClick());
    escrever(p2.getJTextField_DataBI(), "2006-05-01");
    menu("Validar");
    // The second Validar adds the second message, which now names the blank application year as
    // missing.
    assertTrue(mensagens.get(1).contains("[Erro]  Ano de Candidatura - preenchimento obrigatório"));
  }

  @Test
  public void aBadNifIsRefusedAndTheLastGoodOneKept() throws Exception {
    Frame_IdPromotor p = pagina("IdPromotor");
    escrever(p.getJTextField_NIF(), "123456789");
    assertTrue(CBData.dirty);
    // "123456780" fails the NIF check, so the model value and the field's text both go back to the
    // value accepted before it.
    escrever(p.getJTextField_NIF(), "123456780");
    assertEquals("123456789", CBData.Promotor.getByName("nif").v);
    assertEquals("123456789", p.getJTextField_NIF().getText());
    assertTrue(mensagens.get(0).contains("Valor inválido: 123456780"));
  }

  @Test
  public void choosingAConcelhoFillsItsDistrictAndNuts() throws Exception {
    Frame_IdPromotor p = pagina("IdPromotor");
    ui(() -> p.getJComboBox_Concelho().setSelectedItem("Lisboa"));
    CHCampo concelho = CBData.Promotor.getByName("concelho");
    // The concelho block stores the code, 1106, not the name shown, and the district, region and
    // NUTS fields are filled from that choice.
    assertEquals("1106", concelho.v);
    assertEquals("11", CBData.Promotor.getByName("distrito").v);
    assertEquals("Lisboa", p.getJComboBox_Distrito().getSelectedItem());
    assertEquals("17", p.getJTextField_Regiao().getText());
    assertEquals("Área Metropolitana de Lisboa", p.getJTextField_RegiaoD().getText());
    assertEquals("170", p.getJTextField_NutsIII().getText());
    // a blank district lists every concelho and empties the concelho, so choosing it again fills the district
    ui(() -> p.getJComboBox_Distrito().setSelectedItem(""));
    assertEquals("", concelho.v);
    ui(() -> p.getJComboBox_Concelho().setSelectedItem("Lisboa"));
    assertEquals("11", CBData.Promotor.getByName("distrito").v);
    // another district lists only its concelhos, and the concelho and NUTS are emptied
    ui(() -> p.getJComboBox_Distrito().setSelectedItem("Porto"));
    assertEquals(19, p.getJComboBox_Concelho().getItemCount());
    assertEquals("", concelho.v);
    assertEquals("", p.getJTextField_Regiao().getText());
    // while a file is read, no change reaches on_update
    CBData.reading_xml = true;
    concelho.setStringValue("1312");
    CBData.reading_xml = false;
    // The district still follows the code, 13 from 1312, while NUTS II stays blank, so only the
    // on_update fill is held back.
    assertEquals("13", CBData.Promotor.getByName("distrito").v);
    assertEquals("", CBData.Promotor.getByName("nuts_ii").v);
  }

  @Test
  public void theOptionBoxesMakeOneChoiceThatMayBeEmpty() throws Exception {
    Frame_IdPromotor p = pagina("IdPromotor");
    ui(() -> p.getJCheckBox_Colectiva().doClick());
    ui(() -> p.getJCheckBox_Singular().doClick());
    // Clicking Singular after Colectiva unticks Colectiva and stores "0"; clicking Singular again
    // leaves no choice, stored as "", and opens the share capital field again.
    assertFalse(p.getJCheckBox_Colectiva().isSelected());
    assertEquals("0", CBData.Promotor.getByName("pessoa_sc").v);
    assertFalse(p.getJTextField_CapSocial().isEnabled());
    ui(() -> p.getJCheckBox_Singular().doClick());
    assertEquals("", CBData.Promotor.getByName("pessoa_sc").v);
    assertTrue(p.getJTextField_CapSocial().isEnabled());
    // the beneficiary type "09" is an individual person; the date of constitution stays required and open
    ui(() -> p.getJComboBox_Beneficiario().setSelectedItem(CTabelas.Beneficiario.getDesign("09")));
    assertEquals("0", CBData.Promotor.getByName("pessoa_sc").v);
    assertFalse(p.getJTextField_CapSocial().isEnabled());
    assertTrue(p.getJTextField_DtConst().isEnabled());
    ui(() -> p.getJComboBox_Beneficiario().setSelectedItem(CTabelas.Beneficiario.getDesign("01")));
    assertEquals("1", CBData.Promotor.getByName("pessoa_sc").v);
    assertTrue(p.getJTextField_CapSocial().isEnabled());
  }

  @Test
  public void theVatRateIsAskedForWithTheProRataRegimeOnly() throws Exception {
    Frame_IdPromotor p = pagina("IdPromotor");
    String erro = "Tem indicar a taxa do IVA";
    menu("Validar");
    String inicio = mensagens.get(0);
    assertFalse(inicio.contains(erro));
    // Ticking the pro rata box shows the rate field and its label; RegimeIVA.validar(null) is
    // called directly so only that block's messages are searched.
    ui(() -> p.getJCheckBox_PR().doClick());
    assertTrue(p.getJTextField_Taxa().isVisible() && p.getJLabel_Taxa().isVisible());
    assertTrue(CBData.RegimeIVA.validar(null).texto("").contains(erro));
    // Any rate, here 40, clears the message, and ticking RN hides the field again.
    escrever(p.getJTextField_Taxa(), "40");
    assertFalse(CBData.RegimeIVA.validar(null).texto("").contains(erro));
    ui(() -> p.getJCheckBox_RN().doClick());
    assertFalse(p.getJTextField_Taxa().isVisible());
    // Novo gives the same list as a fresh start
    respostas.add(0);
    menu("Novo");
    menu("Validar");
    // The newest message is compared with the first, so the fields Validar checks are back at
    // their starting values after Novo.
    assertEquals(inicio, mensagens.get(mensagens.size() - 1));
  }

  @Test
  public void aJustificationOfMoreThan10000CharactersIsReported() throws Exception {
    Frame_RentAgr2 p = pagina("RentAgr2");
    String erro = "Texto demasiado extenso";
    // new char[10000] holds NUL characters, which replace turns into 10000 letters a; exactly
    // 10000 passes and 10001 is reported.
    ui(() -> p.getJTextArea_Fundam().setText(new String(new char[10000]).replace('\0', 'a')));
    assertFalse(p.validar_pg().texto("").contains(erro));
    ui(() -> p.getJTextArea_Fundam().setText(new String(new char[10001]).replace('\0', 'a')));
    assertTrue(p.validar_pg().texto("").contains(erro));
  }

  @Test
  public void eachValidatorRefusesAMalformedValue() {
    // Each pair lines up with the validator at the same index in vld: the first string is
    // accepted, the second refused.
    String[][] casos = {{"123456789", "123456780"}, {"1000-100", "1000100"}, {"2012-02-29", "2013-02-29"},
        {"2013-12", "2013-13"}, {"100", "100.5"}, {"0.5", "0"}, {"0", "-1"}, {"-1,5", "1.555"}, {"912345678", "91234567"},
        {"a@b.pt", "a@b"}, {"2013", "2014"}};
    CFType[] vld = {CFLib.VLD_NIF, CFLib.VLD_COD_POSTAL, CFLib.VLD_DATA, CFLib.VLD_ANO_MES, CFLib.VLD_PERC,
        CFLib.VLD_VALOR, CFLib.VLD_VALOR_0, CFLib.VLD_VALOR_S, CFLib.VLD_TELEFONE, CFLib.VLD_EMAIL, CFLib.VLD_ANO_CAND};
    for (int i = 0; i < vld.length; i++) {
      // check returns the value as kept, with a decimal comma turned into a point, so "-1,5" comes
      // back as "-1.5"; a refused value returns null, and the refused string is the assertion's
      // message.
      assertEquals(casos[i][0].replace(',', '.'), vld[i].check(casos[i][0]));
      assertNull(casos[i][1], vld[i].check(casos[i][1]));
    }
    // the lenient parse lets a day past the month's end roll over
    assertEquals(CFType_Data.parse_date("2013-03-03"), CFType_Data.parse_date("2013-02-31"));
  }
}
