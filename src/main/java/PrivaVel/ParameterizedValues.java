package PrivaVel;

import java.util.List;

/* A VALUES statement whose values are parameters (@name or ?). */
public class ParameterizedValues extends ValuesQuery {
  public ParameterizedValues(Object owner, List<List<Expression>> rows) {
    super(owner, rows);
  }
}
