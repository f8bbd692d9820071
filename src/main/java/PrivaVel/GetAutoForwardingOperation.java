package PrivaVel;

/* Procedure GetAutoForwarding: the auto-forwarding settings. */
public class GetAutoForwardingOperation extends SettingsReadOperation {
  public GetAutoForwardingOperation() {
    super("settings/autoForwarding");
  }
}
