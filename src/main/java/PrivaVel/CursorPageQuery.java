package PrivaVel;

/* Rows through a cursor the source keeps. Applies when the table's script offers it (other:cursorQuery). */
public class CursorPageQuery extends PageQuery {
  public CursorPageQuery(Session session, TableEntry table) {
    super(session, table);
  }

  protected boolean applies() throws Exception {
    return offers("cursorQuery");
  }
}
