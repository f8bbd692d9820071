package PrivaVel;

import java.sql.Types;

/* A node of a compiled call: an expression whose value fills a column of a working row. */
public abstract class Node extends Expression {
  private final String label;

  protected Node(String label) {
    this.label = label;
  }

  /**
   * The column at index of the working row the node lays out (0 is the node's own value, then its
   * children's); depth -1 asks the node itself.
   */
  public ColumnDefinition getColumn(int depth, int index) {
    return new ColumnDefinition(label, Types.JAVA_OBJECT, 0);
  }
}
