package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_InfProd extends CBRegisto {
  CBRegisto_InfProd() {
    tag = "InfProd";
  }
}
