package PrivaVel;

/* A JDBC object that passes its calls to another one. */
public interface Wrapper {
  <T> T getImpl();

  boolean isProxyFor(Class<?> aInterface);
}
