package PrivaVel;

import jakarta.activation.DataHandler;
import jakarta.mail.Address;
import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.Transport;
import jakarta.mail.UIDFolder;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeBodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import jakarta.mail.util.ByteArrayDataSource;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Vector;
import org.eclipse.angus.mail.iap.Response;
import org.eclipse.angus.mail.imap.IMAPFolder;

/**
 * The IMAP and SMTP work of the IMAP scripts: the mailbox procedures (imapDeleteMailbox,
 * imapRenameMailbox, imapMoveEmails, imapSetFlags, imapSetLabels, imapGetPart), sys_disconnect
 * (gmailMailDisconnect), and for the ops that set no Operation: the rows of a mailbox table, their
 * UPDATE (Flags) and DELETE, and SendMailMessage (gmailadoMailMessages), the mailbox tables
 * (gmailadoSysTables) and their columns (gmailadoSysTableColumns).
 */
public class DefaultRequestHandler extends OperationHandler {
  /* The columns of a mailbox table: name, type, key, description. */
  static final String[][] COLUMNS = {
    {"Id", "long", "true", "The message number in the mailbox, or its UID with UIDMode."},
    {"Subject", "string", "false", "The subject of the message."},
    {"From", "string", "false", "The sender."},
    {"To", "string", "false", "The recipients."},
    {"CC", "string", "false", "The carbon-copied recipients."},
    {"BCC", "string", "false", "The blind carbon-copied recipients."},
    {"ReplyTo", "string", "false", "The addresses replies go to."},
    {"Date", "datetime", "false", "The date the message was sent."},
    {"Size", "int", "false", "The size of the message in bytes."},
    {"Flags", "string", "false", "The message's flags, e.g. \\Seen."},
    {"MessageId", "string", "false", "The Message-ID header."},
    {"Attachments", "string", "false", "The file names of the attachments, comma-separated."},
    {"Message", "string", "false", "The text of the message, with IncludeMessage=TRUE."}};

  @Override
  public void handle(RowContext context, ValueMap parameters, ResultListener listener) throws MetadataException {
    CoreConnection connection = (CoreConnection) context.getInputObject("connection");
    String operation = StringUtil.valueOrDefault(parameters.get("Operation"), "");
    String op = String.valueOf(context.getInputObject("op"));
    ConnectionService service = ConnectionService.getInstance();
    try {
      if (operation.equalsIgnoreCase("gmailMailDisconnect")) {
        service.disconnect(connection);
      } else if (op.equalsIgnoreCase("gmailadoSysTableColumns")) {
        for (String[] c : COLUMNS) {
          ValueMap row = context.getOutputRow();
          row.reset(null);
          row.put("ColumnName", c[0]);
          row.put("SystemDataType", c[1]);
          row.put("IsKey", c[2]);
          row.put("IsReadOnly", String.valueOf(!c[0].equals("Flags")));
          row.put("Description", c[3]);
          context.commitRow();
        }
        return;
      } else if (op.equalsIgnoreCase("gmailadoSysTables")) {
        listTables(context, connection, service.getStore(connection));
        return;
      } else if (op.equalsIgnoreCase("gmailadoMailMessages")) {
        String action = StringUtil.valueOrDefault(parameters.get("action"), "");
        if (action.equalsIgnoreCase("Post")) {
          send(context, connection, parameters);
        } else if (action.equalsIgnoreCase("Merge") || action.equalsIgnoreCase("Delete")) {
          // UPDATE replaces the row's flags as SetFlags does; DELETE adds \Deleted, which setFlags then expunges.
          if (action.equalsIgnoreCase("Delete")) {
            parameters.put("Flags", "Deleted");
            parameters.put("OperationType", "ADD");
          }
          setFlags(service.getStore(connection), parameters.get("Table"), connection, parameters);
        } else {
          listMessages(context, connection, service.getStore(connection), parameters);
        }
        return;
      } else {
        Store store = service.getStore(connection);
        String mailbox = StringUtil.valueOrDefault(parameters.get("Mailbox"), "INBOX");
        if (operation.equalsIgnoreCase("imapDeleteMailbox")) {
          if (!store.getFolder(mailbox).delete(true)) {
            throw new MetadataException("IMAP", 0, "Could not delete the mailbox " + mailbox + ".");
          }
        } else if (operation.equalsIgnoreCase("imapRenameMailbox")) {
          if (!store.getFolder(mailbox).renameTo(store.getFolder(parameters.get("NewName")))) {
            throw new MetadataException("IMAP", 0, "Could not rename the mailbox " + mailbox + ".");
          }
        } else if (operation.equalsIgnoreCase("imapMoveEmails")) {
          Folder folder = open(store, mailbox, Folder.READ_WRITE);
          Message[] messages = messages(folder, parameters.get("Id"), uidMode(connection, parameters));
          folder.copyMessages(messages, store.getFolder(parameters.get("Destination")));
          folder.setFlags(messages, new Flags(Flags.Flag.DELETED), true);
          folder.close(true);
        } else if (operation.equalsIgnoreCase("imapSetFlags")) {
          setFlags(store, mailbox, connection, parameters);
        } else if (operation.equalsIgnoreCase("imapSetLabels")) {
          setLabels(store, mailbox, connection, parameters);
        } else if (operation.equalsIgnoreCase("imapGetPart")) {
          getPart(context, store, mailbox, connection, parameters);
        } else {
          throw ErrorFactory.create(327682, "Could not execute operation.");
        }
      }
    } catch (MessagingException ex) {
      throw ConnectionService.error(ex);
    } catch (IOException ex) {
      throw new MetadataException("IMAP", 0, ex.getMessage());
    }
    context.getValues().put("success", "true");
    listener.onResult(context.getValues());
  }

