package PrivaVel;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/* The local host's name and the node id derived from it. */
public final class HostInfo {
  private HostInfo() {
  }

  public static String getHostName() throws Exception {
    return InetAddress.getLocalHost().getHostName();
  }

  /* Eight hex digits from a digest of the upper-cased host name: the same host, the same id. */
  public static String getNodeId(String hostName) throws NoSuchAlgorithmException {
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(hostName.toUpperCase().getBytes(StandardCharsets.UTF_8));
    StringBuilder id = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      id.append(String.format("%02X", digest[i]));
    }
    return id.toString();
  }
}
