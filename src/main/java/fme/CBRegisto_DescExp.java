package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_DescExp extends CBRegisto {
  CBRegisto_DescExp() {
    tag = "DescExp";
  }
}
