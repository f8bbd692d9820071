package PrivaVel;

import java.sql.ResultSet;
import java.sql.SQLException;

/* The rows of a query run by QueryExecutor. */
public class ResultIterator {
  private final ResultSet rs;

  ResultIterator(ResultSet rs) {
    this.rs = rs;
  }

  public boolean next() throws MetadataException {
    try {
      return rs.next();
    } catch (SQLException e) {
      throw ErrorFactory.wrap(e);
    }
  }

  public String getString(int column) throws MetadataException {
    try {
      return rs.getString(column);
    } catch (SQLException e) {
      throw ErrorFactory.wrap(e);
    }
  }

  public int findColumn(String label) throws MetadataException {
    try {
      return rs.findColumn(label);
    } catch (SQLException e) {
      throw ErrorFactory.wrap(e);
    }
  }

  String[] getLabels() throws MetadataException {
    try {
      String[] labels = new String[rs.getMetaData().getColumnCount()];
      for (int i = 0; i < labels.length; i++) {
        labels[i] = rs.getMetaData().getColumnLabel(i + 1);
      }
      return labels;
    } catch (SQLException e) {
      throw ErrorFactory.wrap(e);
    }
  }
}
