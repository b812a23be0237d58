/*
 * Binds the fields of the IdProm_2 page to a record tagged AutoFin and checks them for the
 * financial autonomy calculation. The constructor looks the page up and, only when it is found,
 * sets started and registers a yes/no option for the interim balance, text fields for its date and
 * the balance year, and three value fields. on_update reacts to changes of the balance year, the
 * option or its date by recomputing project data through CBData, and passes the option state on to
 * CBData.Balanco. validar extracts this record and the promoter record, then checks the fields
 * against each other and against the application year held in CBData.DadosGerais.
 */
package fme;

class CBRegisto_AutoFin extends CBRegisto
{
    @Override
    public String getPagina() {
        return "IdProm_2";
    }
    /**
     * Page found in the constructor; if it is null the constructor returns before adding any
     * field.
     */
    Frame_IdProm_2 PAG = null;

    CBRegisto_AutoFin()
    {
        tag = "AutoFin";
        PAG = (Frame_IdProm_2) fmeFrame.Paginas.getPage ("IdProm_2");
        // Returning here skips both setting started and adding every field below.
        if (PAG == null)
            return;
        started = true;
        
        CHCampo_Opt opt_BI = new CHCampo_Opt ("bal_intercalar", this);
        // The values 1 and 0 are the yes and no values that on_update and validar compare against.
        opt_BI.setOptions("1", "0");   // SIM,NAO
        opt_BI.addComponent (PAG.getJCheckBox_BISim());
        opt_BI.addComponent (PAG.getJCheckBox_BINao());
        opt_BI.dummy = PAG.jCheckBox_BIClear;
        Campos.add (opt_BI);
        
        Campos.add (new CHCampo_Text ("data_bi",    PAG.getJTextField_DataBI(), 
                    CFLib.VLD_DATA, this));
        Campos.add (new CHCampo_Text ("balanco",    PAG.getJTextField_AnoBal(), 
                    CFLib.VLD_ANO,  this));

        // These three fields are built without passing this, unlike the three above whose tags
        // on_update handles.
        Campos.add (new CHCampo_Text ("act_liq",    PAG.getJTextField_Activo(),   CFLib.VLD_VALOR));
        Campos.add (new CHCampo_Text ("cap_prop",   PAG.getJTextField_CapProp(),  CFLib.VLD_VALOR_S));
        Campos.add (new CHCampo_Text ("suprim",     PAG.getJTextField_Sup(),   CFLib.VLD_VALOR));
    }
 
    void on_update (String tag)
    {   
            if (tag.equals("balanco") 
               || tag.equals("bal_intercalar") || tag.equals("data_bi"))
            {
                // Each of the three tags leads to CBData.on_update_proj_ind; only the option tag
                // also reaches Balanco.
                CBData.on_update_proj_ind();
                if (tag.equals("bal_intercalar"))
                {
                    // Passes true only when the option holds 1; an empty option or 0 gives false.
                    CBData.Balanco.on_updateBal(getByName("bal_intercalar").v.equals("1"));
                }
            }
    }

    CHValid_Grp validar (CHValid_Grp err_list)
    {
        String msg = "";
        if (err_list == null)
            err_list = new CHValid_Grp (this, "Dados para o Cálculo da Autonomia Financeira");
        // Both records are extracted before any check reads field values.
        extract();
        CBData.Promotor.extract();
        
        // Bal intercalar
        if (getByName("bal_intercalar").isEmpty())
            err_list.add_msg (new CHValid_Msg ("bal_intercalar", 
                    "Possui Balanço Intercalar certificado por um ROC - %o"));
        // An empty option matches neither 1 nor 0, so only the message above is added and neither
        // branch applies.
        if (getByName("bal_intercalar").v.equals("1"))
        {   
            msg = "Se há Balanço Intercalar: ";
            if (getByName("data_bi").isEmpty())
                err_list.add_msg (new CHValid_Msg ("data_bi", msg+"Data - %o"));
            else if (!CBData.DadosGerais.getByName("ano_cand").isEmpty())
            {
                int ano = Integer.parseInt(CBData.DadosGerais.getByName("ano_cand").v);
                // Takes the first four characters as the year, e.g. 2013-06-30 gives 2013; with
                // ano_cand 2014 both 2014 and 2013 pass, while 2012 gets a message marked W.
                int ano_bal = Integer.parseInt(getByName("data_bi").v.substring(0,4));
                if (ano_bal != ano && ano_bal != ano-1)
                    err_list.add_msg (new CHValid_Msg ("ano", 'W', 
                            "Ano do Balanço Intercalar deve ser o mesmo ou o anterior "+
                            "ao de Candidatura ("+ano+")"
                            ));
            }
            // Activo
            if (getByName("act_liq").isEmpty())
                err_list.add_msg (new CHValid_Msg ("act_liq", msg+"Activo - %o"));
            // Capitais Próprios
            if (getByName("cap_prop").isEmpty())
                err_list.add_msg (new CHValid_Msg ("cap_prop", msg+"Capital Próprio - %o"));
        }
        if (getByName("bal_intercalar").v.equals("0"))
        {   
            msg = "Se não há Balanço Intercalar: ";
            // Data
            if (!getByName("data_bi").isEmpty())
                err_list.add_msg (new CHValid_Msg ("data_bi", msg+"Data - Neste caso não preenche"));
        }
        // Balanco
        if (!getByName("balanco").isEmpty())
        {
            // With ano_cand 2010 the balance year must be 2009 or 2008, and 2010 itself is
            // rejected; without an application year no check on it is made.
            int balanco = Integer.valueOf(getByName("balanco").v);
            if (!CBData.DadosGerais.getByName("ano_cand").isEmpty())
            {
                int ano_cand = Integer.parseInt(CBData.DadosGerais.getByName("ano_cand").v);
                if ((balanco != ano_cand-1) && (balanco != ano_cand-2))
                    err_list.add_msg (new CHValid_Msg ("balanco",
                        "Ano das últimas contas só pode ser um dos dois anteriores ao de candidatura"));
            }
        }
        return err_list;
    }
}
