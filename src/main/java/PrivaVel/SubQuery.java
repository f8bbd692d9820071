package PrivaVel;

import java.util.List;

/* A scalar sub-query: the value of its single column in its single row, NULL when it has none. */
public class SubQuery extends Expression {
  private final SelectStatement query;

  public SubQuery(SelectStatement query) {
    this.query = query;
  }

  public Object getQuery() {
    return query;
  }

  protected List<Object[]> rows(Row row) throws Exception {
    return context(row).runQuery(query, row);
  }

  @Override
  public Object evaluate(Row row) throws Exception {
    List<Object[]> rows = rows(row);
    if (rows.size() > 1) {
      throw ErrorFactory.create("Statement", "The sub-query returned more than one row.");
    }
    return rows.isEmpty() ? null : rows.get(0)[0];
  }
}
