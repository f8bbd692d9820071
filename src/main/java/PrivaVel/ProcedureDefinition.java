package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/* A stored procedure: its name, its parameters in call order, and the columns of its result. */
public class ProcedureDefinition {
  private final String name;
  private final ColumnDefinition[] parameters;
  private final ColumnDefinition[] results;
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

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

  /* An attribute of the definition (e.g. description, other:ishidden), or null. */
  public String getAttribute(String name) {
    return attributes.get(name);
  }

  public void setAttribute(String name, String value) {
    attributes.put(name, value);
  }
}
