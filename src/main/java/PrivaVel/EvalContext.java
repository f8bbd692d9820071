package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* What an expression needs from the statement it runs in. */
public class EvalContext {
  private final boolean caseSensitive;
  private final QueryEngine engine;
  private TargetType targetType;
  private final List<Results> storage = new ArrayList<Results>();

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

  /* The rows of a sub-query. */
  List<Object[]> runQuery(SelectStatement query) throws Exception {
    if (engine == null) {
      throw ErrorFactory.create("Expression", "A sub-query needs a connection.");
    }
    return engine.rows(query, this);
  }
}
