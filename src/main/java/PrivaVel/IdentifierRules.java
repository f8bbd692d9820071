package PrivaVel;

/* How the connection compares table and column names. */
public final class IdentifierRules {
  public final boolean caseSensitive;

  public IdentifierRules(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
  }
}