  private static boolean uidMode(CoreConnection connection, ValueMap parameters) {
    return StringUtil.toBoolean(StringUtil.valueOrDefault(parameters.get("UIDMode"), connection.getProperty("UIDMode")), false);
  }

  private static Folder open(Store store, String name, int mode) throws MessagingException {
    Folder folder = store.getFolder(name);
    folder.open(mode);
    return folder;
  }

  /* The messages of a set such as "1:5,7,10": message numbers, or UIDs in UID mode. */
  static Message[] messages(Folder folder, String set, boolean uid) throws MessagingException {
    List<Message> list = new ArrayList<Message>();
    for (String item : StringUtil.valueOrDefault(set, "").split(",")) {
      String[] range = item.trim().split(":");
      long from = Long.parseLong(range[0].trim());
      long to = range.length > 1 ? Long.parseLong(range[1].trim()) : from;
      if (uid) {
        for (Message m : ((UIDFolder) folder).getMessagesByUID(from, to)) {
          if (m != null) {
            list.add(m);
          }
        }
      } else {
        for (long n = from; n <= to; n++) {
          list.add(folder.getMessage((int) n));
        }
      }
    }
    return list.toArray(new Message[0]);
  }

  /* One row per mailbox that holds messages; only subscribed ones with ListMailboxes=Subscribed. */
  private static void listTables(RowContext context, CoreConnection connection, Store store) throws MessagingException {
    boolean subscribed = !StringUtil.equalsIgnoreCase(StringUtil.valueOrDefault(connection.getProperty("ListMailboxes"), "All"), "All");
    String only = context.getParameter("TableName");
    Folder root = store.getDefaultFolder();
    for (Folder f : subscribed ? root.listSubscribed("*") : root.list("*")) {
      if ((f.getType() & Folder.HOLDS_MESSAGES) == 0 || !StringUtil.isEmpty(only) && !only.equalsIgnoreCase(f.getFullName())) {
        continue;
      }
      ValueMap row = context.getOutputRow();
      row.reset(null);
      row.put("Id", f.getFullName());
      row.put("CatalogName", CoreConnection.CATALOG);
      row.put("SchemaName", connection.getProperty("Schema"));
      row.put("TableName", f.getFullName());
      row.put("TableType", "TABLE");
      row.put("other:FullTableName", f.getFullName());
      context.commitRow();
    }
  }

