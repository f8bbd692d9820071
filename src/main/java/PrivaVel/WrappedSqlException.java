/*
 * Exception that converts itself to a plain SQLException, keeping its message, SQL state and
 * cause.
 */
package PrivaVel;

import java.sql.SQLException;

public class WrappedSqlException extends DriverSqlException {

  public WrappedSqlException() {
  }

  @Override
  public SQLException toSQLException() {
    return new SQLException(getMessage(), this.getSqlState(),
        getCause());
  }

}
