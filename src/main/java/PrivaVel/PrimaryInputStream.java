package PrivaVel;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The primary view of a SwitchingInputStream: the underlying stream's bytes as they come.
 */
class PrimaryInputStream extends FilterInputStream {

  PrimaryInputStream(InputStream underlying) {
    super(underlying);
  }
}
