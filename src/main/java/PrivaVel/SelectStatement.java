package PrivaVel;

/* A query: its select list, FROM item (null for none), WHERE condition and DISTINCT flag. */
public class SelectStatement extends ParsedStatement {
  private EntryList<Entry> columns = new EntryList<Entry>();
  private ColumnName from;
  private Expression where;
  private boolean distinct;

  public SelectStatement(Object owner) {
    super(owner, null);
  }

  public SelectStatement(Object owner, Object source) {
    super(owner, source);
  }

  public EntryList<Entry> getColumns() {
    return columns;
  }

  public void setSelectList(EntryList<Entry> columns) {
    this.columns = columns;
  }

  public ColumnName getFrom() {
    return from;
  }

  public void setFrom(ColumnName from) {
    this.from = from;
  }

  /* The name of the table the query reads, or null. */
  public String getTableName() {
    return from == null ? null : from.getName();
  }

  public Expression getWhere() {
    return where;
  }

  public void setFilter(Expression where) {
    this.where = where;
  }

  public boolean isDistinct() {
    return distinct;
  }

  public void setDistinct(boolean distinct) {
    this.distinct = distinct;
  }

  @Override
  protected void copyFrom(SelectStatement other) {
    super.copyFrom(other);
    columns = other.columns;
    from = other.from;
    where = other.where;
    distinct = other.distinct;
  }
}
