/*
 * Result set metadata built on ResultSetMetaDataImpl. The package-private constructor passes the
 * connection, the column definitions and the select statement through unchanged.
 */
package cdata.jdbc.gmail;

import PrivaVel.ResultSetMetaDataImpl;
import PrivaVel.ColumnDefinition;
import PrivaVel.SelectStatement;
import PrivaVel.CoreConnection;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class GmailResultSetMetaData extends ResultSetMetaDataImpl implements ResultSetMetaData {
    GmailResultSetMetaData(CoreConnection connection, ColumnDefinition[] columns, SelectStatement query) throws SQLException {
        super(connection, columns, query);
    }
}
