package PrivaVel;

/**
 * An access path to a table's rows. It applies when the table offers it (a script's other:*
 * flag names the path), and then gives a loader that keeps the QueryCache setting.
 */
public abstract class PageQuery implements PageFactory {
  protected final Session session;
  protected final TableEntry table;

  protected PageQuery(Session session, TableEntry table) {
    this.session = session;
    this.table = table;
  }

  protected abstract boolean applies() throws Exception;

  public PageLoader create(PageSource pageSource) throws Exception {
    return applies() ? new PageLoader(pageSource, session, session.getConnection().getBoolean("QueryCache", false)) : null;
  }

  /* Whether the table's script flags the access path (other:name). */
  protected boolean offers(String name) throws Exception {
    return table != null && StringUtil.toBoolean(table.getValue("other:" + name), false);
  }
}
