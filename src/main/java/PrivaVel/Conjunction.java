package PrivaVel;

import java.util.List;

/* Joins conditions with AND or OR. */
final class Conjunction {
  private Conjunction() {
  }

  /* c1 op c2 op ...; null for no conditions. */
  static Expression combine(List<Expression> conditions, Operator operator) {
    Expression result = null;
    for (Expression c : conditions) {
      result = result == null ? c : new LogicalFilterGroup(result, operator, c);
    }
    return result;
  }
}
