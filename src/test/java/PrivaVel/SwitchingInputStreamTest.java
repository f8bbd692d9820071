package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import org.junit.jupiter.api.Test;

class SwitchingInputStreamTest {

  @Test
  void readsTheViewSwitchedToAndClosesTheUnderlyingStream() throws Exception {
    // "hi" in plain text, then a zlib stream of "there": the secondary view inflates it.
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    raw.write("hi".getBytes());
    try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
      z.write("there".getBytes());
    }
    boolean[] closed = {false};
    InputStream underlying = new ByteArrayInputStream(raw.toByteArray()) {
      @Override
      public void close() {
        closed[0] = true;
      }
    };
    SwitchingInputStream in = new SwitchingInputStream(underlying, new InflaterInputStream(underlying), true);

    assertEquals('h', in.read());
    assertEquals('i', in.read());
    in.setActive(1);
    byte[] buf = new byte[16];
    assertEquals(5, in.readNBytes(buf, 0, 16));
    assertEquals("there", new String(buf, 0, 5));
    in.setActive(0);
    assertEquals(-1, in.read());
    in.close();
    assertTrue(closed[0]);
  }

  @Test
  void closeLeavesTheUnderlyingStreamOpenUnlessAskedAndWrapsItsError() {
    InputStream failing = new ByteArrayInputStream(new byte[0]) {
      @Override
      public void close() throws IOException {
        throw new IOException("gone");
      }
    };
    new SwitchingInputStream(failing, failing, false).close();
    DriverException e = assertThrows(DriverException.class, () -> new SwitchingInputStream(failing, failing, true).close());
    assertEquals("IOException: gone", e.getMessage());
  }
}
