package PrivaVel;

/* Rows through an index of the table. Applies when the table's script offers it (other:indexQuery). */
public class IndexPageQuery extends PageQuery {
  public IndexPageQuery(Session session, TableEntry table) {
    super(session, table);
  }

  protected boolean applies() throws Exception {
    return offers("indexQuery");
  }
}
