/*
 * Keeps AppInfo entries whose label contains the query, with both lowercased so the match ignores
 * case.
 */
package app.sort;

import com.annimon.stream.function.Predicate;
import app.model.AppInfo;

public final class FileInfoNameFilter implements Predicate {
  public final String query;

  public FileInfoNameFilter(String query) {
    this.query = query;
  }

  public boolean test(Object item) {
    return ((AppInfo)item).getLabel().toLowerCase().contains(this.query.toLowerCase());
  }
}
