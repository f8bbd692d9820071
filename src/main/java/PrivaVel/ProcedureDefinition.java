package PrivaVel;

/* A stored procedure: its name, its parameters in call order, and the columns of its result. */
public class ProcedureDefinition {
  private final String name;
  private final ColumnDefinition[] parameters;
  private final ColumnDefinition[] results;

  public ProcedureDefinition(String name, ColumnDefinition[] parameters, ColumnDefinition[] results) {
    this.name = name;
    this.parameters = parameters;
    this.results = results;
  }

  public String getName() {
    return name;
  }

  public ColumnDefinition[] getParameters() {
    return parameters;
  }

  public ColumnDefinition[] getResults() {
    return results;
  }
}
