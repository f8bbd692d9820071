package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/* ConditionSet: OR-ed terms that AND distributes and OR merges. */
class ConditionSetTest {
  private static final EvalContext CONTEXT = new EvalContext(false, null);

  private static ConditionSet term(boolean not, String expr) {
    return new ConditionSet(not, expr, null, null, CONTEXT);
  }

  @Test
  void andDistributesOverTheTermsAndOrKeepsTermsThatDoNotMerge() throws Exception {
    ConditionSet ab = term(false, "a = 1").or(term(false, "b = 2"));
    assertEquals(2, ab.getTerms().size());
    ConditionSet product = ab.and(term(false, "c = 3").or(term(false, "d = 4")));
    assertEquals(4, product.getTerms().size());
    assertTrue(product.getTerms().stream().anyMatch(t -> t.getExpression().equals("(b = 2) AND (d = 4)")));

    ab.prepare();
    assertTrue(ab.hasMultipleTerms());
    assertFalse(ab.isTrue() || ab.isFalse());
    assertTrue(ab.toString().contains(") OR ("));
  }

  @Test
  void aConditionOrItsNegationCollapsesToAlwaysTrue() throws Exception {
    ConditionSet set = term(false, "Name = 'x'").or(term(true, "name = 'x'"));
    set.prepare();
    assertEquals("1=1", set.toString());
    assertTrue(set.isTrue());

    ConditionSet never = term(false, "a = 1").and(term(true, "a = 1"));
    never.prepare();
    assertTrue(never.isFalse());
  }
}
