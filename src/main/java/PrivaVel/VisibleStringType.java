/*
 * Configures the TypeSpec with configure(26, 1, false) and sets mode to 3 on construction.
 */
package PrivaVel;

class VisibleStringType extends TypeSpec {
  public VisibleStringType() {
    configure(26, 1, false);
    mode = 3;
  }
}
