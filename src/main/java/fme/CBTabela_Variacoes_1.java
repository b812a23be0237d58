/*
 * Holds a grid of revenue and cost lines with a pre-operation column, one column per year in a
 * range, and an Ano Cruzeiro column. Row codes, labels, editability and formulas come from
 * CTabelas.Variacoes_1, one table row per grid row. on_update_limites rebuilds the year columns
 * for a range, and every edit re-runs autocalc and renumbers. Other code fills rows 0, 1 and 8
 * through the set*, clear* and on_update_rentab methods.
 */
package fme;

class CBTabela_Variacoes_1 extends CBTabela {
	public String getPagina() { return "Variacoes_1"; }

	Frame_Variacoes_1 PAG=null;
	int dif_anos;
	
	CBTabela_Variacoes_1() 
	{ 
		force_xml=true;
		tag="Proveitos";
		PAG=(Frame_Variacoes_1)fmeFrame.Paginas.getPage(getPagina());
		if (PAG==null) return;
		started=true;
		PAG.getJTable_Variacoes_1().addKeyListener(new TableKeyListener(this));
		
		int anoB=CFLib.VLD_ANO_CAND.ano_inicial;
		// The starting range covers CBData.MAX_ANO_CRUZ years, beginning at the first candidate
		// year.
		int anoC=anoB+CBData.MAX_ANO_CRUZ-1;
		on_update_limites(anoB,anoC);
		
		// Preencher Tabela
		init_dados(CTabelas.Variacoes_1.data_table.size());
		((CHTabQuadro)handler).start_rows();
		keyCol=0;
		for (int i=0;i<df_nlines;i++)
		{
			// Each reference row gives a code and label for columns 0 and 1, an editable flag
			// where only "S" allows editing, and a formula where "*" means none.
			String row[]=CTabelas.Variacoes_1.data_table.elementAt(i);
			(dados.elementAt(i))[0]=row[0];
			(dados.elementAt(i))[1]=row[1];
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
		}
		
		PAG.setComponentSize(df_nlines);
		
	} 
	
	/**
	 * Does nothing until the constructor has found its page. The schema has dif_anos+6 columns.
	 * For 2024 to 2028 (dif_anos 4) they are rubrica, rubrica_d, preop, ano_1 to ano_5 at 3 to 7,
	 * ano_c at 8, and n_ordem at 9.
	 */
	void on_update_limites(int anoB,int anoC)
	{
		if (!started) return;
		dif_anos=anoC-anoB;
		cols=new CHTabColModel[3+dif_anos+2+1];
		
		// Criar schema
		cols[0]=new CHTabColModel("rubrica",null,true,false,false,null);
		cols[1]=new CHTabColModel("rubrica_d","Rubricas",false,false,true,null);
		cols[2]=new CHTabColModel("preop","Pré-operação",true,true,true,CFLib.VLD_VALOR_S);
		
		int c=3;
		int n=1;
		int ano=anoB;
		for (ano=anoB;ano<=anoC;ano++)
		{
			cols[c++]=new CHTabColModel("ano_"+n,Integer.toString(ano),true,true,true,CFLib.VLD_VALOR_S);
			n++;
		}
		cols[c++]=new CHTabColModel("ano_c","Ano<br>Cruzeiro",true,true,true,CFLib.VLD_VALOR_S);
		ano++;
		for (;ano<anoB+dif_anos;ano++)
		{
			cols[c++]=new CHTabColModel("ano_"+n,null,false,false,false,null);
			n++;
		}
			
	
		cols[c++]=new CHTabColModel("n_ordem",null,true,false,false,null);
		
		// Inicializar handler
		init_handler(new CHTabQuadro(),PAG.getJTable_Variacoes_1());
		handler.width=PAG.getJScrollPane_Variacoes_1().getWidth();
		handler.set_col_text(1,0.395,null);
		handler.set_col_text(2,0.150,"R");
		c=3;
		// Gives dif_anos+2 editors, covering the year columns and ano_c, which are columns 3 to 8
		// for 2024 to 2028.
		for (ano=anoB;ano<=anoC+1;ano++)
			handler.set_col_text(c++,0.120,"R");
		
		cols[0].disable_row_calc=true;
		cols[1].disable_row_calc=true;
		// Index 5+dif_anos is n_ordem, which is kept out of row calculations like the code and
		// label columns.
		cols[5+dif_anos].disable_row_calc=true;
		if (df_nlines==0) return;
		
		// Colocar células TOTAL não editáveis
		((CHTabQuadro)handler).start_rows();
		for (int i=0;i<df_nlines;i++)
		{
			String row[]=CTabelas.Variacoes_1.data_table.elementAt(i);
			if (!row[2].equals("S")) ((CHTabQuadro)handler).row_editable[i]=false;
			if (!row[3].equals("*")) ((CHTabQuadro)handler).row_autocalc[i]=row[3];
		}
	}
	
