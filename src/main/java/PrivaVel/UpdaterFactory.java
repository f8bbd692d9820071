package PrivaVel;

/* Makes the updaters of an aggregate call; find gives the factory for an aggregate's name. */
public abstract class UpdaterFactory {
  private final QueryNode call;

  /* expression is the argument the aggregate folds. */
  public UpdaterFactory(QueryNode call, Expression expression) {
    this.call = call;
  }

  public String getName() {
    return call.getName();
  }

  protected abstract Updater createUpdater(Node node, EvalContext context) throws Exception;

  /* The factory of an aggregate call, or null when it is none. */
  static UpdaterFactory find(QueryNode call, Expression argument) {
    switch (call.getName()) {
      case "COUNT":
      case "SUM":
      case "AVG":
      case "MIN":
      case "MAX":
        return new AggregateFactory(call, argument);
      case "MULTIMAP_AGG":
        return new MapExpressionFactory(call, argument);
      default:
        return null;
    }
  }
}
