package PrivaVel;

/* One column of an index of a table, at its position in the index (from 1). */
public class IndexInfo {
  private final String name;
  private final boolean unique;
  private final ColumnDefinition column;
  private final int position;

  public IndexInfo(String name, boolean unique, ColumnDefinition column, int position) {
    this.name = name;
    this.unique = unique;
    this.column = column;
    this.position = position;
  }

  public String getName() {
    return name;
  }

  public boolean isUnique() {
    return unique;
  }

  public ColumnDefinition getColumn() {
    return column;
  }

  public int getPosition() {
    return position;
  }
}
