/*
 * Saves the form as a ZIP holding one XML entry named after CBData's tag plus every file under the
 * entry folder, and reads such a ZIP back as a SAX handler. The constructor collects the blocks
 * that save prints after CBData's own XML. open reads the whole archive, clears the form, restores
 * the folder's files, then parses the XML between CBData.before_open and after_open. While
 * parsing, each element at depth 2 selects the block that owns its tag, and every deeper element
 * hands its path, name and text to that block when it ends. The path, text, depth and limites
 * fields are shared by the SAX callbacks and reset before each parse.
 */
package fme;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Saves the form to a ZIP file (its XML and the entry folder's map files) and reads one back,
 * handing each value to the block whose element it stands under.
 */
class XMLParser extends DefaultHandler {
  /**
   * The root block: its tag names both the root element and the XML entry, and it handles the
   * "Header" element.
   */
  CBData data;
  /** CBData's blocks, the field blocks before the tables. */
  Vector<XMLDataHandler> blocks = new Vector<XMLDataHandler>();
  private XMLDataHandler block;
  private String path = "";
  private StringBuilder text = new StringBuilder();
  /**
   * Whether the year columns have already been updated in the current parse.
   */
  private boolean limites;
  /**
   * 1 while inside the root element, 2 inside a block's element, more inside that block's values.
   */
  private int depth = 0;

  XMLParser(CBData data) {
    this.data = data;
    try {
      // Two passes put every CBRegisto before every CBTabela; within a pass the order is that of
      // getDeclaredFields, which Java does not guarantee.
      for (Class<?> type : new Class<?>[] {CBRegisto.class, CBTabela.class})
        for (Field f : CBData.class.getDeclaredFields())
          if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType()) && f.get(null) != null)
            blocks.add((XMLDataHandler) f.get(null));
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The current entry's folder under the run's temp folder; save zips its contents and open
   * rebuilds them.
   */
  static File pasta() {
    return new File(fmeMain.TempFolder, fmeMain.entrada);
  }

  void save(File f) throws IOException {
    // Both run before any block's xmlPrint, so the XML reflects the state they leave.
    CBData.extract();
    CBData.stop_all_editing();
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + data.tag + ">");
    xml.append(data.xmlPrint());
    for (XMLDataHandler b : blocks)
      xml.append(b.xmlPrint());
    xml.append("</" + data.tag + ">\n");
    // try-with-resources closes the archive even if writing fails, and resetDirty is reached only
    // after a complete save, so a failed save leaves the form marked as changed.
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
      z.putNextEntry(new ZipEntry(data.tag + ".xml"));
      z.write(xml.toString().getBytes(StandardCharsets.UTF_8));
      // Folder files are stored with paths relative to the folder, joined with "/".
      zip(z, pasta(), "");
    }
    CBData.resetDirty();
  }

  private void zip(ZipOutputStream z, File dir, String prefix) throws IOException {
    File[] files = dir.listFiles();
    // listFiles returns null for a missing or unreadable folder, which then adds nothing.
    for (int i = 0; files != null && i < files.length; i++)
      if (files[i].isDirectory())
        zip(z, files[i], prefix + files[i].getName() + "/");
      else {
        z.putNextEntry(new ZipEntry(prefix + files[i].getName()));
        z.write(Files.readAllBytes(files[i].toPath()));
      }
  }

  /** Reads the whole ZIP first: a file without the form's XML leaves the form as it was. */
  void open(File f) throws Exception {
    byte[] xml = null;
    Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
    try (ZipInputStream z = new ZipInputStream(new FileInputStream(f))) {
      // Every other file is held in memory in archive order; directory entries are skipped because
      // the folders are recreated from the file paths.
      for (ZipEntry e; (e = z.getNextEntry()) != null;)
        if (e.getName().equals(data.tag + ".xml"))
          xml = z.readAllBytes();
        else if (!e.isDirectory())
          files.put(e.getName(), z.readAllBytes());
    }
    if (xml == null)
      throw new IOException("O ficheiro não tem " + data.tag + ".xml");
    CBData.clear();
    File dir = pasta();
    // Emptied and recreated, so no file from the previous entry remains beside the restored ones.
    FileUtil.delete(dir);
    dir.mkdirs();
    for (Map.Entry<String, byte[]> e : files.entrySet()) {
      File out = new File(dir, e.getKey());
      // An entry whose path resolves outside the folder, such as one starting with "../", is
      // skipped.
      if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator))
        continue;
      // Creates any subfolders the entry's path names.
      out.getParentFile().mkdirs();
      Files.write(out.toPath(), e.getValue());
    }
    CBData.before_open();
    // Reset so a parse never starts from the state a failed earlier parse left.
    limites = false;
    depth = 0;
    path = "";
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml), this);
    } finally {
      // after_open runs even when parsing throws; the exception then reaches the caller and the
      // updates below are skipped.
      CBData.after_open();
    }
    // what the fields read imply: the VAT columns, the person type, the year columns and totals
    CBData.RegimeIVA.on_update("regime_iva");
    CBData.Promotor.on_update("pessoa_sc");
    CBData.on_update_proj_ind();
  }

  public void startElement(String uri, String local, String name, Attributes a) {
    // path accumulates element names, "/Root/Block/value" at depth 3, and endElement trims it
    // back.
    path += "/" + name;
    text.setLength(0);
    // Only a block's own element, directly under the root, selects a block.
    if (++depth != 2)
      return;
    // An unknown tag leaves block null, so its values are dropped; a block whose tag matches
    // replaces the "Header" choice.
    block = name.equals("Header") ? data : null;
    for (XMLDataHandler b : blocks)
      if (b.tag.equals(name))
        block = b;
    // the year columns follow the fields just read, before any table's rows are read
    if (block instanceof CBTabela && !limites) {
      // Set first, so only the first table element of a parse triggers the update.
      limites = true;
      CBData.on_update_proj_ind();
    }
  }

  public void characters(char[] ch, int start, int length) {
    // SAX may deliver one element's text in several pieces, so they are appended until the element
    // ends.
    text.append(ch, start, length);
  }

  public void endElement(String uri, String local, String name) {
    // depth > 2 leaves out the block's own element; path still ends with this element's name
    // because it is trimmed only afterwards.
    if (block != null && depth > 2)
      block.xmlValue(path, name, text.toString());
    depth--;
    path = path.substring(0, path.lastIndexOf('/'));
    // Cleared so text after this child is not added to the text of the next element.
    text.setLength(0);
  }
}
