/*
 * Manages an installed-capacity table of 15 rows. Each row holds a production area and a
 * unit/capacity pair for both the pre-application period and the crossing year, next to hidden
 * code columns and an ordering column. Choosing a description in a combo looks up its code into
 * the hidden column beside it. The area combo is filtered by the operation types ticked on the
 * project page. Validation requires a non-empty list, complete rows, and at least one fully filled
 * unit/capacity pair per non-empty row.
 */
package fme;

class CBTabela_CInstaladas extends CBTabela {
   public String getPagina() {
          return("PTrabalho");
     }

  Frame_PTrabalho PAG=null;

   CBTabela_CInstaladas() {
      super();
      tag="CInstaladas";
      PAG = (Frame_PTrabalho) fmeFrame.Paginas.getPage("PTrabalho");
      if (PAG==null) return;
      started=true;

      // Each description column is paired with the hidden code column to its left, which
      // `on_update` fills from the lookup tables.
      cols=new CHTabColModel[9];
      cols[0]=new CHTabColModel("area",null,true,true,false,null);
      cols[1]=new CHTabColModel("area_d","Área Produtiva",true,true,true,null);
      cols[2]=new CHTabColModel("qualif_p",null,true,true,false,null);
      cols[3]=new CHTabColModel("qualif_p_d","Unidade Pré-Candidatura",true,true,true,null);
      cols[4]=new CHTabColModel("n_qualif_p","Capacidade Pré-Candidatura",true,true,true,CFLib.VLD_NUM);
      cols[5]=new CHTabColModel("qualif_c",null,true,true,false,null);
      cols[6]=new CHTabColModel("qualif_c_d","Unidade Ano Cruzeiro",true,true,true,null);
      cols[7]=new CHTabColModel("n_qualif_c","Capacidade Ano Cruzeiro",true,true,true,CFLib.VLD_NUM);
      cols[8]=new CHTabColModel("n_ordem",null,true,false,false,null);

      ui=new GroupableTableHeaderUI();
      // The header has two rows, with the period titles above their Unidade/Capacidade labels.
      ui.setH(2,PAG.getJTable_CInstaladas());
      ui.add_col(0,0,1,2,"Área Produtiva");
      ui.add_col(1,0,2,1,"Pré-Candidatura");
      ui.add_col(3,0,2,1,"Ano Cruzeiro");
      ui.add_col(1,1,1,1,"Unidade");
      ui.add_col(2,1,1,1,"Capacidade");
      ui.add_col(3,1,1,1,"Unidade");
      ui.add_col(4,1,1,1,"Capacidade");
      PAG.getJTable_CInstaladas().getTableHeader().setUI(ui);

      init_dados(15);
      init_handler(PAG.getJTable_CInstaladas());

      PAG.getJTable_CInstaladas().addKeyListener(new TableKeyListener(this));

      handler.width=PAG.getJScrollPane_CInstaladas().getWidth()-21;

      handler.set_col_comboF(1, 0.205, "L", CTabelas.AreaProd, 1, 115);
      handler.set_col_comboS(3, 0.2, null, CTabelas.UniInd, 1, 100);
      handler.set_col_text(4, 0.2, "R");
      handler.set_col_comboS(6, 0.2, null, CTabelas.UniInd, 1, 100);
      handler.set_col_text(7, 0.2, "R");
   }

   /**
    * Populates the filtered area combo box according to the selected operation types.
    */
  void _filter_populate_area(SteppedComboBox cboFiltered,
      int row) {
    String area_d = getColValue("area_d", row);
    if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected()
        || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected()
        || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected()
        || CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()) {

      // Each selected operation type sets its own decimal digit, e.g. types 1 and 3 give
      // 1+100=101, padded to "0101", which becomes the area filter key.
      int nc_cpa=0,nc_fec=0,nc_ctm=0,nc_pgn=0;
      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected())
          nc_cpa=1;
      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected())
          nc_fec=10;
      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected())
          nc_ctm=100;
      if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected())
          nc_pgn=1000;

      StringBuilder sb = new StringBuilder();
      sb.append(nc_cpa+nc_fec+nc_ctm+nc_pgn);

      while(sb.length()<4) {
          sb.insert(0,"0");
          }
        CTabelas.AreasProdF1.set_filterProd(2, sb.toString());
    } else
        CTabelas.AreasProdF1.clear_combo();
    CTabelas.AreasProdF1._populateComboBox(cboFiltered, area_d);
  }

  void on_update(String colname, int nRow, String v) {
    if (colname.equals("area_d")) {
        // Column 1 of the lookup table is matched against the chosen description and column 0
        // returns the code.
        String area= CTabelas.AreaProd.lookup(1,v,0);
        setColValue("area", nRow, area);
    }

    if (colname.equals("qualif_p_d")) {
        String qualif= CTabelas.UniInd.lookup(1,v,0);
        setColValue("qualif_p", nRow, qualif);
    }
    if (colname.equals("qualif_c_d")) {
        String qualif= CTabelas.UniInd.lookup(1,v,0);
        setColValue("qualif_c", nRow, qualif);
    }

    // Column 8 is `n_ordem`, renumbered after every edit.
    numerar(8);
  }

   CHValid_Grp validar(CHValid_Grp err_list) {
   	  // Editing is stopped before any row is read, so the checks do not run on a table in
   	  // mid-edit.
   	  handler.stop_editing();

      if (err_list==null)
         err_list=new CHValid_Grp(this, "Capacidades Instaladas");

      if (isEmpty())
         err_list.add_msg(new CHValid_Msg("CInstaladas", "Lista vazia"));

      for (int i=0;i<dados.size();i++) {
        String mask="-R-----";
        TabError e[]=isIncompletAll(i,mask);
        for (int ii=0;e!=null && ii<e.length;ii++)
          err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row, e[ii].col));

			 boolean one_at_least =false;
        // The pair checks use the hidden code columns, so a unit counts only once its lookup has
        // filled `qualif_p` or `qualif_c`; e.g. a pre-application unit with no capacity and an
        // empty crossing-year pair yields the error below.
        if( !isRowEmpty( i )){
          if( !getColValue("qualif_p",i).isEmpty() && !getColValue("n_qualif_p",i).isEmpty())
              one_at_least = true;

          if( !getColValue("qualif_c",i).isEmpty() && !getColValue("n_qualif_c",i).isEmpty())
              one_at_least = true;

          if (!one_at_least)
             err_list.add_msg(new CHValid_Msg("incomplet", "Linha "+(i+1)+" incompleta: Pelo menos um par Unidade/Capacidade tem que tar preenchido!"));
          }
      }
      return(err_list);
	}
}
