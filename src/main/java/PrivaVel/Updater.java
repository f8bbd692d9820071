package PrivaVel;

import java.util.List;

/**
 * The evaluator of an aggregate: apply folds a row's value into the aggregate's cell. A call of two
 * arguments folds them as a pair.
 */
public abstract class Updater extends FunctionEvaluator {
  protected final UpdaterFactory factory;

  public Updater(UpdaterFactory factory, ColumnDefinition column, EvalContext context) {
    super(null, column, context);
    this.factory = factory;
  }

  public ColumnDefinition getColumn() {
    return column;
  }

  /* The cell at pos of row; a position at or past the row's end gives a fresh cell. A cell not to be updated is a copy. */
  protected Cell getCell(Row row, int pos, boolean update) {
    if (pos >= row.size()) {
      return new Cell();
    }
    Cell cell = row.valueAt(pos);
    return update ? cell : cell.duplicate();
  }

  protected abstract Value apply(Cell cell, Value value) throws Exception;

  @Override
  public Value evaluate(Row anchor, int pos, Value argument, List<Value> operands) throws Exception {
    Cell cell = getCell(anchor, pos, true);
    Value result = apply(cell, operands == null || operands.isEmpty() ? argument : new PairValue(argument, operands.get(0)));
    if (pos < anchor.size()) {
      anchor.set(pos, result);
    } else {
      anchor.add(result);
    }
    return result;
  }
}
