package PrivaVel;

/* Takes the driver's log lines; a connection is one when it has a Logfile or a CustomizedLog. */
public interface Logger {
  void log(int level, String message);
}
