package PrivaVel;

/* COUNT, SUM, AVG, MIN and MAX. NULLs are skipped; over no values COUNT is 0 and the others NULL. */
public class AggregateFactory extends UpdaterFactory {
  public AggregateFactory(QueryNode call, Expression expression) {
    super(call, expression);
  }

  @Override
  protected Updater createUpdater(Node node, EvalContext context) {
    return new AggregateUpdater(this, node.getColumn(-1, 1), context);
  }

  class AggregateUpdater extends Updater {
    AggregateUpdater(AggregateFactory factory, ColumnDefinition column, EvalContext context) {
      super(factory, column, context);
    }

    @Override
    protected Value apply(Cell cell, Value value) throws Exception {
      Object x = Value.unwrap(value);
      Value sofar = cell.getValue();
      if (x == null) {
        return cell;
      }
      Numeric n = NumericConverter.toNumeric(ValueUtil.toJdbc(x));
      switch (factory.getName()) {
        case "COUNT":
          cell.setValue(new Numeric(NumericType.INTEGER, sofar == null ? 1L : (Long) sofar.toObject() + 1));
          break;
        case "SUM":
          cell.setValue(sofar == null ? n : Arithmetic.apply(Operator.PLUS, (Numeric) sofar, n));
          break;
        case "AVG":
          // sum and count until finish divides them
          PairValue p = (PairValue) sofar;
          cell.setValue(p == null ? new PairValue(n, 1L)
              : new PairValue(Arithmetic.apply(Operator.PLUS, (Numeric) p.get(0), n), (Long) p.get(1).toObject() + 1));
          break;
        default:
          int c = sofar == null ? 0 : ValueUtil.compare(x, sofar.toObject(), context != null && context.isCaseSensitive());
          if (sofar == null || ("MIN".equals(factory.getName()) ? c < 0 : c > 0)) {
            cell.setValue(n);
          }
          break;
      }
      return cell;
    }

    @Override
    public Value finish(Value value) throws Exception {
      if ("COUNT".equals(factory.getName()) && value == null) {
        return new Numeric(NumericType.INTEGER, 0L);
      }
      if (!(value instanceof PairValue)) {
        return value;
      }
      // A whole sum is divided as a decimal, so that AVG keeps its fraction.
      Numeric sum = (Numeric) ((PairValue) value).get(0);
      Numeric count = (Numeric) ((PairValue) value).get(1);
      if (sum.getType() == NumericType.INTEGER) {
        sum = new Numeric(NumericType.DECIMAL, new java.math.BigDecimal((Long) sum.getValue()));
      }
      return Arithmetic.apply(Operator.DIVIDE, sum, count);
    }
  }
}
