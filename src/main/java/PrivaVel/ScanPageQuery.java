package PrivaVel;

/* Reads every row the table's script gives (a system table's too) and does the whole query locally. */
public class ScanPageQuery extends PageQuery {
  public ScanPageQuery(Session session, TableEntry table) {
    super(session, table);
  }

  protected boolean applies() {
    return session.getQuery().getProperties().getTableName() != null;
  }
}
