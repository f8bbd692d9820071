package PrivaVel;

/* Whether a cached list holds every object of its kind (Full) or only those one filter asked for. */
public enum CacheCoverage {
  Full, Partial
}
