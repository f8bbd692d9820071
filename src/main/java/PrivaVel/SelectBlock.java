package PrivaVel;

/* A SELECT block: a query with GROUP BY, HAVING, ORDER BY, LIMIT and OFFSET. */
public class SelectBlock extends SelectStatement {
  private EntryList<Expression> groupBy = new EntryList<Expression>();
  private Expression having;
  private EntryList<OrderItem> orderBy = new EntryList<OrderItem>();
  private Expression limit;
  private Expression offset;

  public SelectBlock(Object owner) {
    super(owner);
  }

  public EntryList<Expression> getGroupBy() {
    return groupBy;
  }

  public Expression getHaving() {
    return having;
  }

  public void setHaving(Expression having) {
    this.having = having;
  }

  public EntryList<OrderItem> getOrderBy() {
    return orderBy;
  }

  public Expression getLimit() {
    return limit;
  }

  public void setLimit(Expression limit) {
    this.limit = limit;
  }

  public Expression getOffset() {
    return offset;
  }

  public void setOffset(Expression offset) {
    this.offset = offset;
  }

  @Override
  protected void copyFrom(SelectStatement other) {
    super.copyFrom(other);
    if (other instanceof SelectBlock) {
      SelectBlock b = (SelectBlock) other;
      groupBy = b.groupBy;
      having = b.having;
      orderBy = b.orderBy;
      limit = b.limit;
      offset = b.offset;
    }
  }

  @Override
  public Object clone() {
    SelectBlock copy = new SelectBlock(getOwner());
    copy.copyFrom(this);
    return copy;
  }
}
