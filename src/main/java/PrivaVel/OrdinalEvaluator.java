package PrivaVel;

import java.util.List;

/* ROW_NUMBER: the row's number in its partition, from 1. */
public class OrdinalEvaluator extends FunctionEvaluator {
  private Value number;

  public OrdinalEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context) {
    super(operator, column, context);
  }

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    int p = moveTo(argument);
    if (p >= 0) {
      number = new Numeric(NumericType.INTEGER, p + 1L);
    }
    return put(anchor, pos, number);
  }
}
