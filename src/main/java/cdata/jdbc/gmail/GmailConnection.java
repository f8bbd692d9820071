package cdata.jdbc.gmail;

import PrivaVel.ConnectionProperties;
import PrivaVel.CoreConnection;

import java.sql.SQLException;

/**
 * A connection to Gmail, whose JDBC objects come from GmailJDBCClassFactory.
 */
public class GmailConnection extends CoreConnection {
    public GmailConnection(ConnectionProperties properties) throws SQLException {
        super(properties, new GmailJDBCClassFactory());
    }
}
