package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_DescProm extends CBRegisto {
  CBRegisto_DescProm() {
    tag = "DescProm";
  }
}
