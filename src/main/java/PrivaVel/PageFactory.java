package PrivaVel;

/* An access path: the loader of a query's pages, or null when the path does not apply. */
public interface PageFactory {
  PageLoader create(PageSource pageSource) throws Exception;
}
