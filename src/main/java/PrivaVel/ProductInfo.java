package PrivaVel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/* Product facts shipped in the jar as product.properties. */
public final class ProductInfo {
  private static Properties properties;

  private ProductInfo() {
  }

  /* The value of key, or null when the resource does not have it. */
  public static synchronized String getProperty(String key) throws IOException {
    if (properties == null) {
      Properties p = new Properties();
      try (InputStream in = ProductInfo.class.getResourceAsStream("product.properties")) {
        if (in != null) {
          p.load(in);
        }
      }
      properties = p;
    }
    return properties.getProperty(key);
  }
}
