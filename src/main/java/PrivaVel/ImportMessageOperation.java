package PrivaVel;

/* Procedure ImportMessage: imports the raw MIME message into the mailbox without sending it. */
public class ImportMessageOperation extends SendMailMessageOperation {
  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/messages/import?neverMarkSpam="
        + StringUtil.valueOrDefault(params.getParameter("NeverMarkSpam"), "false")
        + "&deleted=" + StringUtil.valueOrDefault(params.getParameter("Deleted"), "false");
  }
}
