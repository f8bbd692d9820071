package PrivaVel;

/* Procedure GetUserProfile: the mailbox's address and totals. */
public class GetUserProfileOperation extends SettingsReadOperation {
  public GetUserProfileOperation() {
    super("profile");
  }
}
