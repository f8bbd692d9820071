package PrivaVel;

/* Procedure UpdateVacations; StartTime and EndTime go as epoch milliseconds. */
public class UpdateVacationsOperation extends SettingsUpdateOperation {
  public UpdateVacationsOperation() {
    super("updateVacations", "settings/vacation");
  }
}
