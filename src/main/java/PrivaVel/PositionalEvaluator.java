package PrivaVel;

import java.util.Collections;
import java.util.List;

/**
 * NTILE(n): the row's tile when its partition is cut in n tiles of consecutive rows; the first
 * (rows % n) tiles take one row more than the others.
 */
public class PositionalEvaluator extends FunctionEvaluator {
  private Value tile;

  public PositionalEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context) {
    super(operator, column, context);
  }

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    int p = moveTo(argument);
    if (p >= 0) {
      int tiles = count(Collections.singletonList(argument), 0, 1, "count of NTILE");
      if (tiles == 0) {
        throw ErrorFactory.create("Statement", "The count of NTILE must be greater than 0.");
      }
      int rows = operator.getPartitionRowCount();
      int size = rows / tiles;
      int large = rows % tiles;
      long t = p < large * (size + 1) ? p / (size + 1) : large + (p - large * (size + 1)) / size;
      tile = new Numeric(NumericType.INTEGER, t + 1);
    }
    return put(anchor, pos, tile);
  }

  @Override
  public boolean requiresBuffering() {
    return true;
  }
}
