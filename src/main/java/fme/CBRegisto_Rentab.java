/*
 * Binds the profitability page to a record with three fields: a justification text area, the
 * crossing year and the end-of-useful-life year. If the page cannot be found, the constructor
 * registers nothing and `started` stays false. Edits to the crossing year trigger a refresh of the
 * project data. Two validators each build an error group: one checks both years against each other
 * and against the project start year, and the other checks the justification text.
 */
package fme;

import java.util.Date;

class CBRegisto_Rentab extends CBRegisto {
  @Override
  public String getPagina() {
     return "Rentab";
  }

  Frame_Rentab PAG=null;

  CBRegisto_Rentab() {
     super();
     tag="RentProj";
     PAG = (Frame_Rentab) fmeFrame.Paginas.getPage("Rentab");
     // Returning here skips `started=true` and leaves `Campos` without these fields.
     if (PAG==null) return;
     started=true;

     Campos.add(new CHCampo_TextArea ("txtRentProj", PAG.getJTextArea_FundValPrevRent(), this));
     Campos.add(new CHCampo_Text("anocruzeiro", PAG.getJTextField_AnoCruz(),CFLib.VLD_INT,this));
     Campos.add(new CHCampo_Text("fimvidautil", PAG.getJTextField_AnoTermo(),CFLib.VLD_INT));
  }

  @Override
  void on_update(String tag) {
    // Only the crossing-year field triggers the project-data refresh; other tags are ignored.
    if (tag.equals("anocruzeiro"))
      CBData.on_update_proj_ind();
  }

   CHValid_Grp validar_datas(CHValid_Grp err_list) {
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Datas da operação");

      if (getByName("anocruzeiro").v.isEmpty())
            err_list.add_msg(new CHValid_Msg("anocruzeiro","Ano Cruzeiro da Operação - %o"));
      if (getByName("fimvidautil").v.isEmpty())
            err_list.add_msg(new CHValid_Msg("fimvidautil","Ano do Fim da vida útil da operação - %o"));

        // Each year is turned into 31 December of that year so that years are compared as whole
        // years, e.g. "2020" becomes "2020-12-31"; the null checks below skip any comparison whose
        // date could not be parsed.
        Date data_cruz = CFType_Data.parse_date(getByName("anocruzeiro").v+"-12-31");
        Date data_fim_vida = CFType_Data.parse_date(getByName("fimvidautil").v+"-12-31");
        // Only the year part of the project start date is used, e.g. "2019-05-10" gives
        // "2019-12-31", so a start in any month of a year equals that year.
        Date data_ini_proj = CFType_Data.parse_date(CBData.ProjInd.getByName("data_inicio").v.split("-")[0]+"-12-31");

        // `before` is strict, so equal crossing and end-of-life years pass.
        if (data_fim_vida!=null && data_cruz!=null && data_fim_vida.before(data_cruz))
          err_list.add_msg(new CHValid_Msg("anocruzeiro", "O ano cruzeiro inscrito é posterior ao ano de fim de vida útil da operação considerado"));

        if ((data_ini_proj!=null && data_cruz!=null && data_cruz.before(data_ini_proj)) ||
           (data_ini_proj!=null && data_fim_vida!=null && data_fim_vida.before(data_ini_proj)))
          err_list.add_msg(new CHValid_Msg("anocruzeiro", "O ano cruzeiro ou o ano de fim de vida útil da operação inscritos são anteriores à data de ínicio da operação inscrita na página 7 do formulário"));

      return err_list;
   }

   CHValid_Grp validar(CHValid_Grp err_list) {
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Fundamentação");

      // The length cap and the empty check are independent, so an empty text gets only the
      // missing-field message.
      if (getByName("txtRentProj").v.length()>10000)
         err_list.add_msg(new CHValid_Msg ("txtRentProj","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

      if (getByName("txtRentProj").v.isEmpty())
         err_list.add_msg(new CHValid_Msg("txtRentProj","Breve fundamentação dos valores previsionais e respectiva evolução - %o"));

      return(err_list);
   }
}
