package PrivaVel;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/* Runs SQL on the driver's own connection, for operations that look rows up with a query. */
public class QueryExecutor {
  private final CoreConnection connection;

  public QueryExecutor(CoreConnection connection) {
    this.connection = connection;
  }

  /* The rows of the query, by column label. */
  public static ValueMap[] query(String sql, CoreConnection connection) throws MetadataException {
    ResultIterator rs = new QueryExecutor(connection).executeQuery(sql);
    List<ValueMap> rows = new ArrayList<ValueMap>();
    while (rs.next()) {
      ValueMap row = new ValueMap();
      for (String label : rs.getLabels()) {
        row.put(label, rs.getString(rs.findColumn(label)));
      }
      rows.add(row);
    }
    return rows.toArray(new ValueMap[0]);
  }

  public ResultIterator executeQuery(String sql) throws MetadataException {
    try {
      // The statement being run lends its parameters to the SQL it is made of.
      Object result = connection.getEngine().execute(sql, connection.getEngine().getParameters());
      return new ResultIterator(new ResultSetImpl((Context) result, connection));
    } catch (Exception e) {
      throw ErrorFactory.wrap(e);
    }
  }

  public CoreConnection getConnection() {
    return connection;
  }
}
