package PrivaVel;

/* Procedure UpdateImap. */
public class UpdateImapOperation extends SettingsUpdateOperation {
  public UpdateImapOperation() {
    super("updateImap", "settings/imap");
  }
}
