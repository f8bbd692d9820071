package PrivaVel;

/* A set operation of queries (UNION and the like), with the ORDER BY, LIMIT and OFFSET of its result. */
public class DerivedTable extends SelectStatement {
  private final EntryList<OrderItem> orderBy;
  private final Expression limit;
  private final Expression offset;

  public DerivedTable(Object owner, EntryList<OrderItem> orderBy, Expression limit, Expression offset) {
    super(owner);
    this.orderBy = orderBy;
    this.limit = limit;
    this.offset = offset;
  }

  public EntryList<OrderItem> getOrderBy() {
    return orderBy;
  }

  public Expression getLimit() {
    return limit;
  }

  public Expression getOffset() {
    return offset;
  }
}
