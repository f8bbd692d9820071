package PrivaVel;

/**
 * The SSH session a channel belongs to: it passes the channel's output and errors on to the
 * channel's owner.
 */
interface SshSession {
  void dispatchStdout(Object owner, Channel channel, byte[] data);

  void dispatchStderr(Object owner, Channel channel, byte[] data);

  void reportError(Object owner, int code, String message);

  /**
   * Whether keepalive@openssh.com requests are answered with failure.
   */
  boolean rejectsKeepAlive();
}
