package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ElegNorm extends CBRegisto {
  CBRegisto_ElegNorm() {
    tag = "ElegNorm";
  }
}
