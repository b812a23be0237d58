/*
 * Binds the promoter identification page to named fields, keeps dependent fields in step when one
 * of them changes, and checks them before submission. The constructor fetches the IdPromotor page
 * and registers its fields in Campos. on_update reacts to a field tag by filling or clearing
 * related fields, refiltering the municipality list, or updating checkboxes and labels on this and
 * other pages. on_xml supplies descriptions for coded values. Each of the three validar methods
 * extracts the screen values and appends messages to a group, creating that group when given null.
 */
package fme;

import java.util.Date;

class CBRegisto_Promotor extends CBRegisto {

    public String getPagina() {
        return "IdPromotor";
    }

    /**
     * Page this registo reads and writes. When the page is absent the constructor returns early,
     * so it stays null, started stays false and no fields are registered; the methods below use it
     * directly and expect a constructor that found the page.
     */
    Frame_IdPromotor PAG = null;

    CBRegisto_Promotor() {

        this.tag = "Promotor";

        PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage("IdPromotor");
        if (PAG == null)
            return;

        this.started = true;

        // Shared by the three yes/no option groups; the values are listed in the same order as the
        // two checkboxes each group adds.
        String[] opt2 = {"1", "0"};

        // Each of the tags pessoa_sc, concelho, distrito, nome and beneficiario handled in
        // on_update belongs to a field passed this registo as its last argument.
        CHCampo_Opt pessoa_sc = new CHCampo_Opt("pessoa_sc", opt2, this);
        pessoa_sc.addComponent(PAG.getJCheckBox_Colectiva());
        pessoa_sc.addComponent(PAG.getJCheckBox_Singular());
        pessoa_sc.dummy = PAG.jCheckBox_PessoaClear;
        this.Campos.add(pessoa_sc);

        this.Campos.add(new CHCampo_Text("nif", PAG.getJTextField_NIF(), CFLib.VLD_NIF, this));
        this.Campos.add(new CHCampo_Text("nifap", PAG.getJTextField_NIFAP(), CFLib.VLD_INT, this));
        this.Campos.add(new CHCampo_Text("nome", PAG.getJTextField_Nome(), null, this));

        this.Campos.add(new CHCampo_Text("morada", PAG.getJTextField_Morada(), null));
        this.Campos.add(new CHCampo_Text("localidade", PAG.getJTextField_Localidade(), null));
        this.Campos.add(new CHCampo_Text("cod_postal", PAG.getJTextField_CodPostal(), CFLib.VLD_COD_POSTAL));
        this.Campos.add(new CHCampo_Text("loc_postal", PAG.getJTextField_LocPostal(), null));

        // concelho is backed by the filtered ConcelhosF1 table, which the distrito branch of
        // on_update refilters, while on_xml takes descriptions from the full Concelhos table.
        this.Campos.add(new CHCampo_Combo("concelho", "ConcelhosF1", PAG.getJComboBox_Concelho(), this));
        this.Campos.add(new CHCampo_Combo("distrito", "Distritos", PAG.getJComboBox_Distrito(), this));

        // The four NUTS fields are written by on_update from the chosen municipality.
        this.Campos.add(new CHCampo_Text("nuts_ii", PAG.getJTextField_Regiao(), null));
        this.Campos.add(new CHCampo_Text("nuts_ii_d", PAG.getJTextField_RegiaoD(), null));
        this.Campos.add(new CHCampo_Text("nuts_iii", PAG.getJTextField_NutsIII(), null));
        this.Campos.add(new CHCampo_Text("nuts_iii_d", PAG.getJTextField_NutsIIID(), null));

        this.Campos.add(new CHCampo_Text("telefone", PAG.getJTextField_Telefone(), CFLib.VLD_TELEFONE));
        this.Campos.add(new CHCampo_Text("telefax", PAG.getJTextField_Telefax(), CFLib.VLD_TELEFONE));
        this.Campos.add(new CHCampo_Text("email", PAG.getJTextField_EMail(), CFLib.VLD_EMAIL));
        this.Campos.add(new CHCampo_Text("url", PAG.getJTextField_URL(), null));

        this.Campos.add(new CHCampo_Combo("beneficiario", "Beneficiario", PAG.getJComboBox_Beneficiario(), this));

        this.Campos.add(new CHCampo_Combo("estado_civil", "estadocivil", PAG.getJComboBox_estado_civil(), this));

        this.Campos.add(new CHCampo_Text("data_inicio_contorg", PAG.getJTextField_DtInicioCont(), CFLib.VLD_DATA, this));
        this.Campos.add(new CHCampo_Text("data_inicio_act", PAG.getJTextField_DtInicioAct(), CFLib.VLD_DATA));

        this.Campos.add(new CHCampo_Text("dt_const", PAG.getJTextField_DtConst(), CFLib.VLD_DATA));
        this.Campos.add(new CHCampo_Text("cap_social", PAG.getJTextField_CapSocial(), CFLib.VLD_VALOR));
        this.Campos.add(new CHCampo_Text("capital_nac", PAG.getJTextField_Nacional(), CFLib.VLD_PERC));
        this.Campos.add(new CHCampo_Text("capital_estr", PAG.getJTextField_Estrang(), CFLib.VLD_PERC));

        // validarResp requires the resp_ fields whatever value tem_resp holds.
        CHCampo_Opt tr = new CHCampo_Opt("tem_resp", opt2, this);
        tr.addComponent(PAG.getJCheckBox_Difere_Sim());
        tr.addComponent(PAG.getJCheckBox_Difere_Nao());
        tr.dummy = PAG.jCheckBox_DifereClear;
        this.Campos.add(tr);
        this.Campos.add(new CHCampo_Text("resp_nome", PAG.getJTextField_RespNome(), null));
        this.Campos.add(new CHCampo_Text("resp_funcao", PAG.getJTextField_RespFunc(), null));

        this.Campos.add(new CHCampo_Text("resp_telefone", PAG.getJTextField_RespMovel(), CFLib.VLD_TELEFONE, this));
        this.Campos.add(new CHCampo_Text("resp_email", PAG.getJTextField_RespEMail(), CFLib.VLD_EMAIL, this));
        // In validarCons only the value "1" here makes the consultor_ fields below required.
        CHCampo_Opt tc = new CHCampo_Opt("tem_cons", opt2, this);
        tc.addComponent(PAG.getJCheckBox_Consult_Sim());
        tc.addComponent(PAG.getJCheckBox_Consult_Nao());
        tc.dummy = PAG.jCheckBox_ConsultClear;
        this.Campos.add(tc);
        this.Campos.add(new CHCampo_Text("consultor_nif", PAG.getJTextField_ConsNIF(), CFLib.VLD_NIF));
        this.Campos.add(new CHCampo_Text("consultor_nome", PAG.getJTextField_ConsNome(), null));

        this.Campos.add(new CHCampo_Text("consultor_morada", PAG.getJTextField_ConsMorada(), null));
        this.Campos.add(new CHCampo_Text("consultor_cod_postal", PAG.getJTextField_ConsCodPostal(), CFLib.VLD_COD_POSTAL));
        this.Campos.add(new CHCampo_Text("consultor_loc_postal", PAG.getJTextField_ConsLocPostal(), null));

        this.Campos.add(new CHCampo_Text("consultor_contacto", PAG.getJTextField_ConsContacto(), null));
        this.Campos.add(new CHCampo_Text("consultor_telefone", PAG.getJTextField_ConsTelefone(), CFLib.VLD_TELEFONE));
        this.Campos.add(new CHCampo_Text("consultor_email", PAG.getJTextField_ConsEmail(), CFLib.VLD_EMAIL));
    }

