package PrivaVel;

/**
 * A source of the connection-property table: one flat String array, 19 strings per property.
 * The tables implement it under four method names; each name falls through to the next, so a
 * caller may use the first and reach whichever one a table overrides.
 */
interface ConfigPropertyProvider {
  default String[] getConnectionProperties() {
    return getProperties();
  }

  default String[] getProperties() {
    return getMetadata();
  }

  default String[] getMetadata() {
    return getPropertyList();
  }

  /* A provider that overrides none of the names has no table. */
  default String[] getPropertyList() {
    return null;
  }
}
