package PrivaVel;

/* The plan resolver of the last access path, which runs a plan whatever it pushes. */
public class PlanFactory extends PlanResolver {
  private PlanFactory(PushdownPlan plan) {
    super(plan);
  }

  public static PlanFactory forPlan(PushdownPlan plan) {
    return new PlanFactory(plan);
  }
}
