package PrivaVel;

import java.sql.SQLException;
import java.util.Set;

/* What every driver class of the product shares. */
public abstract class DriverBase {
  private final DisplaySizeCalculator displaySizeCalculator = new DisplaySizeCalculator();

  /* Refuses a connection property name that is not in the known set (names are normalized). */
  protected void validatePropertyName(Set<String> known, String name) throws SQLException {
    if (!known.contains(name)) {
      throw SqlExceptions.create(Messages.format("Unknown connection property: {0}", name));
    }
  }

  public DisplaySizeCalculator getDisplaySizeCalculator() {
    return displaySizeCalculator;
  }
}
