package fme;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The settings read from the optional key=value file fme.cfg in the working folder. Without the
 * file the table stays empty and the form's defaults stand.
 */
class CParseConfig {
  static Hashtable<Object, Object> hconfig = new Properties();

  static void load(File f) {
    if (!f.isFile())
      return;
    try (InputStreamReader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
      ((Properties) hconfig).load(in);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
