package PrivaVel;

import java.sql.SQLException;

/* The result of a procedure call, whose columns may also be named like parameters, with a leading '@'. */
public class StoredProcedureResultSetImpl extends ResultSetImpl {
  public StoredProcedureResultSetImpl(Context context, CoreConnection connection) throws SQLException {
    super(context, connection);
  }

  @Override
  public int findColumn(String columnLabel) throws SQLException {
    return super.findColumn(columnLabel.startsWith("@") ? columnLabel.substring(1) : columnLabel);
  }
}
