/*
 * Serves reads from one of two views chosen by an active flag. Zero reads the primary view over
 * the underlying stream; any other value reads the secondary view over the decoded stream. The
 * flag can be changed between reads. close only closes the underlying stream, and only when
 * closeUnderlying was set at construction.
 */
package PrivaVel;

import java.io.IOException;
import java.io.InputStream;

public class SwitchingInputStream extends InputStream {
  private InputStream underlying;
  private int active;
  private PrimaryInputStream primary;
  private SecondaryInputStream secondary;
  private boolean closeUnderlying;

  /* decoded is the secondary view's stream, laid over underlying. */
  public SwitchingInputStream(InputStream underlying, InputStream decoded, boolean closeUnderlying) {
    this.underlying = underlying;
    this.primary = new PrimaryInputStream(underlying);
    this.secondary = new SecondaryInputStream(decoded);
    this.closeUnderlying = closeUnderlying;
  }

  public void setActive(int active) {
    // The value is not checked: any nonzero value selects the secondary view.
    this.active = active;
  }

  @Override
  public int read() throws IOException {
    if (this.active == 0) {
      return primary.read();
    } else {
      return secondary.read();
    }
  }

  @Override
  public int read(byte[] dest, int pos, int avail) throws IOException {
    if (this.active == 0) {
      return primary.read(dest, pos, avail);
    } else {
      return secondary.read(dest, pos, avail);
    }
  }

  @Override
  public void close() {
    if (this.closeUnderlying) {
      try {
        underlying.close();
      } catch (IOException e) {
        // close here declares no IOException, so a failure is rethrown unchecked as
        // DriverException.
        throw new DriverException(e);
      }
    }
  }
}
