/*
 * Keeps the project's investment table, where each row is one item with units, description,
 * capacity, acquisition month, amount, eligible amount, VAT rate and coded choices for component,
 * class, site and municipality. The constructor binds to the Frame_QInv page and calls
 * onUpdateColunas, which builds the column schema and cell editors and shows the VAT columns only
 * when one of three RegimeIVA options is ticked. Each edit reaches on_update, which turns chosen
 * descriptions into codes, checks the month against the project's start and end dates, and derives
 * the eligible-with-VAT value. It then renumbers rows and calls CBData.calc_dados_proj_ind.
 * validar reports an empty list, incomplete rows and months outside the project dates.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_QInv extends CBTabela 
{
	public String getPagina() { return "QInv"; }
	
	JComboBox cboEstabs=null;
	Frame_QInv PAG=null;

	// Estrutura de dados
	
	CBTabela_QInv() 
	{
		tag="Inv";
		PAG=(Frame_QInv)fmeFrame.Paginas.getPage(getPagina());
		// When the page isn't registered, the constructor returns before started is set and before
		// any columns or rows are built.
		if (PAG==null) return;
		PAG.getJTable_QInv().setName("QInv_Tabela");
		PAG.getJScrollPane_QInv().setName("QInv_ScrollPane");
		started=true;
		// The schema must exist first, because setComponentSize below reads cols.length.
		onUpdateColunas();
		init_dados(16);
		PAG.setComponentSize(df_nlines, cols.length);

	}

	public void onUpdateColunas()
	{
		boolean iva=false;
		
		// VAT applies when any one of the three RegimeIVA options is selected.
		if 	(CBData.RegimeIVA.PAG.getJCheckBox_AR().isSelected()) iva=true;
		if 	(CBData.RegimeIVA.PAG.getJCheckBox_art9().isSelected()) iva=true;
		if 	(CBData.RegimeIVA.PAG.getJCheckBox_PR().isSelected()) iva=true;
		
		// Criar schema tabela dados
		cols=new CHTabColModel[18];
		// The code columns unicap, componente, classe and concelho get false in fifth place and no
		// header. Each is paired with a _d column holding the description the user sees, and
		// on_update keeps the code in step with it.
		cols[0]=new CHTabColModel("n_ordem","Nº no<br>Dossier",true,false,true,null);
		cols[1]=new CHTabColModel("unidades","Nº de<br>Unidades",true,true,true,CFLib.VLD_INT);
		cols[2]=new CHTabColModel("descricao","Designação",true,true,true,null);
		cols[3]=new CHTabColModel("unicap",null,true,true,false,null);
		cols[4]=new CHTabColModel("unicap_d","Unidade de<br>Capacidade",true,true,true,null);
		cols[5]=new CHTabColModel("quantidade","Capacidade",true,true,true,CFLib.VLD_VALOR);
		cols[6]=new CHTabColModel("calendario","Aquisição<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES);
		cols[7]=new CHTabColModel("montante","Investimento",true,true,true,CFLib.VLD_VALOR_0);
		cols[8]=new CHTabColModel("elegivel","Investimento Elegível",true,true,true,CFLib.VLD_VALOR_0);
		// Only the two VAT columns depend on iva; getMask and on_update later read that state
		// through cols[i].visible.
		cols[9]=new CHTabColModel("taxaiva","Taxa<br>de Iva",true,true,iva,CFLib.VLD_VALOR_0);
		cols[10]=new CHTabColModel("elegivelcomiva","Elegível<br>com IVA",true,false, iva,CFLib.VLD_VALOR_0);
		cols[11]=new CHTabColModel("componente",null,true,true,false,null);
		cols[12]=new CHTabColModel("componente_d","Componente",true,true,true,null);
		cols[13]=new CHTabColModel("classe",null,true,true,false,null);
		cols[14]=new CHTabColModel("classe_d","Classificação",true,true,true,null);
		cols[15]=new CHTabColModel("n_estab", "Local",true,true, true,null);
		cols[16]=new CHTabColModel("concelho", null,true,true, false,null);
		cols[17]=new CHTabColModel("concelho_d","Concelho",true,false,true,null);

		init_handler(PAG.getJTable_QInv());
		PAG.getJTable_QInv().addKeyListener(new TableKeyListener(this));

		// The widths below are fractions of this scroll pane's width, and columns 3, 11, 13 and 16
		// get no editor.
		handler.width=PAG.getJScrollPane_QInv().getWidth();
		
		handler.set_col_text(0,0.065,"C");
		handler.set_col_text(1,0.08,"R");
		handler.set_col_text(2, 0.235,null);
		handler.set_col_comboS(4, 0.105,null,CTabelas.UniInd,1,100);
		handler.set_col_text(5,0.115,"R");
		handler.set_col_text(6,0.100,"C");
		handler.set_col_text(7,0.135,"R");
		handler.set_col_text(8,0.200,"R");
		handler.set_col_comboS(9, 0.100,"R",CTabelas.IVA,1,50);
		handler.set_col_comboF(12, 0.250,null,CTabelas.Componente,1,500);
		handler.set_col_comboF(14, 0.275,null,CTabelas.DespInd,1,175);
		cboEstabs=handler.set_col_comboD(15, 0.075,"C",CTabelas.EstabInd,0,200);
		handler.set_col_text(17, 0.200,null);
		// With VAT off, every existing row loses its rate and elegivelcomiva mirrors elegivel, so
		// the two stay equal while the columns are hidden.
		if (iva==false)
		{
			for (int i=0;i!=dados.size();i++)
			{
				setColValue("taxaiva",i,"");
				setColValue("elegivelcomiva",i,getColValue("elegivel",i));
			}
		}
		
	}
	
	/**
	 * The DespIndF1 filter is always cleared first. If the row has a component, the filter is
	 * narrowed to that component's code, looked up from the row's componente in Componente column
	 * 2 and matched on filter column 2. Without a component, every class stays available.
	 */
	void _filter_populate_classe(SteppedComboBox cboFiltered,int row)
	{
		String classe_d=getColValue("classe_d",row);
		
		CTabelas.DespIndF1.clear_combo();
		
		if (getColValue("componente_d",row).equals(""))
		{
			CTabelas.DespIndF1.clear_combo();
		}
		else
		{
        	String comp=getColValue("componente",row);
        	String cod_comp=CTabelas.Componente.lookup(0,comp,2);
        	CTabelas.DespIndF1.set_filterProd(2, cod_comp);

		}
    	
    	// Preencher combo investimento com despesas indutoras
        CTabelas.DespIndF1._populateComboBox(cboFiltered, classe_d);
	}
	
	/**
	 * Each ProjInd operation-type box adds one decimal digit: op1 sets the last digit and op4 the
	 * first. For example, op1 and op3 ticked give 1+100=101, which is padded to "0101". With no
	 * box ticked, the ComponenteF1 filter is cleared instead.
	 */
	void _filter_populate_componente(SteppedComboBox cboFiltered,int row)
	{
		String componente_d=getColValue("componente_d",row);
		if  (
			 CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected() ||
			 CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected() ||
		     CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected() ||	 
			 CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected() 
			)
		{
			int filter=0;
			if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op1().isSelected()) filter++;
			if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op2().isSelected()) filter+=10;
			if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op3().isSelected()) filter+=100;
			if (CBData.ProjInd.PAG.get_jCheckBox_Tipo_op4().isSelected()) filter+=1000;
			
			StringBuilder sb=new StringBuilder();
			sb.append(filter);
			
			while (sb.length()<4) sb.insert(0,"0");
			CTabelas.ComponenteF1.set_filterProd(2, sb.toString());
		}
		else
			CTabelas.ComponenteF1.clear_combo();
		
        CTabelas.ComponenteF1._populateComboBox(cboFiltered, componente_d);
	}
	
	boolean on_del_row()
	{
		// After a removal, column 0 is renumbered so the numbers stay consecutive, and the project
		// data is recalculated.
		if (!super.on_del_row()) return false;
		analisar();	
		numerar(0);
		CBData.calc_dados_proj_ind();
		return true;	
	}
	
	boolean on_up_row()
	{
		// Moving a row only changes the order, so it renumbers without recalculating.
		if (!super.on_up_row()) return false;
		numerar(0);
		return true;		
	}
	
	boolean on_copy_row()
	{
		if (!super.on_copy_row()) return false;
		numerar(0);
		CBData.calc_dados_proj_ind();
		return true;		
	}

	/**
	 * Linear search by equals; a null entry in v would throw.
	 */
	private boolean exists(Vector<String> v,String s)
	{
		for (String str : v)
			if (str.equals(s)) return true;
		return false;
	}
	
	/**
	 * For each row whose componente code is in v, the component and its class are both reset. The
	 * class is filtered by the component in _filter_populate_classe. The codes become whatever
	 * Componente and DespInd return for an empty description, and both descriptions are blanked.
	 */
	void clearComponente(Vector<String> v)
	{
		for (int i=0;i<dados.size();i++) 
		  { 
			if (exists(v,getColValue("componente",i)))
			{
			 String unicap=CTabelas.Componente.lookup(1,"",0);
			 setColValue("componente", i,unicap);
			 setColValue("componente_d", i,"");
			 String classe=CTabelas.DespInd.lookup(1,"",0);
			 setColValue("classe", i,classe);
			 setColValue("classe_d", i,"");
		 }
		 
		}
	}

	
	void on_update(String colname,int nRow,String v)
	{
		if (colname.equals("calendario"))
		{
			// The check is skipped when the table is empty or the value is blank.
			if (!isEmpty() && !v.equalsIgnoreCase(""))
			{
				// "yyyy-MM" parses to the first day of the month, and is checked against the first day
				// of the start's month. If parsing fails, dt keeps the current time.
				DateFormat data = new SimpleDateFormat("yyyy-MM");
			    Date dt=  new Date();
			    try {
					// The stored cell is parsed, not v.
					dt = data.parse(getColValue(colname,nRow));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			 
			    // Both project dates must parse; otherwise the month is refused and the cell is
			    // cleared.
			    if ((CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v))!=null && (CFType_Data.parse_date(CBData.ProjInd.getByName("data_fim").v)) !=null)
				{
				    // The first eight characters of the start date plus "01" give the first of its
				    // month. With a start of 2024-03-15, 2024-03 is accepted and 2024-02 is
				    // refused. Both checks can fire for the same value.
				    if (dt.before(CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v.substring(0,8)+"01")))
				    {
				    	JOptionPane.showMessageDialog(null, "A Data inserida não pode ser anterior à Data de Início de Operação.", "Erro",JOptionPane.ERROR_MESSAGE);
				    	setColValue(colname,nRow,"");
				    }
				    // The full end date is used, so with an end of 2024-06-10 the month 2024-06
				    // (parsed as 2024-06-01) passes and 2024-07 is refused.
				    if (dt.after(CFType_Data.parse_date(CBData.ProjInd.getByName("data_fim").v)))
				    {
				    	JOptionPane.showMessageDialog(null, "A Data inserida não pode ser posterior à Data de Fim de Operação.", "Erro",JOptionPane.ERROR_MESSAGE);
				    	setColValue(colname,nRow,"");
				    }
				}
			    else
			    {
			    	JOptionPane.showMessageDialog(null, "Preencher em primeiro as Datas de Início e Fim de Operação", "Erro",JOptionPane.ERROR_MESSAGE);
			    	setColValue(colname,nRow,"");
			    }
			}
		}
		if (colname.equals("unicap_d")) 
		{
			// The pattern lookup(searchCol, value, returnCol) turns the chosen description into
			// the stored code, here UniInd column 1 to column 0.
			String unicap=CTabelas.UniInd.lookup(1,v,0);
			setColValue("unicap",nRow,unicap);
		}
		// Eligible with VAT = eligible × (1 + rate/100). For example, 1000 at 23 gives 1230. It is
		// written only when both cells are filled; with the VAT columns hidden it copies the
		// eligible value.
		if (colname.equals("taxaiva") || colname.equals("elegivel")) 
		{
			double percent=0;
	    	double val=0;
			
	    	if (!getColValue("taxaiva",nRow).isEmpty()) percent=_lib.to_double(getColValue("taxaiva",nRow))/100;
	    	if (!getColValue("elegivel",nRow).isEmpty()) val=_lib.to_double(getColValue("elegivel",nRow));
	    	if (!getColValue("taxaiva",nRow).isEmpty() && ! getColValue("elegivel",nRow).isEmpty())
	    		setColValue("elegivelcomiva",nRow,_lib.to_string(val*(1+percent)));
	    	else if (!cols[9].visible)
	    		setColValue("elegivelcomiva",nRow,getColValue("elegivel",nRow));
		}
		if (colname.equals("componente_d")) 
			setColValue("componente",nRow,CTabelas.Componente.lookup(1,v,0));
		if (colname.equals("classe_d")) 
		{
			String classe=CTabelas.DespInd.lookup(1,v,0);
			setColValue("classe",nRow,classe);
		}
		// Campo concelho preenchido automaticamente
		// através do Concelho definido para o estabelecimento 
		if (colname.equals("n_estab")) 
		{
			String concelho=CTabelas.EstabInd.lookup(0,v,2);
			setColValue("concelho",nRow,concelho);
			// The recursive call fills concelho_d, so an n_estab edit runs the trailing renumber
			// and recalculation twice.
			on_update("concelho",nRow,concelho);
		}
		if (colname.equals("concelho")) 
		{
			String concelho_d=CTabelas.Concelhos.lookup(0,v,1);
			setColValue("concelho_d",nRow,concelho_d);
		}
		
		// Every edit, whatever its column, ends by renumbering, rescanning and recalculating the
		// project data before repainting.
		numerar(0);
		analisar();
		CBData.calc_dados_proj_ind();
		handler.j.repaint();
	}
	
	/**
	 * Stops at the first non-empty row whose classe code is "20" while the elegivel column has
	 * content.
	 */
	private void analisar()
	{
		boolean isInvestEleg=false;
		
		if (!isEmpty())
			for (int i=0;i<dados.size();i++)
			{
				if (isRowEmpty(i)) continue;
				if (getColValue("classe",i).equals("20"))
					if (!isColEmpty("elegivel"))
					{
						isInvestEleg=true;
						break;
					}
			}
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{ 
		handler.stop_editing();
		// Messages are appended to the caller's group, or to a new group titled for this table
		// when none is given, and that group is returned.
		if (err_list==null) err_list=new CHValid_Grp(this,"Classificação dos Investimentos");
		
		// ---- Tabela Vazia ----
		if (isEmpty()) err_list.add_msg(new CHValid_Msg("q_invest","Lista vazia"));
		
		// Validar dados
		for (int i=0;i<dados.size();i++)
		{
			// Each row gets its own mask, because whether quantidade is checked depends on that
			// row's unit.
			String mask=getMask(i);
			TabError e[]=isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o"), e[ii].row,e[ii].col));
			
			// The start check uses the month's last day and the end check day 01, so a month that
			// contains the start or end date still passes.
			if (!CBData.ProjInd.getByName("data_inicio").isEmpty()) // Caso a data de inicio de operações não esteja preenchida não é verificado
			{
				Date data_inicio=CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v);
				
				Date dt_qi=data_inicio;
				String sdate=dados.elementAt(i)[CBData.QInv.getColIndex("calendario")];
				// Only values of exactly seven characters are checked, so an empty cell is
				// skipped. A seven-character value not in yyyy-MM form makes YearMonth.parse
				// throw. With a start of 2024-03-15, 2024-03 becomes 2024-03-31 and passes, while
				// 2024-02 becomes 2024-02-29 and is reported.
				if (sdate.length()==7)
				{
					sdate=YearMonth.parse(sdate).atEndOfMonth().toString();
					dt_qi=CFType_Data.parse_date(sdate);
					
					if (dt_qi.before(data_inicio))
					{					
						err_list.add_msg(new CHValid_Msg("data_inicio","Linha "+ (i+1)+": Data de Aquisição anterior à Data de Início do Investimento"));
					}
				}
			}
			
			if (!CBData.ProjInd.getByName("data_fim").isEmpty()) // Caso a data de fim de operações não esteja preenchida não é verificado
			{
				Date data_fim=CFType_Data.parse_date(CBData.ProjInd.getByName("data_fim").v);
				
				Date dt_qi=data_fim;
				String sdate=dados.elementAt(i)[CBData.QInv.getColIndex("calendario")];
				if (sdate.length()==7)
				{
					// With an end of 2024-06-10, 2024-06 becomes 2024-06-01 and passes, while
					// 2024-07 becomes 2024-07-01 and is reported.
					sdate=sdate+"-01";
					dt_qi=CFType_Data.parse_date(sdate);
					
					if (data_fim.before(dt_qi))
					{					
						err_list.add_msg(new CHValid_Msg("data_fim","Linha "+ (i+1)+": Data de Aquisição posterior à Data de Fim do Investimento"));
					}
				}
			}
		}
		return err_list;
	}
	
	/**
	 * Builds one character per column: R for a visible column and - otherwise. The exception is
	 * quantidade (column 5), which is - whenever the row's unit code is "12". With VAT off and any
	 * other unit, the 18 columns give RRR-RRRRR---R-RR-R, the mask isIncompletAll receives.
	 */
	private String getMask(int nRow)
	{
		StringBuffer mask=new StringBuffer();
		
		for (int i=0;i<5;i++) 
			if (cols[i].visible) mask.append("R"); else mask.append("-");
		
		if (getColValue("unicap",nRow).equals("12"))
			mask.append("-");
		else
			mask.append("R");
		
		for (int i=6;i<cols.length;i++) 
			if (cols[i].visible) mask.append("R"); else mask.append("-");
			
		return mask.toString();
	}
	
}
