/*
 * Registers the justification text areas of the two variation pages: revenue from the first page
 * and costs from the second, with a separate clear method for each. Nothing is registered when the
 * first page is missing, and the cost field is added only if the second page also exists.
 * Validation covers only the revenue text.
 */
package fme;

class CBRegisto_Variacoes extends CBRegisto {
  CBRegisto_Variacoes() {
     super();
     tag="Variacoes";
     Frame_Variacoes_1 P1=(Frame_Variacoes_1) fmeFrame.Paginas.getPage("Variacoes_1");
     if (P1==null)
        return;

     started=true;

     Campos.add(new CHCampo_TextArea ("txt_proveitos", P1.getJTextArea_Fundam(), this));
     Frame_Variacoes_2 P2=(Frame_Variacoes_2) fmeFrame.Paginas.getPage("Variacoes_2");
     // `txt_custos` exists only when the second page was found, and `clear_2` looks it up by that
     // name.
     if (P2!=null) Campos.add(new CHCampo_TextArea ("txt_custos", P2.getJTextArea_Fundam(), this));
  }

  void clear_1() {
    getByName("txt_proveitos").clear();
  }

  void clear_2() {
    getByName("txt_custos").clear();
  }

  CHValid_Grp validar(CHValid_Grp err_list) {
      if (err_list==null)
         err_list=new CHValid_Grp(this, "Rentabilidade da Operação");

      // Only the revenue text is required and length-checked; the cost text is not validated here.
      if (getByName("txt_proveitos").isEmpty())
            err_list.add_msg(new CHValid_Msg("txt","Fundamentação dos valores previsionais e respectiva evolução - %o"));

    if (getByName("txt_proveitos").v.length()>10000)
       err_list.add_msg(new CHValid_Msg ("txt_proveitos","Texto demasiado extenso. Por favor, abrevie até 10000 caracteres."));

      return(err_list);
  }
}
