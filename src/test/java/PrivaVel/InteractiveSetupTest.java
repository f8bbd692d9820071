package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InteractiveSetupTest {
  private final InteractiveSetup setup = new InteractiveSetup("en");

  @Test
  void choicesAreCheckedIgnoringCase() {
    assertNull(setup.apply("schema", "imap"));
    assertEquals("Schema must be one of: REST,IMAP", setup.apply("Schema", "POP"));
    assertNull(setup.apply("Timeout", "5"));
  }

  @Test
  void requiredRowsCountOnlyWhileTheirShowConditionHolds() {
    assertNull(setup.apply("Scope", "s"));
    // User and Password are required but shown only for IMAP and Basic.
    assertNull(setup.validate());
    setup.apply("Schema", "IMAP");
    assertEquals("User is required.", setup.validate());
    setup.apply("User", "me");
    assertNull(setup.validate());
    setup.apply("AuthScheme", "Basic");
    assertEquals("Password is required.", setup.validate());
    assertEquals("Scope is required.", setup.apply("Scope", ""));
  }

  @Test
  void urlHoldsOnlyChangedValuesQuotedWhereNeeded() {
    setup.apply("Schema", "REST");
    setup.apply("Timeout", "30");
    setup.apply("Password", "a;\"b");
    assertEquals("jdbc:gmail:Password=\"a;\"\"b\";Timeout=30;", setup.getUrl());
  }
}
