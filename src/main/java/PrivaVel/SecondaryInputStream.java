package PrivaVel;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The secondary view of a SwitchingInputStream: the underlying stream read through a decoding
 * stream laid over it (for instance a TLS or inflating stream).
 */
class SecondaryInputStream extends FilterInputStream {

  SecondaryInputStream(InputStream decoded) {
    super(decoded);
  }
}
