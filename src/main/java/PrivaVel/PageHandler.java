package PrivaVel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses a JSON answer into maps, lists, strings, BigDecimals, Booleans and nulls. An empty
 * answer (Gmail's 204) is no document. A lenient handler also takes text that is not JSON as no
 * document instead of failing.
 */
public class PageHandler {
  private final boolean lenient;
  private String text;
  private int pos;

  public PageHandler() {
    this(false);
  }

  public PageHandler(boolean lenient) {
    this.lenient = lenient;
  }

  /* The document, or null for an empty (or, when lenient, unreadable) text. */
  public Object parse(String text) throws MetadataException {
    if (text == null || text.trim().isEmpty()) {
      return null;
    }
    this.text = text;
    pos = 0;
    try {
      Object value = readValue();
      skipSpace();
      if (pos < text.length()) {
        throw fail("unexpected text after the document");
      }
      return value;
    } catch (MetadataException ex) {
      if (lenient) {
        return null;
      }
      throw ex;
    }
  }

  private Object readValue() throws MetadataException {
    skipSpace();
    if (pos >= text.length()) {
      throw fail("unexpected end");
    }
    char c = text.charAt(pos);
    if (c == '{') {
      pos++;
      Map<String, Object> map = new LinkedHashMap<String, Object>();
      if (next('}')) {
        return map;
      }
      do {
        skipSpace();
        if (pos >= text.length() || text.charAt(pos) != '"') {
          throw fail("a name was expected");
        }
        String name = readString();
        if (!next(':')) {
          throw fail("':' was expected");
        }
        map.put(name, readValue());
      } while (next(','));
      if (!next('}')) {
        throw fail("',' or '}' was expected");
      }
      return map;
    }
    if (c == '[') {
      pos++;
      List<Object> list = new ArrayList<Object>();
      if (next(']')) {
        return list;
      }
      do {
        list.add(readValue());
      } while (next(','));
      if (!next(']')) {
        throw fail("',' or ']' was expected");
      }
      return list;
    }
    if (c == '"') {
      return readString();
    }
    int start = pos;
    while (pos < text.length() && "{}[],:\" \t\r\n".indexOf(text.charAt(pos)) < 0) {
      pos++;
    }
    String word = text.substring(start, pos);
    if (word.equals("true") || word.equals("false")) {
      return Boolean.valueOf(word);
    }
    if (word.equals("null")) {
      return null;
    }
    try {
      return new BigDecimal(word);
    } catch (NumberFormatException ex) {
      pos = start;
      throw fail("a value was expected");
    }
  }

  private String readString() throws MetadataException {
    StringBuilder sb = new StringBuilder();
    pos++;
    while (pos < text.length()) {
      char c = text.charAt(pos++);
      if (c == '"') {
        return sb.toString();
      }
      if (c != '\\') {
        sb.append(c);
        continue;
      }
      if (pos >= text.length()) {
        break;
      }
      char e = text.charAt(pos++);
      switch (e) {
        case 'b': sb.append('\b'); break;
        case 'f': sb.append('\f'); break;
        case 'n': sb.append('\n'); break;
        case 'r': sb.append('\r'); break;
        case 't': sb.append('\t'); break;
        case 'u':
          if (pos + 4 > text.length()) {
            throw fail("bad \\u escape");
          }
          try {
            sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
          } catch (NumberFormatException ex) {
            throw fail("bad \\u escape");
          }
          pos += 4;
          break;
        default: sb.append(e);
      }
    }
    throw fail("unterminated string");
  }

  private boolean next(char c) {
    skipSpace();
    if (pos < text.length() && text.charAt(pos) == c) {
      pos++;
      return true;
    }
    return false;
  }

  private void skipSpace() {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
      pos++;
    }
  }

  private MetadataException fail(String what) {
    return new MetadataException("JSON", 0, "Invalid JSON at position " + pos + ": " + what + ".");
  }
}
