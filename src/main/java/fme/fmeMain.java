package fme;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

/**
 * Starts the form: the settings, the entry folder, the window, the data blocks.
 */
public class fmeMain {
  /** A folder of this run under the system temp dir; entrada is the current entry's subfolder. */
  static File TempFolder;
  static String entrada = "entrada";
  /** The last folder map files came from. */
  static File GeoDir = new File(System.getProperty("user.home"));
  static fmeFrame frame;

  public static void main(String[] args) throws Exception {
    SwingUtilities.invokeAndWait(() -> iniciar().setVisible(true));
  }

  static fmeFrame iniciar() {
    CParseConfig.load(new File("fme.cfg"));
    try {
      File t = TempFolder = Files.createTempDirectory("fme").toFile();
      Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtil.delete(t)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    new File(TempFolder, entrada).mkdir();
    frame = new fmeFrame();
    new CBData();
    CBData.DadosGerais.init();
    return frame;
  }
}
