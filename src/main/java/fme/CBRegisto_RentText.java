/*
 * Registers a single free-text justification area on the RentAgr2 page and, on validation, adds
 * one message when its text is longer than 10000 characters.
 */
package fme;

class CBRegisto_RentText extends CBRegisto {

    public String getPagina() { return("RentAgr2");}

    Frame_RentAgr2 PAG=null;

    CBRegisto_RentText()
    {
    this.tag="RentText";

    PAG=(Frame_RentAgr2)fmeFrame.Paginas.getPage("RentAgr2");
    if(PAG==null) return;
    this.started=true;

    this.Campos.add(new CHCampo_TextArea("fundament",PAG.getJTextArea_Fundam(),this));
    }

    CHValid_Grp validar(CHValid_Grp err_list)
    {
        if(err_list==null)
            err_list = new CHValid_Grp(this,"Fundamentação dos valores previsionais");

        this.extract();

        String erro="Texto demasiado extenso. Por favor, abrevie até 10000 caracteres.";

        // Empty text passes, 10000 characters passes and 10001 fails; no text is required.
        if(!this.getByName("fundament").isEmpty())
            if(this.getByName("fundament").v.length()>10000)
                err_list.add_msg(new CHValid_Msg("fundament", erro));

        return err_list;
    }

}
