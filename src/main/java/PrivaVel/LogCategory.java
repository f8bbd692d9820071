package PrivaVel;

/* The part of the driver a log line comes from. */
public enum LogCategory {
  CONFIG, CACHE
}
