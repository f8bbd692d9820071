/*
 * Wraps a JDBC ParameterMetaData and forwards each ParameterMetaData method to it inside a Scope.
 * The scope is opened before the call and closed by try-with-resources, whether the call returns
 * or throws. getImpl and isProxyFor, from Wrapper, look at the delegate directly with no Scope.
 * The JDBC unwrap and isWrapperFor are forwarded, so they answer for the delegate, not for this
 * proxy.
 */
package PrivaVel;

import java.sql.ParameterMetaData;
import java.sql.SQLException;

public class ParameterMetaDataProxy implements Wrapper, ParameterMetaData {
  private final ParameterMetaData delegate;

  public ParameterMetaDataProxy(ParameterMetaData delegate) {
    this.delegate = delegate;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getImpl() {
    // The cast is unchecked, so a wrong type argument only fails where the caller uses the result.
    return (T) delegate;
  }

  @Override
  public boolean isProxyFor(Class<?> aInterface) {
    // This is true when the delegate is an instance of the given type, for example
    // ParameterMetaData.class.
    return aInterface.isInstance(delegate);
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getParameterCount()
   */
  @Override
  public int getParameterCount() throws SQLException {
    // The delegate's result is computed before the scope closes. A thrown SQLException still
    // closes the scope as it propagates.
    try (Scope scope = Scope.open()) {
      return delegate.getParameterCount();
    }
  }

  @Override
  public int isNullable(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      // Parameter indices follow JDBC and start at 1. The index is passed through unchanged.
      return delegate.isNullable(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#isSigned(int)
   */
  @Override
  public boolean isSigned(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isSigned(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getPrecision(int)
   */
  @Override
  public int getPrecision(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getPrecision(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getScale(int)
   */
  @Override
  public int getScale(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getScale(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getParameterType(int)
   */
  @Override
  public int getParameterType(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterType(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getParameterTypeName(int)
   */
  @Override
  public String getParameterTypeName(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterTypeName(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getParameterClassName(int)
   */
  @Override
  public String getParameterClassName(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterClassName(param);
    }
  }

  /*
   * (non-Javadoc)
   *
   * @see java.sql.ParameterMetaData#getParameterMode(int)
   */
  @Override
  public int getParameterMode(int param) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.getParameterMode(param);
    }
  }

  @Override
  public <T> T unwrap(Class<T> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      // The answer comes from the delegate, so asking for ParameterMetaDataProxy itself is decided
      // by the delegate, not by this object.
      return delegate.unwrap(iface);
    }
  }

  @Override
  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    try (Scope scope = Scope.open()) {
      return delegate.isWrapperFor(iface);
    }
  }
}
