package PrivaVel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

/* A statement with the values of its named parameters, run on a database such as the cache database. */
public class QueryInfo {
  private final DriverProperties properties;
  private final ParamList params;

  public QueryInfo(DriverProperties properties, ParamList params) {
    this.properties = properties;
    this.params = params;
  }

  public DriverProperties getProperties() {
    return properties;
  }

  public ParamList getParams() {
    return params;
  }

  /* The statement as SQL on db, every value and parameter bound with '?'. */
  public PreparedStatement prepare(Connection db) throws Exception {
    List<Object> binds = new ArrayList<Object>();
    PreparedStatement ps = db.prepareStatement(toSql(properties.getStatement(), binds));
    for (int i = 0; i < binds.size(); i++) {
      Object v = binds.get(i);
      if (v instanceof Placeholder) {
        Parameter p = params.find(((Placeholder) v).getName());
        if (p == null) {
          ps.close();
          throw ErrorFactory.create("Statement", ErrorFactory.format("No value is bound to the parameter {0}.", new Object[] {((Placeholder) v).getName()}));
        }
        v = p.getValue();
      }
      ps.setObject(i + 1, v);
    }
    return ps;
  }

  static String quote(String name) {
    return '"' + name.replace("\"", "\"\"") + '"';
  }

  /* SQL text of a SELECT, or of a VALUES row written into its FROM table; binds gets the values and parameters in order. */
  static String toSql(SelectStatement query, List<Object> binds) {
    StringBuilder sql = new StringBuilder();
    ColumnName from = query.getFrom();
    String table = (from.getOwner() == null ? "" : quote(from.getOwner()) + ".") + quote(from.getName());
    if (query instanceof ValuesQuery) {
      sql.append("INSERT INTO ").append(table).append(" (");
      for (int i = 0; i < query.getColumns().size(); i++) {
        sql.append(i == 0 ? "" : ", ").append(quote(query.getColumns().get(i).getName()));
      }
      sql.append(") VALUES (");
      List<Expression> row = ((ValuesQuery) query).getRows().get(0);
      for (int i = 0; i < row.size(); i++) {
        sql.append(i == 0 ? "" : ", ").append(toSql(row.get(i), binds));
      }
      return sql.append(')').toString();
    }
    sql.append("SELECT ");
    for (int i = 0; i < query.getColumns().size(); i++) {
      sql.append(i == 0 ? "" : ", ").append(toSql(query.getColumns().get(i).getExpression(), binds));
    }
    sql.append(query.getColumns().isEmpty() ? "*" : "").append(" FROM ").append(table);
    if (query.getWhere() != null) {
      sql.append(" WHERE ").append(toSql(query.getWhere(), binds));
    }
    if (query instanceof SelectBlock && ((SelectBlock) query).getLimit() != null) {
      sql.append(" LIMIT ").append(toSql(((SelectBlock) query).getLimit(), binds));
    }
    if (query instanceof SelectBlock && ((SelectBlock) query).getOffset() != null) {
      sql.append(" OFFSET ").append(toSql(((SelectBlock) query).getOffset(), binds));
    }
    return sql.toString();
  }

  private static String toSql(Expression e, List<Object> binds) {
    if (e instanceof ColumnReference) {
      return quote(((ColumnReference) e).getName());
    }
    if (e instanceof Placeholder) {
      binds.add(e);
      return "?";
    }
    if (e instanceof Literal) {
      if (((Literal) e).getValue() == null) {
        return "NULL";
      }
      binds.add(((Literal) e).getValue());
      return "?";
    }
    if (e instanceof BinaryExpression) {
      BinaryExpression b = (BinaryExpression) e;
      return "(" + toSql(b.getLeft(), binds) + " " + b.getOperator().symbol + " " + toSql(b.getRight(), binds) + ")";
    }
    if (e instanceof UnaryExpression && ((UnaryExpression) e).getKind() == UnaryExpression.Kind.IS_NULL) {
      return "(" + toSql(((UnaryExpression) e).getOperand(), binds) + " IS NULL)";
    }
    if (e instanceof QueryNode && ((QueryNode) e).getName().equalsIgnoreCase("IN")) {
      List<Expression> args = ((QueryNode) e).getArguments();
      StringBuilder sql = new StringBuilder("(").append(toSql(args.get(0), binds)).append(" IN (");
      for (int i = 1; i < args.size(); i++) {
        sql.append(i == 1 ? "" : ", ").append(toSql(args.get(i), binds));
      }
      return sql.append("))").toString();
    }
    throw new IllegalArgumentException("Not a metadata query expression: " + e.getClass().getSimpleName());
  }
}
