/*
 * The main window: a split pane with the page captions on the left and the selected page on the
 * right, plus a File menu. The constructor registers the pages in Load in list order, then fills
 * the Lista with their captions; selecting a caption puts that page in the right-hand scroll pane.
 * Load and Paginas are static, so the pages look up captions and pages by tag through them. Menu
 * actions that could lose unsaved changes go through confirmar, files are read and written by
 * CBData.xml_parser, and Validar gathers each page's validar_pg. Closing the window is routed
 * through sair so that the same check applies.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The window: the page captions on the left, the chosen page on the right, and the menu.
 */
public class fmeFrame extends JFrame {
  private static final long serialVersionUID = 1L;

  static final Font letra = new Font("Dialog", Font.PLAIN, 12), letra_titulo = new Font("Dialog", Font.BOLD, 12);
  /**
   * The pages in registration order; an index here is the same row in Paginas.
   */
  static Vector<fmePagina> Load = new Vector<fmePagina>();
  static Lista Paginas;

  /** The page list: the captions of the loaded pages, the one chosen is on screen. */
  static class Lista extends JList<String> {
    private static final long serialVersionUID = 1L;

    /**
     * The first page with that tag, or null if none has it.
     */
    DefaultFrame getPage(String tag) {
      for (fmePagina p : Load)
        if (p.tag.equals(tag))
          return p.frame;
      return null;
    }

    fmePagina actual() {
      // With no selection getSelectedIndex is -1, which falls back to the first page.
      return Load.get(Math.max(0, getSelectedIndex()));
    }

    String getTag() {
      return actual().tag;
    }

    String getCaption() {
      return actual().caption;
    }

    String getCaption(String tag) {
      for (fmePagina p : Load)
        if (p.tag.equals(tag))
          return p.caption;
      // "" when no page has the tag, so a group title built from it is empty rather than null.
      return "";
    }
  }

  private JScrollPane jScrollPane_Pagina = new JScrollPane();

