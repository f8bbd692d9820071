package PrivaVel;

import cdata.jdbc.gmail.GmailPooledConnection;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The connection a pool hands out for a GmailPooledConnection: every call goes to the physical
 * connection, and close only tells the pool that the application is done with it, so the pool can
 * hand the same handle out again.
 */
public class PooledConnectionHandle extends ConnectionWrapper {
  private final GmailPooledConnection owner;

  public PooledConnectionHandle(Connection delegate, GmailPooledConnection owner) {
    super(delegate);
    this.owner = owner;
  }

  @Override
  public void close() throws SQLException {
    owner.fireConnectionEvent(1, null);
  }
}
