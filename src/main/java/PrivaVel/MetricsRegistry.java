package PrivaVel;

import java.util.Hashtable;

/* A connection's metrics by key, with the metadata interning counters registered from the start. */
public class MetricsRegistry {
  private final Hashtable<String, Metrics> metrics = new Hashtable<String, Metrics>();

  public MetricsRegistry() {
    metrics.put("cdata:metadata:extrainfo:interning-metrics:tableinfo", new InterningMetrics());
    metrics.put("cdata:metadata:extrainfo:interning-metrics:columninfo", new InterningMetrics());
  }

  public Object lookup(String key) {
    return metrics.get(key);
  }
}
