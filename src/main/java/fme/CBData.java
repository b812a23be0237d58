/*
 * Holds every record and table of the application form as static fields and drives how that shared
 * state is loaded, saved, cleared and recalculated. The constructor creates each record and table
 * and an XMLParser bound to this handler; xmlPrint and xmlValue write and read the header fields.
 * A file load is bracketed by before_open, which raises reading_xml, and after_open, which lowers
 * it, warns about a newer file version, normalises the header and lets each table finish loading
 * before clearing the dirty flag. on_update_proj_ind and on_update_proj_agr derive year ranges
 * from the project dates, push them to the yearly tables and then recompute investment totals.
 * on_set_geo and clear_geo attach and remove per-row map file directories under the temporary
 * entry folder.
 */
package fme;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

//*********************************************************************************
class CBData extends XMLDataHandler // classe de dados escrita em XML
{
  fmeFrame frame;

  static final boolean teste = false ;
  static final String
  vs          = "6.06 de 2014-01-07";
  /**
   * Starts equal to vs, so a file with no vs tag compares equal in compara_vs and raises no
   * warning; clear does not reset it, so a later file without the tag keeps the value read before.
   */
  static String
                vs_lida   = vs ;
  /**
   * exportado and ficheiro default to "0"; clear resets both to "0" and after_open turns an empty
   * value read from a file back into "0".
   */
  static String
                exportado=  "0",// "" indefinido, "0" nao exportado
                ficheiro=   "0" ,
                T=          ""  ,
                T_subst=    ""  ,
                T_FMT=      "T\\d{9}-\\d{8}",   // expressão regular para validar a String de Candidatura
                pagina=     ""  ,
                medida=     ""  , // codigo da medida a aplicar
                medidaDotacao="131",
                extensao=   "zip"  ,
                isolada=    "zip"  ,
                aviso=      "06-131-2012",
                server=     "atendedor.proder.pt",
                atend=      "atend-cand/atend_crypt.php",
                componente= "131" ;
  /**
   * dirty is raised by setDirty and lowered by clear and after_open; valid is written to the
   * header as 1 or 0 and read back in xmlValue; reading_xml is true only between before_open and
   * after_open.
   */
  static boolean
                dirty= false,
                valid= false,
                reading_xml= false; // enquanto se está a ler o ficheiro xml

  static public void    setDirty(){ dirty= true; }
  static public void    resetDirty(){ dirty= false; }

  static XMLParser xml_parser;

  public static CBRegisto_Params        Params;
  public static CBTabela_Grupo          Grupo;
  public static CBRegisto_DadosGerais   DadosGerais;
  public static CBRegisto_Promotor      Promotor;
  public static CBTabela_PromCae        PromCae;
  public static CBRegisto_RegimeIva     RegimeIVA=null ;
  public static CBRegisto_ParamProj     ParamProj;
  public static CBTabela_Socios         Socios;
  public static CBTabela_Part           Part;
  public static CBRegisto_AutoFin       AutoFin;
  public static CBRegisto_ProjInd       ProjInd;
  public static CBRegisto_ProjAgr       ProjAgr;
  public static CBTabela_ProjCae        ProjCae;
  public static CBTabela_LocalInd       LocalInd;
  public static CBTabela_LocalAgr       LocalAgr;
  public static CBRegisto_XmlPath       Eleg;
  public static CBRegisto_ElegProm      ElegProm;
  public static CBRegisto_ElegProj      ElegProj;
  public static CBRegisto_ElegNorm      ElegNorm;
  public static CBRegisto_DescProm      DescProm;
  public static CBRegisto_DescInd       DescInd;
  public static CBRegisto_DescExp       DescExp;
  public static CBRegisto_ContasInd     ContasInd;
  public static CBRegisto_ContasAgr     ContasAgr;
  public static CBTabela_FinancInd      FinancInd;
  public static CBTabela_FinancAgr      FinancAgr;
  public static CBTabela_Balanco        Balanco;
  public static CBTabela_DR             DR;
  public static CBTabela_QInv           QInv;
  public static CBRegisto_Rentab        Rentab;
  public static CBTabela_VendasProd     VendasProd;
  public static CBTabela_PrestServ      PrestServ;
  public static CBTabela_CMPC           CMPC;
  public static CBRegisto_Variacoes     Variacoes;
  public static CBTabela_Variacoes_1    Variacoes_1;
  public static CBTabela_Variacoes_2    Variacoes_2;
  public static CBRegisto_RentText      RentText ;
  public static CBTabela_RentAgr        RentAgr;
  public static CBTabela_Parcelas       Parcelas;
  public static CBTabela_QInvAgr        QInvAgr;
  public static CBTabela_Formacao       Formacao;
  public static CBRegisto_Agricultor    Agricultor ;
  public static CBTabela_DR_Ind         DR_Ind ;
  public static CBTabela_DR_Agr         DR_Agr;
  public static CBTabela_Animais        Animais;
  public static CBTabela_ProdAgr        ProdAgr;
  public static CBTabela_VendasAgr      VendasAgr;
  public static CBTabela_SubsidAgr      SubsidAgr;
  public static CBTabela_CustosAgr      CustosAgr;
  public static CBTabela_MaoDeObra      MaoDeObra;
  public static CBRegisto_InfResto      InfResto; // informação extra
  public static CBRegisto_InfQInv       InfQInv;
  public static CBRegisto_InfProd       InfProd;
  public static CBTabela_RestoAgr       RestoAgr;
  public static CBTabela_PTrabalho      PTrabalho;
  public static CBTabela_CInstaladas    CInstaladas;
  public static CBTabela_ComAgro        ComAgro;
  public static CBTabela_Vendas         Vendas;
  public static CBRegisto_Doc1          Doc1;
  public static CBRegisto_Doc2          Doc2;
  public static CBRegisto_Doc3          Doc3;

