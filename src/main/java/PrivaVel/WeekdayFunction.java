/*
 * Returns the weekday name of a date string. It is parsed with the default date context and an
 * optional language taken from the first parameter.
 */
package PrivaVel;

public class WeekdayFunction extends BaseFunction implements Function {
  public WeekdayFunction() {
  }

  @Override
  public String evaluate(String weekday, String[] parameters) throws MetadataException {
    try {
      String language = null;
      if (parameters != null && parameters.length > 0) {
        language = parameters[0];
      }
      // A day-of-week of 0 gives -1 and is mapped to index 6. Any parse or lookup failure becomes
      // a MetadataException carrying the cause's message.
      int day = StringUtil.parseDate(weekday, DateTimeContext.getDefault(), language).getDayOfWeek() - 1;
      if (day < 0) {
        day = 6;
      }

      return StringUtil.dayName(day);
    } catch (Exception e) {
      throw new MetadataException(StringUtil.nameOf(this),
          StringUtil.messageOf(e));
    }
  }
}