	void on_update(String colname,int nRow,String v)
	{
		// Any edit recomputes the formula rows and renumbers n_ordem.
		autocalc();
		numerar(5+dif_anos);
		handler.j.repaint();
	}
	
	void clearVendasProd()
	{
		// Blanks row 0 from preop to the last column; clearCustosEsp does the same for row 8 and
		// clearPrestServ for row 1.
		for (int i=2;i<cols.length;i++)
        {   		
    		setColValue(cols[i].col_tag,0,"");
        }
	}
	
	void clearCustosEsp()
	{
		for (int i=2;i<cols.length;i++)
        {  		
    		setColValue(cols[i].col_tag,8,"");
    		
        }
	}
	
	void clearPrestServ()
	{
		for (int i=2;i<cols.length;i++)
        {   		
    		setColValue(cols[i].col_tag,1,"");
    		
        }
	}

	/**
	 * Adds vals to row 8 starting at preop: vals[0] goes to preop and vals[1] to ano_1, so a cell
	 * of 100 with 50 becomes 150. setVals and setPrest do the same for rows 0 and 1.
	 */
	void setCustosEsp(double [] vals)
	{
		
		double prev=0;
	    	for ( int i=0;i<vals.length;i++)
	    	{
	    		prev=_lib.to_double(getColValue(cols[i+2].col_tag,8));
	    		setColValue(cols[i+2].col_tag,8,_lib.to_string(prev+vals[i]));
	    	}
	    	
	}

	void setVals(double [] vals)
	{
		double prev=0;
	    	for ( int i=0;i<vals.length;i++)
	    	{
        		prev=_lib.to_double(getColValue(cols[i+2].col_tag,0));
        		setColValue(cols[i+2].col_tag,0,_lib.to_string(prev+vals[i]));
	    	}
	    	
	}
	
	void setPrest(double [] vals)
	{
		double prev=0;
	    	for ( int i=0;i<vals.length;i++)
	    	{
        		prev=_lib.to_double(getColValue(cols[i+2].col_tag,1));
        		setColValue(cols[i+2].col_tag,1,_lib.to_string(prev+vals[i]));
	    	}
	    	
	}
		
	
	// Coloca na tabela de variações os valores de Receitas e Custos
	void on_update_rentab(String row,double []val)
	{
		// vendas, servicos and custos map to rows 0, 1 and 8; any other name leaves i at -1, and
		// elementAt throws.
		int i=-1;
		if (row.equals("vendas")) i=0;
		else if (row.equals("servicos")) i=1;
		
		if (row.equals("custos")) i=8;
		
		// Writes val[0] through val[varInd+1] into columns 2 to varInd+3, replacing the cells
		// rather than adding, and then recomputes the formulas.
		for (int j=2;j<1+CBData.varInd+3;j++)
		{

			dados.elementAt(i)[j]=Double.toString(val[j-2]);
		}
		
		autocalc();
		
	}
	
	
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{ 
		// No checks are made; the group is only created when it is missing, then returned.
		if (err_list==null) err_list=new CHValid_Grp(this,"Estrutura de Variacoes (Recursos Variacoes_1)");
		
		return err_list;
	}
	
}
