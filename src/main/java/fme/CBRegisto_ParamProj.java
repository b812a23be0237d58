package fme;

/**
 * Block of a page that this form does not load: it stays inert, started false.
 */
class CBRegisto_ParamProj extends CBRegisto {
  CBRegisto_ParamProj() {
    tag = "ParamProj";
  }
}