  /**
   * Used to clamp the year spans in on_update_proj_ind and on_update_proj_agr: the operating span
   * anoC-anoB ends at most 9 years after its start (10 years inclusive) and the investment span
   * anoF-anoI at most 5.
   */
  static final int
                MAX_ANO_CRUZ= 10, // máximo número de anos de exercício
                MIN_ANO_CRUZ= 1, // minimo número de anos de exercício
                MAX_ANO_INV=  6, // máximo de anos de investimento, incluindo o ano corrente
                 MIN_ANO_INV=  1; // minimo

 /**
  * Both stay -1 until the first recalculation; after it they hold anoC-anoB, which the clamps keep
  * between 0 and 9.
  */
 static   int   varInd=-1,  // nº de anos calculado
                varAgr=-1;
 

  public CBData()
  {
    tag= "AgroInd";
    
    // Defaults are set before hconfig runs, so values from the configuration map replace them.
    CFLib.VLD_ANO_CAND.ano_inicial= 2007;
    CFLib.VLD_ANO_CAND.ano_final=   2013;
    
    hconfig();



    // Every field is static, so constructing another CBData replaces all instances that other code
    // reads through these fields.
    Params=        new  CBRegisto_Params();
    Grupo=         new  CBTabela_Grupo();

    DescProm=      new  CBRegisto_DescProm();
    DescInd=       new  CBRegisto_DescInd();
    DescExp=       new  CBRegisto_DescExp();
    // elegibilidade
    Eleg=          new  CBRegisto_XmlPath("Eleg");
    ElegProm=      new  CBRegisto_ElegProm();
    ElegProj=      new  CBRegisto_ElegProj();
    ElegNorm=      new  CBRegisto_ElegNorm();
    DadosGerais=   new  CBRegisto_DadosGerais();
    Promotor=      new  CBRegisto_Promotor();
    PromCae=       new  CBTabela_PromCae();
    RegimeIVA=     new  CBRegisto_RegimeIva();
    ParamProj=     new  CBRegisto_ParamProj();
    Socios=        new  CBTabela_Socios();

    AutoFin=       new  CBRegisto_AutoFin();
    DR=            new  CBTabela_DR();
    Balanco=        new  CBTabela_Balanco();
    PTrabalho=     new  CBTabela_PTrabalho();
    CInstaladas=   new  CBTabela_CInstaladas();
    ComAgro=       new  CBTabela_ComAgro();
    Vendas=        new  CBTabela_Vendas();

    ProjInd=       new  CBRegisto_ProjInd();
    ProjAgr=       new  CBRegisto_ProjAgr();
    ProjCae=       new  CBTabela_ProjCae();
    ContasInd=     new  CBRegisto_ContasInd();
    ContasAgr=     new  CBRegisto_ContasAgr();
    FinancInd=     new  CBTabela_FinancInd();
    FinancAgr=     new  CBTabela_FinancAgr();
    QInv=          new  CBTabela_QInv();
    VendasProd=    new  CBTabela_VendasProd();
    PrestServ=     new  CBTabela_PrestServ();
    CMPC=          new  CBTabela_CMPC();
    Rentab=        new  CBRegisto_Rentab();
    DR_Ind=         new  CBTabela_DR_Ind();
    DR_Agr=         new  CBTabela_DR_Agr();
    Animais=        new  CBTabela_Animais();
    ProdAgr=        new  CBTabela_ProdAgr();
    VendasAgr=      new  CBTabela_VendasAgr();
    SubsidAgr=      new  CBTabela_SubsidAgr();
    CustosAgr=      new  CBTabela_CustosAgr();
    MaoDeObra=       new  CBTabela_MaoDeObra( "Variacoes_1", "MaoDeObra");
    InfResto=       new  CBRegisto_InfResto();
    InfQInv=        new  CBRegisto_InfQInv();
    InfProd=        new  CBRegisto_InfProd();
    RestoAgr=       new  CBTabela_RestoAgr();
    ProjCae=        new  CBTabela_ProjCae();
    LocalInd=       new  CBTabela_LocalInd();
    LocalAgr=       new  CBTabela_LocalAgr();
    Variacoes=      new  CBRegisto_Variacoes();
    Variacoes_1=    new  CBTabela_Variacoes_1();
    Variacoes_2=    new  CBTabela_Variacoes_2();
    RentText=       new  CBRegisto_RentText();
    RentAgr=        new  CBTabela_RentAgr();
    Parcelas=       new  CBTabela_Parcelas();
    QInvAgr=        new  CBTabela_QInvAgr();
    Formacao=       new  CBTabela_Formacao();
    Agricultor=     new  CBRegisto_Agricultor();
    Doc1=           new  CBRegisto_Doc1();
    Doc2=           new  CBRegisto_Doc2();
    Doc3=           new  CBRegisto_Doc3();

    // Created after all records and tables exist and given this handler, so header tags reach
    // xmlValue while a file is parsed.
    xml_parser= new XMLParser( this);
  }

