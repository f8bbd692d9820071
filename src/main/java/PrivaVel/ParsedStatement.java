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

  protected void copyFrom(SelectStatement other) {
    this.owner = other.getOwner();
    this.source = other.getSource();
  }
}
