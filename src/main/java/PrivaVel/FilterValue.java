package PrivaVel;

/* A value sent to the source: a filter (query parameter or path part) or an inserted value, by name. */
public class FilterValue {
  private final String name;
  private String value;
  private final Operator operator;
  private final ColumnDefinition column;

  public FilterValue(String name, String value) {
    this(name, value, Operator.EQUAL, null);
  }

  public FilterValue(String name, String value, Operator operator, ColumnDefinition column) {
    this.name = name;
    this.value = value;
    this.operator = operator;
    this.column = column;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public Operator getOperator() {
    return operator;
  }

  /* The column the value is for, or null for values such as the page token. */
  public ColumnDefinition getColumn() {
    return column;
  }
}