  //-------------------------------------------------------------------
  static void hconfig()
  {
    // Each key replaces its default only when present in the map; the two year keys go through
    // Integer.parseInt, so a non-numeric value throws NumberFormatException out of the
    // constructor, and the other keys are cast to String.
    if ( CParseConfig.hconfig.get("ano_cand_inicial")!=null )
      CFLib.VLD_ANO_CAND.ano_inicial= Integer.parseInt( CParseConfig.hconfig.get("ano_cand_inicial").toString());
    if ( CParseConfig.hconfig.get("ano_cand_final")!=null )
      CFLib.VLD_ANO_CAND.ano_final=   Integer.parseInt( CParseConfig.hconfig.get("ano_cand_final").toString());
    
    if ( CParseConfig.hconfig.get("extensao")!=null )
      extensao= (String)CParseConfig.hconfig.get("extensao");
    if ( CParseConfig.hconfig.get("isolada")!=null )
      isolada= (String)CParseConfig.hconfig.get("isolada");
    if ( CParseConfig.hconfig.get("medida")!=null )
      medida= (String)CParseConfig.hconfig.get("medida");
    if ( CParseConfig.hconfig.get("aviso")!=null )
      aviso= (String)CParseConfig.hconfig.get("aviso");
    if ( CParseConfig.hconfig.get("server")!=null )
      server= (String)CParseConfig.hconfig.get("server");
    if ( CParseConfig.hconfig.get("atend")!=null )
      atend= (String)CParseConfig.hconfig.get("atend");
  } // hconfig
    //-------------------------------------------------------------------


  //-------------------------------------------------------------------
  static void extract( ){
    
    // Calls extract on record objects only, in a fixed order; no table field is called here.
    Params.   extract();
    DescProm. extract();
    DescInd.  extract();
    DescExp.  extract();

    Eleg.extract();
    ElegProm.extract();
    ElegProj.extract();
    ElegNorm.extract();
    
    DadosGerais.extract();

    Promotor.extract();
    ParamProj.extract();
    AutoFin.extract();
    ProjInd.extract();
    ProjAgr.extract();
    Rentab.extract();
    Variacoes.extract();
    RentText.extract();
    Agricultor.extract();
    InfResto.extract();
    InfQInv.extract();
    InfProd.extract();
    ContasInd.extract();
    ContasAgr.extract();
    Doc1.extract();
    Doc2.extract();
    Doc3.extract();
  } // extract
  //------------------------------------------------------------------
  static void clearCand(){
    // clearCand passes false so the Grupo page survives; clear passes true and wipes every loaded
    // page.
    clear( false); }
  static void clear(){
    clear( true);
  }
  //------------------------------------------------------------------

