package PrivaVel;

import java.util.List;

/* RANK: the number of the first row of the row's peer group (the rows of one order position). */
public class PeerGroupEvaluator extends FunctionEvaluator {
  private long rank;

  public PeerGroupEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context) {
    super(operator, column, context);
  }

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    return put(anchor, pos, new Numeric(NumericType.INTEGER, rank(argument)));
  }

  /* The rank of the row the argument moves to. */
  protected long rank(Value argument) throws Exception {
    int p = moveTo(argument);
    // The order step of the row is 0 for a peer of the row before.
    if (p == 0 || p > 0 && operator.getOrderStep() != 0) {
      rank = p + 1L;
    }
    return rank;
  }
}
