package PrivaVel;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/* A point in time given as a procedure input: epoch milliseconds, or an ISO or JDBC date or timestamp text. */
public class DateTimeValue {
  private final Instant instant;
  private final ZoneId zone;

  private DateTimeValue(Instant instant, ZoneId zone) {
    this.instant = instant;
    this.zone = zone;
  }

  /**
   * utc reads a text without offset as UTC, else as local time; local keeps formatting in that
   * zone. A text with an offset keeps its own.
   */
  public static DateTimeValue parse(String text, boolean utc, boolean local) throws MetadataException {
    String t = text.trim();
    ZoneId zone = utc ? ZoneOffset.UTC : ZoneId.systemDefault();
    try {
      if (t.matches("\\d{9,}")) {
        return new DateTimeValue(Instant.ofEpochMilli(Long.parseLong(t)), local ? ZoneId.systemDefault() : ZoneOffset.UTC);
      }
      t = t.replace(' ', 'T');
      if (t.length() == 10) {
        return new DateTimeValue(LocalDate.parse(t).atStartOfDay(zone).toInstant(), zone);
      }
      if (t.matches(".*(Z|[+-]\\d\\d:?\\d\\d)$")) {
        return new DateTimeValue(OffsetDateTime.parse(t).toInstant(), zone);
      }
      return new DateTimeValue(LocalDateTime.parse(t).atZone(zone).toInstant(), zone);
    } catch (DateTimeParseException ex) {
      throw new MetadataException("Core", 0, Messages.format("The value {0} is no date or time.", text));
    }
  }

  public String format(String pattern) {
    return DateTimeFormatter.ofPattern(pattern).format(instant.atZone(zone));
  }

  public Instant toInstant() {
    return instant;
  }
}
