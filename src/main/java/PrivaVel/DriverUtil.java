package PrivaVel;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

/* Driver-wide helpers. */
public final class DriverUtil {
  private DriverUtil() {
  }

  /**
   * Splits "Name=Value;Name2=Value2". A value may be quoted with ' or ", and then hold ';' and
   * '='; a doubled quote inside stands for one. Names and unquoted values are trimmed.
   */
  public static Hashtable<String, String> parseConnectionString(String text) throws SQLException {
    Hashtable<String, String> result = new Hashtable<String, String>();
    int i = 0;
    int n = text.length();
    while (i < n) {
      int eq = text.indexOf('=', i);
      int semi = text.indexOf(';', i);
      if (eq < 0 || (semi >= 0 && semi < eq)) {
        String rest = (semi < 0 ? text.substring(i) : text.substring(i, semi)).trim();
        if (!rest.isEmpty()) {
          throw new SQLException("Invalid connection string near '" + rest + "': expected Name=Value.");
        }
        i = semi < 0 ? n : semi + 1;
        continue;
      }
      String name = text.substring(i, eq).trim();
      i = eq + 1;
      while (i < n && text.charAt(i) == ' ') {
        i++;
      }
      StringBuilder value = new StringBuilder();
      if (i < n && (text.charAt(i) == '"' || text.charAt(i) == '\'')) {
        char quote = text.charAt(i++);
        while (true) {
          if (i >= n) {
            throw new SQLException("Unterminated quoted value for " + name + " in the connection string.");
          }
          char c = text.charAt(i++);
          if (c == quote) {
            if (i < n && text.charAt(i) == quote) {
              i++;
            } else {
              break;
            }
          }
          value.append(c);
        }
        while (i < n && text.charAt(i) != ';') {
          i++;
        }
      } else {
        int end = text.indexOf(';', i);
        end = end < 0 ? n : end;
        value.append(text.substring(i, end).trim());
        i = end;
      }
      i++;
      result.put(name, value.toString());
    }
    return result;
  }

  /* The table or view of that name, from the connection's scripts; null if absent and need not exist. */
  public static TableEntry getTable(CoreConnection connection, String name, boolean mustExist) throws MetadataException {
    return new ScriptMetadata(connection).getTable(name, mustExist);
  }

  /* The columns of the table, found by name. */
  public static Resolver getResolver(CoreConnection connection, String table) throws MetadataException {
    return new Resolver(new ScriptMetadata(connection).getColumns(table));
  }

  /* The query that selects the key columns of the rows a statement changes: the engine makes it so. */
  public static SelectStatement prepareQuery(SelectStatement query) {
    return query;
  }

  /* The result of each row of a statement: the key columns, then what else the rows carry. */
  public static void writeResults(ColumnDefinition[] keys, QueryExecutor executor, java.util.List<ValueMap> rows) {
    executor.getConnection().getEngine().setResults(keys, rows);
  }

  public static ProcedureDefinition getProcedure(CoreConnection connection, String name) throws MetadataException {
    return new ScriptMetadata(connection).getProcedure(name);
  }

  /* Whether a table listing wants Messages and Sent: it names no table, or one of them. */
  public static boolean includesStandardTables(RowContext context) {
    String name = context.getParameter("TableName");
    return StringUtil.isEmpty(name) || StringUtil.inArray(new String[] {"Messages", "Sent"}, name, true);
  }

  /* Whether a table listing wants the label tables: it names no table, or another than Messages and Sent. */
  public static boolean includesLabelTables(RowContext context) {
    String name = context.getParameter("TableName");
    return StringUtil.isEmpty(name) || !StringUtil.inArray(new String[] {"Messages", "Sent"}, name, true);
  }

  private static final String[] COMMON_PROPERTIES = {"Timeout", "ProxyAutoDetect", "ProxyServer", "ProxyPort", "ProxyAuthScheme", "ProxyUser",
      "ProxyPassword", "ProxyExceptions", "FirewallType", "FirewallServer", "FirewallPort", "FirewallUser", "FirewallPassword", "SSLServerCert",
      "Logfile", "Verbosity"};

  /* Copies the connection's transport settings (timeout, proxy, firewall, TLS, log) that are set into config. */
  public static void applyCommonProperties(PropertyMap config, CoreConnection connection) {
    for (String name : COMMON_PROPERTIES) {
      if (!StringUtil.isEmpty(connection.getProperty(name))) {
        config.set(name, connection.getProperty(name));
      }
    }
  }

  /* A request carrying the connection's Timeout, proxy, firewall and SSLServerCert settings. */
  public static HttpRequest createHttpRequest(CoreConnection connection) throws MetadataException {
    return new HttpRequest(connection);
  }

  /* Whether the operator is among the column's supported operators ("=,>", say); a column that names none supports all. */
  public static boolean supportsOperator(String supportedOperators, Operator operator) {
    return StringUtil.isEmpty(supportedOperators) || StringUtil.indexOf(supportedOperators.split(","), operator.symbol) >= 0;
  }

  /* The JsonWriter kind for a java.sql.Types value: boolean, number, or dflt for the rest. */
  public static int mapDataType(int sqlType, int dflt) {
    switch (sqlType) {
      case Types.BOOLEAN:
      case Types.BIT:
        return JsonValueType.BOOLEAN;
      case Types.TINYINT:
      case Types.SMALLINT:
      case Types.INTEGER:
      case Types.BIGINT:
      case Types.REAL:
      case Types.FLOAT:
      case Types.DOUBLE:
      case Types.NUMERIC:
      case Types.DECIMAL:
        return JsonValueType.NUMBER;
      default:
        return dflt;
    }
  }
}
