package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* What an expression needs from the statement it runs in. */
public class EvalContext {
  private final boolean caseSensitive;
  private final QueryEngine engine;
  private TargetType targetType;
  private final List<Results> storage = new ArrayList<Results>();
  private Row outer;

  public EvalContext(boolean caseSensitive, QueryEngine engine) {
    this.caseSensitive = caseSensitive;
    this.engine = engine;
  }

  /* Text compares with case when QueryEngineMode is CaseSensitive. */
  public boolean isCaseSensitive() {
    return caseSensitive;
  }

  /* The type the result is assigned to, or null. */
  public TargetType getTargetType() {
    return targetType;
  }

  public void setTargetType(TargetType targetType) {
    this.targetType = targetType;
  }

  /* The buffers the statement holds rows in until they are released. */
  public List<Results> getStorage() {
    return storage;
  }

  /* The row of the enclosing query that a sub-query runs for. */
  Row getOuter() {
    return outer;
  }

  /* The rows of a sub-query run for the row outer, which its correlated columns read. */
  List<Object[]> runQuery(SelectStatement query, Row outer) throws Exception {
    if (engine == null) {
      throw ErrorFactory.create("Expression", "A sub-query needs a connection.");
    }
    EvalContext inner = new EvalContext(caseSensitive, engine);
    inner.outer = outer;
    return engine.rows(query, inner);
  }
}
