package PrivaVel;

/* Procedure GetLanguage: the display language. */
public class GetLanguageOperation extends SettingsReadOperation {
  public GetLanguageOperation() {
    super("settings/language");
  }
}
