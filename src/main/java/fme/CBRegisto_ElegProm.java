package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ElegProm extends CBRegisto {
  CBRegisto_ElegProm() {
    tag = "ElegProm";
  }
}
