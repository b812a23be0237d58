package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the form as fmeMain does before each test, and stands in for the user at its dialogs:
 * each message is kept in mensagens and answered with the next of respostas (an option's index,
 * or the files to choose), else closed.
 */
abstract class FormBase {
  static final List<String> mensagens = new Vector<String>();
  static final ConcurrentLinkedQueue<Object> respostas = new ConcurrentLinkedQueue<Object>();
  static fmeFrame frame;

  static {
    Thread t = new Thread(() -> {
      while (true) {
        try {
          Thread.sleep(30);
          SwingUtilities.invokeAndWait(FormBase::responder);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    t.setDaemon(true);
    t.start();
  }

  private static void responder() {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing()) {
        JOptionPane p = find(w, JOptionPane.class);
        JFileChooser fc = find(w, JFileChooser.class);
        Object r = respostas.poll();
        if (fc != null) {
          if (r instanceof File[]) {
            fc.setSelectedFiles((File[]) r);
            fc.setSelectedFile(((File[]) r)[0]);
            fc.approveSelection();
          } else
            fc.cancelSelection();
        } else if (p != null) {
          Object m = p.getMessage();
          if (m instanceof JScrollPane)
            m = ((JTextArea) ((JScrollPane) m).getViewport().getView()).getText();
          mensagens.add(String.valueOf(m));
          int i = r instanceof Integer ? (Integer) r : JOptionPane.CLOSED_OPTION;
          p.setValue(p.getOptions() != null && i >= 0 ? p.getOptions()[i] : (Object) i);
        } else
          w.dispose(); // e.g. the print dialog: cancelled
      }
  }

  static <T> T find(Component c, Class<T> type) {
    if (type.isInstance(c))
      return type.cast(c);
    if (c instanceof Container)
      for (Component k : ((Container) c).getComponents()) {
        T t = find(k, type);
        if (t != null)
          return t;
      }
    return null;
  }

  @Before
  public void iniciar() throws Exception {
    mensagens.clear();
    respostas.clear();
    SwingUtilities.invokeAndWait(() -> (frame = fmeMain.iniciar()).setVisible(true));
  }

  @After
  public void fechar() throws Exception {
    SwingUtilities.invokeAndWait(() -> frame.dispose());
    CParseConfig.hconfig.clear();
    CTabelas.ConcelhosF1.clear_filter(); // the lists are shared by every start in this JVM
  }

  /** Chooses the menu item of that text, as the user does. */
  static void menu(String text) throws Exception {
    JMenu m = frame.getJMenuBar().getMenu(0);
    for (int i = 0; i < m.getItemCount(); i++)
      if (m.getItem(i) != null && m.getItem(i).getText().equals(text)) {
        JMenuItem item = m.getItem(i);
        ui(() -> item.doClick());
      }
  }

  /** Types s into the field and presses Enter. */
  static void escrever(JTextField f, String s) throws Exception {
    ui(() -> {
      f.setText(s);
      f.postActionEvent();
    });
  }

  /** The view column of the table's column tag. */
  static int coluna(CBTabela t, String tag) {
    for (int c = 0; c < t.handler.getColumnCount(); c++)
      if (t.handler.getColumnName(c).equals(t.cols[t.getColIndex(tag)].col_name))
        return c;
    return -1;
  }

  /** Edits a cell as the table's editor does when the user ends typing. */
  static void editar(CBTabela t, String tag, int row, String v) throws Exception {
    ui(() -> t.handler.setValueAt(v, row, coluna(t, tag)));
  }

  /** The items of the list the cell's editor shows. */
  static Vector<String> lista(CBTabela t, String tag, int row) throws Exception {
    Vector<String> v = new Vector<String>();
    ui(() -> {
      t.handler.j.editCellAt(row, coluna(t, tag));
      JComboBox<?> cb = (JComboBox<?>) t.handler.j.getEditorComponent();
      for (int i = 1; i < cb.getItemCount(); i++)
        v.add(String.valueOf(cb.getItemAt(i)));
      t.handler.j.getCellEditor().cancelCellEditing();
    });
    return v;
  }

  /** Presses a key with Ctrl (or without, when ctrl is false) on the table: each key listener gets it. */
  static void tecla(CBTabela t, int key, boolean ctrl) throws Exception {
    KeyEvent e = new KeyEvent(t.handler.j, KeyEvent.KEY_PRESSED, 0, ctrl ? KeyEvent.CTRL_DOWN_MASK : 0, key,
        KeyEvent.CHAR_UNDEFINED);
    ui(() -> {
      for (KeyListener l : t.handler.j.getKeyListeners())
        l.keyPressed(e);
    });
  }

  static <T> T pagina(String tag) {
    @SuppressWarnings("unchecked")
    T t = (T) fmeFrame.Paginas.getPage(tag);
    return t;
  }

  /** Runs r on the event thread, as the user's actions run. */
  static void ui(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }
}
