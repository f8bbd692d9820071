package PrivaVel;

/* The binary operators of SQL expressions. */
public enum Operator {
  CONCAT("||"), PLUS("+"), MINUS("-"), MULTIPLY("*"), DIVIDE("/"), MODULUS("%"), BitwiseAND("&"), BitwiseOR("|"),
  EQUAL("="), NOT_EQUAL("<>"), LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">="), LIKE("LIKE"), AND("AND"), OR("OR");

  public final String symbol;

  Operator(String symbol) {
    this.symbol = symbol;
  }
}
