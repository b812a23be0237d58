/*
 * Paints a multi-level table header from cells recorded by add_col; each cell holds a start
 * column, a level, a column span, a level span and a text. setH must run before painting to set
 * the level count and the table, and it turns reordering off, since cells are placed by view
 * column index. paint splits the header height evenly among the levels, places each cell by
 * summing column widths, and draws it with the header's default renderer. The preferred height is
 * 20 px per level.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

/**
 * A table header of several levels: each cell spans columns and levels, level 0 on top.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {
  private int levels = 1;
  private JTable table;
  /**
   * Each entry is {col, level, colspan, rowspan, text}, in the order add_col received them; later
   * cells paint over earlier ones where they overlap.
   */
  private Vector<Object[]> cells = new Vector<Object[]>();

  void setH(int levels, JTable table) {
    this.levels = levels;
    this.table = table;
    // Dragging columns would move them away from the column indexes the cells were recorded
    // against.
    table.getTableHeader().setReorderingAllowed(false);
  }

  /** A cell at view column col and level, colspan columns wide and rowspan levels high. */
  void add_col(int col, int level, int colspan, int rowspan, String text) {
    cells.add(new Object[] {col, level, colspan, rowspan, text});
  }

  public void paint(Graphics g, JComponent c) {
    TableColumnModel cm = header.getColumnModel();
    // With a 60 px header and 3 levels, each level is 20 px high; integer division drops any
    // remainder.
    int h = header.getHeight() / levels;
    for (Object[] cell : cells) {
      int col = (Integer) cell[0], x = 0, w = 0;
      // Widths before col add to x, and widths of the spanned columns add to w; the loop stops at
      // the last column, so a span running past it is cut short. With widths 50, 60 and 70 and a
      // cell at column 1 spanning 2, x = 50 and w = 130.
      for (int i = 0; i < cm.getColumnCount() && i < col + (Integer) cell[2]; i++) {
        if (i < col)
          x += cm.getColumn(i).getWidth();
        else
          w += cm.getColumn(i).getWidth();
      }
      // Row -1 asks the renderer for a header cell rather than a data cell.
      Component r = header.getDefaultRenderer().getTableCellRendererComponent(table, cell[4], false,
          false, -1, col);
      // The cell starts at level × h and is rowspan × h high; a cell on level 1 spanning 2 levels
      // with h = 20 covers y 20 to 60.
      rendererPane.paintComponent(g, r, header, x, (Integer) cell[1] * h, w, (Integer) cell[3] * h, true);
    }
  }

  public Dimension getPreferredSize(JComponent c) {
    // As wide as all columns together, and 20 px for each level.
    return new Dimension(header.getColumnModel().getTotalColumnWidth(), 20 * levels);
  }
}
