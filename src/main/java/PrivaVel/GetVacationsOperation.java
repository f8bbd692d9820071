package PrivaVel;

/* Procedure GetVacations: the vacation responder settings. */
public class GetVacationsOperation extends SettingsReadOperation {
  public GetVacationsOperation() {
    super("settings/vacation", "startTime", "endTime");
  }
}
