/*
 * Interface for a handle that reports a size, executes with two int arguments and can be reset.
 */
package PrivaVel;

public interface ConnectionHandle {
  int size();

  Object execute(int expressionProvider, int connpool)
      throws MetadataException;

  void reset() throws MetadataException;
}
