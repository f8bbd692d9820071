package PrivaVel;

import java.util.ArrayList;
import java.util.List;

/* sys_tablecolumns: one row per column of the table named by the TableName input, or of every listed table. */
public class ListTableColumnsOperation implements Operation {
  @Override
  public void execute(CoreConnection connection, DriverProperties query, Request request) throws MetadataException {
    RowContext context = request.getRowContext();
    ScriptMetadata metadata = new ScriptMetadata(connection);
    List<String> tables = new ArrayList<String>();
    if (!StringUtil.isEmpty(context.getParameter("TableName"))) {
      tables.add(context.getParameter("TableName"));
    } else {
      for (TableEntry t : metadata.listTables(null, null)) {
        tables.add(t.getName());
      }
    }
    for (String table : tables) {
      for (ColumnDefinition c : metadata.getColumns(table)) {
        context.setOutput("TableName", c.getTableName());
        context.setOutput("ColumnName", c.getName());
        context.setOutput("IsKey", String.valueOf(c.isPrimaryKey()));
        context.setOutput("SystemDataType", TypeNames.getTypeName(c.getSqlType()));
        context.setOutput("IsReadOnly", String.valueOf(c.isReadOnly()));
        context.setOutput("IsNullable", String.valueOf(c.isNullable()));
        context.setOutput("IsDBGenerated", String.valueOf(c.isAutoIncrement()));
        context.setOutput("Description", c.getAttribute("description"));
        context.commitRow();
      }
    }
  }
}
