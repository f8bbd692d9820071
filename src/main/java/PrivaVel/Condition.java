package PrivaVel;

/* A comparison a query builder visits: the statement's node and its operands. */
public class Condition {
  private final ComparisonFilter node;

  public Condition(ComparisonFilter node) {
    this.node = node;
  }

  public Expression getLeftOperand() {
    return node.getLeft();
  }

  public Expression getRightOperand() {
    return node.getRight();
  }

  public ComparisonFilter getNode() {
    return node;
  }
}
