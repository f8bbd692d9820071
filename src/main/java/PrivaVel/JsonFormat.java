package PrivaVel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Maps a JSON answer to rows of a RowContext. Each repeat path ("/json/messages"; "/json" is the
 * document) gives one row per array element, or one row for an object. A row holds the element's
 * values under dotted names relative to the element, arrays counted from 0 ("payload.headers.0.name"),
 * and each array of scalars also joined by commas under its own name. Aggregates put the JSON text
 * of a sub-tree into a column, aliases copy a value from an absolute path into every row, and the
 * value at the next-page path becomes the context's next-page token.
 */
public class JsonFormat {
  /* Formats: STANDARD rows hold the values only; JSON rows also hold each nested object and array as JSON text. */
  public static final int STANDARD = 0;
  public static final int JSON = 1;

  private final RowContext context;
  private Initializable handler;
  private List<String> repeatPaths = Collections.singletonList("/json");
  private String nextPageXPath;
  private boolean paging = true;
  private Map<String, String> aggregates = Collections.emptyMap();
  private Map<String, String> aliases = Collections.emptyMap();
  private int format = STANDARD;

  public JsonFormat(RowContext context) {
    this.context = context;
  }

  public void setRowHandler(Initializable handler) {
    this.handler = handler;
  }

  public void setRepeatXPath(String path) {
    repeatPaths = Collections.singletonList(path);
  }

  public void setRepeatXPaths(List<String> paths) {
    repeatPaths = new ArrayList<String>(paths);
  }

  public void setNextPageXPath(String path) {
    nextPageXPath = path;
  }

  /* Whether the next-page token is read (it is by default). */
  public void setPaging(boolean paging) {
    this.paging = paging;
  }

  /* Aggregate (dotted path from the document, the repeat element's index left out) to column. */
  public void setAggregates(Map<String, String> aggregates) {
    this.aggregates = aggregates;
  }

  /* Absolute path to column. */
  public void setAliases(Map<String, String> aliases) {
    this.aliases = aliases;
  }

  public void setFormat(int format) {
    this.format = format;
  }

  /* Maps a parsed answer (PageHandler) to rows and hands each one to the row handler. */
  public void readRows(Object document) throws MetadataException {
    List<List<String>> paths = new ArrayList<List<String>>();
    for (String path : repeatPaths) {
      paths.add(steps(path));
    }
    readRows(document, document, paths);
    if (paging && nextPageXPath != null) {
      Object token = find(document, steps(nextPageXPath));
      context.setNextPageToken(token == null ? null : text(token));
    }
  }

  /* The rows at each path; a name below an array steps into each element, whose values its rows carry as well. */
  private void readRows(Object document, Object parent, List<List<String>> paths) throws MetadataException {
    path:
    for (List<String> steps : paths) {
      for (int i = 0; i < steps.size(); i++) {
        Object above = find(document, steps.subList(0, i));
        if (above instanceof List && !steps.get(i).matches("\\d+")) {
          for (int n = 0; n < ((List<?>) above).size(); n++) {
            List<String> indexed = new ArrayList<String>(steps);
            indexed.add(i, String.valueOf(n));
            readRows(document, ((List<?>) above).get(n), List.of(indexed));
          }
          continue path;
        }
      }
      Object node = find(document, steps);
      if (node == null) {
        // Without the repeat element, one row still carries the alias values, if any.
        ValueMap row = context.getOutputRow();
        row.remove("*");
        if (addAliases(document, row)) {
          handle();
        }
        continue;
      }
      String prefix = String.join(".", steps);
      String name = steps.isEmpty() ? "json" : steps.get(steps.size() - 1);
      List<?> elements = node instanceof List ? (List<?>) node : Collections.singletonList(node);
      for (Object element : elements) {
        ValueMap row = context.getOutputRow();
        row.remove("*");
        if (element instanceof Map || element instanceof List) {
          if (!(node instanceof List) && !prefix.isEmpty()) {
            // One object below the root also carries the document's values under their full paths.
            flatten(document, "", row);
          } else if (parent != document) {
            flatten(parent, "", row);
          }
          flatten(element, "", row);
        } else if (element != null) {
          row.put(name, element.toString());
        }
        for (Map.Entry<String, String> aggregate : aggregates.entrySet()) {
          String rel = aggregate.getKey();
          if (!prefix.isEmpty() && rel.regionMatches(true, 0, prefix + ".", 0, prefix.length() + 1)) {
            rel = rel.substring(prefix.length() + 1);
          }
          // Below one object (Draft's /json/message) or a scalar (MessageLabels' /json/labelIds) a
          // path outside it is read from the document.
          boolean outside = (!(node instanceof List) || !(element instanceof Map)) && !prefix.isEmpty() && rel.equals(aggregate.getKey());
          Object value = find(outside ? document : element, List.of(rel.split("\\.")));
          if (value != null) {
            row.put(aggregate.getValue(), text(value));
          }
        }
        addAliases(document, row);
        handle();
      }
    }
  }

  private void handle() throws MetadataException {
    if (handler != null) {
      handler.processResponse(context);
    }
  }

  private boolean addAliases(Object document, ValueMap row) {
    boolean found = false;
    for (Map.Entry<String, String> alias : aliases.entrySet()) {
      Object value = find(document, steps(alias.getKey()));
      if (value != null) {
        row.put(alias.getValue(), text(value));
        found = true;
      }
    }
    return found;
  }

  private void flatten(Object node, String name, ValueMap row) {
    String prefix = name.isEmpty() ? "" : name + ".";
    if (node instanceof Map) {
      if (format == JSON && !name.isEmpty()) {
        row.put(name, JsonWriter.toJson(node));
      }
      for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
        flatten(e.getValue(), prefix + e.getKey(), row);
      }
    } else if (node instanceof List) {
      List<?> list = (List<?>) node;
      List<String> scalars = new ArrayList<String>();
      for (Object item : list) {
        if (item instanceof Map || item instanceof List) {
          scalars = null;
          break;
        }
        if (item != null) {
          scalars.add(item.toString());
        }
      }
      if (scalars != null) {
        row.put(name, String.join(",", scalars));
      } else if (format == JSON) {
        row.put(name, JsonWriter.toJson(node));
      }
      for (int i = 0; i < list.size(); i++) {
        flatten(list.get(i), prefix + i, row);
      }
    } else if (node != null) {
      row.put(name, node.toString());
    }
  }

  private static String text(Object value) {
    return value instanceof Map || value instanceof List ? JsonWriter.toJson(value) : value.toString();
  }

  /* The names of a path below "/json": "/json/a/b/" gives a, b. */
  private static List<String> steps(String path) {
    List<String> steps = new ArrayList<String>();
    for (String part : path.split("/")) {
      if (!part.isEmpty()) {
        steps.add(part);
      }
    }
    if (!steps.isEmpty() && steps.get(0).equalsIgnoreCase("json")) {
      steps.remove(0);
    }
    return steps;
  }

  /* The node at the named steps (a number indexes an array), matching member names ignoring case. */
  private static Object find(Object node, List<String> steps) {
    for (String step : steps) {
      if (node instanceof Map) {
        Object next = ((Map<?, ?>) node).get(step);
        if (next == null) {
          for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            if (step.equalsIgnoreCase(String.valueOf(e.getKey()))) {
              next = e.getValue();
            }
          }
        }
        node = next;
      } else if (node instanceof List && step.matches("\\d+") && Integer.parseInt(step) < ((List<?>) node).size()) {
        node = ((List<?>) node).get(Integer.parseInt(step));
      } else {
        return null;
      }
    }
    return node;
  }
}
