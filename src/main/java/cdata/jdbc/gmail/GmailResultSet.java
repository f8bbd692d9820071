/*
 * Result set whose entire behavior comes from ResultSetImpl. The package-private constructor
 * passes the context and connection through, so only this package creates instances.
 */
package cdata.jdbc.gmail;

import PrivaVel.ResultSetImpl;
import PrivaVel.Context;
import PrivaVel.CoreConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GmailResultSet extends ResultSetImpl implements ResultSet {
    GmailResultSet(Context context, CoreConnection connection) throws SQLException {
        super(context, connection);
    }
}
