package fme;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files of a map (shapefile) set.
 */
class GeoFileFilter extends FileFilter {

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().toLowerCase().matches(".*\\.(dbf|prj|shp|shx|sbn|sbx)");
  }

  public String getDescription() {
    return "Cartografia (dbf, prj, shp, shx, sbn, sbx)";
  }
}
