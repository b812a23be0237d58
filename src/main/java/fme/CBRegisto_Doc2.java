package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_Doc2 extends CBRegisto {
  CBRegisto_Doc2() {
    tag = "Doc2";
  }
}
