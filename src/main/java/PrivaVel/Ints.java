package PrivaVel;

class Ints {
  public static boolean isNullOrEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
