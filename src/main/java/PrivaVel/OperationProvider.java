package PrivaVel;

/* Chooses the operation that serves a script call. */
public interface OperationProvider {
  Operation create(CoreConnection connection, DriverProperties query, Request request) throws MetadataException;
}
