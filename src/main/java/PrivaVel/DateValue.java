package PrivaVel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/* A calendar date (month 1-12). */
public class DateValue {
  private LocalDate date;

  public DateValue(int year, int month, int day) {
    this.date = LocalDate.of(year, month, day);
  }

  DateValue(LocalDate date) {
    this.date = date;
  }

  /* The date of an ISO date or timestamp text (yyyy-MM-dd...). */
  public static DateValue parse(String text) throws MetadataException {
    try {
      return new DateValue(LocalDate.parse(text.trim().substring(0, Math.min(10, text.trim().length()))));
    } catch (java.time.format.DateTimeParseException ex) {
      throw new MetadataException("Core", 0, Messages.format("The value {0} is no date.", text));
    }
  }

  /**
   * A Gmail time as a JDBC timestamp text (yyyy-MM-dd HH:mm:ss, local time): epoch milliseconds
   * (internalDate) or an RFC 1123 date (the Date header). Other text is returned as it is.
   */
  public static String convertTimestamp(String value) {
    java.time.Instant instant;
    try {
      instant = value.trim().matches("\\d+") ? java.time.Instant.ofEpochMilli(Long.parseLong(value.trim()))
          : java.time.ZonedDateTime.parse(value.trim().replaceAll("\\s*\\(.*\\)$", ""), DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
    } catch (RuntimeException ex) {
      return value;
    }
    return java.time.LocalDateTime.ofInstant(instant, java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
  }

  public static DateValue now() {
    return new DateValue(LocalDate.now());
  }

  public int getYear() {
    return date.getYear();
  }

  public int getMonth() {
    return date.getMonthValue();
  }

  public int getDay() {
    return date.getDayOfMonth();
  }

  /* 0 = Sunday ... 6 = Saturday. */
  public int getDayOfWeek() {
    return date.getDayOfWeek().getValue() % 7;
  }

  public void addDays(int days) {
    date = date.plusDays(days);
  }

  public String format(String pattern) {
    return date.format(DateTimeFormatter.ofPattern(pattern));
  }

  public java.sql.Date toSqlDate() {
    return java.sql.Date.valueOf(date);
  }

  @Override
  public String toString() {
    return date.toString();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DateValue && ((DateValue) o).date.equals(date);
  }

  @Override
  public int hashCode() {
    return date.hashCode();
  }
}
