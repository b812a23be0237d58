/*
 * Lays out the promoter identification page as five titled panels stacked down the page: general
 * data, the promoter's identity and address, the person in charge, the consultant, and the VAT
 * regime. Each panel places labelled inputs at absolute coordinates through DefaultFrame.add, 24
 * px per row. Each input is made once by its public getter, which returns that same instance on
 * later calls. The page also disables the capital fields for an individual, and clears three data
 * blocks while resetting the concelho list to unfiltered. Validation gathers five groups under the
 * caption key IdPromotor.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.*;

/**
 * Ecran de identificação do promotor.
 * Registos: DadosGerais, Promotor, RegimeIVA
 */
public class Frame_IdPromotor extends DefaultFrame implements Pagina_Base {

  private static final long serialVersionUID = 1L;
  /**
   * Fixed height: the last panel ends at y 888 + 140 = 1028, plus 30 px below.
   */
  private static final int my_height = 1058;
  private JPanel jContentPane, jPanel_DadosGerais, jPanel_Promotor, jPanel_Resp, jPanel_Cons, jPanel_Iva;
  private JTextField jTextField_AnoCand, jTextField_Taxa;
  private JTextField jTextField_NIF, jTextField_NIFAP, jTextField_Nome, jTextField_Morada, jTextField_Localidade;
  private JTextField jTextField_CodPostal, jTextField_LocPostal, jTextField_Regiao, jTextField_RegiaoD;
  private JTextField jTextField_NutsIII, jTextField_NutsIIID, jTextField_Telefone, jTextField_Telefax;
  private JTextField jTextField_EMail, jTextField_URL, jTextField_DtInicioCont, jTextField_DtInicioAct;
  private JTextField jTextField_DtConst, jTextField_CapSocial, jTextField_Nacional, jTextField_Estrang;
  private JTextField jTextField_RespNome, jTextField_RespFunc, jTextField_RespMovel, jTextField_RespEMail;
  private JTextField jTextField_ConsNIF, jTextField_ConsNome, jTextField_ConsMorada, jTextField_ConsCodPostal;
  private JTextField jTextField_ConsLocPostal, jTextField_ConsContacto, jTextField_ConsTelefone, jTextField_ConsEmail;
  private JComboBox jComboBox_Concelho, jComboBox_Distrito, jComboBox_Beneficiario, jComboBox_estado_civil;
  private JLabel jLabel_Taxa;
  private JCheckBox jCheckBox_Aut, jCheckBox_Colectiva, jCheckBox_Singular;
  private JCheckBox jCheckBox_AR, jCheckBox_RN, jCheckBox_PR, jCheckBox_art2, jCheckBox_art9, jCheckBox_art53, jCheckBox_artSemIva;
  private JCheckBox jCheckBox_Difere_Sim, jCheckBox_Difere_Nao, jCheckBox_Consult_Sim, jCheckBox_Consult_Nao;
  JCheckBox jCheckBox_AutClear = new JCheckBox();
  JCheckBox jCheckBox_IvaClear = new JCheckBox();
  JCheckBox jCheckBox_PessoaClear = new JCheckBox();
  JCheckBox jCheckBox_DifereClear = new JCheckBox();
  JCheckBox jCheckBox_ConsultClear = new JCheckBox();
  String ambito = "1";

  public Dimension getPreferredSize() {
    return new Dimension(670, my_height);
  }

  public Frame_IdPromotor() {
    initialize();
  }

  private void initialize() {
    // Width and height match what getPreferredSize reports.
    this.setSize(670, my_height);
    this.setContentPane(getJContentPane());
    this.setResizable(false);
    this.setBorder(null);
    this.getContentPane().setLayout(null);
    // jLabel_PAG is set by titulo_pag inside getJContentPane, so this must follow setContentPane.
    titulo = jLabel_PAG.getText();
  }

  private JPanel getJContentPane() {
    if (jContentPane == null) {
      jContentPane = new JPanel();
      jContentPane.setLayout(null);
      jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
      jContentPane.add(titulo_pag("   IDENTIFICAÇÃO DO PROMOTOR"), null);
      jContentPane.add(getJPanel_DadosGerais(), null);
      jContentPane.add(getJPanel_Promotor(), null);
      jContentPane.add(getJPanel_Resp(), null);
      jContentPane.add(getJPanel_Cons(), null);
      // With the null layout each panel keeps its own bounds, and they do not overlap: each starts
      // 10 px below the end of the one above, from 50 to 1028.
      jContentPane.add(getJPanel_Iva(), null);
    }
    return jContentPane;
  }

