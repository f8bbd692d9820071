package PrivaVel;

import java.util.List;

/**
 * The PARTITION BY or the ORDER BY of a window as a key of a working row. The values are laid in
 * the row from start on; an ORDER BY key holds the PARTITION BY values first, so that a partition's
 * rows come together. Windows whose clauses have the same name can share their buffers.
 */
public class WindowClauseNode extends Node {
  private final List<Expression> expressions;
  private final boolean[] descending;
  private final boolean partition;
  private int start;

  public WindowClauseNode(String name, List<Expression> expressions, boolean[] descending, boolean partition) {
    super(name);
    this.expressions = expressions;
    this.descending = descending;
    this.partition = partition;
  }

  public List<Expression> getExpressions() {
    return expressions;
  }

  public void setStart(int start) {
    this.start = start;
  }

  @Override
  public boolean isPartitionKey() {
    return partition;
  }

  @Override
  public boolean isOrderKey() {
    return !partition;
  }

  public String getPartitionKeyName() {
    return getColumn(-1, 0).getName();
  }

  public String getOrderKeyName() {
    return getColumn(-1, 0).getName();
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    if (!partition) {
      return new OrderKey(row, start, descending);
    }
    Object[] values = new Object[expressions.size()];
    for (int i = 0; i < values.length; i++) {
      values[i] = Value.unwrap(row.<Value>valueAt(start + i));
    }
    return new PartitionKey(values);
  }
}
