/*
 * A JTable whose header has a fixed height and a width of at least the given width, and shows as
 * its tooltip the text of the column under the mouse. The anonymous header keeps both constructor
 * arguments.
 */
package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * A table whose header is headerHeight high and shows each column's title as a tooltip.
 */
public class JTable_Tip extends JTable {
  private static final long serialVersionUID = 1L;

  public JTable_Tip(final int headerHeight, final int width) {
    setTableHeader(new JTableHeader(getColumnModel()) {
      private static final long serialVersionUID = 1L;

      public String getToolTipText(MouseEvent e) {
        int c = columnAtPoint(e.getPoint());
        // columnAtPoint gives -1 off any column; null then shows no tooltip.
        return c < 0 ? null : CHTabColModel.texto(getColumnModel().getColumn(c).getHeaderValue());
      }

      public Dimension getPreferredSize() {
        // The header keeps the given width even when the columns are narrower, and its height
        // never follows its content.
        return new Dimension(Math.max(width, super.getPreferredSize().width), headerHeight);
      }
    });
  }
}
