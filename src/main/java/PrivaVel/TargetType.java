package PrivaVel;

/* The SQL type a value is assigned to, such as the column of an INSERT. */
public class TargetType {
  public final int sqlType;
  public final int scale;

  public TargetType(int sqlType, int scale) {
    this.sqlType = sqlType;
    this.scale = scale;
  }
}
