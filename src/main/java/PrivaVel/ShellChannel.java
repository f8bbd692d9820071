package PrivaVel;

import java.io.InputStream;

/**
 * Shell channel state; pty defaults to an 80x24 vt100 terminal without echo.
 */
class ShellChannel extends Channel {
  private boolean pty = true;
  private String termType = "vt100";
  private int columns = 80;
  private int rows = 24;
  private boolean echo = false;
  private byte[] terminalModes = defaultTerminalModes;
  private boolean closed = false;
  private int exitStatus = 0;
  protected long receivedBytes = 0L;
  private String command = "";
  private String lineSeparator = "\n";
  private String exitSignal = "";
  protected String inputText = "";
  protected InputStream stdin = null;

  @Override
  public void reset() {
    closed = false;
    exitStatus = 0;
    receivedBytes = 0L;
    state = 0;
    command = "";
    lineSeparator = "\n";
    inputText = "";
    stdin = null;
  }

  @Override
  public void copyFrom(Channel channel) {
    // Throws ClassCastException if the channel is not a ShellChannel; stdin and terminalModes are
    // shared by reference, not copied.
    command = ((ShellChannel)channel).command;
    lineSeparator = ((ShellChannel)channel).lineSeparator;
    inputText = ((ShellChannel)channel).inputText;
    stdin = ((ShellChannel)channel).stdin;
    pty = ((ShellChannel)channel).pty;
    termType = ((ShellChannel)channel).termType;
    columns = ((ShellChannel)channel).columns;
    rows = ((ShellChannel)channel).rows;
    echo = ((ShellChannel)channel).echo;
    terminalModes = ((ShellChannel)channel).terminalModes;
  }

  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  public void setLineSeparator(String linesep) {
    lineSeparator = linesep;
  }

  public void setInputText(String inputText) {
    this.inputText = inputText;
  }

  public void setPty(boolean pty) {
    this.pty = pty;
  }

  public void setTermType(String termType) {
    this.termType = termType;
  }

  public void setColumns(int columns) {
    this.columns = columns;
  }

  public void setRows(int rows) {
    this.rows = rows;
  }

  public void setEcho(boolean echo) {
    this.echo = echo;
  }

  public void setTerminalModes(byte[] terminalModes) {
    this.terminalModes = terminalModes;
  }

  public boolean isClosed() {
    return closed;
  }

  public int getExitStatus() {
    return exitStatus;
  }

  public String getCommand() {
    return command;
  }

  public String getLineSeparator() {
    return lineSeparator;
  }

  public String getInputText() {
    return inputText;
  }

  public boolean isPty() {
    return pty;
  }

  public String getTermType() {
    return termType;
  }

  public int getColumns() {
    return columns;
  }

  public int getRows() {
    return rows;
  }

  public boolean isEcho() {
    return echo;
  }

  public byte[] getTerminalModes() {
    return terminalModes;
  }

  public ShellChannel(String name) {
    super(name);
  }

  public void setCommand(String command) {
    // Appends the current separator so the command is terminated; set the separator first, since a
    // later change does not rewrite it.
    if (!Ints.isNullOrEmpty(command) && !command.endsWith(lineSeparator)) {
      command = command + lineSeparator;
    }

    this.command = command;
  }

  public void emitStderr(byte[] data) {
    // Output arriving with no session is dropped silently.
    if (session != null) {
      session.dispatchStderr(owner, this, data);
    }
  }

  public void emitStdout(byte[] data) {
    if (session != null) {
      session.dispatchStdout(owner, this, data);
    }
  }

  @Override
  public void close() {
    closed = true;
    Closer.closeQuietly(stream);
    onClosed();
  }

  @Override
  public void onData(PacketBuffer buffer) {
    emitStdout(buffer.readBytes());
  }

  @Override
  public void onExtendedData(PacketBuffer buffer) {
    int dataTypeCode = buffer.readInt();
    // Only type 1 is treated as stderr; other types are reported as error 304 and their data is
    // not read.
    if (dataTypeCode == 1) {
      emitStderr(buffer.readBytes());
    } else {
      session.reportError(owner, 304, "Unexpected channel extended data type: " + dataTypeCode + ".");
    }
  }

  @Override
  public void handleRequest(String id, PacketBuffer buffer, boolean[] replyFlags) {
    if (id.equals("exit-status")) {
      exitStatus = buffer.readInt();
    } else if (id.equals("exit-signal")) {
      // Skips the signal name, reads and discards the core-dumped flag, keeps the UTF-8 message
      // and skips the language tag.
      buffer.skipString();
      buffer.readBoolean();
      exitSignal = buffer.readString("UTF8");
      buffer.skipString();
    } else if (session.rejectsKeepAlive() && id.equals("keepalive@openssh.com")) {
      replyFlags[0] = false;
      return;
    }

    replyFlags[0] = true;
  }
}
