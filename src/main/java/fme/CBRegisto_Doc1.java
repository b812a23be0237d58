package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_Doc1 extends CBRegisto {
  CBRegisto_Doc1() {
    tag = "Doc1";
  }
}