  private JPanel getJPanel_DadosGerais() {
    if (jPanel_DadosGerais == null) {
      // 90 high: rows at 36 and 60, each 20 high, leave 10 px below.
      JPanel p = jPanel_DadosGerais = painel("Dados Gerais", new Rectangle(15, 50, 640, 90));
      add(p, "Ano de candidatura:", getjTextField_AnoCand(), 12, 36, 130, 60);
      // An empty label of width 0 puts the box at x 12, spanning the 616 px row.
      add(p, "", getJCheckBox_Aut(), 12, 60, 0, 616);
    }
    return jPanel_DadosGerais;
  }

  private JPanel getJPanel_Promotor() {
    if (jPanel_Promotor == null) {
      // 380 high for rows from 36 to 348; the last ends at 368.
      JPanel p = jPanel_Promotor = painel("Identificação do Promotor", new Rectangle(15, 150, 640, 380));
      // Several pairs share a row, each starting past the previous input: the NIF label runs 12 to
      // 52 and its field to 152, so NIFAP starts at 180.
      add(p, "NIF:", getJTextField_NIF(), 12, 36, 40, 100);
      add(p, "NIFAP:", getJTextField_NIFAP(), 180, 36, 50, 100);
      // The two person-type boxes sit unlabelled at the right of the NIF row, 138 px apart.
      add(p, "", getJCheckBox_Colectiva(), 360, 36, 0, 130);
      add(p, "", getJCheckBox_Singular(), 498, 36, 0, 130);
      add(p, "Nome ou designação social:", getJTextField_Nome(), 12, 60, 180, 436);
      add(p, "Tipo de beneficiário:", getJComboBox_Beneficiario(), 12, 84, 180, 436);
      add(p, "Morada (sede social):", getJTextField_Morada(), 12, 108, 180, 436);
      add(p, "Localidade:", getJTextField_Localidade(), 12, 132, 180, 436);
      // The post code field runs 192 to 262, and its place field follows at 268 without a label.
      add(p, "Código postal:", getJTextField_CodPostal(), 12, 156, 180, 70);
      add(p, "", getJTextField_LocPostal(), 268, 156, 0, 360);
      // Distrito and Concelho share a row; the concelho combo starts at 380 and reaches 628, the
      // panel's inner right edge used throughout.
      add(p, "Distrito:", getJComboBox_Distrito(), 12, 180, 60, 220);
      add(p, "Concelho:", getJComboBox_Concelho(), 310, 180, 70, 248);
      // Each NUTS code sits beside its description: NUTS II code 72 to 122 with its description
      // from 126, NUTS III code 380 to 430 with its description from 434.
      add(p, "NUTS II:", getJTextField_Regiao(), 12, 204, 60, 50);
      add(p, "", getJTextField_RegiaoD(), 126, 204, 0, 176);
      add(p, "NUTS III:", getJTextField_NutsIII(), 310, 204, 70, 50);
      add(p, "", getJTextField_NutsIIID(), 434, 204, 0, 194);
      add(p, "Telefone:", getJTextField_Telefone(), 12, 228, 60, 120);
      add(p, "Telefax:", getJTextField_Telefax(), 206, 228, 55, 120);
      add(p, "E-mail:", getJTextField_EMail(), 400, 228, 50, 178);
      add(p, "URL:", getJTextField_URL(), 12, 252, 60, 556);
      // Date fields are 80 px wide, sized for the aaaa-mm-dd text in their labels.
      add(p, "Início de actividade (aaaa-mm-dd):", getJTextField_DtInicioAct(), 12, 276, 230, 80);
      add(p, "Estado civil:", getJComboBox_estado_civil(), 340, 276, 90, 198);
      // This label is 320 wide instead of 230, so its field starts at 332, not 242.
      add(p, "Início da contabilidade organizada (aaaa-mm-dd):", getJTextField_DtInicioCont(), 12, 300, 320, 80);
      add(p, "Data de constituição (aaaa-mm-dd):", getJTextField_DtConst(), 12, 324, 230, 80);
      add(p, "Capital social (euros):", getJTextField_CapSocial(), 340, 324, 180, 108);
      add(p, "Capital nacional (%):", getJTextField_Nacional(), 12, 348, 230, 80);
      add(p, "Capital estrangeiro (%):", getJTextField_Estrang(), 340, 348, 180, 108);
    }
    return jPanel_Promotor;
  }

