package PrivaVel;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Client side of an SSH session channel (RFC 4254 sections 5 and 6). The session hands each
 * message for this channel to handleMessage; the channel writes its own messages to its stream,
 * each as an SSH string (uint32 length, then the message).
 */
abstract class Channel {
  // RFC 4254 section 8 terminal modes: ECHO (53) off, then TTY_OP_END.
  static final byte[] defaultTerminalModes = {53, 0, 0, 0, 0, 0};

  // Receive window offered to the peer; it is topped up by each data message taken in.
  private static final int WINDOW = 0x200000;
  private static final int MAX_PACKET = 0x8000;

  protected final String name;
  protected int state = 0; // 0 new, 1 open sent, 2 open, 3 closed
  protected SshSession session;
  protected Object owner;
  protected OutputStream stream;
  protected int localId;
  protected int remoteId;

  public Channel(String name) {
    this.name = name;
  }

  public abstract void reset();

  public abstract void copyFrom(Channel channel);

  public abstract void close();

  public abstract void onData(ByteBuffer buffer);

  public abstract void onExtendedData(ByteBuffer buffer);

  public abstract void handleRequest(String id, ByteBuffer buffer, boolean[] replyFlags);

  // What the channel asks the server for once it is open (RFC 4254 sections 6.2 and 6.5).
  public abstract boolean isPty();

  public abstract String getTermType();

  public abstract int getColumns();

  public abstract int getRows();

  public abstract byte[] getTerminalModes();

  public abstract String getCommand();

  public abstract String getInputText();

  protected void onClosed() {
    state = 3;
  }

  /**
   * Sends SSH_MSG_CHANNEL_OPEN for a "session" channel; the session routes the peer's messages
   * for localId to handleMessage and takes the channel's messages from stream.
   */
  public void open(SshSession session, Object owner, int localId, OutputStream stream) {
    this.session = session;
    this.owner = owner;
    this.localId = localId;
    this.stream = stream;
    ByteBuffer msg = new ByteBuffer();
    msg.writeByte(90);
    msg.writeString(bytes("session"));
    msg.writeInt(localId);
    msg.writeInt(WINDOW);
    msg.writeInt(MAX_PACKET);
    send(msg);
    state = 1;
  }

  public void handleMessage(byte[] message) {
    ByteBuffer buf = new ByteBuffer(message, 0, message.length);
    int type = buf.readByte() & 0xFF;
    buf.readInt(); // recipient channel, that is localId
    switch (type) {
      case 91: // SSH_MSG_CHANNEL_OPEN_CONFIRMATION
        remoteId = buf.readInt();
        state = 2;
        start();
        break;
      case 92: // SSH_MSG_CHANNEL_OPEN_FAILURE
        int reason = buf.readInt();
        session.reportError(owner, 302, "Channel " + name + " was not opened (" + reason + "): " + buf.readString("UTF8"));
        close();
        break;
      case 94: // SSH_MSG_CHANNEL_DATA
      case 95: // SSH_MSG_CHANNEL_EXTENDED_DATA
        if (type == 94) {
          onData(buf);
        } else {
          onExtendedData(buf);
        }
        ByteBuffer adjust = message(93);
        adjust.writeInt(message.length - (type == 94 ? 9 : 13));
        send(adjust);
        break;
      case 96: // SSH_MSG_CHANNEL_EOF: the output is complete, the close follows
        break;
      case 97: // SSH_MSG_CHANNEL_CLOSE
        if (state != 3) {
          send(message(97));
          close();
        }
        break;
      case 98: // SSH_MSG_CHANNEL_REQUEST
        String id = buf.readString("UTF8");
        boolean wantReply = buf.readBoolean();
        boolean[] replyFlags = {false};
        handleRequest(id, buf, replyFlags);
        if (wantReply) {
          send(message(replyFlags[0] ? 99 : 100));
        }
        break;
      case 99: // SSH_MSG_CHANNEL_SUCCESS
        break;
      case 100: // SSH_MSG_CHANNEL_FAILURE: the shell or exec request was refused
        session.reportError(owner, 303, "Channel " + name + ": the server refused the request.");
        break;
      default:
        session.reportError(owner, 304, "Unexpected channel message: " + type + ".");
    }
  }

  // Asks for a pty when set, then for the command (exec) or a shell; the input is all given
  // beforehand, so it is sent next, followed by EOF.
  private void start() {
    if (isPty()) {
      ByteBuffer req = request("pty-req", false);
      req.writeString(bytes(getTermType()));
      req.writeInt(getColumns());
      req.writeInt(getRows());
      req.writeInt(0); // width and height in pixels
      req.writeInt(0);
      req.writeString(getTerminalModes());
      send(req);
    }
    String command = getCommand();
    if (Ints.isNullOrEmpty(command)) {
      send(request("shell", true));
    } else {
      ByteBuffer req = request("exec", true);
      req.writeString(bytes(command));
      send(req);
    }
    String input = getInputText();
    if (!Ints.isNullOrEmpty(input)) {
      ByteBuffer data = message(94);
      data.writeString(bytes(input));
      send(data);
    }
    send(message(96));
  }

  private ByteBuffer message(int type) {
    ByteBuffer msg = new ByteBuffer();
    msg.writeByte(type);
    msg.writeInt(remoteId);
    return msg;
  }

  private ByteBuffer request(String type, boolean wantReply) {
    ByteBuffer msg = message(98);
    msg.writeString(bytes(type));
    msg.writeByte(wantReply ? 1 : 0);
    return msg;
  }

  private static byte[] bytes(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  private void send(ByteBuffer msg) {
    ByteBuffer packet = new ByteBuffer();
    packet.writeString(msg.toByteArray());
    try {
      stream.write(packet.toByteArray());
      stream.flush();
    } catch (IOException e) {
      throw new DriverException(e);
    }
  }
}