  static void clear( boolean full){ // escolhe se apaga tudo ou só candidaturas

    // The header fields are reset first, then every table and the field tracked by the input
    // verifier leaves edit mode before any page is cleared.
    exportado= "0";
    ficheiro= "0";
    T= "";
    stop_all_editing();
    // With full false only the page whose frame is Grupo.PAG is skipped; each loaded page's frame
    // is cast to Pagina_Base, so every one must be of that type.
    for ( int i= 0; i<fmeFrame.Load.size(); i++) {
      fmePagina f= fmeFrame.Load.elementAt( i);
      if ( full || f.frame != Grupo.PAG)
        ((Pagina_Base)f.frame).clear_page();
    }

    // A cleared form counts as unmodified and not validated.
    resetDirty();
    valid= false;
  } // clear
  //------------------------------------------------------------------
  static void before_open(){

    // The parser then feeds values through xmlValue and the records; after_open must be called
    // afterwards to lower the flag again.
    reading_xml= true; // enquanto se lê o ficheiro xml
  }
  //------------------------------------------------------------------
  static void after_open(){

    reading_xml= false;
    // The version check runs before the header is normalised, using the vs value xmlValue stored
    // in vs_lida.
    compara_vs();
    if ( exportado.equals( ""))
      exportado= "0";
    if ( ficheiro.equals( ""))
      ficheiro= "0";

    // Each table gets its after_open hook in this fixed order once all values are in place.
    Grupo.after_open();
    PromCae.after_open();
    Socios.after_open();
    ProjCae.after_open();
    QInv.after_open();
    FinancInd.after_open();
    FinancAgr.after_open();
    Balanco.after_open();
    PTrabalho.after_open();
    ComAgro.after_open();
    Vendas.after_open();
    DR.after_open();
    VendasProd.after_open();
    PrestServ.after_open();
    CMPC.after_open();
    LocalInd.after_open();
    LocalAgr.after_open();
    Variacoes_1.after_open();
    Variacoes_2.after_open();
    RentAgr.after_open();
    Parcelas.after_open();
    QInvAgr.after_open();
    Formacao.after_open();
    
    // Dirty is reset last so the freshly loaded form starts unmodified whatever the hooks above
    // did.
    resetDirty();
  } // after_open
  //------------------------------------------------------------------
  static void compara_vs(){
    // The versions are compared as text, character by character: "6.10 ..." against "6.06 ..."
    // first differs at the third character, '1' after '0', so it counts as later and warns; an
    // equal or earlier version shows nothing.
    if ( vs_lida.compareTo( vs)>0){
      String msg= "O ficheiro de pedido de apoio que abriu é de uma versão posterior ("
      + vs_lida +") à do formulário ("+ vs +").\n"
      + "Poderão ocorrer alguns problemas!";
      JOptionPane.showMessageDialog( null, msg,"Aviso", JOptionPane.WARNING_MESSAGE);
    }

 } // compara_vs
  //------------------------------------------------------------------
  public String xmlPrint(){
    String xml="\n<Header>\n";
    // The form's own vs is written, not vs_lida, so saving a file stamps it with this form's
    // version.
    xml+= "<vs>"+ vs +"</vs>\n";
    xml+= "<medida>"+ medida +"</medida>\n";
    xml+= "<exportado>"+ exportado +"</exportado>\n";
    xml+= "<T>"+ T +"</T>\n";
    xml+= "<ficheiro>"+ ficheiro +"</ficheiro>\n";
    xml+= "<valido>"+ (valid? "1": "0") +"</valido>\n";
    // The tag of the current page comes from fmeFrame.Paginas; on reading, xmlValue only stores it
    // in pagina.
    xml+= "<pagina>"+ fmeFrame.Paginas.getTag() +"</pagina>\n";
    xml+= "<componente>"+ componente +"</componente>\n";
    xml+= "</Header>\n";
    return xml;
  }// xmlPrint


  //------------------------------------------------------------------
  public void xmlValue( String path, String tag, String v){

    // Matching uses the tag alone and ignores path; unknown tags are ignored, and componente is
    // written by xmlPrint but never read back.
    if ( tag.equals( "vs")){ vs_lida= v; }
    if ( tag.equals( "medida")){ medida= v; }
    if ( tag.equals( "exportado")){ exportado= v; }
    if ( tag.equals( "T")){ T= v; }
    if ( tag.equals( "ficheiro")){ ficheiro= v; }
    // valid becomes true only for exactly "1"; any other text, including an empty value, gives
    // false.
    if ( tag.equals( "valido")){ valid= "1".equals( v); }
    if ( tag.equals( "pagina")){ pagina= v; }
  } // xmlValue


  //------------------------------------------------------------------
  static void stop_all_editing(){
    // para garantir que todas as tabelas terminam a edição
    Grupo.stop_editing();
    PromCae.stop_editing();
    ProjCae.stop_editing();
    FinancInd.stop_editing();
    FinancAgr.stop_editing();
    Balanco.stop_editing();
    DR.stop_editing();
    QInv.stop_editing();
    VendasProd.stop_editing();
    PrestServ.stop_editing();
    CMPC.stop_editing();
    LocalInd.stop_editing();
    LocalAgr.stop_editing();
    Parcelas.stop_editing();
    QInvAgr.stop_editing();
    Formacao.stop_editing();

    Socios.stop_editing();
    PTrabalho.stop_editing();
    CInstaladas.stop_editing();
    ComAgro.stop_editing();
    Vendas.stop_editing();
    Variacoes_1.stop_editing();
    Variacoes_2.stop_editing();
    RentAgr.stop_editing();
    DR_Ind.stop_editing();
    DR_Agr.stop_editing();
    Animais.stop_editing();
    ProdAgr.stop_editing();
    VendasAgr.stop_editing();
    SubsidAgr.stop_editing();
    CustosAgr.stop_editing();
    MaoDeObra.stop_editing();

    RestoAgr.stop_editing();

    // After all tables, a field still being edited through the input verifier is cancelled rather
    // than committed.
    if ( CHCampo_InputVerifier.editing != null)
      CHCampo_InputVerifier.editing.cancel_editing();
  } // stop_all_editing

