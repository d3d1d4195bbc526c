/*
 * Orders AppInfo entries for sorting. sortType 0 compares labels ignoring case, 1 compares
 * last-modified time and 2 compares size. Any other type treats all entries as equal.
 */
package app.sort;

import app.model.AppInfo;

import java.util.Comparator;

public final class FileInfoComparator implements Comparator {
  /**
   * Multiplies every result: 1 keeps ascending order and -1 reverses it.
   */
  public final int sortOrder;

  public final int sortType;

  public FileInfoComparator(int type, int order) {
    this.sortType = type;
    this.sortOrder = order;
  }

  public int compare(Object first, Object second) {
    AppInfo fileInfo1 = (AppInfo)first;
    AppInfo fileInfo2 = (AppInfo)second;
    if (sortType != 0) {
      if (sortType != 1) {
        if (sortType != 2)
          return 0;
        return Long.compare(fileInfo1.getSize(), fileInfo2.getSize()) * sortOrder;
      }
      return Long.compare(fileInfo1.getLastModified(), fileInfo2.getLastModified()) * sortOrder;
    }
    return fileInfo1.getLabel().compareToIgnoreCase(fileInfo2.getLabel()) * sortOrder;
  }
}
