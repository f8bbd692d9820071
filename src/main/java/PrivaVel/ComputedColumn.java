package PrivaVel;

/* A select item computed from an expression, which the source does not return as a column. */
public class ComputedColumn extends Entry {
  public ComputedColumn(Expression expression, String alias, String text) {
    super(expression, alias, text);
  }
}
