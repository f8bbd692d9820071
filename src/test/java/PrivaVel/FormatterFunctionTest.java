package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FormatterFunctionTest {
  @Test
  void textTurnsHtmlIntoPlainText() throws MetadataException {
    String html = "<html><style>p {}</style><p>Tom &amp; Jerry&#33;</p>\n\n<div>Line&nbsp;<b>two</b><br/>three</div>";
    assertEquals("Tom & Jerry!\nLine two\nthree", new TextFunction().evaluate(html, new String[0]));
    assertEquals("a\n  b\n", new TextFunction().evaluate("<p>a</p>  <p>b</p>", new String[] {"false"}));
    assertEquals("", new TextFunction().evaluate(null, new String[0]));
  }

  @Test
  void weekdayNamesTheDayOfADate() throws MetadataException {
    Function weekday = new WeekdayFunction();
    assertEquals("Sunday", weekday.evaluate("2024-01-07", null));
    assertEquals("Monday", weekday.evaluate("2024/01/08", new String[0]));
    assertEquals("Saturday", weekday.evaluate("13 janvier 2024", new String[] {"fr"}));
    MetadataException e = assertThrows(MetadataException.class, () -> weekday.evaluate("someday", null));
    assertEquals("WEEKDAY", e.getRecords().get(0).source);
  }
}
