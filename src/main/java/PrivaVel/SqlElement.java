package PrivaVel;

/* A node of a parsed statement. */
public abstract class SqlElement implements Cloneable {
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
