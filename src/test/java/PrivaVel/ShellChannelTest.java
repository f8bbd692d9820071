package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/* Plays the server's side of an RFC 4254 session channel against ShellChannel. */
class ShellChannelTest {

  static class Session implements SshSession {
    final StringBuilder stdout = new StringBuilder();
    final StringBuilder stderr = new StringBuilder();
    final List<Integer> errors = new ArrayList<>();

    public void dispatchStdout(Object owner, Channel channel, byte[] data) {
      stdout.append(new String(data, StandardCharsets.UTF_8));
    }

    public void dispatchStderr(Object owner, Channel channel, byte[] data) {
      stderr.append(new String(data, StandardCharsets.UTF_8));
    }

    public void reportError(Object owner, int code, String message) {
      errors.add(code);
    }

    public boolean rejectsKeepAlive() {
      return true;
    }
  }

  final Session session = new Session();
  final ByteArrayOutputStream sent = new ByteArrayOutputStream();
  int read = 0;

  // Peer message to channel 0: type, recipient channel, then strings (String) and uint32s (Integer).
  static byte[] msg(int type, Object... fields) {
    ByteBuffer b = new ByteBuffer();
    b.writeByte(type);
    b.writeInt(0);
    for (Object f : fields) {
      if (f instanceof String) {
        b.writeString(((String) f).getBytes(StandardCharsets.UTF_8));
      } else if (f instanceof Boolean) {
        b.writeByte((Boolean) f ? 1 : 0);
      } else {
        b.writeInt((Integer) f);
      }
    }
    return b.toByteArray();
  }

  // The next message the channel sent, type byte first.
  ByteBuffer next() {
    byte[] all = sent.toByteArray();
    ByteBuffer b = new ByteBuffer(all, read, all.length - read);
    byte[] m = b.readBytes();
    read += b.getPosition();
    return new ByteBuffer(m, 0, m.length);
  }

  ShellChannel opened(String command) {
    ShellChannel ch = new ShellChannel("test");
    ch.setCommand(command);
    ch.open(session, this, 0, sent);
    ByteBuffer open = next();
    assertEquals(90, open.readByte());
    assertEquals("session", open.readString("UTF8"));
    ch.handleMessage(msg(91, 7, 0x200000, 0x8000));
    return ch;
  }

  @Test
  void runsCommandAndReportsOutputAndExitStatus() {
    ShellChannel ch = opened("echo out; echo err >&2; exit 3");

    ByteBuffer pty = next();
    assertEquals(98, pty.readByte());
    assertEquals(7, pty.readInt());
    assertEquals("pty-req", pty.readString("UTF8"));
    assertFalse(pty.readBoolean());
    assertEquals("vt100", pty.readString("UTF8"));
    assertEquals(80, pty.readInt());
    assertEquals(24, pty.readInt());
    pty.readInt();
    pty.readInt();
    assertArrayEquals(new byte[] {53, 0, 0, 0, 0, 0}, pty.readBytes());
    ByteBuffer exec = next();
    exec.readByte();
    exec.readInt();
    assertEquals("exec", exec.readString("UTF8"));
    assertTrue(exec.readBoolean());
    assertEquals("echo out; echo err >&2; exit 3\n", exec.readString("UTF8"));
    assertEquals(96, next().readByte());

    ch.handleMessage(msg(99));
    ch.handleMessage(msg(94, "out\n"));
    ByteBuffer adjust = next();
    assertEquals(93, adjust.readByte());
    adjust.readInt();
    assertEquals(4, adjust.readInt());
    ch.handleMessage(msg(95, 1, "err\n"));
    next();
    ch.handleMessage(msg(98, "exit-status", false, 3));
    ch.handleMessage(msg(96));
    ch.handleMessage(msg(97));
    assertEquals(97, next().readByte());

    assertEquals("out\n", session.stdout.toString());
    assertEquals("err\n", session.stderr.toString());
    assertEquals(3, ch.getExitStatus());
    assertTrue(ch.isClosed());
    assertTrue(session.errors.isEmpty());
  }

  @Test
  void faultsFromThePeer() {
    ShellChannel ch = opened("");
    next(); // pty-req
    ByteBuffer shell = next();
    shell.readByte();
    shell.readInt();
    assertEquals("shell", shell.readString("UTF8"));
    next(); // EOF

    // A refused shell request, an unknown extended data type, a rejected keepalive
    ch.handleMessage(msg(100));
    ch.handleMessage(msg(95, 2, "x"));
    next();
    assertEquals(List.of(303, 304), session.errors);
    ch.handleMessage(msg(98, "keepalive@openssh.com", true));
    assertEquals(100, next().readByte());

    // Data whose length runs past the end of the message
    byte[] cut = msg(94, "out\n");
    byte[] truncated = Arrays.copyOf(cut, cut.length - 2);
    assertEquals(301, assertThrows(DriverException.class, () -> ch.handleMessage(truncated)).code);
    assertEquals("", session.stdout.toString());
  }
}
