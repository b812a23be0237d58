package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The row keys of a table: Insert adds a row, Ctrl+Delete deletes the selected one, Ctrl+Up moves
 * it up and Ctrl+D copies it. Tables of fixed rows keep theirs.
 */
class TableKeyListener extends KeyAdapter {
  CBTabela tab;

  TableKeyListener(CBTabela tab) {
    this.tab = tab;
  }

  public void keyPressed(KeyEvent e) {
    // a table given a listener more than once acts once
    if (e.isConsumed())
      return;
    int k = e.getKeyCode();
    boolean done;
    if (k == KeyEvent.VK_INSERT && !(tab.handler instanceof CHTabQuadro)) {
      tab.stop_editing();
      tab.dados.add(tab.new_row());
      tab.handler.fireTableDataChanged();
      done = true;
    } else if (e.isControlDown() && k == KeyEvent.VK_DELETE)
      done = tab.on_del_row();
    else if (e.isControlDown() && k == KeyEvent.VK_UP)
      done = tab.on_up_row();
    else if (e.isControlDown() && k == KeyEvent.VK_D)
      done = tab.on_copy_row();
    else
      return;
    e.consume();
    if (done)
      CBData.setDirty();
  }
}
