package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_InfResto extends CBRegisto {
  CBRegisto_InfResto() {
    tag = "InfResto";
  }
}
