/*
 * Wraps a two-dimensional array of string values and a value type as an expression node, and can
 * copy itself together with its children.
 */
package PrivaVel;

class ArrayLiteral extends ExpressionNode {
	private String[][] values;
	private ColumnName valueType;

	public ArrayLiteral(final String[][] values, final ColumnName valueType) {
		super(1);
		this.values = values;
		this.valueType = valueType;
	}

	@Override
	public Object clone() {
		// The copy shares the same values array and value type, and only the child elements are
		// cloned one by one.
		final ArrayLiteral arrayLiteral = new ArrayLiteral(this.values, this.valueType);
		for (final SqlElement element : this.getChildren()) {
			arrayLiteral.addChild((SqlElement) element.clone());
		}
		arrayLiteral.copyFrom(this);
		return arrayLiteral;
	}

	public ColumnName getValueType() {
		return this.valueType;
	}

	public String[][] getValues() {
		return this.values;
	}
}
