package PrivaVel;

/* Integer helpers. */
class Ints {
  // Throws NumberFormatException when the trimmed text is not a decimal integer.
  static int toInt(String s) {
    return Integer.parseInt(s.trim());
  }
}
