package PrivaVel;

/* Counters a connection keeps in its metrics registry. */
public interface Metrics {
  void reset();
}
