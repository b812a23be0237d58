/*
 * Binds the IdPromotor page to the DadosGerais record, which holds the application year and a
 * yes/no authorisation to use the data. init writes the first allowed year into the year field and
 * then calls on_update itself, so the individual and aggregate project data in CBData follow that
 * default. validar requires both fields and keeps the year within the range given by
 * CFLib.VLD_ANO_CAND.
 */
package fme;

class CBRegisto_DadosGerais extends CBRegisto
{
    @Override
    public String getPagina() {
        return "IdPromotor";
    }
    Frame_IdPromotor PAG = null;

    CBRegisto_DadosGerais()
    {
        tag = "DadosGerais";
        PAG = (Frame_IdPromotor) fmeFrame.Paginas.getPage ("IdPromotor");
        if (PAG == null)
            return;
        started = true;
        
        // Ano Candidatura
        Campos.add (new CHCampo_Text ("ano_cand", PAG.getjTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));
        
        CHCampo_Opt aut = new CHCampo_Opt ("aut_dados", this);
        aut.setOptions("1", "0");
        aut.addComponent (PAG.getJCheckBox_Aut());
        aut.dummy = PAG.jCheckBox_AutClear;
        Campos.add (aut);
    }
    
    void init ()
    {
        // The default is the lower bound ano_inicial, a value validar accepts.
        getByName("ano_cand").setStringValue (Integer.toString(CFLib.VLD_ANO_CAND.ano_inicial));
        // Called explicitly after setting the value, so both project recomputations run for the
        // default year.
        on_update ("ano_cand");
    }
 
        void on_update (String tag)
        {
            if (tag.equals("ano_cand"))
            {   
                CBData.on_update_proj_ind();
                // A year change refreshes both the individual and the aggregate project data,
                // whereas the AutoFin fields refresh only the individual one.
                CBData.on_update_proj_agr();
            }
        }
        
        CHValid_Grp validar (CHValid_Grp err_list)
        {
            // Ano Candidatura
            if (err_list == null)
                err_list = new CHValid_Grp (this,
                    "Dados Gerais");
            extract();
            if (getByName("ano_cand").isEmpty())
            {
                err_list.add_msg (new CHValid_Msg ("ano_cand", 
                        "Ano de Candidatura - %o"));
            }
            else
            {
                int ano_cand = Integer.parseInt(getByName("ano_cand").v);
                // Both bounds are inclusive: a year equal to ano_inicial or ano_final passes.
                if (ano_cand < CFLib.VLD_ANO_CAND.ano_inicial  ||
                    ano_cand > CFLib.VLD_ANO_CAND.ano_final)
                {
                    String msg;
                    // The wording depends on the range: with 2010 to 2010 it reads "só pode ser
                    // 2010", with 2010 to 2013 it reads "começa em 2010 e termina em 2013".
                    if (CFLib.VLD_ANO_CAND.ano_inicial ==
                        CFLib.VLD_ANO_CAND.ano_final)
                        msg = "só pode ser " + CFLib.VLD_ANO_CAND.ano_inicial;
                    else
                        msg = "começa em " + CFLib.VLD_ANO_CAND.ano_inicial + 
                                " e termina em " + CFLib.VLD_ANO_CAND.ano_final;
                    err_list.add_msg (new CHValid_Msg ("ano_cand", 
                            "Ano de Candidatura " + msg));
                }
            }
            // Aut Dados
            if (getByName("aut_dados").isEmpty())
                err_list.add_msg (new CHValid_Msg ("aut_dados", "Autorização de utilização de dados - %o"));
            return err_list;
        }
}