  /* The newest MaxItems messages of the table's mailbox, oldest first. */
  private static void listMessages(RowContext context, CoreConnection connection, Store store, ValueMap parameters) throws MessagingException, IOException {
    boolean peek = StringUtil.toBoolean(connection.getProperty("PeekMode"), true);
    boolean include = StringUtil.toBoolean(connection.getProperty("IncludeMessage"), false);
    boolean uid = uidMode(connection, parameters);
    Folder folder = open(store, parameters.get("Table"), peek ? Folder.READ_ONLY : Folder.READ_WRITE);
    try {
      int count = folder.getMessageCount();
      int max = connection.getInt("MaxItems", 100);
      Message[] messages = folder.getMessages(max > 0 ? Math.max(1, count - max + 1) : 1, count);
      FetchProfile profile = new FetchProfile();
      profile.add(FetchProfile.Item.ENVELOPE);
      profile.add(FetchProfile.Item.FLAGS);
      profile.add(FetchProfile.Item.SIZE);
      profile.add(UIDFolder.FetchProfileItem.UID);
      folder.fetch(messages, profile);
      for (Message m : messages) {
        ValueMap row = context.getOutputRow();
        row.reset(null);
        row.put("Id", String.valueOf(uid ? ((UIDFolder) folder).getUID(m) : m.getMessageNumber()));
        row.put("Subject", m.getSubject());
        row.put("From", addresses(m.getFrom()));
        row.put("To", addresses(m.getRecipients(Message.RecipientType.TO)));
        row.put("CC", addresses(m.getRecipients(Message.RecipientType.CC)));
        row.put("BCC", addresses(m.getRecipients(Message.RecipientType.BCC)));
        row.put("ReplyTo", addresses(m.getReplyTo()));
        row.put("Date", m.getSentDate() == null ? null : String.valueOf(m.getSentDate().getTime()));
        row.put("Size", String.valueOf(m.getSize()));
        row.put("Flags", flags(m.getFlags()));
        row.put("MessageId", ((MimeMessage) m).getMessageID());
        List<String> names = new ArrayList<String>();
        StringBuilder text = include ? new StringBuilder() : null;
        walk(m, "", null, names, text);
        row.put("Attachments", String.join(",", names));
        if (include) {
          row.put("Message", text.toString());
        }
        context.commitRow();
      }
    } finally {
      folder.close(false);
    }
  }

  private static String addresses(Address[] list) {
    if (list == null) {
      return null;
    }
    return InternetAddress.toUnicodeString(list);
  }

  private static String flags(Flags flags) {
    StringBuilder sb = new StringBuilder();
    for (Flags.Flag f : flags.getSystemFlags()) {
      sb.append(sb.length() > 0 ? " " : "").append(systemName(f));
    }
    for (String f : flags.getUserFlags()) {
      sb.append(sb.length() > 0 ? " " : "").append(f);
    }
    return sb.toString();
  }

  private static final Flags.Flag[] SYSTEM = {Flags.Flag.ANSWERED, Flags.Flag.DELETED, Flags.Flag.DRAFT, Flags.Flag.FLAGGED, Flags.Flag.RECENT, Flags.Flag.SEEN};
  private static final String[] SYSTEM_NAMES = {"Answered", "Deleted", "Draft", "Flagged", "Recent", "Seen"};

  private static String systemName(Flags.Flag f) {
    for (int i = 0; i < SYSTEM.length; i++) {
      if (SYSTEM[i] == f) {
        return "\\" + SYSTEM_NAMES[i];
      }
    }
    return "";
  }

  /* Flags named like "Seen,Deleted" (a leading backslash allowed); other names are keywords. */
  static Flags parseFlags(String names) {
    Flags flags = new Flags();
    for (String name : StringUtil.valueOrDefault(names, "").split("[,\\s]+")) {
      String n = name.startsWith("\\") ? name.substring(1) : name;
      if (n.isEmpty()) {
        continue;
      }
      int i = 0;
      while (i < SYSTEM_NAMES.length && !SYSTEM_NAMES[i].equalsIgnoreCase(n)) {
        i++;
      }
      if (i < SYSTEM.length) {
        flags.add(SYSTEM[i]);
      } else {
        flags.add(n);
      }
    }
    return flags;
  }

