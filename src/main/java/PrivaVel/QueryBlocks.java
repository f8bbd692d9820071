package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* What a query block reads from. */
public final class QueryBlocks {
  private QueryBlocks() {
  }

  /* The FROM items of a query, joined ones included. */
  public static List<ColumnName> sourcesOf(SelectStatement query) {
    List<ColumnName> sources = new ArrayList<ColumnName>();
    for (ColumnName c = query.getFrom(); c != null; c = c.getJoin() == null ? null : c.getJoin().getTable()) {
      sources.add(c);
    }
    return sources;
  }
}
