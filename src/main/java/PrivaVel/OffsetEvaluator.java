package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * LAG(x [, offset [, default]]) and, reversed, LEAD: the argument of the row offset rows before
 * (after) in the partition, else the default. With IGNORE NULLS only rows whose argument is not
 * NULL count. A LEAD value is read once the partition has been seen.
 */
public class OffsetEvaluator extends FunctionEvaluator {
  private final boolean reversed;
  private List<Value> seen = new ArrayList<Value>();
  private Value value;

  public OffsetEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context, boolean reversed) {
    super(operator, column, context);
    this.reversed = reversed;
  }

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    int p = moveTo(argument);
    if (p >= 0) {
      if (p == 0) {
        seen = new ArrayList<Value>();
      }
      int offset = count(operands, 0, 1, "offset of " + (reversed ? WindowFunctionNames.OFFSET_REVERSED : WindowFunctionNames.OFFSET));
      Value dflt = operands != null && operands.size() > 1 ? operands.get(1) : null;
      boolean ignoreNulls = operator.getOptions() != null && Boolean.TRUE.equals(operator.getOptions().get("ignore_nulls"));
      int index = seen.size() - offset;
      if (!ignoreNulls || Value.unwrap(argument) != null) {
        seen.add(argument);
      }
      if (reversed) {
        value = new Pending(seen, seen.size() - 1 + offset, dflt);
      } else {
        value = index >= 0 ? seen.get(index) : dflt;
      }
    }
    return put(anchor, pos, value);
  }

  /* The value at index of a partition's arguments, read when the partition is complete. */
  private static final class Pending extends Value {
    private final List<Value> values;
    private final int index;
    private final Value dflt;

    Pending(List<Value> values, int index, Value dflt) {
      this.values = values;
      this.index = index;
      this.dflt = dflt;
    }

    @Override
    public Object toObject() {
      return unwrap(index < values.size() ? values.get(index) : dflt);
    }
  }
}
