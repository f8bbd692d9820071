package PrivaVel;

/* How JsonWriter writes a value: quoted string, bare number or boolean, or JSON text as it is. */
public final class JsonValueType {
  public static final int STRING = 0;
  public static final int NUMBER = 1;
  public static final int BOOLEAN = 2;
  public static final int JSON = 3;

  private JsonValueType() {
  }
}
