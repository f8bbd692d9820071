package PrivaVel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a JSON document from path-addressed values: "/json" (or "json") is the root object,
 * "a/b" nests objects, "a[0]" is an array element and "a[0]/b" an object inside an array.
 */
public class JsonWriter {
  /* JSON text that is written as it stands. */
  private static final class Raw {
    final String text;

    Raw(String text) {
      this.text = text;
    }
  }

  private final Map<String, Object> root = new LinkedHashMap<String, Object>();
  private boolean rawJson;

  /* Whether JsonValueType.JSON values go in as JSON text; otherwise they are written as strings. */
  public void setRawJson(boolean rawJson) {
    this.rawJson = rawJson;
  }

  @SuppressWarnings("unchecked")
  public void write(String path, String value, int kind) {
    Object leaf = value;
    if (value != null && (kind == JsonValueType.NUMBER || kind == JsonValueType.BOOLEAN
        || (kind == JsonValueType.JSON && rawJson))) {
      leaf = new Raw(value);
    }
    String[] parts = path.replaceFirst("^/", "").split("/");
    int first = parts.length > 0 && parts[0].equalsIgnoreCase("json") ? 1 : 0;
    Object node = root;
    for (int i = first; i < parts.length; i++) {
      String part = parts[i];
      int bracket = part.indexOf('[');
      String name = bracket < 0 ? part : part.substring(0, bracket);
      boolean last = i == parts.length - 1;
      Map<String, Object> map = (Map<String, Object>) node;
      if (bracket < 0) {
        if (last) {
          map.put(name, leaf);
        } else {
          node = child(map, name, false);
        }
        continue;
      }
      List<Object> list = (List<Object>) child(map, name, true);
      int index = Integer.parseInt(part.substring(bracket + 1, part.indexOf(']', bracket)));
      while (list.size() <= index) {
        list.add(null);
      }
      if (last) {
        list.set(index, leaf);
      } else {
        if (!(list.get(index) instanceof Map)) {
          list.set(index, new LinkedHashMap<String, Object>());
        }
        node = list.get(index);
      }
    }
  }

  private static Object child(Map<String, Object> map, String name, boolean array) {
    Object child = map.get(name);
    if (array ? !(child instanceof List) : !(child instanceof Map)) {
      child = array ? new ArrayList<Object>() : new LinkedHashMap<String, Object>();
      map.put(name, child);
    }
    return child;
  }

  /* The document, or "" when nothing was written. */
  @Override
  public String toString() {
    return root.isEmpty() ? "" : toJson(root);
  }

  /* The JSON text of a node as PageHandler parses it (maps, lists, strings, numbers, booleans). */
  public static String toJson(Object node) {
    StringBuilder sb = new StringBuilder();
    append(sb, node);
    return sb.toString();
  }

  private static void append(StringBuilder sb, Object node) {
    if (node == null) {
      sb.append("null");
    } else if (node instanceof Raw) {
      sb.append(((Raw) node).text);
    } else if (node instanceof Map) {
      sb.append('{');
      String sep = "";
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
        sb.append(sep);
        quote(sb, String.valueOf(e.getKey()));
        sb.append(':');
        append(sb, e.getValue());
        sep = ",";
      }
      sb.append('}');
    } else if (node instanceof List) {
      sb.append('[');
      String sep = "";
      for (Object item : (List<?>) node) {
        sb.append(sep);
        append(sb, item);
        sep = ",";
      }
      sb.append(']');
    } else if (node instanceof String) {
      quote(sb, (String) node);
    } else {
      sb.append(node);
    }
  }

  private static void quote(StringBuilder sb, String s) {
    sb.append('"');
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '"' || c == '\\') {
        sb.append('\\').append(c);
      } else if (c == '\n') {
        sb.append("\\n");
      } else if (c == '\r') {
        sb.append("\\r");
      } else if (c == '\t') {
        sb.append("\\t");
      } else if (c < 0x20) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    sb.append('"');
  }
}
