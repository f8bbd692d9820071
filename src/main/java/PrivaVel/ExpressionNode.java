package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* A query node built of child elements, such as a literal table of values. */
public abstract class ExpressionNode extends SelectStatement {
  private List<SqlElement> children;

  protected ExpressionNode(int capacity) {
    super(null);
    children = new ArrayList<SqlElement>(capacity);
  }

  public Iterable<SqlElement> getChildren() {
    return children;
  }

  public void addChild(SqlElement child) {
    children.add(child);
  }

  @Override
  public Object clone() {
    ExpressionNode copy = (ExpressionNode) super.clone();
    copy.children = new ArrayList<SqlElement>();
    return copy;
  }
}
