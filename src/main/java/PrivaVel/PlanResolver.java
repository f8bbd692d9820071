package PrivaVel;

/* Gives an access path the plan of what the source does. */
public class PlanResolver {
  private final PushdownPlan plan;

  public PlanResolver(PushdownPlan plan) {
    this.plan = plan;
  }

  public PushdownPlan getPlan() {
    return plan;
  }
}
