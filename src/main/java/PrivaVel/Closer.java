package PrivaVel;

import java.io.Closeable;
import java.io.IOException;

class Closer {
  /**
   * Closes c when it is set; an error on close is of no use to the caller and is dropped.
   */
  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (IOException e) {
        // already closing
      }
    }
  }
}
