package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ContasInd extends CBRegisto {
  CBRegisto_ContasInd() {
    tag = "ContasInd";
  }
}
