/*
 * Builds the balance-sheet table with three prior-year value columns, an optional interim column
 * and a hidden ordering column. Each row's description, editability (flag "S") and autocalc
 * formula (anything but "*") come from `CTabelas.Balanco.data_table`. After each edit the table
 * recalculates and copies asset, equity and two summed row totals into the AutoFin record. The
 * interim balance checkbox decides whether these come from the interim column or the latest year.
 * Validation checks each value column's totals and whether a balance is required.
 */
package fme;

class CBTabela_Balanco extends CBTabela {
  public String getPagina() {
    return("Balanco");
  }

  Frame_Balanco PAG=null;
  private String anoF=null;

  CBTabela_Balanco() {
    super();
    tag="Balanco";

    PAG = (Frame_Balanco) fmeFrame.Paginas.getPage("Balanco");
    if (PAG==null) return;

    started=true;
    PAG.getJTable_Balanco().addKeyListener(new TableKeyListener(this));
    int anoB=CFLib.VLD_ANO_CAND.ano_inicial;

    // Called with the interim column shown; the row flags are applied again below, after
    // `init_dados` sizes the data to the data_table rows.
    on_update_limites(anoB,true);

    init_dados(CTabelas.Balanco.data_table.size());

    ((CHTabQuadro)handler).start_rows();
    keyCol=0;

    for (int i=0;i<df_nlines;i++) {
      String row[]  = CTabelas.Balanco.data_table.elementAt(i);
      // Columns 0 and 1 hold the account code and its description from the table definition.
      dados.elementAt(i)[0] = row[0];
      dados.elementAt(i)[1] = row[1];
      if (!row[2].equals("S"))
          ((CHTabQuadro)handler).row_editable[i]=false;
      if (!row[3].equals("*"))
          ((CHTabQuadro)handler).row_autocalc[i]=row[3];
    }

    PAG.setComponentSize(df_nlines, 4);
  }

