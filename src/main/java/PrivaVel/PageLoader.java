/*
 * Loads one page inside TransactionRunner. The lambda begins the query context on the session in
 * DEFAULT mode, then calls pageSource.load with the negation of cacheEnabled.
 */
package PrivaVel;

public class PageLoader {
  private Session session;
  private PageSource pageSource;
  private boolean cacheEnabled;

  public PageLoader(PageSource pageSource, Session session, boolean cacheEnabled) {
    this.session = session;
    this.pageSource = pageSource;
    this.cacheEnabled = cacheEnabled;
  }

  public Context loadPage(int pageIndex) throws Exception {
    QueryContext queryContext = TransactionFactory.create(session);
    return TransactionRunner.run(queryContext, () -> {
      queryContext.begin(session, TxMode.DEFAULT);
      return pageSource.load(session, pageIndex, !cacheEnabled);
    });
  }
}
