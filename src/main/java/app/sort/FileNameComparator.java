/*
 * Orders FileItem entries by title, ignoring case. A sortOrder of 1 sorts A to Z and -1 sorts Z to
 * A.
 */
package app.sort;

import app.model.FileItem;

import java.util.Comparator;

public final class FileNameComparator implements Comparator {
  public final int sortOrder;

  public FileNameComparator(int order) {
    this.sortOrder = order;
  }

  public int compare(Object first, Object second) {
    FileItem fileItem1 = (FileItem)first;
    FileItem fileItem2 = (FileItem)second;
    return fileItem1.title.compareToIgnoreCase(fileItem2.title) * sortOrder;
  }
}