  //------------------------------------------------------------------

  
  //------------------------------------------------------------------
  static void on_update_proj_ind( ){

    // Nothing is recalculated until the ProjInd record has been started.
    if ( !ProjInd.started)
      return;
    String
      inicio= ProjInd.getByName( "data_inicio").v;
    // Only the first four characters are kept as the year; a value shorter than four characters
    // stays as it is and later fails the length==4 tests, which selects the fallback year.
    if ( inicio.length()>=4)
      inicio= inicio.substring( 0, 4);
    String
      termo= ProjInd.getByName( "data_fim").v;
    if ( termo.length()>=4)
      termo= termo.substring( 0, 4);
    String 
      cruz= Rentab.getByName( "anocruzeiro").v;

    String bali = "", balf = "";
    boolean inter = false;
    // With AutoFin started, the balance year, the year of data_bi and the interim flag come from
    // it; otherwise the balance year is the start year minus one and no interim balance is
    // assumed.
    if ( AutoFin.started){
      balf= AutoFin.getByName( "balanco").v;
      bali= AutoFin.getByName( "data_bi").v;
      if ( bali.length()>=4)
        bali= bali.substring( 0, 4);
      inter= AutoFin.getByName("bal_intercalar").v.equals("1");
    } else {
      balf= inicio.length()==4?
        Integer.toString(Integer.parseInt(inicio)-1)
        :
        "";
    }

    // Fallbacks: anoI defaults to the candidature year anoK, anoF to anoI+3, and anoB to balance
    // year+1, else the data_bi year, else anoK; four characters that are not digits make parseInt
    // throw NumberFormatException.
    int
      anoK = (int)DadosGerais.getByName( "ano_cand").valueAsDouble(),
      anoI= inicio.length()==4?
              Integer.parseInt(inicio)
              :
              anoK,
      anoF= termo.length()==4?
              Integer.parseInt(termo)
              :
              anoI+3,
      anoB= (balf.length()==4?
              Integer.parseInt(balf) +1
              :
              bali.length()==4?
                Integer.parseInt(bali)
                :
              anoK);

    // Without a cruise year the operating span defaults to five years, anoB to anoB+4.
    int anoC= (cruz.length()==4?
               Integer.parseInt(cruz)
               :
               anoB+4);

    // Worked case: start "2011", end "2019", no AutoFin, cruise "2025": anoI 2011, anoF 2019
    // clamped to 2016; balf "2010" so anoB 2011; anoC 2025 clamped to 2020, giving varInd 9. An
    // end before its start collapses the span to one year, anoC=anoB or anoF=anoI.
    if ( anoC-anoB > MAX_ANO_CRUZ -1)
        anoC= anoB+MAX_ANO_CRUZ-1;
    if ( anoF-anoI > MAX_ANO_INV -1)
        anoF= anoI+MAX_ANO_INV-1;
    if ( anoC < anoB)
        anoC= anoB+MIN_ANO_CRUZ-1;
    if ( anoF < anoI)
        anoF= anoI+MIN_ANO_INV-1;

    varInd= anoC-anoB; //  novo número de anos calculados !!!!
    System.out.println("anoI: "+anoI+" anoF: "+anoF+" anoB: "+anoB+" anoC: "+anoC);

    // FinancInd gets the investment years, Balanco and DR also get the interim flag, and
    // Variacoes_1 and MaoDeObra stop one year before anoC.
    FinancInd.on_update_limites( anoI, anoF);
    Balanco.on_update_limites( anoB, inter);
    DR.on_update_limites( anoB, inter, anoC);
    VendasProd.on_update_limites( anoB, anoC);
    PrestServ.on_update_limites( anoB, anoC);
    CMPC.on_update_limites( anoB, anoC);
    Variacoes_1.on_update_limites( anoB, anoC-1);
    Variacoes_2.on_update_limites( anoB, anoC);
    DR_Ind.on_update_limites( anoB, anoC);


    // on_update_proj_agr sets MaoDeObra to anoB..anoC from the agricultural dates, so whichever
    // update ran last decides its range.
    MaoDeObra.on_update_limites( anoB, anoC-1);


    // Runs after the limits were pushed and reads FinancInd.ano_inicio and ano_fim for its yearly
    // loop.
    calc_dados_proj_ind( );
  } //on_update_proj_ind
  //------------------------------------------------------------------
  static void calc_dados_proj_ind( ) {
   // Investimento total

    double fin = 0.0;

    // Total investment is the rounded sum of QInv's montante column, or 0 when QInv has not been
    // started.
    if ( QInv.started)
      fin+= QInv.getSum( "montante");
    ProjInd.getByName( "investimento").setStringValue( _lib.to_string(_lib.round( fin)));

 // Elegíveis no projecto

    boolean icm= false;

    // Any of the three selected VAT checkboxes switches the eligible total to the elegivelcomiva
    // column.
    if ( RegimeIVA.PAG.getJCheckBox_AR().isSelected())
      icm= true;
    if ( RegimeIVA.PAG.getJCheckBox_art9().isSelected())
      icm= true;
    if ( RegimeIVA. PAG.getJCheckBox_PR().isSelected())
      icm= true;

    fin = 0.0;
    if ( QInv.started){
      if (icm)
        fin+= QInv.getSum( "elegivelcomiva");
      else
        fin+= QInv.getSum( "elegivel");
    }
    ProjInd.getByName( "elegivel").setStringValue( _lib.to_string(_lib.round( fin)));

  // investimento por ano

    for ( int ano= FinancInd.ano_inicio, c= 2; ano <= FinancInd.ano_fim; ano++, c++)
    { if ( FinancInd.investimento >= 0){
        // Year columns start at index 2, so column c is 2+(ano-ano_inicio): for 2011..2013 the
        // cells go to columns 2, 3 and 4; investimento and elegivel are row indexes and a negative
        // one means the row is skipped.
        fin = 0.0;
        if ( QInv.started)
          fin+= QInv.getSum( "montante", Integer.toString( ano));

        FinancInd.dados.elementAt( FinancInd.investimento)[c] = _lib.to_string( _lib.round(fin));
      }

      if ( FinancInd.elegivel >= 0){
        fin= 0.0;
        if ( QInv.started)
          fin+= QInv.getSum( "elegivel", Integer.toString( ano));

        FinancInd.dados.elementAt( FinancInd.elegivel)[c] = _lib.to_string( _lib.round(fin));
      }
    }
    // The cells were written straight into dados, so the table is notified once, with row -1,
    // after all years are filled.
    FinancInd.on_update( "val_",-1, "");
  } // calc_dados_proj_ind

