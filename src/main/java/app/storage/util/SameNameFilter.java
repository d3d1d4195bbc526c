package app.storage.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts directory entries whose name contains the target file's name, so "a.txt" also lets
 * "a.txt.bak" through.
 */
public final class SameNameFilter implements FilenameFilter {
  public final File file;

  public SameNameFilter(File file) {
    this.file = file;
  }

  public boolean accept(File dir, String name) {
    return name.contains(this.file.getName());
  }
}
