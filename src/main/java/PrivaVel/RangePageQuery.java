package PrivaVel;

/* Rows by a range of the table's key. Applies when the table's script offers it (other:rangeQuery). */
public class RangePageQuery extends PageQuery {
  public RangePageQuery(Session session, TableEntry table) {
    super(session, table);
  }

  protected boolean applies() throws Exception {
    return offers("rangeQuery");
  }
}