  //------------------------------------------------------------------
  static void on_update_proj_agr(){

    // Differs from the industrial version: the cruise year comes from ProjAgr, anoB is always the
    // year before the start and no interim balance is involved. Example: start "2012", no end, no
    // cruise year gives anoI 2012, anoF 2015, anoB 2011, anoC 2015, varAgr 4.
    if ( !ProjAgr.started)
      return;
    String
      inicio= ProjAgr.getByName( "data_inicio").v;
    if ( inicio.length()>=4)
      inicio= inicio.substring( 0, 4);
    String
      termo= ProjAgr.getByName( "data_fim").v;
    if ( termo.length()>=4)
      termo= termo.substring( 0, 4);
    String 
      cruz= ProjAgr.getByName( "ano_cruz").v;

    int
      anoK= (int)DadosGerais.getByName( "ano_cand").valueAsDouble(),
      anoI= inicio.length()==4?
              Integer.parseInt( inicio)
              :
              anoK,
      anoF= termo.length()==4?
              Integer.parseInt( termo)
              :
              anoI+3,
      anoB= anoI-1;

    int anoC=(cruz.length()==4?
              Integer.parseInt( cruz)
              :
              anoB+4);
    
    if ( anoC-anoB > MAX_ANO_CRUZ -1)
        anoC= anoB+MAX_ANO_CRUZ-1;
    if ( anoF-anoI > MAX_ANO_INV -1)
        anoF= anoI+MAX_ANO_INV-1;
    if ( anoC < anoB)
        anoC= anoB+MIN_ANO_CRUZ-1;
    if ( anoF < anoI)
        anoF= anoI+MIN_ANO_INV-1;
    
    varAgr= anoC-anoB; //  novo número de anos calculados !!!!
    

    // FinancAgr gets the investment years; every other table here, MaoDeObra included, gets
    // anoB..anoC in full.
    FinancAgr.on_update_limites( anoI, anoF);

    Animais.on_update_limites( anoB, anoC);
    RentAgr.on_update_limites( anoB, anoC );
    VendasAgr.on_update_limites( anoB, anoC);
    SubsidAgr.on_update_limites( anoB, anoC);
    CustosAgr.on_update_limites( anoB, anoC);
    MaoDeObra.on_update_limites( anoB, anoC);
    DR_Agr.on_update_limites( anoB, anoC);

    calc_dados_proj_agr( );
   } //on_update_proj_agr

