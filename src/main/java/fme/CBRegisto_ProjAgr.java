package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ProjAgr extends CBRegisto {
  CBRegisto_ProjAgr() {
    tag = "ProjAgr";
  }
}
