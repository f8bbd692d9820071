package cdata.jdbc.gmail;

import PrivaVel.CallableStatementImpl;
import PrivaVel.CoreConnection;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class GmailCallableStatement extends CallableStatementImpl implements CallableStatement {
    public GmailCallableStatement(String sql, CoreConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        super(sql, connection, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
}
