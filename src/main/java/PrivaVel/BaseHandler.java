package PrivaVel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

/**
 * Reads one accepted socket of a LocalHttpServer on its own thread. In line mode (the start) each
 * line goes to onData without its CR LF and with eof set; after setLineMode(false) the bytes go on
 * as they arrive, with eof unset.
 */
abstract class BaseHandler implements Runnable {
  protected final Socket client;
  private boolean lineMode = true;

  /* data and method are what the accepting server attaches to the connection; LocalHttpServer attaches none. */
  BaseHandler(LocalHttpServer server, Socket socket, Object data, String method) {
    this.client = socket;
  }

  public abstract void onData(byte[] buffer, boolean eof);

  public void setLineMode(boolean lineMode) {
    this.lineMode = lineMode;
  }

  @Override
  public void run() {
    ByteArrayOutputStream pending = new ByteArrayOutputStream();
    byte[] chunk = new byte[4096];
    try (InputStream in = client.getInputStream()) {
      int n;
      while ((n = in.read(chunk)) > 0) {
        pending.write(chunk, 0, n);
        byte[] data = pending.toByteArray();
        int start = 0;
        for (int i = 0; lineMode && i < data.length; i++) {
          if (data[i] == '\n') {
            int end = i > start && data[i - 1] == '\r' ? i - 1 : i;
            onData(Arrays.copyOfRange(data, start, end), true);
            start = i + 1;
          }
        }
        pending.reset();
        if (!lineMode && start < data.length) {
          onData(Arrays.copyOfRange(data, start, data.length), false);
        } else {
          pending.write(data, start, data.length - start);
        }
      }
    } catch (IOException ex) {
      // the server closed the socket once it had its answer
    }
  }
}