  private JPanel getJPanel_Resp() {
    if (jPanel_Resp == null) {
      // 140 high for rows from 36 to 108; the last ends at 128.
      JPanel p = jPanel_Resp = painel("Responsável pela Operação", new Rectangle(15, 540, 640, 140));
      // Sim after a 320 px label ends at 392, and Não sits unlabelled at 402, the same pairing as
      // in the consultant panel.
      add(p, "O responsável pela operação difere do promotor?", getJCheckBox_Difere_Sim(), 12, 36, 320, 60);
      add(p, "", getJCheckBox_Difere_Nao(), 402, 36, 0, 60);
      add(p, "Nome:", getJTextField_RespNome(), 12, 60, 90, 526);
      add(p, "Função:", getJTextField_RespFunc(), 12, 84, 90, 526);
      add(p, "Telemóvel:", getJTextField_RespMovel(), 12, 108, 90, 120);
      add(p, "E-mail:", getJTextField_RespEMail(), 240, 108, 50, 338);
    }
    return jPanel_Resp;
  }

  private JPanel getJPanel_Cons() {
    if (jPanel_Cons == null) {
      // 188 high for rows from 36 to 156; the last ends at 176.
      JPanel p = jPanel_Cons = painel("Entidade Consultora", new Rectangle(15, 690, 640, 188));
      add(p, "Recorreu a entidade consultora?", getJCheckBox_Consult_Sim(), 12, 36, 320, 60);
      add(p, "", getJCheckBox_Consult_Nao(), 402, 36, 0, 60);
      add(p, "NIF:", getJTextField_ConsNIF(), 12, 60, 90, 100);
      add(p, "Nome:", getJTextField_ConsNome(), 220, 60, 50, 358);
      add(p, "Morada:", getJTextField_ConsMorada(), 12, 84, 90, 526);
      add(p, "Código postal:", getJTextField_ConsCodPostal(), 12, 108, 90, 70);
      // Post code and place share a row: the code field ends at 172, and the place label starts at
      // 190.
      add(p, "Localidade:", getJTextField_ConsLocPostal(), 190, 108, 75, 363);
      add(p, "Contacto:", getJTextField_ConsContacto(), 12, 132, 90, 526);
      add(p, "Telefone:", getJTextField_ConsTelefone(), 12, 156, 90, 120);
      add(p, "E-mail:", getJTextField_ConsEmail(), 240, 156, 50, 338);
    }
    return jPanel_Cons;
  }

  private JPanel getJPanel_Iva() {
    if (jPanel_Iva == null) {
      // The boxes fill a two-column grid, with the left column at x 12 and the right at 320; the
      // first row uses the full width.
      JPanel p = jPanel_Iva = painel("Enquadramento do Regime do IVA", new Rectangle(15, 888, 640, 140));
      add(p, "", getJCheckBox_AR(), 12, 36, 0, 616);
      add(p, "", getJCheckBox_RN(), 12, 60, 0, 300);
      add(p, "", getJCheckBox_PR(), 320, 60, 0, 170);
      add(p, "", getJLabel_Taxa(), 500, 60, 0, 65);
      add(p, "", getJTextField_Taxa(), 565, 60, 0, 63).setVisible(false); // shown with pro rata only
      // The label starts hidden along with its field, so the pair appears only together.
      getJLabel_Taxa().setVisible(false);
      add(p, "", getJCheckBox_art2(), 12, 84, 0, 300);
      add(p, "", getJCheckBox_art9(), 320, 84, 0, 308);
      add(p, "", getJCheckBox_art53(), 12, 108, 0, 300);
      add(p, "", getJCheckBox_artSemIva(), 320, 108, 0, 308);
    }
    return jPanel_Iva;
  }

