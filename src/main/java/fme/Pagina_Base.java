package fme;

import java.awt.print.Printable;

/**
 * What the window asks of every page: print it, clear its blocks and validate them.
 */
interface Pagina_Base extends Printable {
  void print_page();
  void clear_page();
  CHValid_Grp validar_pg();
}
