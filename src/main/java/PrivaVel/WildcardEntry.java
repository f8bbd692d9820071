package PrivaVel;

/* '*' or 'table.*' in the select list. */
public class WildcardEntry extends Entry {
  private final String qualifier;

  public WildcardEntry(String qualifier) {
    super(Literal.nullLiteral(), null, qualifier == null ? "*" : qualifier + ".*");
    this.qualifier = qualifier;
  }

  /* The table or alias before ".*", or null. */
  public String getQualifier() {
    return qualifier;
  }
}
