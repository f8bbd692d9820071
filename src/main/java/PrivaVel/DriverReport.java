package PrivaVel;

/* Diagnostics text for support: the driver, the Java runtime, the operating system and the host. */
public final class DriverReport {
  private DriverReport() {
  }

  public static String generate() throws Exception {
    String hostName;
    try {
      hostName = HostInfo.getHostName();
    } catch (Exception ex) {
      hostName = "(unknown: " + ex.getMessage() + ")";
    }
    String nl = System.lineSeparator();
    return "Driver: " + ProductInfo.getProperty("Name") + nl
        + "Version: " + ProductInfo.getProperty("Version") + " (Build " + ProductInfo.getProperty("Build") + ")" + nl
        + "Java: " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")" + nl
        + "OS: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")" + nl
        + "Host: " + hostName;
  }
}
