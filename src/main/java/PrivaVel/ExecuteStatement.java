package PrivaVel;

import java.util.List;

/**
 * EXEC name @a = value, ... or {call name(value, ...)}. Arguments are named (without '@') or, in
 * the call form, named null and taken by position.
 */
public class ExecuteStatement extends ParsedStatement {
  private final String procedure;
  private final List<String> names;
  private final List<Expression> values;

  public ExecuteStatement(Object source, String procedure, List<String> names, List<Expression> values) {
    super(null, source);
    this.procedure = procedure;
    this.names = names;
    this.values = values;
  }

  public String getProcedure() {
    return procedure;
  }

  public List<String> getNames() {
    return names;
  }

  public List<Expression> getValues() {
    return values;
  }
}