  /* OperationType ADD, REMOVE, or REPLACE (the default): the flags then are exactly those given. */
  private static void setFlags(Store store, String mailbox, CoreConnection connection, ValueMap parameters) throws MessagingException {
    Folder folder = open(store, mailbox, Folder.READ_WRITE);
    Message[] messages = messages(folder, parameters.get("Id"), uidMode(connection, parameters));
    Flags flags = parseFlags(StringUtil.valueOrDefault(parameters.get("Flags"), "Seen"));
    String type = StringUtil.valueOrDefault(parameters.get("OperationType"), "REPLACE");
    if (type.equalsIgnoreCase("REPLACE")) {
      for (Message m : messages) {
        Flags old = m.getFlags();
        old.remove(Flags.Flag.RECENT);
        m.setFlags(old, false);
      }
    }
    folder.setFlags(messages, flags, !type.equalsIgnoreCase("REMOVE"));
    folder.close(StringUtil.equalsIgnoreCase(parameters.get("action"), "Delete"));
  }

  /* Gmail's X-GM-LABELS: +X-GM-LABELS adds, -X-GM-LABELS removes, X-GM-LABELS replaces. */
  private static void setLabels(Store store, String mailbox, CoreConnection connection, ValueMap parameters) throws MessagingException {
    IMAPFolder folder = (IMAPFolder) open(store, mailbox, Folder.READ_WRITE);
    String type = StringUtil.valueOrDefault(parameters.get("OperationType"), "REPLACE").toUpperCase();
    String item = (type.equals("ADD") ? "+" : type.equals("REMOVE") ? "-" : "") + "X-GM-LABELS";
    StringBuilder labels = new StringBuilder();
    for (String label : StringUtil.valueOrDefault(parameters.get("Labels"), "").trim().split("\\s+")) {
      labels.append(labels.length() > 0 ? " " : "").append('"').append(label.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
    }
    String command = (uidMode(connection, parameters) ? "UID STORE " : "STORE ") + parameters.get("Id").replace(" ", "") + " " + item + " (" + labels + ")";
    try {
      folder.doCommand(protocol -> {
        Response[] answers = protocol.command(command, null);
        protocol.notifyResponseHandlers(answers);
        protocol.handleResult(answers[answers.length - 1]);
        return null;
      });
    } finally {
      folder.close(false);
    }
  }

  /**
   * Walks the parts in IMAP numbering ("1", "1.2"...): collects attachment file names and the text
   * of the message when text is not null, and returns the part numbered or named id, else null.
   */
  static Part walk(Part part, String number, String id, List<String> names, StringBuilder text) throws MessagingException, IOException {
    if (part.isMimeType("multipart/*")) {
      Multipart multi = (Multipart) part.getContent();
      Part found = null;
      for (int i = 0; i < multi.getCount(); i++) {
        Part p = walk(multi.getBodyPart(i), number.isEmpty() ? String.valueOf(i + 1) : number + "." + (i + 1), id, names, text);
        found = found == null ? p : found;
      }
      return found;
    }
    String n = number.isEmpty() ? "1" : number;
    if (part.getFileName() != null) {
      names.add(part.getFileName());
    } else if (text != null && part.isMimeType("text/*") && text.length() == 0) {
      text.append(part.getContent());
    }
    return id != null && (id.equals(n) || id.equals(part.getFileName())) ? part : null;
  }

  /* Writes the part to LocalFile (diskio GetPart), else returns it base-64 encoded as Content. */
  private static void getPart(RowContext context, Store store, String mailbox, CoreConnection connection, ValueMap parameters) throws MessagingException, IOException {
    Folder folder = open(store, mailbox, Folder.READ_ONLY);
    try {
      Message[] messages = messages(folder, StringUtil.valueOrDefault(parameters.get("Id"), "1"), uidMode(connection, parameters));
      String id = StringUtil.isEmpty(parameters.get("PartId")) ? parameters.get("PartFileName") : parameters.get("PartId");
      Part part = messages.length == 0 ? null : walk(messages[0], "", id, new ArrayList<String>(), new StringBuilder());
      if (part == null) {
        throw new IOException("The message " + parameters.get("Id") + " has no part " + id + ".");
      }
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      try (InputStream in = part.getInputStream()) {
        in.transferTo(data);
      }
      StreamTransfer transfer = new StreamTransfer(java.sql.Types.BLOB);
      String localFile = parameters.get("LocalFile");
      boolean toFile = !StringUtil.isEmpty(localFile) && "GetPart".equalsIgnoreCase(connection.getProperty("diskio"));
      if (toFile) {
        File file = new File(localFile);
        transfer.fileName = file.getName();
        transfer.open(file.getAbsoluteFile().getParent(), null, StringUtil.toBoolean(parameters.get("Overwrite"), false));
      }
      transfer.write(data.toByteArray());
      transfer.close(false);
      ValueMap values = context.getValues();
      if (!toFile) {
        values.put("content", Base64.getEncoder().encodeToString(data.toByteArray()));
      }
      values.put("contenttype", part.getContentType());
      values.put("filename", part.getFileName());
      values.put("size", String.valueOf(transfer.getLength()));
    } finally {
      folder.close(false);
    }
  }

  /* SendMailMessage over SMTP: To, CC and BCC split by AddressListParser; Attachment files or AttachmentData. */
  private static void send(RowContext context, CoreConnection connection, ValueMap parameters) throws MessagingException, IOException, MetadataException {
    ConnectionService service = ConnectionService.getInstance();
    Session session = service.session(connection, "smtps", SmtpDefaults.SMTP_SERVER, SmtpDefaults.SMTP_PORT);
    MimeMessage message = new MimeMessage(session);
    String charset = StringUtil.valueOrDefault(parameters.get("Charset"), "UTF-8");
    message.setFrom(new InternetAddress(StringUtil.valueOrDefault(parameters.get("From"), connection.getProperty("Email"))));
    Vector<MailAddress> list = new Vector<MailAddress>();
    AddressListParser.parseInto(list, StringUtil.valueOrDefault(parameters.get("To"), ""), MailAddress.TO);
    AddressListParser.parseInto(list, StringUtil.valueOrDefault(parameters.get("CC"), ""), MailAddress.CC);
    AddressListParser.parseInto(list, StringUtil.valueOrDefault(parameters.get("BCC"), ""), MailAddress.BCC);
    Message.RecipientType[] types = {null, Message.RecipientType.TO, Message.RecipientType.CC, Message.RecipientType.BCC};
    for (MailAddress a : list) {
      message.addRecipient(types[a.getType()], new InternetAddress(a.getAddress(), StringUtil.isEmpty(a.getDisplayName()) ? null : a.getDisplayName(), charset));
    }
    message.setSubject(parameters.get("Subject"), charset);
    String format = AuthHelper.resolveBodyFormat(connection, parameters.get("Format"), parameters.get("IsHTML"));
    MimeBodyPart body = new MimeBodyPart();
    body.setText(StringUtil.valueOrDefault(parameters.get("MessageBody"), ""), charset, format.equalsIgnoreCase("HTML") ? "html" : "plain");
    MimeMultipart multipart = new MimeMultipart();
    multipart.addBodyPart(body);
    String[] files = StringUtil.isEmpty(parameters.get("Attachment")) ? new String[0] : parameters.get("Attachment").split(";");
    String[] data = StringUtil.isEmpty(parameters.get("AttachmentData")) ? new String[0] : parameters.get("AttachmentData").split(";");
    for (int i = 0; i < files.length; i++) {
      MimeBodyPart attachment = new MimeBodyPart();
      if (i < data.length) {
        attachment.setDataHandler(new DataHandler(new ByteArrayDataSource(Base64.getDecoder().decode(data[i].trim()), "application/octet-stream")));
        attachment.setFileName(new File(files[i].trim()).getName());
      } else {
        attachment.attachFile(files[i].trim());
      }
      multipart.addBodyPart(attachment);
    }
    message.setContent(multipart);
    message.saveChanges();
    try (Transport transport = session.getTransport("smtps")) {
      transport.connect(SmtpDefaults.SMTP_SERVER, SmtpDefaults.SMTP_PORT, connection.getProperty("Email"), service.secret(connection));
      transport.sendMessage(message, message.getAllRecipients());
    }
    ValueMap row = context.getOutputRow();
    row.reset(null);
    row.put("MessageId", message.getMessageID());
    context.commitRow();
  }
}
