package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/* The scalar functions SQL can call, by name ignoring case. */
public final class FunctionRegistry {
  private static final Map<String, AbstractFunction> FUNCTIONS = new TreeMap<String, AbstractFunction>(String.CASE_INSENSITIVE_ORDER);

  static {
    for (AbstractFunction f : new AbstractFunction[] {new ArcsineFunction(), new Atan2Function(), new ContainsFunction(),
        new EndsWithFunction(), new DayOfWeekFunction(), new CurrentDateFunction(), new ExpressionFunction()}) {
      FUNCTIONS.put(f.getName(), f);
    }
  }

  private FunctionRegistry() {
  }

  /* The function, or null when there is none of that name. */
  public static AbstractFunction find(String name) {
    return FUNCTIONS.get(name);
  }
}
