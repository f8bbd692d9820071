package PrivaVel;

public class WeekdayFunction extends BaseFunction implements Function {
  public WeekdayFunction() {
  }

  @Override
  public String evaluate(String weekday, String[] unused) throws MetadataException {
    try {
      String language = null;
      if (unused != null && unused.length > 0) {
        language = unused[0];
      }
      // Shifts the day number down by one and wraps a negative result to 6, so 0 maps to 6.
      int next = StringUtil.parseDate(weekday, DateTimeContext.getDefault(), language).getDayOfWeek() - 1;
      if (next < 0) {
        next = 6;
      }

      return StringUtil.dayName(next);
    } catch (Exception e) {
      // Any parsing or lookup failure is reported as a MetadataException carrying this function's
      // name.
      throw new MetadataException(StringUtil.nameOf(this),
          StringUtil.messageOf(e));
    }
  }
}
