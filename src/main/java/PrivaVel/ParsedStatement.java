package PrivaVel;

/* A parsed statement: the object that owns it and the SQL text it came from. */
public abstract class ParsedStatement extends SqlElement {
  private Object owner;
  private Object source;

  protected ParsedStatement(Object owner, Object source) {
    this.owner = owner;
    this.source = source;
  }

  public Object getOwner() {
    return owner;
  }

  public Object getSource() {
    return source;
  }

  void setSource(Object source) {
    this.source = source;
  }

  /* The kind of a table statement, or null for a procedure call. */
  public StatementType getType() {
    return this instanceof SelectStatement ? StatementType.SELECT : this instanceof InsertStatement ? StatementType.INSERT
        : this instanceof UpdateStatement ? StatementType.UPDATE : this instanceof DeleteStatement ? StatementType.DELETE : null;
  }

  protected void copyFrom(SelectStatement other) {
    this.owner = other.getOwner();
    this.source = other.getSource();
  }
}
