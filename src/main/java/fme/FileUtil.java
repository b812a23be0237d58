package fme;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers for the entry folder.
 */
class FileUtil {

  /** Deletes f, with its contents when it is a folder. */
  static void delete(File f) {
    File[] dir = f.listFiles();
    for (int i = 0; dir != null && i < dir.length; i++)
      delete(dir[i]);
    f.delete();
  }

  static void copyFile(File from, File to) throws IOException {
    Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
  }
}
