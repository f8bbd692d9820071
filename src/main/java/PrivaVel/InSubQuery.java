package PrivaVel;

/* value IN (sub-query), with SQL's NULL rules. */
public class InSubQuery extends SubQuery {
  private final Expression value;

  public InSubQuery(Expression value, SelectStatement query) {
    super(query);
    this.value = value;
  }

  public Expression getValue() {
    return value;
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    Object v = value.evaluate(row);
    boolean unknown = v == null;
    for (Object[] r : rows(row)) {
      if (r[0] == null) {
        unknown = true;
      } else if (v != null && ValueUtil.compare(v, r[0], context(row).isCaseSensitive()) == 0) {
        return true;
      }
    }
    return unknown ? null : false;
  }
}
