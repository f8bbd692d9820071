package PrivaVel;

/* One address of a message's address lists: display name, address, a comment, and its list (TO, CC, BCC). */
public class MailAddress {
  public static final int TO = 1;
  public static final int CC = 2;
  public static final int BCC = 3;

  private final String displayName;
  private final String address;
  private final String comment;
  private final int type;

  public MailAddress(String displayName, String address, String comment, int type) {
    this.displayName = displayName;
    this.address = address;
    this.comment = comment;
    this.type = type;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getAddress() {
    return address;
  }

  public int getType() {
    return type;
  }

  /* "Name" <address>, or the address alone when there is no name. */
  public String getDisplayText() {
    return StringUtil.isEmpty(displayName) ? address : "\"" + displayName + "\" <" + address + ">";
  }
}
