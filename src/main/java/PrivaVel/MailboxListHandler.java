package PrivaVel;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Store;

/**
 * gmailadoMailboxes: Action Post creates and subscribes the Mailbox (AddMailbox); Get signs in and opens the
 * mailbox list, which tests the connection (sys_connect).
 */
public class MailboxListHandler extends OperationHandler {
  @Override
  public void handle(RowContext context, ValueMap parameters, ResultListener listener) throws MetadataException {
    CoreConnection connection = (CoreConnection) context.getInputObject("connection");
    Store store = ConnectionService.getInstance().getStore(connection);
    try {
      if (StringUtil.equalsIgnoreCase(parameters.get("Action"), "Post")) {
        Folder folder = store.getFolder(parameters.get("Mailbox"));
        if (folder.exists() || !folder.create(Folder.HOLDS_MESSAGES)) {
          throw new MetadataException("IMAP", 0, "Could not create the mailbox " + parameters.get("Mailbox") + ".");
        }
        // Listed with ListMailboxes=Subscribed too, as Gmail does for the mailboxes it makes.
        folder.setSubscribed(true);
      } else {
        store.getDefaultFolder().list();
      }
    } catch (MessagingException ex) {
      throw ConnectionService.error(ex);
    }
    context.getValues().put("success", "true");
    listener.onResult(context.getValues());
  }
}
