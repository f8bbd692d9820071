package PrivaVel;

import java.util.List;

/* A function call written with IGNORE NULLS. */
public class FunctionCallNode extends QueryNode {
  private final boolean ignoreNulls;

  public FunctionCallNode(String name, List<Expression> arguments, boolean ignoreNulls) {
    super(name, arguments);
    this.ignoreNulls = ignoreNulls;
  }

  public boolean isIgnoreNulls() {
    return ignoreNulls;
  }
}
