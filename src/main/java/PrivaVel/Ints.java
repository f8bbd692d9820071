package PrivaVel;

/* Integer and text helpers. */
class Ints {
  // Throws NumberFormatException when the trimmed text is not a decimal integer.
  static int toInt(String s) {
    return Integer.parseInt(s.trim());
  }

  public static boolean isNullOrEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
