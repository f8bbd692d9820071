package PrivaVel;

/* Loads a page of a query's rows from its source; noCache asks for fresh rows. */
public interface PageSource {
  Context load(Session session, int pageIndex, boolean noCache) throws Exception;
}
