/*
 * Implements the javax.sql pooled-connection contract around one physical connection.
 * getConnection hands out a logical handle built on that connection and on this object. close
 * closes both connections and drops all listeners. fireConnectionEvent delivers close or error
 * events to the registered listeners. The listener list is guarded by its own lock, separate from
 * the lock on this object that close uses.
 */
package cdata.jdbc.gmail;

import PrivaVel.PooledConnectionHandle;
import PrivaVel.SqlExceptions;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class GmailPooledConnection implements PooledConnection {
    /**
     * The add, remove, clear and notify paths each also synchronize on this Vector. This keeps the
     * index loop in fireConnectionEvent from overlapping with changes to the list.
     */
    private final Vector<ConnectionEventListener> listeners = new Vector<>();
    /**
     * Set to null by close. After that, getConnection fails with an error event.
     */
    private Connection physicalConnection;
    /**
     * The handle currently handed out. It is null until the first getConnection call and again
     * after close.
     */
    private Connection logicalConnection;

    /**
     * Package-private, so only code in this package can create one. No handle is made until
     * getConnection is called.
     */
    GmailPooledConnection(Connection conn) throws SQLException {
        this.physicalConnection = conn;
        this.logicalConnection = null;
    }

    /**
     * With no physical connection (after close), listeners get an error event and the call fails.
     */
    public Connection getConnection() throws SQLException {
        if (this.physicalConnection == null) {
            this.fireConnectionEvent(2, new Exception("Invalid physical connection."));
            throw SqlExceptions.create("Invalid physical connection.");
        }

        // Repeated calls return the same handle until it is closed, then a new one.
        if (this.logicalConnection == null || this.logicalConnection.isClosed()) {
            this.logicalConnection = new PooledConnectionHandle(this.physicalConnection, this);
        }

        return this.logicalConnection;
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
        synchronized(this.listeners) {
            this.listeners.add(listener);
        }
    }

    /**
     * The logical handle is closed before the physical connection. Both fields are then set to
     * null, so a second close does nothing and later getConnection calls fail. Listeners are
     * cleared last, so no listener remains registered after close.
     */
    public void close() throws SQLException {
        synchronized(this) {
            if (null != this.logicalConnection) {
                this.logicalConnection.close();
                this.logicalConnection = null;
            }

            if (null != this.physicalConnection) {
                this.physicalConnection.close();
                this.physicalConnection = null;
            }
        }

        synchronized(this.listeners) {
            this.listeners.clear();
        }
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        synchronized(this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public void addStatementEventListener(StatementEventListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void removeStatementEventListener(StatementEventListener listener) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // eventType 1 notifies a close, 2 an error
    public void fireConnectionEvent(int eventType, Exception errorEx) {
        synchronized(this.listeners) {
            ConnectionEventListener listener;
            ConnectionEvent event;
            // Null entries are skipped. Any eventType other than 1 or 2 still builds an event for
            // each listener but calls neither listener method. A new event is built for each
            // listener, wrapping errorEx through SqlExceptions.toSQLException.
            for(int index = 0; index < this.listeners.size(); ++index) {
                listener = this.listeners.elementAt(index);
                if (listener != null) {
                    event = new ConnectionEvent(this, SqlExceptions.toSQLException(errorEx));
                    switch (eventType) {
                        case 1:
                            listener.connectionClosed(event);
                            break;
                        case 2:
                            listener.connectionErrorOccurred(event);
                    }
                }
            }

        }
    }
}
