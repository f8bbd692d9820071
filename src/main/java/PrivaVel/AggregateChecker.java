package PrivaVel;

import java.util.ArrayList;

/* Whether a function name is an aggregate's, as UpdaterFactory knows them. */
public final class AggregateChecker {
  private AggregateChecker() {
  }

  public static boolean isAggregate(String name) {
    return name != null && UpdaterFactory.find(new QueryNode(name.toUpperCase(), new ArrayList<Expression>()), null) != null;
  }
}
