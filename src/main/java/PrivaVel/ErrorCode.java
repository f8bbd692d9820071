package PrivaVel;

/* The part of the driver an error is raised in; it is the error's source. */
public enum ErrorCode {
  CORE, METADATA, SQL, DATA_SOURCE, OAUTH
}
