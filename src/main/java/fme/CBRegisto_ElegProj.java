package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ElegProj extends CBRegisto {
  CBRegisto_ElegProj() {
    tag = "ElegProj";
  }
}
