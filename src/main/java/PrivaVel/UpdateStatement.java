package PrivaVel;

import java.util.Map;

/* UPDATE table SET column = value, ... WHERE ... */
public class UpdateStatement extends ParsedStatement {
  private final ColumnName table;
  private final Map<String, Expression> assignments;
  private final Expression where;

  public UpdateStatement(Object source, ColumnName table, Map<String, Expression> assignments, Expression where) {
    super(null, source);
    this.table = table;
    this.assignments = assignments;
    this.where = where;
  }

  public ColumnName getTable() {
    return table;
  }

  public Map<String, Expression> getAssignments() {
    return assignments;
  }

  public Expression getWhere() {
    return where;
  }
}
