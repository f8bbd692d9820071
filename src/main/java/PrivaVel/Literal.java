package PrivaVel;

import java.sql.Types;

/* A constant. */
public class Literal extends ScalarExpression {
  private final Object value;
  private final int typeCode;

  public Literal(Object value, int typeCode) {
    this.value = value;
    this.typeCode = typeCode;
  }

  public Literal(String value) {
    this(value, Types.VARCHAR);
  }

  public Literal(Numeric value) {
    this(value.getValue(), value.getType() == NumericType.INTEGER ? Types.BIGINT : value.getType() == NumericType.NULL ? Types.NULL : Types.DECIMAL);
  }

  /* The NULL literal. */
  public static Literal nullLiteral() {
    return new ConstantNode();
  }

  public boolean hasConstantValue() {
    return true;
  }

  public int getTypeCode() {
    return typeCode;
  }

  public Object getValue() {
    return value;
  }

  @Override
  public Object evaluate(Row row) {
    return value;
  }
}
