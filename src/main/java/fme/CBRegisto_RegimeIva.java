/*
 * Registers the VAT regime fields on the promoter page and ties the visibility of the rate field
 * to the chosen regime. The constructor builds a seven-option group and two percentage fields.
 * Each regime change in on_update recomputes investment columns and project totals and shows the
 * rate only for regime "2". clear() hides the rate again, and validar uses that visibility to
 * decide whether the rate is required.
 */
package fme;

class CBRegisto_RegimeIva extends CBRegisto {

    public String getPagina() { return("IdPromotor");}

    Frame_IdPromotor PAG=null;

    CBRegisto_RegimeIva()
    {
    this.tag="RegimeIva";

    PAG=(Frame_IdPromotor)fmeFrame.Paginas.getPage("IdPromotor");
    if(PAG==null) return;
    this.started=true;

    this.Campos.add(new CHCampo_Text("taxa",PAG.getJTextField_Taxa(),CFLib.VLD_PERC,this));

    String [] opt7={"0","1","2","3","4","5","6"};
    CHCampo_Opt iva=new CHCampo_Opt("regime_iva",opt7,this);
    iva.addComponent(PAG.getJCheckBox_AR());
    iva.addComponent(PAG.getJCheckBox_RN());
    iva.addComponent(PAG.getJCheckBox_PR());
    iva.addComponent(PAG.getJCheckBox_art2());
    iva.addComponent(PAG.getJCheckBox_art9());
    iva.addComponent(PAG.getJCheckBox_art53());
    iva.addComponent(PAG.getJCheckBox_artSemIva());
    iva.dummy=PAG.jCheckBox_IvaClear;
    this.Campos.add(iva);

    // pro_rata is bound to the same rate text field as taxa.
    this.Campos.add(new CHCampo_Text("pro_rata",PAG.getJTextField_Taxa(),CFLib.VLD_PERC,this));
    }

    void clear()
    {
     super.clear();
     PAG.getJTextField_Taxa().setVisible(false);
     PAG.getJLabel_Taxa().setVisible(false);
    }

    void on_update(String tag) {
    if (tag.equals("regime_iva")) {
        // Any change of regime makes QInv recompute its columns, then the project totals.
        CBData.QInv.onUpdateColunas();
        CBData.calc_dados_proj_ind();
        // The rate is shown, and so required, with the pro rata regime only.
        boolean pr=this.getByName("regime_iva").getStringValue().equals("2");
        PAG.getJTextField_Taxa().setVisible(pr);
        PAG.getJLabel_Taxa().setVisible(pr);
        }
    }

    CHValid_Grp validar(CHValid_Grp err_list) {

    if(err_list==null)
        err_list = new CHValid_Grp(this,"Enquadramento do Regime do IVA");

    this.extract();

    if(this.getByName("regime_iva").isEmpty())
        err_list.add_msg(new CHValid_Msg("regime_iva", "Tem que escolher o regime de IVA - %o"));
    // Visibility stands in for the current regime here, so it is only correct after on_update or
    // clear has run. The rate message is filed under regime_iva, not taxa.
    if(PAG.getJTextField_Taxa().isVisible())
    {
        if(PAG.getJTextField_Taxa().getText().isEmpty())
             err_list.add_msg(new CHValid_Msg("regime_iva", "Tem indicar a taxa do IVA - %o"));
    }
    return err_list;
    }
}
