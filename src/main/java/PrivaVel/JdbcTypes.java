package PrivaVel;

import java.sql.Types;

/* The Java class a JDBC type is read as. */
public final class JdbcTypes {
  private JdbcTypes() {
  }

  public static String getClassName(int sqlType) {
    switch (sqlType) {
      case Types.BIT:
      case Types.BOOLEAN:
        return "java.lang.Boolean";
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
        return "java.lang.Integer";
      case Types.BIGINT:
        return "java.lang.Long";
      case Types.REAL:
        return "java.lang.Float";
      case Types.FLOAT:
      case Types.DOUBLE:
        return "java.lang.Double";
      case Types.DECIMAL:
      case Types.NUMERIC:
        return "java.math.BigDecimal";
      case Types.DATE:
        return "java.sql.Date";
      case Types.TIME:
        return "java.sql.Time";
      case Types.TIMESTAMP:
        return "java.sql.Timestamp";
      case Types.BINARY:
      case Types.VARBINARY:
      case Types.LONGVARBINARY:
      case Types.BLOB:
        return "[B";
      case Types.OTHER:
      case Types.JAVA_OBJECT:
        return "java.lang.Object";
      default:
        return "java.lang.String";
    }
  }
}
