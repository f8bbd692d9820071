package PrivaVel;

/* Procedure GetPop: the POP settings. */
public class GetPopOperation extends SettingsReadOperation {
  public GetPopOperation() {
    super("settings/pop");
  }
}
