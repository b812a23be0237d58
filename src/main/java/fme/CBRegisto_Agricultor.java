package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_Agricultor extends CBRegisto {
  Frame_IdPromotor PAG = null;

  CBRegisto_Agricultor() {
    tag = "Agricultor";
  }
}
