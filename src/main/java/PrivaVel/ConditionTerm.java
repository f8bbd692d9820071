package PrivaVel;

import java.util.List;
import java.util.Objects;

/**
 * One term of a ConditionSet: a condition's text, maybe negated, on a column (null when it is on
 * no one column). value is the condition's truth when it is known without a row (1=1 is TRUE), else
 * null; alwaysTrue marks a term an OR merge found to hold for every row.
 */
class ConditionTerm
{
	private final boolean not;
	private final String expr;
	private final Boolean value;
	private final boolean alwaysTrue;
	private final ColumnDefinition column;

	public ConditionTerm(boolean not, String expr, Boolean value, boolean alwaysTrue,
			ColumnDefinition column) {
		this.not = not;
		this.expr = expr;
		this.value = value;
		this.alwaysTrue = alwaysTrue;
		this.column = column;
	}

	public boolean isAlwaysTrue() {
		return alwaysTrue || isTrue();
	}

	public boolean isTrue() {
		return value != null && value.booleanValue() != not;
	}

	public boolean isFalse() {
		return value != null && value.booleanValue() == not && !alwaysTrue;
	}

	public String getExpression() {
		return not ? "NOT (" + expr + ")" : expr;
	}

	/* The same condition, or (negated) its opposite, as other: the text compares with case only when the context asks. */
	private boolean sameCondition(ConditionTerm other, EvalContext context) {
		return (context != null && context.isCaseSensitive()) ? expr.equals(other.expr)
				: expr.equalsIgnoreCase(other.expr);
	}

	private ColumnDefinition sharedColumn(ConditionTerm other) {
		return column == other.column ? column : null;
	}

	/* Adds this AND other to out. */
	public void andInto(ConditionTerm other, List<ConditionTerm> out, EvalContext context)
			throws Exception {
		if (isFalse() || other.isAlwaysTrue()) {
			out.add(this);
		} else if (other.isFalse() || isAlwaysTrue()) {
			out.add(other);
		} else if (sameCondition(other, context)) {
			// x AND x is x; x AND NOT x holds for no row.
			out.add(not == other.not ? this : new ConditionTerm(false, "1=0", false, false, null));
		} else {
			out.add(new ConditionTerm(false, "(" + getExpression() + ") AND ("
					+ other.getExpression() + ")", null, false, sharedColumn(other)));
		}
	}

	/**
	 * This OR other as one term, or null when the two only hold together as two terms; force
	 * always gives one term, the two joined by OR.
	 */
	public ConditionTerm combine(ConditionTerm other, boolean force, EvalContext context)
			throws Exception {
		if (isAlwaysTrue() || other.isFalse()) {
			return this;
		}
		if (other.isAlwaysTrue() || isFalse()) {
			return other;
		}
		if (sameCondition(other, context)) {
			// x OR NOT x holds for every row.
			return not == other.not ? this : new ConditionTerm(false, "1=1", true, true, null);
		}
		return force ? new ConditionTerm(false, "(" + getExpression() + ") OR ("
				+ other.getExpression() + ")", null, false, sharedColumn(other)) : null;
	}

	/* A term whose truth is known becomes 1=1 or 1=0. */
	public ConditionTerm normalize(EvalContext context) {
		if (isAlwaysTrue()) {
			return new ConditionTerm(false, "1=1", true, alwaysTrue, null);
		}
		return isFalse() ? new ConditionTerm(false, "1=0", false, false, null) : this;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConditionTerm))
			return false;
		ConditionTerm t = (ConditionTerm) o;
		return not == t.not && alwaysTrue == t.alwaysTrue && expr.equals(t.expr)
				&& Objects.equals(value, t.value) && column == t.column;
	}

	@Override
	public int hashCode() {
		return Objects.hash(not, expr, value, alwaysTrue);
	}
}
