package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_InfQInv extends CBRegisto {
  CBRegisto_InfQInv() {
    tag = "InfQInv";
  }
}
