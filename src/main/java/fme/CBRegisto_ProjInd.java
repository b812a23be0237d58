/*
 * Binds the Projecto page to the Proj record: designation, typology and sector combos, start and
 * end dates, cruise and conclusion years, investment amounts, and option checkboxes for nature,
 * operation type and ISO 14001 certification. on_update checks start and end dates as they are
 * entered against fixed bounds parsed in the constructor, showing an error dialog and clearing the
 * field when one fails. It also clears investment table entries through CBData.QInv when an
 * operation-type box is unticked, and refreshes project data on date changes. on_xml turns combo
 * tags into codes through CTabelas before export. Validation is split into validar_1, validar_2
 * and validar_3, each building its own message group.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBRegisto_ProjInd extends CBRegisto
{
    @Override
    public String getPagina() {
        return "Projecto";
    }
    Frame_Projecto PAG = null;
    /**
     * Parses the two bounds below; on_update builds its own formatters with the same pattern.
     */
    private DateFormat data_i = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Bounds used by on_update; a date equal to either bound passes, since only before and after
     * are tested.
     */
    private Date dti,dtf;
    
    CBRegisto_ProjInd()
    {
        try {
            // Parsed before the page lookup, so the bounds are set even when the constructor
            // returns early.
            dti=data_i.parse("2007-01-01");
            dtf=data_i.parse("2014-12-31");
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        tag = "Proj";
        PAG = (Frame_Projecto) fmeFrame.Paginas.getPage ("Projecto");
        if (PAG == null)
            return;
        started = true;
        
        Campos.add (new CHCampo_Text ("designacao",  PAG.getJTextField_Designacao(), null));
        Campos.add (new CHCampo_Combo ("tipologia", "Tipologia", PAG.getJComboBox_Modelo(), this));
        Campos.add (new CHCampo_Combo ("sector", "Sectores", PAG.getJComboBox_Sector(), this));
        
        Campos.add (new CHCampo_Text ("data_inicio", PAG.getJTextField_Inicio(),      CFLib.VLD_DATA, this));
        Campos.add (new CHCampo_Text ("data_fim",    PAG.getJTextField_Fim(),         CFLib.VLD_DATA, this));
        
        Campos.add (new CHCampo_Text ("ano_cruz", PAG.getJTextField_AnoCruzeiro(), CFLib.VLD_ANO, this));
        Campos.add (new CHCampo_Text ("ano_conc", PAG.getJTextField_AnoFimProj(),  CFLib.VLD_ANO, this));
        Campos.add (new CHCampo_Text ("investimento", PAG.getJTextField_InvTotal(), CFLib.VLD_VALOR_S));
        Campos.add (new CHCampo_Text ("elegivel", PAG.getJTextField_InvEleg(), CFLib.VLD_VALOR_S));
        
        // opt2 gives the two-state tem_iso field; opt1 holds only 1 and serves each single-box
        // field.
        String opt2 []={"1", "0"};
        String opt1[]={"1"}; 
        
        CHCampo_Opt natur_op1 = new CHCampo_Opt ("natur_op1", opt1, this);
        natur_op1.addComponent (PAG.getJCheckBox_natur1());
        // All three nature fields share the same dummy component, as the four type fields share
        // theirs.
        natur_op1.dummy = PAG.jCheckBox_naturClear;
        Campos.add (natur_op1);
        
        CHCampo_Opt natur_op2 = new CHCampo_Opt ("natur_op2", opt1, this);
        natur_op2.addComponent (PAG.getJCheckBox_natur2());
        natur_op2.dummy = PAG.jCheckBox_naturClear;
        Campos.add (natur_op2);
        
        CHCampo_Opt natur_op3 = new CHCampo_Opt ("natur_op3", opt1, this);
        natur_op3.addComponent (PAG.getJCheckBox_natur3());
        natur_op3.dummy = PAG.jCheckBox_naturClear;
        Campos.add (natur_op3);
                
        CHCampo_Opt tipo_op1 = new CHCampo_Opt ("tipo_op1", opt1, this);
        tipo_op1.addComponent (PAG.get_jCheckBox_Tipo_op1());
        tipo_op1.dummy = PAG.jCheckBox_Tipo_clear;
        Campos.add (tipo_op1);
      
        CHCampo_Opt tipo_op2 = new CHCampo_Opt ("tipo_op2", opt1, this);
        tipo_op2.addComponent (PAG.get_jCheckBox_Tipo_op2());
        tipo_op2.dummy = PAG.jCheckBox_Tipo_clear;
        Campos.add (tipo_op2);
             
        CHCampo_Opt tipo_op3 = new CHCampo_Opt ("tipo_op3", opt1, this);
        tipo_op3.addComponent (PAG.get_jCheckBox_Tipo_op3());
        tipo_op3.dummy = PAG.jCheckBox_Tipo_clear;
        Campos.add (tipo_op3);
        
        CHCampo_Opt tipo_op4 = new CHCampo_Opt ("tipo_op4", opt1, this);
        tipo_op4.addComponent (PAG.get_jCheckBox_Tipo_op4());
        tipo_op4.dummy = PAG.jCheckBox_Tipo_clear;
        Campos.add (tipo_op4);
        
        CHCampo_Opt tem_iso = new CHCampo_Opt ("tem_iso", opt2, this);
        tem_iso.addComponent (PAG.getJCheckBox_TemIso14_Sim());
        tem_iso.addComponent (PAG.getJCheckBox_TemIso14_Nao());
        tem_iso.dummy = PAG.jCheckBox_TemIso14_Clear;
        Campos.add (tem_iso);
        
    }

        // Codigos XML antes de enviar
        String on_xml (String tag)
        {
            // Only tipologia, natureza and sector are mapped through a CTabelas table; any other
            // tag yields an empty string.
            if (tag.equals("tipologia"))
                return (on_xml_d (tag, CTabelas.Tipologia));
            else if (tag.equals("natureza"))
                return (on_xml_d (tag, CTabelas.Natureza));
            else if (tag.equals("sector"))
                return (on_xml_d (tag, CTabelas.Sectores)); 
          
            return "";
        }

        void on_update (String tag)
        {
             // Runs only for a non-empty start date; after these checks the same tag also reaches
             // CBData.on_update_proj_ind at the end of the method, even when the date was just
             // cleared.
             if (tag.equals("data_inicio") && getByName("data_inicio").isEmpty()==false)
            {
                DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
                // If parsing fails the stack trace is printed and dt keeps the current time, which
                // is then tested against the bounds.
                Date dt=new Date();
                try {
                    dt=data.parse(getByName("data_inicio").v);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                } 
                if(dt.before(dti)){
                    JOptionPane.showMessageDialog( null,"A Data inserida não pode ser anterior a 2007-01-01","Erro",JOptionPane.ERROR_MESSAGE);
                    getByName("data_inicio").clear();
                }
                if(dt.after(dtf)){
                    JOptionPane.showMessageDialog( null,"A Data inserida não pode ser posterior a 2014-12-31","Erro",JOptionPane.ERROR_MESSAGE);
                    getByName("data_inicio").clear();
                } 
            }
            // The end date is checked only when a start date is also filled, so an end date typed
            // first is not tested here.
            if (tag.equals("data_fim") && getByName("data_fim").isEmpty()==false && getByName("data_inicio").isEmpty()==false){
                DateFormat data = new SimpleDateFormat("yyyy-MM-dd");
                Date dt=new Date();
                Date dtv=new Date();
                try {
                    dt=data.parse(getByName("data_fim").v);
                    dtv=data.parse(getByName("data_inicio").v);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                if(dt.before(dti)){
                    JOptionPane.showMessageDialog( null,"A Data inserida não pode ser anterior a 2007-01-01","Erro",JOptionPane.ERROR_MESSAGE);
                    getByName("data_fim").clear();
                }
                if(dt.after(dtf)){
                    JOptionPane.showMessageDialog( null,"A Data inserida não pode ser posterior a 2014-12-31","Erro",JOptionPane.ERROR_MESSAGE);
                    getByName("data_fim").clear();
                } 
                // The three checks are independent, so one end date can raise more than one
                // dialog, each clearing the same field; e.g. start 2010-05-01 and end 2010-04-30
                // fails this test, while equal dates pass.
                if(dt.compareTo(dtv)<0){
                    JOptionPane.showMessageDialog( null,"A Data de Termo não pode ser anterior à Data de Início","Erro",JOptionPane.ERROR_MESSAGE);
                    getByName("data_fim").clear();
                }
            }
       
            // ---- limpa tabelas quando se retira componente = 1---- 
            
            if (tag.equals("tipo_op1"))
            {
                // When the box is unticked, the component codes matching this type are fetched
                // from CTabelas.Componente and cleared from the investment table; ticking it
                // clears nothing.
                if (getByName("tipo_op1").v.equals("1")==false)
                {
                    Vector<String> v = CTabelas.Componente.lookupMultiple
                            (2, "0001", 0);
                    CBData.QInv.clearComponente (v);
                }
            }
            
            // Same handling as tipo_op1, with the code string belonging to the second type box.
            if (tag.equals("tipo_op2"))
            {
                if (getByName("tipo_op2").v.equals("1")==false)
                {
                    Vector<String> v = CTabelas.Componente.lookupMultiple
                            (2, "0010", 0);
                    CBData.QInv.clearComponente (v);
                }
            }
            
            // Same handling as tipo_op1, with the code string belonging to the third type box.
            if (tag.equals("tipo_op3"))
            {
                if (getByName("tipo_op3").v.equals("1")==false)
                {
                    Vector<String> v = CTabelas.Componente.lookupMultiple
                            (2, "0100", 0);
                    CBData.QInv.clearComponente (v);
                }
            }
            
            // Same handling as tipo_op1, with the code string belonging to the fourth type box.
            if (tag.equals("tipo_op4"))
            {
                if (getByName("tipo_op4").v.equals("1")==false)
                {
                    Vector<String> v = CTabelas.Componente.lookupMultiple
                            (2, "1000", 0);
                    CBData.QInv.clearComponente (v);
                }
            }
            
            // PROJECTO - PROPAGAR
            if (tag.equals("data_inicio") || tag.equals("data_fim"))
            {
                // Este CB so existe no registo individual, nao necessita de propagar
                CBData.on_update_proj_ind();
            }
        }
        

        // Validar dados - aba 1
        CHValid_Grp validar_1 (CHValid_Grp err_list)
        {
            // Only designation and typology are required; sector and the checkbox groups are not
            // checked here.
            if (err_list == null)                
                err_list = new CHValid_Grp (this, "Descrição da Operação");
            extract();
            
            // Designacao
            if (getByName("designacao").isEmpty())
                err_list.add_msg (new CHValid_Msg ("designacao", "Designação - %o"));
            // Tipologia
            if (getByName("tipologia").isEmpty())
                err_list.add_msg (new CHValid_Msg ("tipologia", "Tipologia do Investimento - %o"));
            return err_list; 
        }

        CHValid_Grp validar_2 (CHValid_Grp err_list)
        {
            if (err_list == null)
                err_list = new CHValid_Grp (this, "Calendarização");
            extract();
            if (getByName("data_inicio").isEmpty())
                err_list.add_msg (new CHValid_Msg ("data_inicio", "Data de Ínicio da Operação - %o"));
            if (getByName("data_fim").isEmpty())
                err_list.add_msg (new CHValid_Msg ("data_fim", "Data de Termo da Operação - %o"));
            // Each comparison below tests its dates for null first, so any date parse_date does
            // not return is skipped instead of compared.
            Date data_inicio = CFType_Data.parse_date (getByName("data_inicio").v);
            Date data_fim = CFType_Data.parse_date (getByName("data_fim").v);
            // A year is turned into the last day of that year: ano_cruz 2012 becomes 2012-12-31,
            // so an end date of 2012-06-30 passes the cruise-year check.
            Date data_cruz = CFType_Data.parse_date (getByName("ano_cruz").v+"-12-31");
            // With the end-of-year form, the 2008 check accepts ano_cruz 2008 and rejects 2007,
            // and an ano_conc equal to ano_cruz passes the last check.
            Date data_conc = CFType_Data.parse_date (getByName("ano_conc").v+"-12-31");
            // Cruzeiro TEM que sser superior ao fim do investimento
            if (data_fim!=null && data_cruz!=null && data_cruz.before(data_fim))
                err_list.add_msg (new CHValid_Msg ("ano_cruz", "Ano Cruzeiro não pode ser anterior ao Fim do Investimento"));
            // Cruzeiro deve ter uma data >= 2008
            if (data_cruz!=null && data_cruz.before(CFType_Data.parse_date("2008-12-31")))
                err_list.add_msg (new CHValid_Msg ("ano_cruz", "Ano Cruzeiro tem que ser superior ou igual a 2008"));
            // Inicio de investimento deve ter uma data >= 01/01/2007
            if (data_inicio!=null && data_inicio.before(CFType_Data.parse_date("2007-01-01")))
                err_list.add_msg (new CHValid_Msg ("data_inicio", "Data de Início do Investimento tem que ser superior ou igual a 01-01-2007"));
            // Fim Investimento tem que ser posterior ao inicio
            if (data_fim!=null && data_inicio!=null && data_fim.before(data_inicio))
                err_list.add_msg (new CHValid_Msg ("data_fim", "Data de Conclusão do Investimento  tem que ser posterior à Data de Início do Investimento"));
            // Termo da operacao nao pode ser anterior ao ano cruzeiro
            if (data_conc!=null && data_cruz!=null && data_conc.before(data_cruz))
                err_list.add_msg (new CHValid_Msg ("data_con", "Ano de Termo da Operação não pode ser anterior ao ano cruzeiro"));
            return err_list;
        }
        
        CHValid_Grp validar_3 (CHValid_Grp err_list)
        {
            // Certificado ISO 14001
            if (err_list == null)                
                err_list = new CHValid_Grp (this, "Certificação Ambiental");
            extract();
            // Either answer, 1 or 0, satisfies this check; only an empty choice is reported.
            if (getByName("tem_iso").isEmpty())
                err_list.add_msg (new CHValid_Msg ("tem_iso", "Certificação NP EN ISO 14001:2004 - %o"));
            return err_list;
        }
}
