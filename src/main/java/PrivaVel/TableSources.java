package PrivaVel;

/* FROM items made from names. */
public final class TableSources {
  private TableSources() {
  }

  /* The table named by its parts: [[catalog.]schema.]name. */
  public static ColumnName of(String[] parts) {
    int n = parts.length;
    return new ColumnName(n > 2 ? parts[n - 3] : null, n > 1 ? parts[n - 2] : null, parts[n - 1]);
  }
}