  public JTextField getjTextField_AnoCand() {
    // Each getter makes its component on the first call and returns the same one afterwards, so
    // the panel builders and any other caller share one instance.
    if (jTextField_AnoCand == null) jTextField_AnoCand = new JTextField();
    return jTextField_AnoCand;
  }

  public JCheckBox getJCheckBox_Aut() {
    if (jCheckBox_Aut == null) jCheckBox_Aut = new JCheckBox("Autorizo a utilização dos dados para fins estatísticos e de gestão");
    return jCheckBox_Aut;
  }

  public JTextField getJTextField_Taxa() {
    if (jTextField_Taxa == null) jTextField_Taxa = new JTextField();
    return jTextField_Taxa;
  }

  public JLabel getJLabel_Taxa() {
    if (jLabel_Taxa == null) jLabel_Taxa = new JLabel("Taxa (%):");
    return jLabel_Taxa;
  }

  public JCheckBox getJCheckBox_AR() {
    // The VAT boxes are separate JCheckBoxes in no ButtonGroup, so this page lets several be
    // ticked at once.
    if (jCheckBox_AR == null) jCheckBox_AR = new JCheckBox("Actividade isenta com direito à dedução (sem recuperação do IVA)");
    return jCheckBox_AR;
  }

  public JCheckBox getJCheckBox_RN() {
    if (jCheckBox_RN == null) jCheckBox_RN = new JCheckBox("Regime normal");
    return jCheckBox_RN;
  }

  public JCheckBox getJCheckBox_PR() {
    if (jCheckBox_PR == null) jCheckBox_PR = new JCheckBox("Regime de pro rata");
    return jCheckBox_PR;
  }

  public JCheckBox getJCheckBox_art2() {
    if (jCheckBox_art2 == null) jCheckBox_art2 = new JCheckBox("Autoliquidação (art. 2º CIVA)");
    return jCheckBox_art2;
  }

  public JCheckBox getJCheckBox_art9() {
    if (jCheckBox_art9 == null) jCheckBox_art9 = new JCheckBox("Isento (art. 9º CIVA)");
    return jCheckBox_art9;
  }

  public JCheckBox getJCheckBox_art53() {
    if (jCheckBox_art53 == null) jCheckBox_art53 = new JCheckBox("Regime especial de isenção (art. 53º CIVA)");
    return jCheckBox_art53;
  }

  public JCheckBox getJCheckBox_artSemIva() {
    if (jCheckBox_artSemIva == null) jCheckBox_artSemIva = new JCheckBox("Não sujeito a IVA");
    return jCheckBox_artSemIva;
  }

  public JCheckBox getJCheckBox_Colectiva() {
    // The person-type pair is also ungrouped here; set_individual is what reacts to the choice.
    if (jCheckBox_Colectiva == null) jCheckBox_Colectiva = new JCheckBox("Pessoa colectiva");
    return jCheckBox_Colectiva;
  }

  public JCheckBox getJCheckBox_Singular() {
    if (jCheckBox_Singular == null) jCheckBox_Singular = new JCheckBox("Pessoa singular");
    return jCheckBox_Singular;
  }

  public JTextField getJTextField_NIF() {
    if (jTextField_NIF == null) jTextField_NIF = new JTextField();
    return jTextField_NIF;
  }

  public JTextField getJTextField_NIFAP() {
    if (jTextField_NIFAP == null) jTextField_NIFAP = new JTextField();
    return jTextField_NIFAP;
  }

  public JTextField getJTextField_Nome() {
    if (jTextField_Nome == null) jTextField_Nome = new JTextField();
    return jTextField_Nome;
  }

  public JTextField getJTextField_Morada() {
    if (jTextField_Morada == null) jTextField_Morada = new JTextField();
    return jTextField_Morada;
  }

  public JTextField getJTextField_Localidade() {
    if (jTextField_Localidade == null) jTextField_Localidade = new JTextField();
    return jTextField_Localidade;
  }

  public JTextField getJTextField_CodPostal() {
    if (jTextField_CodPostal == null) jTextField_CodPostal = new JTextField();
    return jTextField_CodPostal;
  }

  public JTextField getJTextField_LocPostal() {
    if (jTextField_LocPostal == null) jTextField_LocPostal = new JTextField();
    return jTextField_LocPostal;
  }

