package PrivaVel;

/* One side of a comparison as a builder sends it: the column and the text (filter name or value). */
public class FilterPair {
  ColumnDefinition column;
  String text;

  public FilterPair(ColumnDefinition column, String text) {
    this.column = column;
    this.text = text;
  }

  public ColumnDefinition getColumn() {
    return column;
  }
}
