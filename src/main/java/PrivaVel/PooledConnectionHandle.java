package PrivaVel;

import cdata.jdbc.gmail.GmailPooledConnection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The connection a pool hands out for a GmailPooledConnection: every call goes to the physical
 * connection until close, which only tells the pool that the application is done with it; after
 * that the handle is closed and refuses work, and the pool hands out a new handle.
 */
public class PooledConnectionHandle extends ConnectionWrapper {
  private final GmailPooledConnection owner;
  private final AtomicBoolean closed;

  public PooledConnectionHandle(Connection delegate, GmailPooledConnection owner) {
    this(delegate, owner, new AtomicBoolean());
  }

  // The calls reach the physical connection through a proxy that refuses them once closed is set.
  private PooledConnectionHandle(Connection delegate, GmailPooledConnection owner, AtomicBoolean closed) {
    super((Connection) Proxy.newProxyInstance(PooledConnectionHandle.class.getClassLoader(), new Class<?>[] {Connection.class}, (proxy, method, args) -> {
      if (closed.get()) {
        throw SqlExceptions.create("The connection is closed.");
      }
      try {
        return method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }));
    this.owner = owner;
    this.closed = closed;
  }

  @Override
  public boolean isClosed() throws SQLException {
    return closed.get() || super.isClosed();
  }

  @Override
  public void close() throws SQLException {
    if (closed.compareAndSet(false, true)) {
      owner.fireConnectionEvent(1, null);
    }
  }
}
