/*
 * Shows the rows of a CBTabela in a JTable through vis, a map from visible column positions to
 * indexes of tab.cols, so hidden columns stay in the data but never reach the table. start must
 * run before any other call, since every method reads tab, j or vis. A user's edit goes through
 * setValueAt, which checks, stores, marks the data dirty and lets the block react. set_col and the
 * combo helpers then give columns, named by cols index, their widths, renderers and editors.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The model of a CBTabela's JTable over its visible columns, and the column sizes, alignments and
 * editors. Column numbers given here are indexes of the table's cols; widths are fractions of
 * width.
 */
class CHTabela extends AbstractTableModel {
  private static final long serialVersionUID = 1L;
  CBTabela tab;
  JTable j;
  /**
   * Pixel width that set_col multiplies by each column's fraction; it must be set before set_col,
   * as the default 0 gives every column a preferred width of 0.
   */
  int width;
  /**
   * Visible position to cols index, e.g. cols visible as yes, no, yes give {0, 2}.
   */
  private int[] vis = {};

  void start(CBTabela tab, JTable j) {
    this.tab = tab;
    this.j = j;
    // Visible columns are counted first so vis is made at its exact size.
    int n = 0;
    for (CHTabColModel c : tab.cols)
      if (c.visible)
        n++;
    vis = new int[n];
    for (int c = 0, v = 0; c < tab.cols.length; c++)
      if (tab.cols[c].visible)
        vis[v++] = c;
    // An edit in progress is dropped rather than stored, so its value cannot land through the new
    // column map.
    if (j.isEditing())
      j.getCellEditor().cancelCellEditing();
    j.setModel(this);
  }

  public int getRowCount() {
    return tab.dados.size();
  }

  public int getColumnCount() {
    return vis.length;
  }

  public String getColumnName(int c) {
    return tab.cols[vis[c]].col_name;
  }

  public Object getValueAt(int r, int c) {
    return tab.dados.get(r)[vis[c]];
  }

  public boolean isCellEditable(int r, int c) {
    return tab.cols[vis[c]].editable;
  }

  /** A user's edit: checked by the column's validator, then handed to the block's on_update. */
  public void setValueAt(Object o, int r, int c) {
    CHTabColModel m = tab.cols[vis[c]];
    String s = o == null ? "" : o.toString().trim();
    // Trimmed text equal to the stored value returns here, with no dirty mark and no on_update.
    if (s.equals(tab.dados.get(r)[vis[c]]))
      return;
    // Empty text skips the validator, so clearing a cell is never refused here; a null from check
    // means refused, and the cell keeps its old value.
    if (m.vld != null && s.length() > 0) {
      String ok = m.vld.check(s);
      if (ok == null) {
        JOptionPane.showMessageDialog(null, "Valor inválido: " + s + "\n" + m.vld.msg, "Erro",
            JOptionPane.ERROR_MESSAGE);
        return;
      }
      // The text check returns, not the typed one, is what gets stored.
      s = ok;
    }
    tab.dados.get(r)[vis[c]] = s;
    CBData.setDirty();
    tab.on_update(m.col_tag, r, s);
    // other rows may have changed too; the selection stays
    fireTableRowsUpdated(0, getRowCount() - 1);
  }

  void autocalc() {
  }

  /**
   * Finds the view column of a cols index; a hidden column gets a fresh TableColumn outside the
   * table, so settings made on it have no effect.
   */
  private TableColumn column(int c) {
    for (int v = 0; v < vis.length; v++)
      if (vis[v] == c)
        return j.getColumnModel().getColumn(v);
    return new TableColumn();
  }

  void set_col(int c, double frac, String align) {
    TableColumn col = column(c);
    // e.g. frac 0.2 on width 600 gives 120 px; the cast truncates.
    col.setPreferredWidth((int) (frac * width));
    DefaultTableCellRenderer r = new DefaultTableCellRenderer() {
      private static final long serialVersionUID = 1L;

      public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int cv) {
        super.getTableCellRendererComponent(t, v, s, f, row, cv);
        // Selected cells keep the selection colour; others are white when editable and light grey
        // when not, asked per row, so the read-only rows of CHTabQuadro show grey.
        if (!s)
          setBackground(isCellEditable(row, cv) ? Color.white : new Color(235, 235, 235));
        return this;
      }
    };
    // Any align other than "R" or "C", null included, gives left.
    r.setHorizontalAlignment("R".equals(align) ? SwingConstants.RIGHT
        : "C".equals(align) ? SwingConstants.CENTER : SwingConstants.LEFT);
    col.setCellRenderer(r);
  }

  void set_col_text(int c, double frac, String align) {
    set_col(c, frac, align);
  }

  void set_col_comboS(int c, double frac, String align, CTabela t, int colShown, int popupWidth) {
    combo(c, frac, align, t, colShown, popupWidth, 'S');
  }

  /** Before the list shows, the block's _filter_populate_[col tag without _d] fills it. */
  void set_col_comboF(int c, double frac, String align, CTabela t, int colShown, int popupWidth) {
    combo(c, frac, align, t, colShown, popupWidth, 'F');
  }

  /** The list is filled again from the table each time it shows. */
  JComboBox set_col_comboD(int c, double frac, String align, CTabela t, int colShown, int popupWidth) {
    return combo(c, frac, align, t, colShown, popupWidth, 'D');
  }

  private JComboBox combo(int c, double frac, String align, final CTabela t, final int colShown,
      int popupWidth, final char kind) {
    set_col(c, frac, align);
    final SteppedComboBox cb = new SteppedComboBox();
    cb.setPopupWidth(popupWidth);
    cb.setFont(j.getFont());
    // The list is filled once here with the table's current filter; kinds F and D fill it again
    // each time the editor opens.
    t._populateComboBox(cb, null, colShown);
    String tag = tab.cols[c].col_tag;
    // e.g. tag "conc_d" and tag "conc" both give _filter_populate_conc.
    final String filtro = "_filter_populate_" + (tag.endsWith("_d") ? tag.substring(0, tag.length() - 2) : tag);
    column(c).setCellEditor(new DefaultCellEditor(cb) {
      private static final long serialVersionUID = 1L;

      public Component getTableCellEditorComponent(JTable table, Object value, boolean s, int row, int col) {
        if (kind == 'F')
          try {
            // getDeclaredMethod looks only in the block's own runtime class, so the method must be
            // declared there with (SteppedComboBox, int); when it is missing, opening the editor
            // throws IllegalStateException.
            Method m = tab.getClass().getDeclaredMethod(filtro, SteppedComboBox.class, int.class);
            m.invoke(tab, cb, row);
          } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(filtro, e);
          }
        if (kind == 'D')
          t._populateComboBox(cb, (String) value, colShown);
        // filling is raised while the editor puts the cell's value in the box, so listeners can
        // tell that selection from a user's choice.
        CTabela.filling = true;
        Component comp = super.getTableCellEditorComponent(table, value, s, row, col);
        CTabela.filling = false;
        return comp;
      }
    });
    return cb;
  }

  /**
   * Commits an open edit through setValueAt, where start drops it instead.
   */
  void stop_editing() {
    if (j.isEditing())
      j.getCellEditor().stopCellEditing();
  }
}