  public JTextField getJTextField_Regiao() {
    // The four NUTS fields are all read-only.
    if (jTextField_Regiao == null) jTextField_Regiao = readOnly();
    return jTextField_Regiao;
  }

  public JTextField getJTextField_RegiaoD() {
    if (jTextField_RegiaoD == null) jTextField_RegiaoD = readOnly();
    return jTextField_RegiaoD;
  }

  public JTextField getJTextField_NutsIII() {
    if (jTextField_NutsIII == null) jTextField_NutsIII = readOnly();
    return jTextField_NutsIII;
  }

  public JTextField getJTextField_NutsIIID() {
    if (jTextField_NutsIIID == null) jTextField_NutsIIID = readOnly();
    return jTextField_NutsIIID;
  }

  // The NUTS fields are filled by the program from the concelho.
  private static JTextField readOnly() {
    // setEditable(false) still lets the text be selected and copied, unlike setEnabled(false).
    JTextField f = new JTextField();
    f.setEditable(false);
    return f;
  }

  public JTextField getJTextField_Telefone() {
    if (jTextField_Telefone == null) jTextField_Telefone = new JTextField();
    return jTextField_Telefone;
  }

  public JTextField getJTextField_Telefax() {
    if (jTextField_Telefax == null) jTextField_Telefax = new JTextField();
    return jTextField_Telefax;
  }

  public JTextField getJTextField_EMail() {
    if (jTextField_EMail == null) jTextField_EMail = new JTextField();
    return jTextField_EMail;
  }

  public JTextField getJTextField_URL() {
    if (jTextField_URL == null) jTextField_URL = new JTextField();
    return jTextField_URL;
  }

  public JTextField getJTextField_DtInicioCont() {
    if (jTextField_DtInicioCont == null) jTextField_DtInicioCont = new JTextField();
    return jTextField_DtInicioCont;
  }

  public JTextField getJTextField_DtInicioAct() {
    if (jTextField_DtInicioAct == null) jTextField_DtInicioAct = new JTextField();
    return jTextField_DtInicioAct;
  }

  public JTextField getJTextField_DtConst() {
    if (jTextField_DtConst == null) jTextField_DtConst = new JTextField();
    return jTextField_DtConst;
  }

  public JTextField getJTextField_CapSocial() {
    if (jTextField_CapSocial == null) jTextField_CapSocial = new JTextField();
    return jTextField_CapSocial;
  }

  public JTextField getJTextField_Nacional() {
    if (jTextField_Nacional == null) jTextField_Nacional = new JTextField();
    return jTextField_Nacional;
  }

  public JTextField getJTextField_Estrang() {
    if (jTextField_Estrang == null) jTextField_Estrang = new JTextField();
    return jTextField_Estrang;
  }

  public JTextField getJTextField_RespNome() {
    if (jTextField_RespNome == null) jTextField_RespNome = new JTextField();
    return jTextField_RespNome;
  }

  public JTextField getJTextField_RespFunc() {
    if (jTextField_RespFunc == null) jTextField_RespFunc = new JTextField();
    return jTextField_RespFunc;
  }

  public JTextField getJTextField_RespMovel() {
    if (jTextField_RespMovel == null) jTextField_RespMovel = new JTextField();
    return jTextField_RespMovel;
  }

  public JTextField getJTextField_RespEMail() {
    if (jTextField_RespEMail == null) jTextField_RespEMail = new JTextField();
    return jTextField_RespEMail;
  }

  public JTextField getJTextField_ConsNIF() {
    if (jTextField_ConsNIF == null) jTextField_ConsNIF = new JTextField();
    return jTextField_ConsNIF;
  }

  public JTextField getJTextField_ConsNome() {
    if (jTextField_ConsNome == null) jTextField_ConsNome = new JTextField();
    return jTextField_ConsNome;
  }

  public JTextField getJTextField_ConsMorada() {
    if (jTextField_ConsMorada == null) jTextField_ConsMorada = new JTextField();
    return jTextField_ConsMorada;
  }

  public JTextField getJTextField_ConsCodPostal() {
    if (jTextField_ConsCodPostal == null) jTextField_ConsCodPostal = new JTextField();
    return jTextField_ConsCodPostal;
  }

