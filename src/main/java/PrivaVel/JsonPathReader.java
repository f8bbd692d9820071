package PrivaVel;

import java.util.List;
import java.util.Map;

/**
 * Reads values out of a JSON text by path: "/json" is the document, "/json/a/b" a member and
 * "/json/[i]" the i-th array element, counted from 1. A lenient reader takes text that is not
 * JSON as an empty document; a strict one refuses it.
 */
public class JsonPathReader {
  private boolean lenient;
  private Object document;
  private Object current;

  public void setLenient(boolean lenient) {
    this.lenient = lenient;
  }

  public void load(String json) {
    try {
      document = new PageHandler(lenient).parse(json);
    } catch (MetadataException ex) {
      throw new IllegalArgumentException(ex.getMessage());
    }
    current = document;
  }

  /* Moves to the node at path; a missing node reads as no value and no children. */
  public void seek(String path) {
    Object node = document;
    String[] parts = path.replaceFirst("^/", "").split("/");
    for (int i = parts.length > 0 && parts[0].equalsIgnoreCase("json") ? 1 : 0; i < parts.length && node != null; i++) {
      String part = parts[i];
      if (part.isEmpty()) {
        continue;
      }
      if (part.startsWith("[") && node instanceof List) {
        int index = Integer.parseInt(part.substring(1, part.length() - 1)) - 1;
        List<?> list = (List<?>) node;
        node = index >= 0 && index < list.size() ? list.get(index) : null;
      } else {
        node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
      }
    }
    current = node;
  }

  /* The number of elements or members at the current node. */
  public int count() {
    if (current instanceof List) {
      return ((List<?>) current).size();
    }
    return current instanceof Map ? ((Map<?, ?>) current).size() : 0;
  }

  /* The current value: text for a scalar, JSON text for an object or array, null when missing. */
  public String value() {
    if (current == null) {
      return null;
    }
    return current instanceof Map || current instanceof List ? JsonWriter.toJson(current) : current.toString();
  }
}
