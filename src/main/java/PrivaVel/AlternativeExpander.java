package PrivaVel;

import java.util.List;

/* The FROM items a column reference may stand for. */
public final class AlternativeExpander {
  private AlternativeExpander() {
  }

  public static List<ColumnName> expand(ColumnName columnName) {
    return columnName.getAlternatives();
  }
}
