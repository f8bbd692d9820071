package PrivaVel;

/* Procedure UpdatePop. */
public class UpdatePopOperation extends SettingsUpdateOperation {
  public UpdatePopOperation() {
    super("updatePop", "settings/pop");
  }
}