  void on_update_limites(int anoB, boolean inter) {

     if (!started)
       return;

     cols=new CHTabColModel[7];

     cols[0]=new CHTabColModel("conta",null,true,false,false,null);
     cols[1]=new CHTabColModel("conta_d","Rubricas",false,false,true,null);

     int c=2;
     // With anoB=2024 this yields `val_p3`="2021", `val_p2`="2022" and `val_p1`="2023" at indices
     // 2–4, so `anoF` ends as `val_p1`, the latest year; interim is index 5 and `n_ordem` is index
     // 6.
     for (int n=3,ano=anoB-3;ano<anoB;ano++,n--) {
          anoF="val_p"+n;
          cols[c++]=new CHTabColModel(anoF,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
     }

     if (inter)
       cols[c++]=new CHTabColModel("val_i","Intercalar",true,true,true,CFLib.VLD_VALOR_S);
     else
       cols[c++]=new CHTabColModel("val_i",null,false,false,false,null);

     cols[c++]=new CHTabColModel("n_ordem",null,true,false,false,null);

     PAG.setComponentSize(df_nlines, 3+(inter? 1: 0));

     init_handler(new CHTabQuadro(), PAG.getJTable_Balanco());
     handler.width=PAG.getJScrollPane_Balanco().getWidth()-2;

     // alarga as colunas quando a coluna intercalar está oculta
     double fix=(1/ (1-0.14*(inter? 0:1)));

     handler.set_col(1,0.44*fix,null);

     int ano;
     for (c=2,ano=anoB-3;ano<anoB;ano++) {
        handler.set_col_text(c++,0.14*fix,"R");
     }

     if (inter)
        handler.set_col_text(c++,0.14*fix,"R");
     else
       c++;

     cols[0].disable_row_calc=true;
     cols[1].disable_row_calc=true;
     // Index 6 is `n_ordem`, the last of the seven columns.
     c=6;
     cols[c++].disable_row_calc=true;

     if (df_nlines==0)
       return;

     ((CHTabQuadro)handler).start_rows();

     for (int i=0;i<df_nlines;i++) {
        String row[]  = CTabelas.Balanco.data_table.elementAt(i);
        if (!row[2].equals("S"))
          ((CHTabQuadro)handler).row_editable[i]=false;
        if (!row[3].equals("*"))
          ((CHTabQuadro)handler).row_autocalc[i]=row[3];
     }
  }

  void on_updateBal(boolean bal) {
    if (bal) {
      // Totals are pushed only once AutoFin is started; `bal` true reads the interim column, false
      // reads the latest year `val_p1`.
      if (CBData.AutoFin.started) {
         anoF="val_i";
         analisar();
      }
    }
    else {
      if (CBData.AutoFin.started) {
         anoF="val_p1";
         analisar();
      }
    }
  }

  void on_update(String colname, int nRow, String v) {
    autocalc();
    // The interim choice is re-read on every edit, so the AutoFin totals follow the current
    // checkbox value.
    on_updateBal(CBData.AutoFin.getByName("bal_intercalar").v.equals("1"));
    handler.j.repaint();
  }

  private void analisar() {
  // Fixed row indexes are read: row 11 goes to `act_liq`, row 17 to `cap_prop`, and rows 21 and 24
  // are added into `suprim`, with empty cells counting as zero.
  String total_activo   = getColValue(anoF,11);
  String total_capital  = getColValue(anoF,17);
  double total_sup=0;
  if (getColValue(anoF,21).length()>0) total_sup += Double.valueOf(getColValue(anoF,21));
  if (getColValue(anoF,24).length()>0) total_sup += Double.valueOf(getColValue(anoF,24));

  CBData.AutoFin.getByName("act_liq").setStringValue(total_activo);
  CBData.AutoFin.getByName("cap_prop").setStringValue(total_capital);
  CBData.AutoFin.getByName("suprim").setStringValue(String.valueOf(total_sup));
}

  CHValid_Grp validar(CHValid_Grp err_list) {
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Balanço");

      if (!started) return(err_list);

      int idx;
      int ano_cand= (int) CBData.DadosGerais.getByName("ano_cand").valueAsDouble();
      int ano_inicial=ano_cand;

      String v=CBData.Promotor.getByName("data_inicio_contorg").v;
      // Only a full 10-character date supplies the start year (its first four characters);
      // otherwise the start is taken as the candidate year.
      if (v.length()==10)
        ano_inicial=Integer.parseInt(v.substring(0,4));

      // basta fazer a diferença entre anos para saber donde começar
      idx=4-((ano_cand-ano_inicial)-1);
      if (idx<0)
        idx=0;

      int validation_range;
      Frame_IdProm_2 pag=(Frame_IdProm_2) fmeFrame.Paginas.getPage("IdProm_2");
      // `cols.length-1` is 6, so the loop covers indices 2–5 including interim; otherwise it
      // covers 2–4 and stops before the interim column.
      if (pag.getJCheckBox_BISim().isSelected() )
               validation_range=cols.length-1;
      else // validate até a coluna do balanço intercalar excluida
      {validation_range=cols.length-2; }// the last is the balanco intercalar

      for (int i=2;i<validation_range;i++) {
        double activo     = _lib.round(_lib.to_double(dados.elementAt(11)[i]));
        double pass_cap    = _lib.round(_lib.to_double(dados.elementAt(31)[i]));
        String coluna;
        if( i== (cols.length-2) )
          coluna = "Intercalar";
        else
          coluna = cols[i].col_name.substring(26,30);

        // Row 11 is compared with row 31 after rounding both values.
        if (activo!=pass_cap)
         err_list.add_msg(new CHValid_Msg("balanco", coluna+" - O Activo é diferente da soma do Cap.Próprio com o Passivo"));

        if (i>=idx && !(activo>0)) {
          String ano_s;
          if( i== (cols.length-2) )
            ano_s = "ano Intercalar";
          else
            ano_s = cols[i].col_name.substring(26,30);

          if (i!=getColIndex("val_i") && i!=getColIndex("val_c"))
            ano_s="ano "+ano_s;
          err_list.add_msg(new CHValid_Msg("balanco", "Balanço obrigatório para o "+ano_s));
        }

        // Gives a warning (not an error) when values are entered for years before the start index,
        // and only when a start date text is present.
        if (v.length()>0 && i<idx && (dados.elementAt(11)[i].length()>0 || dados.elementAt(31)[i].length()>0)  ) {
          String anoD=cols[i].col_name.substring(26,30);
          err_list.add_msg(new CHValid_Msg("balanco", 'W', "Balanço do ano "+anoD+" - Anterior ao Início da Actividade "));
        }
      }

      return(err_list);
   }
}
