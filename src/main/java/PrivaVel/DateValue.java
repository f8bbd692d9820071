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
