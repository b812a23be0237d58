package fme;

import java.util.Vector;

/**
 * A titled group of validation messages and subgroups: a page, then its blocks.
 */
class CHValid_Grp {
  String title;
  Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
  Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

  CHValid_Grp(XMLDataHandler handler, String title) {
    this(title);
  }

  CHValid_Grp(String caption) {
    title = caption;
  }

  void add_msg(CHValid_Msg m) {
    msgs.add(m);
  }

  void add_grp(CHValid_Grp g) {
    grps.add(g);
  }

  int n_erros() {
    int n = 0;
    for (CHValid_Msg m : msgs)
      if (m.tipo != 'W')
        n++;
    for (CHValid_Grp g : grps)
      n += g.n_erros();
    return n;
  }

  /** The group as text: its title, its messages, then its subgroups that have messages. */
  String texto(String indent) {
    String s = indent + title + "\n";
    for (CHValid_Msg m : msgs)
      s += indent + (m.tipo == 'W' ? "   [Aviso] " : "   [Erro]  ") + m.msg + "\n";
    for (CHValid_Grp g : grps)
      if (g.msgs.size() + g.grps.size() > 0)
        s += g.texto(indent + "   ");
    return s;
  }
}
