package PrivaVel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* Turns the driver's internal errors into SQLExceptions, and other connect-time helpers. */
public final class SqlExceptions {
  private static final Pattern ENV_REFERENCE = Pattern.compile("%([A-Za-z_][A-Za-z0-9_]*)%");

  private SqlExceptions() {
  }

  /* The driver's SQLException for e; null for null, and an SQLException passes as it is. */
  public static SQLException toSQLException(Exception e) {
    if (e == null) {
      return null;
    }
    if (e instanceof SQLException) {
      return (SQLException) e;
    }
    if (e instanceof DriverSqlException) {
      return ((DriverSqlException) e).toSQLException();
    }
    if (e instanceof CoreException) {
      return new CoreSQLException((CoreException) e);
    }
    int code = e instanceof DriverException ? ((DriverException) e).code : 0;
    String message = e.getMessage() != null ? e.getMessage() : DriverException.describe(e);
    return new CoreSQLException(new CoreException("Driver", code, message, e));
  }

  public static SQLException wrap(Exception e) {
    return toSQLException(e);
  }

  public static SQLException create(String message) {
    return new CoreSQLException(new CoreException("Driver", 0, message, null));
  }

  /* Replaces %NAME% with the environment variable NAME where it is set. */
  public static String resolveConnectionString(String connectionString) {
    Map<String, String> env = System.getenv();
    Matcher m = ENV_REFERENCE.matcher(connectionString);
    StringBuffer out = new StringBuffer();
    while (m.find()) {
      String value = env.get(m.group(1));
      m.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : m.group()));
    }
    m.appendTail(out);
    return out.toString();
  }

  public static Connection wrapConnection(Connection connection) {
    return new ConnectionWrapper(connection);
  }
}
