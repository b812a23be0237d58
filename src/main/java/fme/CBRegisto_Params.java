package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_Params extends CBRegisto {
  CBRegisto_Params() {
    tag = "Params";
  }
}
