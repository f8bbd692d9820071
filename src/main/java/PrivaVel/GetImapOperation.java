package PrivaVel;

/* Procedure GetImap: the IMAP settings. */
public class GetImapOperation extends SettingsReadOperation {
  public GetImapOperation() {
    super("settings/imap");
  }
}
