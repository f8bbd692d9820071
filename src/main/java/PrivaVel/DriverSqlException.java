package PrivaVel;

import java.sql.SQLException;

/* An internal error that knows which SQLException it stands for. */
public abstract class DriverSqlException extends Exception {
  private String sqlState = "HY000";

  protected DriverSqlException() {
  }

  public String getSqlState() {
    return sqlState;
  }

  protected void setSqlState(String sqlState) {
    this.sqlState = sqlState;
  }

  public abstract SQLException toSQLException();
}
