/*
 * Forwards every ResultSetMetaData call to the wrapped delegate, running each one inside a Scope
 * that is opened before the call and closed after it. Results and exceptions come back unchanged.
 * If both the call and the close fail, the close failure is attached as suppressed, so the call's
 * own exception is the one thrown. getImpl and isProxyFor reach the delegate without a Scope. The
 * JDBC unwrap and isWrapperFor go through the delegate, so they answer for it rather than for this
 * wrapper.
 */
package PrivaVel;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class ResultSetMetaDataWrapper implements Wrapper, ResultSetMetaData {
  /**
   * Set once in the constructor and not checked, so with a null delegate every forwarded call
   * throws NullPointerException after its Scope opens.
   */
  private final ResultSetMetaData delegate;

  public ResultSetMetaDataWrapper(ResultSetMetaData delegate) {
    this.delegate = delegate;
  }

  @Override
  public <T> T getImpl() {
    // The cast is unchecked: T is not verified here, so a wrong target type fails with
    // ClassCastException where the caller uses the result.
    return (T) delegate;
  }

  @Override
  public boolean isProxyFor(Class<?> type) {
    // True when delegate is an instance of type, including its supertypes and interfaces; for
    // example, ResultSetMetaData.class matches any non-null delegate.
    return type.isInstance(delegate);
  }

  /**
   * Template for every forwarder below: open a Scope, call the delegate, and close the Scope in
   * finally on every exit path.
   */
  @Override
  public int getColumnCount() throws SQLException {
    Scope scope = Scope.open();
    // Records whether the delegate call threw, which decides below how a failure in close is
    // handled.
    Throwable primaryException = null;

    try {
      return delegate.getColumnCount();
    } catch (Throwable throwable) {
      primaryException = throwable;
      // Rethrowing Throwable compiles because Java's precise rethrow narrows it to the try block's
      // SQLException plus unchecked throwables.
      throw throwable;
    } finally {
      // When Scope.open returns null, nothing is closed.
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            // Keeps the delegate's exception as the one thrown; the close failure goes with it as
            // suppressed.
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          // With no earlier failure, an exception from close propagates and replaces the normal
          // return value.
          scope.close();
        }
      }

    }
  }

  /**
   * column is 1-based as in JDBC and is passed through as given; range checks are left to the
   * delegate.
   */
  @Override
  public boolean isAutoIncrement(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isAutoIncrement(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Forwards the case-sensitivity flag; for example, isCaseSensitive(1) asks about the first
   * column.
   */
  @Override
  public boolean isCaseSensitive(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isCaseSensitive(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Reports whether the column may appear in a WHERE clause, as the delegate answers inside its
   * own Scope.
   */
  @Override
  public boolean isSearchable(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isSearchable(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Returns the delegate's answer on whether the column holds a cash value. Nothing is cached, so
   * each call opens and closes a new Scope.
   */
  @Override
  public boolean isCurrency(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isCurrency(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Returns an int code, not a boolean: columnNoNulls 0, columnNullable 1 or columnNullableUnknown
   * 2, passed through without mapping.
   */
  @Override
  public int isNullable(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isNullable(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Whether numeric values in the column are signed, taken directly from the delegate.
   */
  @Override
  public boolean isSigned(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isSigned(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * The column's normal maximum width in characters, as the delegate reports it.
   */
  @Override
  public int getColumnDisplaySize(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnDisplaySize(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * The label is the AS title when the query gives one, otherwise usually the column name; this
   * wrapper adds no fallback of its own.
   */
  @Override
  public String getColumnLabel(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnLabel(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * The underlying column name, separate from getColumnLabel above; both are forwarded verbatim.
   */
  @Override
  public String getColumnName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Schema of the column's table. JDBC uses an empty string when none applies, and such a value
   * passes through.
   */
  @Override
  public String getSchemaName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getSchemaName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Declared precision, meaning digits for numerics or length in characters for text, as the
   * delegate computes it.
   */
  @Override
  public int getPrecision(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getPrecision(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Digits to the right of the decimal point; JDBC gives 0 where scale does not apply.
   */
  @Override
  public int getScale(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getScale(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Table name for the column, or an empty string when none applies, returned unchanged.
   */
  @Override
  public String getTableName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getTableName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Catalog name for the column, forwarded with the same Scope handling as getSchemaName.
   */
  @Override
  public String getCatalogName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getCatalogName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * SQL type code from java.sql.Types, returned without mapping; for example, Types.DOUBLE is 8.
   */
  @Override
  public int getColumnType(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnType(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Database-specific type name, the text counterpart of the numeric code from getColumnType.
   */
  @Override
  public String getColumnTypeName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnTypeName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Read-only flag. isWritable and isDefinitelyWritable below ask related questions through
   * separate delegate calls.
   */
  @Override
  public boolean isReadOnly(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isReadOnly(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Whether a write to the column may succeed; this is not derived from isReadOnly here.
   */
  @Override
  public boolean isWritable(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isWritable(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Whether a write to the column will definitely succeed, forwarded like the rest.
   */
  @Override
  public boolean isDefinitelyWritable(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.isDefinitelyWritable(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Fully qualified Java class name that getObject would produce for the column.
   */
  @Override
  public String getColumnClassName(int column) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.getColumnClassName(column);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * JDBC unwrap is answered by the delegate, so whether it can unwrap to this wrapper's own class
   * is decided there; getImpl reaches the delegate without a Scope.
   */
  @Override
  public <T> T unwrap(Class<T> type) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    try {
      return delegate.unwrap(type);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }
  }

  /**
   * Unlike the other forwarders, this stores the result in a local and returns it after finally,
   * which gives the same outcome.
   */
  @Override
  public boolean isWrapperFor(Class<?> type) throws SQLException {
    Scope scope = Scope.open();
    Throwable primaryException = null;

    boolean result;
    try {
      result = delegate.isWrapperFor(type);
    } catch (Throwable throwable) {
      primaryException = throwable;
      throw throwable;
    } finally {
      if (scope != null) {
        if (primaryException != null) {
          try {
            scope.close();
          } catch (Throwable closeThrowable) {
            primaryException.addSuppressed(closeThrowable);
          }
        } else {
          scope.close();
        }
      }

    }

    return result;
  }
}
