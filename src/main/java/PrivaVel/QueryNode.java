package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/**
 * A function call. CASE, IN and BETWEEN are calls too: CASE holds CaseExpression branches and an
 * optional ELSE, IN the value and its list, BETWEEN the value and its bounds. OVER (...) makes it a
 * window function.
 */
public class QueryNode extends Expression {
  private final String name;
  private final List<Expression> arguments;
  private WindowSpec window;
  private int index = -1;

  public QueryNode(String name, List<Expression> arguments) {
    this.name = name;
    this.arguments = arguments;
  }

  public String getName() {
    return name;
  }

  public List<Expression> getArguments() {
    return arguments;
  }

  public WindowSpec getWindow() {
    return window;
  }

  public void setWindow(WindowSpec window) {
    this.window = window;
  }

  /* The ORDER BY of the OVER clause. */
  public WindowSpec getSortSpec() {
    return window;
  }

  /* Binds an aggregate or window call to the row position its value is computed into. */
  public void bind(int index) {
    this.index = index;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    if (index >= 0 && row != null) {
      return row.valueAt(index);
    }
    if ("CASE".equals(name)) {
      for (Expression e : arguments) {
        if (!(e instanceof CaseExpression)) {
          return e.evaluate(row);
        }
        if (Boolean.TRUE.equals(truth(((CaseExpression) e).getWhen().evaluate(row)))) {
          return e.evaluate(row);
        }
      }
      return null;
    }
    if ("IN".equals(name)) {
      Object v = arguments.get(0).evaluate(row);
      boolean unknown = v == null;
      for (int i = 1; i < arguments.size() && v != null; i++) {
        Object item = arguments.get(i).evaluate(row);
        if (item == null) {
          unknown = true;
        } else if (ValueUtil.compare(v, item, context(row).isCaseSensitive()) == 0) {
          return true;
        }
      }
      return unknown ? null : false;
    }
    if ("BETWEEN".equals(name)) {
      Object v = arguments.get(0).evaluate(row);
      Object lo = arguments.get(1).evaluate(row);
      Object hi = arguments.get(2).evaluate(row);
      boolean cs = context(row).isCaseSensitive();
      return v == null || lo == null || hi == null ? null : ValueUtil.compare(v, lo, cs) >= 0 && ValueUtil.compare(v, hi, cs) <= 0;
    }
    if (window != null) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("The window function {0} is not supported.", new Object[] {name}));
    }
    AbstractFunction f = FunctionRegistry.find(name);
    if (f == null) {
      throw ErrorFactory.create("Statement", ErrorFactory.format("Unknown function: {0}", new Object[] {name}));
    }
    List<Object> args = new ArrayList<Object>();
    for (Expression e : arguments) {
      args.add(e.evaluate(row));
    }
    return f.evaluate(context(row), args.toArray());
  }
}
