package PrivaVel;

/* The SQL type name of a column or a JDBC type. */
public final class TypeNames {
  private TypeNames() {
  }

  public static String getTypeName(ColumnDefinition column, Dialect dialect) throws MetadataException {
    return dialect.getTypeName(column.getSqlType());
  }

  public static String getTypeName(int sqlType) throws MetadataException {
    return Dialect.DEFAULT.getTypeName(sqlType);
  }
}
