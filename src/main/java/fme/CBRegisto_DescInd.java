package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_DescInd extends CBRegisto {
  CBRegisto_DescInd() {
    tag = "DescInd";
  }
}
