package PrivaVel;

/* An argument column of a compiled call: its value for a source row, by the argument's expression. */
public class OutputColumn extends Node {
  private final Expression expression;

  public OutputColumn(Expression expression, FunctionExpression function, String name) {
    super(name.isEmpty() ? function.getName() : name);
    this.expression = expression;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    return expression.evaluate(row);
  }
}
