package PrivaVel;

/* The kind of a table statement; a script runs the method block of its kind (GET, POST, MERGE, DELETE). */
public enum StatementType {
  SELECT("GET"), INSERT("POST"), UPDATE("MERGE"), DELETE("DELETE");

  private final String method;

  StatementType(String method) {
    this.method = method;
  }

  public String getMethod() {
    return method;
  }
}
