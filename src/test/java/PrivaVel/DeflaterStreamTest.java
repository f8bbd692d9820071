package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Adler32;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import org.junit.jupiter.api.Test;

class DeflaterStreamTest {

  private static byte[] inflate(byte[] zlib) throws DataFormatException {
    Inflater inflater = new Inflater();
    inflater.setInput(zlib);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[512];
    while (!inflater.finished()) {
      out.write(buf, 0, inflater.inflate(buf));
      assertFalse(!inflater.finished() && inflater.needsInput(), "stream ends early");
    }
    assertEquals(0, inflater.getRemaining());
    return out.toByteArray();
  }

  @Test
  void piecesInflateBackToTheInput() throws Exception {
    byte[] input = "the quick brown fox jumps over the lazy dog; ".repeat(200).getBytes(StandardCharsets.US_ASCII);
    DeflaterStream ds = new DeflaterStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(ds.deflateRange(input, 0, 3000));
    out.write(ds.flushPending());
    out.write(ds.deflateRange(input, 3000, input.length - 3000));
    out.write(ds.finish());
    byte[] zlib = out.toByteArray();

    // One header at the front, and the trailer is the Adler-32 of the input, most significant first.
    assertEquals(0x78, zlib[0] & 0xFF);
    assertEquals(0x9C, zlib[1] & 0xFF);
    Adler32 adler = new Adler32();
    adler.update(input);
    long trailer = 0;
    for (int i = zlib.length - 4; i < zlib.length; i++) {
      trailer = (trailer << 8) | (zlib[i] & 0xFF);
    }
    assertEquals(adler.getValue(), trailer);
    assertArrayEquals(input, inflate(zlib));
  }

  @Test
  void flushMakesEverythingSoFarDecodable() throws Exception {
    byte[] input = "abcabcabc".getBytes(StandardCharsets.US_ASCII);
    DeflaterStream ds = new DeflaterStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(ds.deflate(input));
    out.write(ds.flushPending());
    Inflater inflater = new Inflater();
    inflater.setInput(out.toByteArray());
    byte[] buf = new byte[64];
    assertEquals(input.length, inflater.inflate(buf));
  }

  @Test
  void emptyStreamIsHeaderAndTrailerOfNothing() throws Exception {
    byte[] zlib = new DeflaterStream().finish();
    assertEquals(0, inflate(zlib).length);
    assertEquals(1, zlib[zlib.length - 1]);
  }
}
