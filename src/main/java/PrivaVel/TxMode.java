package PrivaVel;

/* How a query's work is bracketed; Gmail has no transactions, so each page load stands alone. */
public enum TxMode {
  DEFAULT
}