  //------------------------------------------------------------------
  static void calc_dados_proj_agr(){

    // No VAT variant is chosen here: the eligible total always sums the elegivel column of
    // QInvAgr.
    double fin = 0.0;

    if ( QInvAgr.started)
      fin+= QInvAgr.getSum( "montante");
    ProjAgr.getByName( "investimento").setStringValue( _lib.to_string(_lib.round( fin))); // investimento

    fin = 0.0;
    if ( QInvAgr.started)
      fin+= QInvAgr.getSum( "elegivel");
    ProjAgr.getByName( "elegivel").setStringValue( _lib.to_string(_lib.round( fin)));  // elegivel

    // investimentos por ano
    for ( int ano= FinancAgr.ano_inicio, c= 2; ano <= FinancAgr.ano_fim; ano++, c++){

      if ( FinancAgr.investimento >= 0){
        fin= 0.0;
        if ( QInvAgr.started)
          fin+= QInvAgr.getSum( "montante", "calendario", Integer.toString( ano));

        FinancAgr.dados.elementAt( FinancAgr.investimento)[c] = _lib.to_string( _lib.round(fin));
      }
      if ( FinancAgr.elegivel >= 0){
        fin= 0.0;
        if ( QInvAgr.started)
          fin+= QInvAgr.getSum( "elegivel", "calendario", Integer.toString(ano));

        FinancAgr.dados.elementAt( FinancAgr.elegivel)[c] = _lib.to_string( _lib.round(fin));
      }
    }
    FinancAgr.on_update( "val_",-1, "");
  } // calc_dados_proj_agr



  //------------------------------------------------------------------
  static void set_findoc()
  {
   String instCred = "0", socAcc = "0", outros = "0";

   if (FinancInd.started)
   { int c = FinancInd.getColIndex("conta"), t = FinancInd.getColIndex("total");
     for (int k = 0; k < FinancInd.dados.size(); k++)
     { String[] row = FinancInd.dados.elementAt(k);
       if (_lib.to_double(row[t]) != 0.0)
       { if (row[c].equals("0401"))
           instCred = "1";

         if (row[c].equals("0403"))
           socAcc = "1";

         if (row[c].equals("0499"))
           outros = "1";
       }
     }
   }

   if (FinancAgr.started)
   { int c = FinancAgr.getColIndex("conta"), t = FinancAgr.getColIndex("total");
     for (int k = 0; k < FinancAgr.dados.size(); k++)
     { String[] row = FinancAgr.dados.elementAt(k);
       if (_lib.to_double(row[t]) != 0.0)
       { if (row[c].equals("0401"))
           instCred = "1";

         if (row[c].equals("0403"))
           socAcc = "1";

         if (row[c].equals("0499"))
           outros = "1";
       }
     }
   }
 }

  //---------------------------------------------------------------------
  // Cartografia associada à tabela do tipo CBGeoTabela
  //---------------------------------------------------------------------