    /**
     * Reads the current carac_jur value, sets column 3 of CaracJurF1 to the page's ambito, then
     * refills the given combo box from that table, passing the current value along.
     */
    void _filter_populate_carac_jur(SteppedComboBox cboFiltered) {

        String carac_jur = this.getByName("carac_jur").v;
        CTabelas.CaracJurF1.set_found(3, PAG.ambito);
        CTabelas.CaracJurF1._populateComboBox(cboFiltered, carac_jur);
    }

    @Override
    void on_update(String tag) {

        // Mirrors the singular-person checkbox onto this page and, when the Agricultor registo was
        // built with its page, onto that page too, so both hold the same individual flag.
        if (tag.equals("pessoa_sc")) {
            PAG.set_individual(PAG.getJCheckBox_Singular().isSelected());
            if (CBData.Agricultor.started) {
                CBData.Agricultor.PAG.set_individual(PAG.getJCheckBox_Singular().isSelected());
            }
        }

        // NUTS II comes from column 5 and NUTS III from column 2 of the Concelhos row keyed by
        // column 0, each with its description. For concelho "0306" the district becomes "03". An
        // empty municipality clears the four NUTS fields but leaves the district as it is.
        if (tag.equals("concelho")) {

            String concelho = this.getByName("concelho").getStringValue();
            if (concelho.length() > 0) {
                String nuts_ii = CTabelas.Concelhos.lookup(0, concelho, 5);
                String nuts_iii = CTabelas.Concelhos.lookup(0, concelho, 2);

                // the first two digits of the municipality code are the district
                this.getByName("distrito").setStringValue(concelho.substring(0, 2));
                this.getByName("nuts_ii").setStringValue(nuts_ii);
                this.getByName("nuts_ii_d").setStringValue(CTabelas.NUTS_II.getDesign(nuts_ii));
                this.getByName("nuts_iii").setStringValue(nuts_iii);
                this.getByName("nuts_iii_d").setStringValue(CTabelas.NUTS_III.getDesign(nuts_iii));
            } else {
                this.getByName("nuts_iii_d").setStringValue("");
                this.getByName("nuts_iii").setStringValue("");
                this.getByName("nuts_ii_d").setStringValue("");
                this.getByName("nuts_ii").setStringValue("");
            }
        } //if concelho

        // An empty district drops the filter and reloads every municipality. Otherwise the list is
        // refiltered on column 3 only when no municipality is chosen or the chosen one lies in
        // another district. With distrito "03" and concelho "0306" nothing is reloaded, so the
        // current choice stays.
        if (tag.equals("distrito")) {

            String distrito = getByName("distrito").getStringValue();
            String concelho = this.getByName("concelho").getStringValue();

            if (distrito.length() == 0) {
                CTabelas.ConcelhosF1.clear_filter();
                CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
            } else {
                if (concelho.length() == 0 || !distrito.equals(concelho.substring(0, 2))) {
                    CTabelas.ConcelhosF1.set_filter(3, distrito);
                    CTabelas.ConcelhosF1._populateComboBox(PAG.getJComboBox_Concelho());
                }
            }
        } //if distrito

        // Column 2 of the CaracJur row gives the person type. "C" sets pessoa_sc to "1", "I" sets
        // it to "0", an empty result clears it, and any other value leaves it unchanged.
        if (tag.equals("carac_jur")) {
            String pessoa = CTabelas.CaracJur.lookup(0, this.getByName(tag).v, 2);
            if (pessoa.equals("C")) {
                this.getByName("pessoa_sc").setStringValue("1");
            } else if (pessoa.equals("I")) {
                this.getByName("pessoa_sc").setStringValue("0");
            } else if (pessoa.equals("")) {
                this.getByName("pessoa_sc").setStringValue("");
            }

            //ver se pode seleccionar estado civil
            if (!this.getByName("carac_jur").getStringValue().equals("117")) {
                this.getByName("estado_civil").clear();
            }
            PAG.getJComboBox_estado_civil().setEnabled(this.getByName("carac_jur").getStringValue().equals("117"));

        }

        // When the Grupo registo has started, appends the promoter name in brackets to the header
        // label of every loaded frame that has one. For the name ABC, each label becomes its own
        // text followed by "   [ ABC ]". Because the label is rebuilt from get_text() each time,
        // an empty name restores the plain titles and repeated edits do not pile up.
        if (tag.equals("nome")) {

            if (CBData.Grupo.started) {
                String nome = getByName("nome").v;
                if (nome.length() > 0)
                    nome = "   [ " + nome + " ]";
                for (int i = 0; i < fmeFrame.Load.size(); i++) {
                    DefaultFrame df = fmeFrame.Load.elementAt(i).frame;
                    if (df.jLabel_PAG != null)
                        df.jLabel_PAG.setText(df.get_text() + nome);
                }
            }
        }

         // Sets the two person checkboxes directly rather than through pessoa_sc. An empty value
         // first falls into the non-"09" branch and ticks Colectiva, then the block below unticks
         // both, so the order of the two blocks matters.
         if (tag.equals("beneficiario")) {
             // beneficiary type "09" is an individual person
             if (!(this.getByName("beneficiario").v.equals("09"))) {
                 PAG.getJCheckBox_Colectiva().setSelected(true);
                 PAG.getJCheckBox_Singular().setSelected(false);
             } else
             {
                 PAG.getJCheckBox_Singular().setSelected(true);
                 PAG.getJCheckBox_Colectiva().setSelected(false);
             }
             if(this.getByName("beneficiario").v.isEmpty())
             {
                 PAG.getJCheckBox_Colectiva().setSelected(false);
                 PAG.getJCheckBox_Singular().setSelected(false);
             }
         }
    }

