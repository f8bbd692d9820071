package PrivaVel;

/* Procedure UpdateAutoForwarding. */
public class UpdateAutoForwardingOperation extends SettingsUpdateOperation {
  public UpdateAutoForwardingOperation() {
    super("updateAutoForwarding", "settings/autoForwarding");
  }
}
