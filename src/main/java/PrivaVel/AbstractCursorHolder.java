package PrivaVel;

/**
 * Walks the result of the last command run on a connection (the rows its INSERT, UPDATE, DELETE
 * gave back) with a ResultCursor: subclasses keep the current position and step it.
 */
abstract class AbstractCursorHolder {
  /* The command result walked; null when the connection ran none. */
  protected final Context source;
  /* The most positions the cursor takes; -1 for all. */
  protected final int limit;

  protected AbstractCursorHolder(Settings settings, int limit) {
    this.source = settings instanceof CoreConnection ? ((CoreConnection) settings).getEngine().getResults() : null;
    this.limit = limit;
  }

  protected abstract ResultCursor getCurrent();

  protected abstract void advance() throws Exception;

  public abstract void open() throws Exception;

  public abstract void close() throws Exception;
}
