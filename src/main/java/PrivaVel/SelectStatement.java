package PrivaVel;

/* A parsed SELECT. */
public class SelectStatement {
  private final String sql;

  public SelectStatement(String sql) {
    this.sql = sql;
  }

  public String getSql() {
    return sql;
  }
}