  static void on_set_geo( CBTabela tab){

    // n is -1 when no row is selected; the check against the row count also rejects a stale
    // selection.
    int
      n= tab.handler.j.getSelectedRow();
    final int
      m= tab.handler.j.getRowCount();

    if ( n != -1 && n < m){
      try{
        // Each row's map files live in a subdirectory of TempFolder/entrada whose name is stored
        // in that row's geo_dir column.
        final File folder= new File(
          fmeMain.TempFolder.getCanonicalPath() + File.separator + fmeMain.entrada);

        final String geo_dir= tab.getColValue( "geo_dir", n);

        // se for para remover o ficheiro
        if ( tab.getColValue( "geo", n).equals("1")){
          // A geo value of "1" means files are attached, so the action becomes removal: the files
          // found in geo_dir are listed before asking for confirmation.
          String msg= "Esta entrada tem os seguintes ficheiros:\n";

          if ( geo_dir.length() > 0){ // procura no directório geográfico

            final File source= new File( folder.getCanonicalPath() + File.separator + geo_dir);
            // listFiles gives null when the directory is missing, and the loop condition then
            // lists nothing.
            File[] dir= source.listFiles();
            for ( int i= 0; dir != null && i < dir.length; i++)
              msg+= "-  "+dir[i].getName() + "\n";
          }

          msg+= "Pretende removê-los?";

          // mensagem e pedido de confirmação
          Object[] yes_no = {"   Sim   ", "   Não   "};
          // "Não" is the default button; any answer other than "Sim", including closing the
          // dialog, returns with nothing changed.
          if ( JOptionPane.showOptionDialog( null, msg, "Confirmação",
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE, null, yes_no,
            yes_no[1])
            != JOptionPane.YES_OPTION)
          return;

        // confirmou a remoção, apaga os ficheiros marcados e remove o directório associado
          if ( geo_dir.length() > 0)
            FileUtil.delete( new File( folder.getCanonicalPath() + File.separator + geo_dir));
          // After deletion the geo flag is emptied, the table is notified and the grid is
          // repainted.
          tab.setColValue( "geo", n, "");
          tab.on_update( "geo", n, "");
          tab.handler.j.repaint();

          return;
        }
        else{
          // se for para anexar os ficheiros
          JFileChooser fc = new JFileChooser( fmeMain.GeoDir);

          fc.setDialogTitle( "Seleccione com Ctrl TODOS os ficheiros relacionados");
          fc.addChoosableFileFilter( new GeoFileFilter());
          fc.setMultiSelectionEnabled(true);

          if ( fc.showOpenDialog( fmeMain.frame) != JFileChooser.APPROVE_OPTION)
            return;

          // Extensions are lowercased before matching, so "A.SHP" is accepted like "a.shp".
          String[] extensoes = {"dbf", "prj", "shp", "shx", "sbn", "sbx"};
          int v= 0, p;
          final File[] source= fc.getSelectedFiles();
          int i;
          // The loop stops at the first file that does not exist, has no dot or has an extension
          // not in the list, leaving i below source.length.
          for ( i= 0; i < source.length && source[i].exists()
              && (p= source[i].getName().lastIndexOf( '.')) != -1; i++){
            int j;
            String ext= source[i].getName().substring( p + 1).toLowerCase();
            for ( j= 0; j < extensoes.length && !ext.equals( extensoes[j]); j++);
            if ( j == extensoes.length)
              break;
            // Each accepted extension sets the bit for its position in extensoes: dbf 1, prj 2,
            // shp 4, shx 8, sbn 16, sbx 32. A repeated extension sets no new bit, so a duplicate
            // cannot complete the mask.
            v |= (int)Math.pow(2, j);
          }
          // Accepted only if every file passed and the set is exactly dbf, prj, shp and shx (four
          // files, mask 15) or all six types (six files, mask 63); for example a.shp, a.shx, a.dbf
          // and a.prj give 4+8+1+2=15 with i=4, while adding only a.sbn makes i=5 and is rejected.
          if (
              (i >= source.length)
              &&
              (
                (i == 4 && v == 15)
                ||
                (i == 6 && v == 63)
              )
            ){
            // The chooser opens in this directory next time.
            fmeMain.GeoDir= source[0].getParentFile();
            if ( !folder.exists())
              folder.mkdir(); // força a criação do direcório de mapas

            // se já existia uma ligação anterior com outros ficheiros, remove a anterior
            if ( geo_dir.length() > 0){
              // A previous attachment of the row is deleted before the new directory is made, so
              // one row never keeps two map directories.
              FileUtil.delete( new File( folder.getCanonicalPath() + File.separator + geo_dir));
            }

            // createTempFile reserves a unique name starting with "geo" inside folder; that file
            // is deleted and a directory made under the same name, and either step failing throws
            // IOException to the catch below.
            final File dir = File.createTempFile( "geo", "", folder);
            if ( !dir.delete()) // tem de ser para depois o mkdir() criar o directório
              throw new IOException();

            if ( !dir.mkdir()) // cria o directório
              throw new IOException();

            // Every selected file is copied under its own name into the new directory.
            for ( i= 0; i < source.length; i++){
              FileUtil.copyFile( source[i],
                new File( dir.getCanonicalPath() + File.separator + source[i].getName()));
            }


            // Only the directory name is stored, relative to the entry folder, followed by the
            // flag, the notification and the repaint.
            tab.setColValue( "geo_dir", n, dir.getName());
            tab.setColValue( "geo", n, "1");
            tab.on_update( "geo", n, "1");
            tab.handler.j.repaint();
            return;
          }

          // Reached when the chooser returned files that failed the extension or count checks.
          JOptionPane.showMessageDialog( null, "Por favor seleccione com Ctrl TODOS os ficheiros\n"
                  +"relacionados, dos tipos esperados. Obrigado.", "Cartografia", JOptionPane.ERROR_MESSAGE);
          return;
        }  // ficheiro anexado
      } // try
      catch( Exception e){
        // Any exception, including failures of getCanonicalPath, createTempFile or the copies,
        // ends here and is reported in a dialog.
        e.printStackTrace();
        JOptionPane.showMessageDialog( null, "Não foi possível anexar os ficheiros: " + e, "Cartografia",
          JOptionPane.ERROR_MESSAGE);
      }
    }
    else
      JOptionPane.showMessageDialog( null, "Não seleccionou nenhuma linha na tabela!", "Cartografia",
        JOptionPane.INFORMATION_MESSAGE);
  } // def on_set_geo

  //---------------------------------------------------------------------

  static void clear_geo( CBTabela tab)
  {
    // Without a temporary folder or an entry there is no map directory to remove, so the method
    // returns silently.
    if ( fmeMain.TempFolder == null) {
      return;
    }
    if ( fmeMain.entrada == null) {
      return;
    }

    try
    {
      final File  folder= new File(
        fmeMain.TempFolder.getCanonicalPath() + File.separator + fmeMain.entrada);

      // For every row, its map directory is deleted when geo_dir names one, and the geo flag is
      // emptied even for rows without files.
      for ( int n= 0; n < tab.dados.size(); n++){
        String geo_dir= tab.getColValue( "geo_dir", n);
        if ( geo_dir.length() > 0){
          FileUtil.delete( new File( folder.getCanonicalPath() + File.separator + geo_dir));
        }

        tab.setColValue( "geo", n, "");
      }

    }
    catch ( Exception e){
      // The loop sits inside the try, so an exception stops processing of the remaining rows after
      // the trace is printed.
      e.printStackTrace();
    }

 } // def clear_geo ( CBTabela)
} // CBData
