package PrivaVel;

import java.io.ByteArrayOutputStream;

/**
 * Growable in-memory ByteWriter; toByteArray returns what was written.
 */
class ByteSink extends ByteArrayOutputStream implements ByteWriter {
}
