package PrivaVel;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * What a provider script says of itself in its rsb:info: its attributes (title, description,
 * other:* flags), its columns (attr), its inputs and its outputs, and which methods it has
 * (GET, POST, MERGE, DELETE). Attribute names are matched ignoring case, as the scripts spell them
 * both ways. The scripts are read leniently: some are not well-formed XML.
 */
public class ScriptInfo {
  private final String name;
  private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
  private final List<ColumnDefinition> columns = new ArrayList<ColumnDefinition>();
  private final List<ColumnDefinition> inputs = new ArrayList<ColumnDefinition>();
  private final List<ColumnDefinition> outputs = new ArrayList<ColumnDefinition>();
  private final Set<String> methods = new HashSet<String>();
  /* rsb:set/api:set values and the op called, per method block ("" for the script's own). */
  private final Map<String, ValueMap> sets = new TreeMap<String, ValueMap>(String.CASE_INSENSITIVE_ORDER);
  private final Map<String, String> ops = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  /**
   * Reads the script stored under the key (e.g. "LABELS.RSD"). Its name is the key without the
   * extension, spelt as the title spells it when the title without spaces is that name.
   */
  public ScriptInfo(String key, String script) {
    boolean table = key.toUpperCase(Locale.ROOT).endsWith(".RSD");
    String base = key.substring(0, key.lastIndexOf('.'));
    Document doc = Jsoup.parse(script, "", Parser.xmlParser());
    for (Element e : doc.getAllElements()) {
      String tag = e.tagName().toLowerCase(Locale.ROOT);
      if (tag.equals("rsb:info")) {
        copyAttributes(e, attributes);
      } else if (tag.equals("attr")) {
        columns.add(column(e));
      } else if (tag.equals("input") && !"*".equals(e.attr("name"))) {
        // name="*" says the script takes any other input too; it is no parameter of its own. A
        // table's inputs are pseudo-columns: filters that are no column of its rows.
        ColumnDefinition c = column(e);
        if (table) {
          c.setAttribute("pseudocolumn", "true");
        }
        inputs.add(c);
      } else if (tag.equals("output")) {
        outputs.add(column(e));
      } else if (tag.equals("rsb:script") && e.hasAttr("method")) {
        methods.add(e.attr("method").toUpperCase(Locale.ROOT));
      } else if ((tag.equals("rsb:set") || tag.equals("api:set")) && e.hasAttr("attr")) {
        sets.computeIfAbsent(methodOf(e), m -> new ValueMap()).put(e.attr("attr"), e.attr("value"));
      } else if ((tag.equals("rsb:call") || tag.equals("rsb:push")) && e.hasAttr("op")) {
        ops.putIfAbsent(methodOf(e), e.attr("op"));
      }
    }
    String title = attributes.get("title");
    this.name = title != null && title.replace(" ", "").equalsIgnoreCase(base) ? title.replace(" ", "") : base;
  }

  /* The method of the block the element is in, "" outside method blocks. */
  private static String methodOf(Element e) {
    for (Element p : e.parents()) {
      if (p.tagName().equalsIgnoreCase("rsb:script") && p.hasAttr("method")) {
        return p.attr("method");
      }
    }
    return "";
  }

  private static void copyAttributes(Element e, Map<String, String> into) {
    for (Attribute a : e.attributes()) {
      into.put(a.getKey(), a.getValue());
    }
  }

  private static ColumnDefinition column(Element e) {
    Map<String, String> attrs = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    copyAttributes(e, attrs);
    String name = attrs.get("name");
    // A trailing '#' marks a column of several values, e.g. TableType#.
    if (name.endsWith("#")) {
      name = name.substring(0, name.length() - 1);
    }
    int type = sqlType(attrs.get("xs:type"));
    String size = attrs.get("columnsize");
    ColumnDefinition c = new ColumnDefinition(name, type, size != null ? Integer.parseInt(size.trim()) : defaultSize(type));
    for (Map.Entry<String, String> a : attrs.entrySet()) {
      c.setAttribute(a.getKey(), a.getValue());
    }
    if (attrs.containsKey("desc") && !attrs.containsKey("description")) {
      c.setAttribute("description", attrs.get("desc"));
    }
    c.setPrimaryKey(isTrue(attrs.get("key")));
    c.setReadOnly(isTrue(attrs.get("readonly")));
    c.setNullable(!c.isPrimaryKey() && !isTrue(attrs.get("required")));
    return c;
  }

  static int sqlType(String xsType) {
    String t = xsType == null ? "string" : xsType.trim().toLowerCase(Locale.ROOT);
    switch (t) {
      case "bool":
      case "boolean":
        return Types.BOOLEAN;
      case "int":
      case "integer":
        return Types.INTEGER;
      case "long":
        return Types.BIGINT;
      case "double":
        return Types.DOUBLE;
      case "decimal":
        return Types.DECIMAL;
      case "date":
        return Types.DATE;
      case "time":
        return Types.TIME;
      case "datetime":
        return Types.TIMESTAMP;
      default:
        return Types.VARCHAR;
    }
  }

  /* The precision the dialect gives the type, e.g. 2000 for VARCHAR and 19 for BIGINT. */
  static int defaultSize(int type) {
    for (Object[] t : Dialect.DEFAULT.getTypes()) {
      if ((Integer) t[1] == type) {
        return (Integer) t[2];
      }
    }
    return 0;
  }

  private static boolean isTrue(String value) {
    return "true".equalsIgnoreCase(value);
  }

  public String getName() {
    return name;
  }

  public String getAttribute(String name) {
    return attributes.get(name);
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }

  /* The columns (attr), and after them the pseudo-columns a table script takes as inputs. */
  public ColumnDefinition[] getColumns() {
    List<ColumnDefinition> all = new ArrayList<ColumnDefinition>(columns);
    all.addAll(inputs);
    return all.toArray(new ColumnDefinition[0]);
  }

  public ColumnDefinition[] getInputs() {
    return inputs.toArray(new ColumnDefinition[0]);
  }

  public ColumnDefinition[] getOutputs() {
    return outputs.toArray(new ColumnDefinition[0]);
  }

  /* The values a call of the method block sets: the script's own, then the block's. */
  public ValueMap getProperties(String method) {
    ValueMap values = new ValueMap();
    for (String m : new String[] {"", method == null ? "" : method}) {
      if (sets.containsKey(m)) {
        values.getEntries().putAll(sets.get(m).getEntries());
      }
    }
    return values;
  }

  /* The op the method block calls; the script's own op when it has no such block; or null. */
  public String getOperation(String method) {
    return method != null && ops.containsKey(method) ? ops.get(method) : ops.get("");
  }

  public boolean isHidden() {
    return isTrue(attributes.get("other:ishidden")) || isTrue(attributes.get("other:isinternal"));
  }

  /* A table with POST, MERGE or DELETE takes inserts, updates or deletes; one without is a view. */
  public String getTableType() {
    return methods.contains("POST") || methods.contains("MERGE") || methods.contains("DELETE") ? "TABLE" : "VIEW";
  }
}