  public JTextField getJTextField_ConsLocPostal() {
    if (jTextField_ConsLocPostal == null) jTextField_ConsLocPostal = new JTextField();
    return jTextField_ConsLocPostal;
  }

  public JTextField getJTextField_ConsContacto() {
    if (jTextField_ConsContacto == null) jTextField_ConsContacto = new JTextField();
    return jTextField_ConsContacto;
  }

  public JTextField getJTextField_ConsTelefone() {
    if (jTextField_ConsTelefone == null) jTextField_ConsTelefone = new JTextField();
    return jTextField_ConsTelefone;
  }

  public JTextField getJTextField_ConsEmail() {
    if (jTextField_ConsEmail == null) jTextField_ConsEmail = new JTextField();
    return jTextField_ConsEmail;
  }

  public JComboBox getJComboBox_Concelho() {
    // The combos start empty; on this page only clear_page fills one, the concelho list.
    if (jComboBox_Concelho == null) jComboBox_Concelho = new JComboBox();
    return jComboBox_Concelho;
  }

  public JComboBox getJComboBox_Distrito() {
    if (jComboBox_Distrito == null) jComboBox_Distrito = new JComboBox();
    return jComboBox_Distrito;
  }

  public JComboBox getJComboBox_Beneficiario() {
    if (jComboBox_Beneficiario == null) jComboBox_Beneficiario = new JComboBox();
    return jComboBox_Beneficiario;
  }

  public JComboBox getJComboBox_estado_civil() {
    if (jComboBox_estado_civil == null) jComboBox_estado_civil = new JComboBox();
    return jComboBox_estado_civil;
  }

  public JCheckBox getJCheckBox_Difere_Sim() {
    // Sim and Não in the person-in-charge and consultant rows are plain boxes in no ButtonGroup.
    if (jCheckBox_Difere_Sim == null) jCheckBox_Difere_Sim = new JCheckBox("Sim");
    return jCheckBox_Difere_Sim;
  }

  public JCheckBox getJCheckBox_Difere_Nao() {
    if (jCheckBox_Difere_Nao == null) jCheckBox_Difere_Nao = new JCheckBox("Não");
    return jCheckBox_Difere_Nao;
  }

  public JCheckBox getJCheckBox_Consult_Sim() {
    if (jCheckBox_Consult_Sim == null) jCheckBox_Consult_Sim = new JCheckBox("Sim");
    return jCheckBox_Consult_Sim;
  }

  public JCheckBox getJCheckBox_Consult_Nao() {
    if (jCheckBox_Consult_Nao == null) jCheckBox_Consult_Nao = new JCheckBox("Não");
    return jCheckBox_Consult_Nao;
  }

  /**
   * true disables the three capital fields and false enables them again; their text stays, and
   * only editing is blocked.
   */
  void set_individual(boolean individual) {
    getJTextField_CapSocial().setEnabled(!individual);
    getJTextField_Nacional().setEnabled(!individual);
    getJTextField_Estrang().setEnabled(!individual);
  }

  public void print_page() {
    // This page has no table, so dx is 0 and the print scales to 672 px.
    imprimir(640, 0);
  }

  public void clear_page() {
    CBData.DadosGerais.clear();
    CBData.Promotor.clear();
    CBData.RegimeIVA.clear();
    // The filter is cleared first, so the refill lists every row of the Concelhos file.
    CTabelas.ConcelhosF1.clear_filter();
    // No current value is passed, so the blank first item ends up chosen.
    CTabelas.ConcelhosF1._populateComboBox(getJComboBox_Concelho());
    // The capital fields are enabled again, whatever set_individual last did.
    set_individual(false);
  }

  public CHValid_Grp validar_pg() {
    // The caption key is "IdPromotor", as used in getCaption here.
    CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption("IdPromotor"));
    grp.add_grp(CBData.DadosGerais.validar(null));
    grp.add_grp(CBData.Promotor.validar(null));
    // The person-in-charge and consultant checks also come from the Promotor block, as separate
    // groups in page order.
    grp.add_grp(CBData.Promotor.validarResp(null));
    grp.add_grp(CBData.Promotor.validarCons(null));
    grp.add_grp(CBData.RegimeIVA.validar(null));
    return grp;
  }
}
