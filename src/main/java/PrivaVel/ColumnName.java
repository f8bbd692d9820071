package PrivaVel;

import java.util.List;

/* A FROM item: a table (name, schema as owner, catalog as qualifier) or a sub-query, with its alias and join; or the set of FROM items an unqualified column may come from. */
public class ColumnName extends SqlElement {
  private final String qualifier;
  private final String owner;
  private final String name;
  private final SelectStatement query;
  private final List<ColumnName> alternatives;
  private String alias;
  private JoinItem join;

  public ColumnName(String qualifier, String owner, String name) {
    this.qualifier = qualifier;
    this.owner = owner;
    this.name = name;
    this.query = null;
    this.alternatives = null;
  }

  public ColumnName(SelectStatement query) {
    this.qualifier = null;
    this.owner = null;
    this.name = null;
    this.query = query;
    this.alternatives = null;
  }

  /* The FROM items an unqualified column may come from, when a query has several. */
  public ColumnName(List<ColumnName> alternatives) {
    this.qualifier = null;
    this.owner = null;
    this.name = null;
    this.query = null;
    this.alternatives = alternatives;
  }

  /* A sub-query as a FROM item. */
  public static ColumnName from(SelectStatement query) {
    return new ColumnName(query);
  }

  /* The SQL of a sub-query item, as its statement was given. */
  public String toSql() {
    return String.valueOf(query.getSource());
  }

  public String getQualifier() {
    return qualifier;
  }

  public String getOwner() {
    return owner;
  }

  /* The table name, or null for a sub-query. */
  public String getName() {
    return name;
  }

  public String getTable() {
    return name;
  }

  public String getAlias() {
    return alias;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public boolean isNamed() {
    return name != null;
  }

  public boolean isDerived() {
    return query != null;
  }

  public SelectStatement getQueryBlock() {
    return query;
  }

  /* A literal table of values. */
  public boolean isLiteral() {
    return query instanceof ArrayLiteral;
  }

  /* A table-valued function; the parser makes none. */
  public boolean isFunction() {
    return false;
  }

  public boolean hasAlternatives() {
    return alternatives != null;
  }

  List<ColumnName> getAlternatives() {
    return alternatives;
  }

  /* The next FROM item joined to this one, or null. */
  public JoinItem getJoin() {
    return join;
  }

  public void setJoin(JoinItem join) {
    this.join = join;
  }
}