    /**
     * Returns descriptions only for the four coded fields, each looked up in its full table
     * through on_xml_d; every other tag yields an empty string.
     */
    @Override
    String on_xml(String tag) {
        if (tag.equals("concelho"))
            return on_xml_d(tag, CTabelas.Concelhos);
        if (tag.equals("distrito"))
            return on_xml_d(tag, CTabelas.Distritos);
        if (tag.equals("carac_jur"))
            return on_xml_d(tag, CTabelas.CaracJur);
        if (tag.equals("estado_civil")) {
            return on_xml_d(tag, CTabelas.estadocivil);
        }

        return "";
    }

    /**
     * Creates its group when given null, so it can either start a list or add to one a caller
     * passes in. extract() runs first so the checks see what is on screen, and each empty required
     * field adds one message.
     */
    CHValid_Grp validar(CHValid_Grp err_list) {

        if (err_list == null)
            err_list = new CHValid_Grp(this, "Identificação do Promotor");

        extract();

        if (this.getByName("nif").isEmpty())
            err_list.add_msg(new CHValid_Msg("nif", "Nº de Identificação Fiscal - %o"));

        if (this.getByName("nifap").isEmpty())
            err_list.add_msg(new CHValid_Msg("nifap", "NIFAP - %o"));

        if (this.getByName("nome").isEmpty())
            err_list.add_msg(new CHValid_Msg("nome", "Nome ou Designação Social - %o"));

        if (this.getByName("morada").isEmpty())
            err_list.add_msg(new CHValid_Msg("morada", "Morada (Sede Social) - %o"));

        if (this.getByName("localidade").isEmpty())
            err_list.add_msg(new CHValid_Msg("localidade", "Localidade - %o"));

        if (this.getByName("cod_postal").isEmpty())
            err_list.add_msg(new CHValid_Msg("cod_postal", "Código Postal - %o"));

        if (this.getByName("loc_postal").isEmpty())
            err_list.add_msg(new CHValid_Msg("loc_postal", "Código Postal (localidade) - %o"));

        if (this.getByName("distrito").isEmpty())
            err_list.add_msg(new CHValid_Msg("distrito", "Distrito - %o"));

        if (this.getByName("concelho").isEmpty())
            err_list.add_msg(new CHValid_Msg("concelho", "Concelho - %o"));

        if (this.getByName("telefone").isEmpty())
            err_list.add_msg(new CHValid_Msg("telefone", "Telefone - %o"));

        if (this.getByName("email").isEmpty())
            err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));

        if (this.getByName("beneficiario").isEmpty())
            err_list.add_msg(new CHValid_Msg("beneficiario", "Tipo de Beneficiário - %o"));

        if (this.getByName("dt_const").isEmpty())
            err_list.add_msg(new CHValid_Msg("dt_const", "Data de Constituição - %o"));

        if (this.getByName("data_inicio_act").isEmpty())
            err_list.add_msg(new CHValid_Msg("data_inicio_act", "Data de Início de Actividade - %o"));

        // Today is read once, so both checks compare against the same instant. A date that is
        // empty or does not parse gives null and is skipped. A date after today adds a message
        // with level 'W' for that field.
        final Date today = new Date();

        Date dt_const = CFType_Data.parse_date(this.getByName("dt_const").v);
        Date dt_act = CFType_Data.parse_date(this.getByName("data_inicio_act").v);

        if (dt_const != null && dt_const.after(today))
            err_list.add_msg(new CHValid_Msg("dt_const", 'W', "Data de constituição posterior a hoje"));
        if (dt_act != null && dt_act.after(today))
            err_list.add_msg(new CHValid_Msg("data_inicio_act", 'W', "Data de início de actividade posterior a hoje"));

        return err_list;
    }

    /**
     * Requires all four manager fields unconditionally, without looking at tem_resp. Like validar,
     * it creates the group on null and extracts first.
     */
    CHValid_Grp validarResp(CHValid_Grp err_list) {

        if (err_list == null)
            err_list = new CHValid_Grp(this, "Responsável pela Operação");
        extract();

        if (this.getByName("resp_nome").isEmpty())
            err_list.add_msg(new CHValid_Msg("resp_nome", "Nome do Responsável pela Operação" + " - %o"));

        if (this.getByName("resp_funcao").isEmpty())
            err_list.add_msg(new CHValid_Msg("resp_funcao", "Função do Responsável pela Operação" + " - %o"));

        if (this.getByName("resp_telefone").isEmpty())
            err_list.add_msg(new CHValid_Msg("resp_telefone", "Telemóvel do Responsável pela Operação" + " - %o"));

        if (this.getByName("resp_email").isEmpty())
            err_list.add_msg(new CHValid_Msg("resp_email", "E-mail do Responsável pela Operação" + " - %o"));

        return err_list;
    }

    /**
     * An empty tem_cons adds one message. Only the value "1" makes the eight consultor_ fields
     * required, each checked on its raw value v, so "0" or an empty value skips them all.
     */
    CHValid_Grp validarCons(CHValid_Grp err_list) {

        if (err_list == null)
            err_list = new CHValid_Grp(this, "Entidade Consultora responsável pela elaboração do pedido de apoio");

        extract();
        if (this.getByName("tem_cons").isEmpty())
            err_list.add_msg(new CHValid_Msg("tem_cons", "Entidade Consultora" + " - %o"));
        if (this.getByName("tem_cons").v.equals("1")) {
            if (this.getByName("consultor_nif").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_nif", "NIF Consultor" + " - %o"));
            if (this.getByName("consultor_nome").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_nome", "Nome Consultor" + " - %o"));
            if (this.getByName("consultor_morada").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_morada", "Morada Consultor" + " - %o"));
            if (this.getByName("consultor_cod_postal").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_cod_postal", "Código Postal Consultor" + " - %o"));
            if (this.getByName("consultor_loc_postal").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_loc_postal", "Localidade Consultor" + " - %o"));
            if (this.getByName("consultor_contacto").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_contacto", "Contacto Consultor" + " - %o"));
            if (this.getByName("consultor_telefone").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_telefone", "Telefone(s) Consultor" + " - %o"));
            if (this.getByName("consultor_email").v.isEmpty())
                err_list.add_msg(new CHValid_Msg("consultor_email", "E-mail Consultor" + " - %o"));
        }

        return err_list;
    }

}
