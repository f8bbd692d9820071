package PrivaVel;

/* EXISTS (sub-query). */
public class ExistsSubQuery extends SubQuery {
  public ExistsSubQuery(SelectStatement query) {
    super(query);
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    return !rows(row).isEmpty();
  }
}
