package PrivaVel;

/* How detailed a log line is: it is written when Verbosity is at least its level. */
public enum LogLevel {
  ERROR(0), INFO(1), DEBUG(2), TRACE(3);

  public final int verbosity;

  LogLevel(int verbosity) {
    this.verbosity = verbosity;
  }
}
