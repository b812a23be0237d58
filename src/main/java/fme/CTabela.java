package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * A lookup table read from its data file, with a filter that says which rows fill a list.
 */
class CTabela {
  /** True while a list is being refilled, so its listeners know no user chose anything. */
  static boolean filling = false;

  Vector<String[]> data_table = new Vector<String[]>();
  private int f_col = -1;
  private String f_val = "";
  private boolean f_mask = false, f_none = false;

  /** Reads tabelas/name.txt; a null name makes a table the program fills. */
  CTabela(String name) {
    if (name == null)
      return;
    try (BufferedReader in = new BufferedReader(new InputStreamReader(
        CTabela.class.getResourceAsStream("tabelas/" + name + ".txt"), StandardCharsets.UTF_8))) {
      for (String l; (l = in.readLine()) != null;)
        data_table.add(l.split(";", -1));
    } catch (Exception e) {
      throw new RuntimeException("Tabela " + name, e);
    }
  }

  /** colOut of the first row whose colKey is key; "" when none. */
  String lookup(int colKey, String key, int colOut) {
    for (String[] r : data_table)
      if (r[colKey].equals(key))
        return r[colOut];
    return "";
  }

  Vector<String> lookupMultiple(int col, String key, int colOut) {
    Vector<String> v = new Vector<String>();
    for (String[] r : data_table)
      if (r[col].equals(key))
        v.add(r[colOut]);
    return v;
  }

  String getDesign(String code) {
    return lookup(0, code, 1);
  }

  void set_filter(int col, String v) {
    f_col = col;
    f_val = v;
    f_mask = f_none = false;
  }

  void set_found(int col, String v) {
    set_filter(col, v);
  }

  /** Lets through the rows whose mask in col has a '1' where mask has one. */
  void set_filterProd(int col, String mask) {
    set_filter(col, mask);
    f_mask = true;
  }

  void clear_filter() {
    set_filter(-1, "");
  }

  /** The next fill leaves the list empty. */
  void clear_combo() {
    clear_filter();
    f_none = true;
  }

  private boolean passes(String[] r) {
    if (f_none)
      return false;
    if (f_col < 0)
      return true;
    if (!f_mask)
      return r[f_col].equals(f_val);
    for (int i = 0; i < f_val.length() && i < r[f_col].length(); i++)
      if (f_val.charAt(i) == '1' && r[f_col].charAt(i) == '1')
        return true;
    return false;
  }

  void _populateComboBox(JComboBox cb) {
    _populateComboBox(cb, null);
  }

  void _populateComboBox(JComboBox cb, String current) {
    _populateComboBox(cb, current, 1);
  }

  /** Fills cb with column col of the rows let through, after a blank item; current stays chosen. */
  void _populateComboBox(JComboBox cb, String current, int col) {
    filling = true;
    cb.removeAllItems();
    cb.addItem("");
    for (String[] r : data_table)
      if (passes(r))
        cb.addItem(r[col]);
    filling = false; // the field takes what its box shows after the refill
    cb.setSelectedItem(current == null ? "" : current);
  }
}
