package PrivaVel;

import java.sql.JDBCType;
import java.util.ArrayList;
import java.util.List;

/* A metadata table kept in a database: its name, its columns, and the statements that read and write it. */
abstract class BaseMetaData {
  protected ColumnName table;
  protected List<ColumnDefinition> columns;

  protected void init(ColumnName table, int columnCount) {
    this.table = table;
    this.columns = new ArrayList<ColumnDefinition>(columnCount);
  }

  /* A column of the given SQL type name (VARCHAR, INTEGER, ...) and size. */
  protected ColumnDefinition column(String name, String sqlTypeName, String size) {
    return new ColumnDefinition(name, JDBCType.valueOf(sqlTypeName).getVendorTypeNumber(), Integer.parseInt(size));
  }

  /* Creates the table in the database unless it is there. */
  public void create(java.sql.Connection db) throws Exception {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(QueryInfo.quote(table.getName())).append(" (");
    for (int i = 0; i < columns.size(); i++) {
      ColumnDefinition c = columns.get(i);
      sql.append(i == 0 ? "" : ", ").append(QueryInfo.quote(c.getName())).append(' ').append(JDBCType.valueOf(c.getSqlType()).getName())
          .append('(').append(c.getColumnSize()).append(')');
    }
    try (java.sql.Statement st = db.createStatement()) {
      st.execute(sql.append(')').toString());
    }
  }

  /* SELECT the given columns FROM the table, with an optional WHERE, LIMIT and OFFSET. */
  protected SelectBlock prepareQuery(String[] select, Expression filter, Expression limit, Expression offset) {
    SelectBlock query = new SelectBlock(null);
    query.setFrom(table);
    for (String name : select) {
      query.getColumns().add(new Entry(new ColumnReference(null, name), null, name));
    }
    query.setFilter(filter);
    query.setLimit(limit);
    query.setOffset(offset);
    return query;
  }

  /* INSERT INTO the table (columns) VALUES (values), the values being expressions such as parameters. */
  protected ParameterizedValues prepareParams(String[] names, Object[] values) {
    List<Expression> row = new ArrayList<Expression>();
    for (Object v : values) {
      row.add((Expression) v);
    }
    List<List<Expression>> rows = new ArrayList<List<Expression>>();
    rows.add(row);
    ParameterizedValues insert = new ParameterizedValues(null, rows);
    insert.setFrom(table);
    for (String name : names) {
      insert.getColumns().add(new Entry(new ColumnReference(null, name), null, name));
    }
    return insert;
  }

  /* SELECT * FROM the table; with columns, only the rows whose columns equal the values. */
  protected SelectStatement prepareSelect(String[] names, Object[] values) {
    SelectStatement query = new SelectStatement(null);
    query.setFrom(table);
    if (names != null) {
      List<Expression> ands = new ArrayList<Expression>();
      for (int i = 0; i < names.length; i++) {
        ands.add(new BinaryExpression(new ColumnReference(null, names[i]), Operator.EQUAL, new Literal(values[i], java.sql.Types.VARCHAR)));
      }
      query.setFilter(Conjunction.combine(ands, Operator.AND));
    }
    return query;
  }

  /* The parameters of the list that the query refers to, in the order it refers to them. */
  protected ParamList buildParams(SelectBlock query, ParamList params) {
    List<Object> binds = new ArrayList<Object>();
    QueryInfo.toSql(query, binds);
    ParamList used = new ParamList();
    for (Object b : binds) {
      Parameter p = b instanceof Placeholder ? params.find(((Placeholder) b).getName()) : null;
      if (p != null && !used.contains(p)) {
        used.add(p);
      }
    }
    return used;
  }
}
