package PrivaVel;

/* A syntax error, with the 1-based position of the character it was found at (0 when unknown). */
public class ExpressionParseException extends Exception {
  private final int position;

  public ExpressionParseException(String message, int position) {
    super(message);
    this.position = position;
  }

  public int getPosition() {
    return position;
  }
}
