/*
 * Keeps FileItem entries whose title contains the query, with both lowercased so the match ignores
 * case.
 */
package app.sort;

import com.annimon.stream.function.Predicate;
import app.model.FileItem;

public final class FileNameFilter implements Predicate {
  public final String query;

  public FileNameFilter(String query) {
    this.query = query;
  }

  public boolean test(Object item) {
    return ((FileItem)item).title.toLowerCase().contains(this.query.toLowerCase());
  }
}
