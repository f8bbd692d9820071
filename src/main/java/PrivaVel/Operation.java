package PrivaVel;

/**
 * One operation of the REST provider: runs a table statement (query is its statement info) or a
 * procedure or system call (query is null) and commits its rows to the request's RowContext.
 */
public interface Operation {
  void execute(CoreConnection connection, DriverProperties query, Request request) throws MetadataException;
}
