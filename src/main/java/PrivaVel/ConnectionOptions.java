package PrivaVel;

/* Whether the connection sends columns the source did not map to it as they are named. */
public interface ConnectionOptions {
  boolean isEnabled();
}
