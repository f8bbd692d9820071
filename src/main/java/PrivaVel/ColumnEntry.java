package PrivaVel;

/* A select item that is a plain column. */
public class ColumnEntry extends Entry {
  public ColumnEntry(ColumnReference column, String alias) {
    super(column, alias, column.getName());
  }
}
