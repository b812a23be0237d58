package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ContasAgr extends CBRegisto {
  CBRegisto_ContasAgr() {
    tag = "ContasAgr";
  }
}
