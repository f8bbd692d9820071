/*
 * Keeps a list of ConditionTerm objects with a distinct flag and an EvalContext. The and and or
 * methods build new sets from pairs of terms, and simplify folds the terms into a single-term set.
 * The prepare method folds the terms into the result that isTrue, isFalse and toString read.
 */
package PrivaVel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class ConditionSet
{
	private List<ConditionTerm> terms;
	/**
	 * Null until prepare runs, so isTrue and isFalse must follow prepare; toString shows
	 * Evaluation... until then.
	 */
	private ConditionTerm result;
	private final EvalContext context;
	private final boolean distinct;

	public ConditionSet(List<ConditionTerm> constraints, boolean distinct,
			EvalContext context) {
		terms = constraints;
		this.distinct = distinct;
		this.context = context;
	}

	public ConditionSet(boolean not, String expr, Boolean like,
			ColumnDefinition column, EvalContext context) {
		this(not, expr, like, column, false, context);
	}

	public ConditionSet(boolean not, String expr, Boolean like,
			ColumnDefinition column, boolean distinct, EvalContext context) {
		this(new ConditionTerm(not, expr, like, false, column),
				distinct, context);
	}

	private ConditionSet(ConditionTerm constraint, boolean distinct,
			EvalContext context) {
		terms = new ArrayList<ConditionTerm>();
		terms.add(constraint);
		this.distinct = distinct;
		this.context = context;
	}

	public boolean isDistinct() {
		return distinct;
	}

	/**
	 * Cross product: sets of 2 and 3 terms make 6 andInto calls, all appending to one list; the
	 * result is distinct if either input is.
	 */
	public ConditionSet and(ConditionSet other) throws Exception {
		ArrayList<ConditionTerm> list = new ArrayList<ConditionTerm>();
		for (ConditionTerm constraint1 : terms)
			for (ConditionTerm constraint2 : other.terms)
				constraint1.andInto(constraint2, list, context);
		return new ConditionSet(list,
				this.distinct || other.distinct, context);
	}

	public ConditionSet or(ConditionSet other) throws Exception {
		ConditionTerm falseTerm = null;
		// The HashSet drops terms equal by equals/hashCode, and its order, not input order, sets
		// the result's order. A null combination keeps both originals, and the first false one is
		// used only when nothing else was collected.
		HashSet<ConditionTerm> set = new HashSet<ConditionTerm>();
		boolean distinct = this.distinct || other.distinct;
		for (ConditionTerm term1 : terms) {
			for (ConditionTerm term2 : other.terms) {
				ConditionTerm or = term1.combine(term2, false, context);
				if (or == null) {
					set.add(term1);
					set.add(term2);
				} else if (or.isAlwaysTrue()) {
					return new ConditionSet(false, "1=1",
							true, null, context);
				} else if (or.isFalse()) {
					if (falseTerm == null)
						falseTerm = or;
				} else {
					set.add(or);
				}
			}
		}
		List<ConditionTerm> list = new ArrayList<ConditionTerm>();
		if (!set.isEmpty()) {
			for (ConditionTerm term : set)
				list.add(term);
		} else if (falseTerm != null) {
			list.add(falseTerm);
		}
		return new ConditionSet(list, distinct, context);
	}

	/**
	 * terms.get(0) throws on an empty list. Only the first term each andInto appends is kept
	 * before the buffer is cleared, so the result holds one term.
	 */
	public ConditionSet simplify() throws Exception {
		ConditionTerm main = terms.get(0).normalize(context);
		List<ConditionTerm> add = new ArrayList<ConditionTerm>();
		for (int i = 1; i < terms.size(); i++) {
			main.andInto(terms.get(i).normalize(context),
					add, context);
			main = add.get(0);
			add.clear();
		}
		return new ConditionSet(main, distinct, context);
	}

	public void prepare() throws Exception {
		ConditionTerm main = terms.get(0);
		boolean anyFalse = main.isFalse();
		for (int i = 1; i < terms.size(); i++) {
			ConditionTerm other = terms.get(i);
			anyFalse = anyFalse || other.isFalse();
			main = main.combine(other, true, context);
		}
		// With two or more terms, false ones leave the list: [x, false, y] becomes [x, y], yet
		// result was folded from all three. If all were false, the list empties and result becomes
		// its only term.
		if (anyFalse && terms.size() > 1) {
			List<ConditionTerm> sTerms = new ArrayList<ConditionTerm>();
			for (ConditionTerm term : terms) {
				if (!term.isFalse()) {
					sTerms.add(term);
				}
			}
			this.terms = sTerms;
		}
		result = main;
		if (terms.size() == 0)
			terms.add(result);
	}

	public boolean isTrue() {
		return result.isTrue();
	}

	public boolean isFalse() {
		return result.isFalse();
	}

	public boolean hasMultipleTerms() {
		return terms.size() > 1;
	}

	public List<ConditionTerm> getTerms() {
		return terms;
	}

	@Override
	public String toString() {
		return result == null ? "Evaluation..." : result.getExpression();
	}
}
