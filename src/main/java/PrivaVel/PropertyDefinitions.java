package PrivaVel;

/* Picks the connection-property table for a product prefix of the driver URL. */
public final class PropertyDefinitions {
  /* Index 0 is the generic table, which the driver uses when the URL has no product prefix. */
  public static final String[] productPrefixes = {"jdbc"};

  private PropertyDefinitions() {
  }

  /* A fresh reader over the product's table, or null for an unknown product. */
  public static PropertyDefinitionReader forProduct(String product) {
    if ("jdbc".equalsIgnoreCase(product)) {
      return new PropertyDefinitionReader(GmailConnectionProperties8.instance);
    }
    return null;
  }
}