  public fmeFrame() {
    super("Formulário de Pedido de Apoio");
    // Cleared so building the window again does not register each page twice.
    Load.clear();
    // Each caption is "n. Title", the form _lib.get_titulo and get_pagina split at ". ".
    pagina("IdPromotor", "1. Identificação do Promotor", new Frame_IdPromotor());
    pagina("IdProm_2", "2. Autonomia Financeira", new Frame_IdProm_2());
    pagina("Balanco", "3. Balanço", new Frame_Balanco());
    pagina("PTrabalho", "4. Capacidades Instaladas", new Frame_PTrabalho());
    pagina("Rentab", "5. Rentabilidade", new Frame_Rentab());
    pagina("RentAgr2", "6. Fundamentação dos Valores Previsionais", new Frame_RentAgr2());
    pagina("Projecto", "7. Caracterização da Operação", new Frame_Projecto());
    pagina("QInv", "8. Quadro de Investimentos", new Frame_QInv());
    pagina("Variacoes_1", "9. Rentabilidade da Operação (1/2)", new Frame_Variacoes_1());
    pagina("Variacoes_2", "10. Rentabilidade da Operação (2/2)", new Frame_Variacoes_2());

    // Created only after all pages are built and registered.
    Paginas = new Lista();
    Vector<String> captions = new Vector<String>();
    for (fmePagina p : Load)
      captions.add(p.caption);
    Paginas.setListData(captions);
    Paginas.setFont(letra);
    Paginas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The listener is added before the first selection, so selecting index 0 already shows page 1.
    Paginas.addListSelectionListener(e -> mostrar());
    Paginas.setSelectedIndex(0);
    // One wheel or arrow step scrolls 18 px, the row height the table pages use.
    jScrollPane_Pagina.getVerticalScrollBar().setUnitIncrement(18);
    getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(Paginas), jScrollPane_Pagina),
        BorderLayout.CENTER);

    JMenuBar bar = new JMenuBar();
    JMenu menu = new JMenu("Ficheiro");
    item(menu, "Novo", () -> {
      if (confirmar()) {
        // The form is emptied and then the general data is set up again, as at startup.
        CBData.clear();
        CBData.DadosGerais.init();
      }
    });
    item(menu, "Abrir...", this::abrir);
    item(menu, "Guardar...", this::guardar);
    menu.addSeparator();
    item(menu, "Validar", () -> {
      String s = validar();
      // CBData.valid is read after validar has set it, since s is computed on the line before.
      JTextArea t = new JTextArea(CBData.valid ? "O formulário não tem erros.\n\n" + s : s, 25, 70);
      t.setEditable(false);
      JOptionPane.showMessageDialog(this, new JScrollPane(t), "Validação", JOptionPane.INFORMATION_MESSAGE);
    });
    // Every registered page must implement Pagina_Base for this cast to succeed.
    item(menu, "Imprimir página", () -> ((Pagina_Base) Paginas.actual().frame).print_page());
    menu.addSeparator();
    item(menu, "Sair", this::sair);
    bar.add(menu);
    setJMenuBar(bar);
    // With no default close, windowClosing below is the only way out, and it asks through sair.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        sair();
      }
    });
    setSize(new Dimension(1000, 760));
  }

  private static void pagina(String tag, String caption, DefaultFrame frame) {
    Load.add(new fmePagina(tag, caption, frame));
  }

  private static void item(JMenu menu, String text, Runnable r) {
    JMenuItem i = new JMenuItem(text);
    i.addActionListener(e -> r.run());
    menu.add(i);
  }

  private void mostrar() {
    DefaultFrame page = Paginas.actual().frame;
    page.setVisible(true);
    jScrollPane_Pagina.setViewportView(page);
  }

  /** True when there are no unsaved changes or the user lets them go. */
  private boolean confirmar() {
    // When nothing has changed, the dialog is never shown.
    return !CBData.dirty || JOptionPane.showConfirmDialog(this,
        "O formulário tem alterações que não foram guardadas. Deseja continuar e perdê-las?", "Confirmação",
        JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
  }

  private JFileChooser escolher() {
    JFileChooser fc = new JFileChooser();
    // The chooser lists only files with CBData's extension.
    fc.setFileFilter(new FileNameExtensionFilter("Pedido de apoio (*." + CBData.extensao + ")", CBData.extensao));
    return fc;
  }

  private void abrir() {
    JFileChooser fc = escolher();
    // The user confirms losing unsaved changes before choosing a file; cancelling either dialog
    // leaves the form untouched.
    if (!confirmar() || fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    try {
      // A ZIP without the form's XML throws before the form is cleared.
      CBData.xml_parser.open(fc.getSelectedFile());
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, "Não foi possível abrir o ficheiro: " + e, "Abrir", JOptionPane.ERROR_MESSAGE);
    }
  }

  private void guardar() {
    JFileChooser fc = escolher();
    // Saving loses no changes, so it asks no confirmation.
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    File f = fc.getSelectedFile();
    // The extension is added when missing: "pedido" becomes "pedido." followed by the extension.
    if (!f.getName().endsWith("." + CBData.extensao))
      f = new File(f.getPath() + "." + CBData.extensao);
    try {
      CBData.xml_parser.save(f);
    } catch (Exception e) {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this, "Não foi possível guardar o ficheiro: " + e, "Guardar", JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Validates every loaded page; CBData.valid tells whether there were errors. */
  static String validar() {
    // Each page's group is nested under one root group, in page order.
    CHValid_Grp all = new CHValid_Grp("Validação do formulário");
    for (fmePagina p : Load)
      all.add_grp(((Pagina_Base) p.frame).validar_pg());
    // An error count of 0 on any page set marks the whole form valid.
    CBData.valid = all.n_erros() == 0;
    return all.texto("");
  }

  private void sair() {
    // Exits only when nothing is unsaved or the user agrees to lose it.
    if (confirmar())
      System.exit(0);
  }
}
