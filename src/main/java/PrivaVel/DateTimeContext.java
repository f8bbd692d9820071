package PrivaVel;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/* The text forms a date may be written in: ISO first, then the other common ones. */
public class DateTimeContext {
  final List<DateTimeFormatter> dateFormats = Arrays.asList(DateTimeFormatter.ISO_LOCAL_DATE,
      DateTimeFormatter.ofPattern("yyyy/MM/dd"), DateTimeFormatter.ofPattern("MM/dd/yyyy"));

  private static final DateTimeContext DEFAULT = new DateTimeContext();

  public DateTimeContext() {
  }

  public static DateTimeContext getDefault() {
    return DEFAULT;
  }
}
