package PrivaVel;

/* A join to the next FROM item: INNER, LEFT or CROSS, with its ON condition. */
public class JoinItem extends SqlElement {
  public enum Type {
    INNER, LEFT, CROSS
  }

  private final Type type;
  private final ColumnName table;
  private final Expression condition;

  public JoinItem(Type type, ColumnName table, Expression condition) {
    this.type = type;
    this.table = table;
    this.condition = condition;
  }

  public Type getType() {
    return type;
  }

  public ColumnName getTable() {
    return table;
  }

  public Expression getCondition() {
    return condition;
  }
}
