/*
 * Orders AppInfo entries by cache size rather than total size. A sortOrder of 1 puts the smallest
 * first and -1 the largest first.
 */
package app.sort;

import app.model.AppInfo;

import java.util.Comparator;

public final class FileSizeComparator implements Comparator {
  public final int sortOrder;

  public FileSizeComparator(int order) {
    this.sortOrder = order;
  }

  public int compare(Object first, Object second) {
    AppInfo fileInfo1 = (AppInfo)first;
    AppInfo fileInfo2 = (AppInfo)second;
    return Long.compare(fileInfo1.getCacheSize(), fileInfo2.getCacheSize()) * sortOrder;
  }
}
