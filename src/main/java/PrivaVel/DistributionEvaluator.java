package PrivaVel;

import java.util.List;

/* PERCENT_RANK: (rank - 1) / (rows of the partition - 1), 0 for a partition of one row. */
public class DistributionEvaluator extends PeerGroupEvaluator {

  public DistributionEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context) {
    super(operator, column, context);
  }

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    long rank = rank(argument);
    int rows = operator.getPartitionRowCount();
    return put(anchor, pos, new Numeric(NumericType.DOUBLE, rows > 1 ? (rank - 1) / (double) (rows - 1) : 0.0));
  }

  @Override
  public boolean requiresBuffering() {
    return true;
  }
}
