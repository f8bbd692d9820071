package PrivaVel;

import java.util.List;

/**
 * Computes a function row by row: each row's argument and operands are folded into the cell of its
 * anchor row. The window functions (of WindowFunctionNames) keep what they count over a partition
 * and put the row's value in the cell; aggregates (Updater) accumulate in it.
 */
public abstract class FunctionEvaluator {
  protected final WindowOperator operator;
  protected final ColumnDefinition column;
  protected final EvalContext context;
  private Value current;
  private int position;

  /* column describes the function's argument. */
  protected FunctionEvaluator(WindowOperator operator, ColumnDefinition column, EvalContext context) {
    this.operator = operator;
    this.column = column;
    this.context = context;
  }

  /* A frame may be given without ORDER BY to an aggregate only. */
  public static void validateFrameUsage(String name) throws Exception {
    if (WindowFunctionNames.contains(name)) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The window function {0} needs ORDER BY in its OVER clause.", new Object[] {name}));
    }
  }

  /* Folds one row into the cell at pos of anchor; returns the value. */
  public abstract Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception;

  /**
   * The position in its partition (0 for the first) of the row whose argument this is, or -1 when
   * the row was seen already: a window function is asked once for each frame slot of a row.
   */
  protected int moveTo(Value argument) throws Exception {
    if (argument == current) {
      return -1;
    }
    current = argument;
    position = operator.isPartitionStart() ? 0 : position + 1;
    return position;
  }

  /* Puts value in the cell at pos of anchor. */
  protected static Value put(Row anchor, int pos, Value value) {
    anchor.<Cell>valueAt(pos).setValue(value);
    return value;
  }

  /* The final form of a cell's value. */
  public Value finish(Value value) throws Exception {
    return value;
  }

  public boolean requiresBuffering() {
    return false;
  }

  /* The operand at index as a whole number, or dflt when it is not given; what names it in the error. */
  protected static int count(List<Value> operands, int index, int dflt, String what) throws Exception {
    if (operands == null || operands.size() <= index) {
      return dflt;
    }
    Numeric n = NumericConverter.toNumber(NumericConverter.toNumeric(Value.unwrap(operands.get(index))));
    if (n == null || n.getType() != NumericType.INTEGER || (Long) n.getValue() < 0) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The {0} must be a whole number that is not negative.", new Object[] {what}));
    }
    return (int) Math.min((Long) n.getValue(), Integer.MAX_VALUE);
  }
}
