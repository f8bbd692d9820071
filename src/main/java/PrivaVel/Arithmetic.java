package PrivaVel;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The arithmetic and concatenation operators on SQL values. NULL in gives NULL out. Integers stay
 * integers (division truncates) unless they overflow, decimals stay exact, and a double makes the
 * result a double.
 */
public final class Arithmetic {
  private Arithmetic() {
  }

  public static Numeric apply(Operator op, Numeric left, Numeric right) throws Exception {
    if (left.getType() == NumericType.NULL || right.getType() == NumericType.NULL) {
      return Numeric.nullValue();
    }
    if (op == Operator.CONCAT) {
      return new Numeric(NumericType.STRING, ValueUtil.asString(left.getValue(), "") + ValueUtil.asString(right.getValue(), ""));
    }
    Numeric a = NumericConverter.toNumber(left);
    Numeric b = NumericConverter.toNumber(right);
    if (a == null || b == null) {
      throw ErrorFactory.create("Expression", ErrorFactory.format("The operator {0} needs numbers, not ''{1}'' and ''{2}''.",
          new Object[] {op.symbol, left.getValue(), right.getValue()}));
    }
    if (a.getType() == NumericType.INTEGER && b.getType() == NumericType.INTEGER) {
      long x = (Long) a.getValue();
      long y = (Long) b.getValue();
      try {
        switch (op) {
          case PLUS:
            return integer(Math.addExact(x, y));
          case MINUS:
            return integer(Math.subtractExact(x, y));
          case MULTIPLY:
            return integer(Math.multiplyExact(x, y));
          case DIVIDE:
            return integer(x / divisor(y));
          case MODULUS:
            return integer(x % divisor(y));
          case BitwiseAND:
            return integer(x & y);
          case BitwiseOR:
            return integer(x | y);
          default:
            break;
        }
      } catch (ArithmeticException overflow) {
        if (y == 0) {
          throw overflow;
        }
      }
    }
    if (op == Operator.BitwiseAND || op == Operator.BitwiseOR) {
      throw ErrorFactory.create("Expression", ErrorFactory.format("The operator {0} needs integers.", new Object[] {op.symbol}));
    }
    if (a.getType() == NumericType.DOUBLE || b.getType() == NumericType.DOUBLE) {
      double x = ((Number) a.getValue()).doubleValue();
      double y = ((Number) b.getValue()).doubleValue();
      switch (op) {
        case PLUS:
          return new Numeric(NumericType.DOUBLE, x + y);
        case MINUS:
          return new Numeric(NumericType.DOUBLE, x - y);
        case MULTIPLY:
          return new Numeric(NumericType.DOUBLE, x * y);
        case DIVIDE:
          divisor(y == 0 ? 0 : 1);
          return new Numeric(NumericType.DOUBLE, x / y);
        case MODULUS:
          divisor(y == 0 ? 0 : 1);
          return new Numeric(NumericType.DOUBLE, x % y);
        default:
          break;
      }
    }
    BigDecimal x = decimal(a);
    BigDecimal y = decimal(b);
    switch (op) {
      case PLUS:
        return new Numeric(NumericType.DECIMAL, x.add(y));
      case MINUS:
        return new Numeric(NumericType.DECIMAL, x.subtract(y));
      case MULTIPLY:
        return new Numeric(NumericType.DECIMAL, x.multiply(y));
      case DIVIDE:
        divisor(y.signum());
        return new Numeric(NumericType.DECIMAL, x.divide(y, MathContext.DECIMAL64));
      case MODULUS:
        divisor(y.signum());
        return new Numeric(NumericType.DECIMAL, x.remainder(y));
      default:
        throw ErrorFactory.create("Expression", ErrorFactory.format("The operator {0} is not an arithmetic operator.", new Object[] {op.symbol}));
    }
  }

  private static Numeric integer(long v) {
    return new Numeric(NumericType.INTEGER, v);
  }

  private static long divisor(long y) {
    if (y == 0) {
      throw new ArithmeticException("Division by zero.");
    }
    return y;
  }

  private static BigDecimal decimal(Numeric n) {
    return n.getValue() instanceof BigDecimal ? (BigDecimal) n.getValue() : BigDecimal.valueOf(((Number) n.getValue()).longValue());
  }
}
