/*
 * Result set for stored procedure calls, inherited entirely from StoredProcedureResultSetImpl.
 * Only this package can construct one.
 */
package cdata.jdbc.gmail;

import PrivaVel.StoredProcedureResultSetImpl;
import PrivaVel.Context;
import PrivaVel.CoreConnection;

import java.sql.ResultSet;
import java.sql.SQLException;

public class GmailSPResultSet extends StoredProcedureResultSetImpl implements ResultSet {
    GmailSPResultSet(Context context, CoreConnection connection) throws SQLException {
        super(context, connection);
    }
}
