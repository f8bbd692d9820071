package PrivaVel;

import java.util.List;

/* A VALUES statement: rows of expressions. */
public class ValuesQuery extends SelectStatement {
  private final List<List<Expression>> rows;

  public ValuesQuery(Object owner, List<List<Expression>> rows) {
    super(owner);
    this.rows = rows;
  }

  public List<List<Expression>> getRows() {
    return rows;
  }
}
