/*
 * Statement built on StatementImpl. The caller's result set type, concurrency and holdability are
 * passed to the superclass, and only the reported result set type is overridden.
 */
package cdata.jdbc.gmail;

import PrivaVel.StatementImpl;
import PrivaVel.CoreConnection;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class GmailStatement extends StatementImpl implements Statement {
    public GmailStatement(CoreConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        // Passes NO_GENERATED_KEYS ahead of the caller's result set settings.
        super(connection, Statement.NO_GENERATED_KEYS, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    /**
     * Always reports forward-only, whatever type was requested. The requested type is still passed
     * to the superclass constructor.
     */
    @Override
    public int getResultSetType() throws SQLException {
        return ResultSet.TYPE_FORWARD_ONLY;
    }
}
