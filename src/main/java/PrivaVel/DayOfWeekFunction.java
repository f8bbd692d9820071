package PrivaVel;

/**
 * DAYOFWEEK(date): returns the day of week of the date argument.
 **/

public class DayOfWeekFunction extends AbstractFunction {

  public DayOfWeekFunction() {
    super("DAYOFWEEK", java.sql.Types.INTEGER, 1, 1);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception {
    checkArguments(args);
    if (isNull(args[0])) {
      return null;
    }
    // The day of week from getDayOfWeek is moved up by one before it is returned; a null argument
    // returns null.
    return ValueUtil.toDateTime(args[0], new DateTimeContext()).getDayOfWeek() + 1;
  }

}
