package PrivaVel;

import java.util.Map;
import java.util.TreeMap;

/**
 * The Gmail API path of a table, below https://www.googleapis.com/gmail/v1/. A {name} step is
 * filled with the filter of that name (the key filter gives the item URL) and dropped without it;
 * so is a [...] part holding one.
 */
public final class FilterFormatter {
  private static final Map<String, String> PATHS = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

  static {
    PATHS.put("Attachments", "users/me/messages/{messageId}[/attachments/{id}]");
    PATHS.put("AutoForwarding", "users/me/settings/autoForwarding");
    PATHS.put("CSEIdentities", "users/me/settings/cse/identities/{emailAddress}");
    PATHS.put("CSEKeyPairs", "users/me/settings/cse/keypairs/{keyPairId}");
    PATHS.put("CSEPrivateKeyMetadata", "users/me/settings/cse/keypairs/{keyPairId}");
    PATHS.put("Delegates", "users/me/settings/delegates/{delegateEmail}");
    PATHS.put("Draft", "users/me/drafts/{id}");
    PATHS.put("Filters", "users/me/settings/filters/{id}");
    PATHS.put("ForwardingAddresses", "users/me/settings/forwardingAddresses/{forwardingEmail}");
    PATHS.put("History", "users/me/history");
    PATHS.put("Labels", "users/me/labels/{id}");
    PATHS.put("Language", "users/me/settings/language");
    PATHS.put("SendAs", "users/me/settings/sendAs/{sendAsEmail}");
    PATHS.put("SendAsAliasSmimeInfo", "users/me/settings/sendAs/{sendAsEmail}/smimeInfo/{id}");
    PATHS.put("Threads", "users/me/threads/{id}");
    PATHS.put("Users", "users/me/profile");
    PATHS.put("Vacation", "users/me/settings/vacation");
  }

  private FilterFormatter() {
  }

  /* Messages are listed by thread when a thread id is given without a message id: Gmail's list takes none. */
  static String forFilters(String template, java.util.Set<String> filters) {
    return template.equals("users/me/messages/{id}") && filters.contains("threadid") && !filters.contains("id") ? "users/me/threads/{threadId}" : template;
  }

  /* Messages, Sent, MessageLabels and the label tables are messages; a new message is sent. */
  public static String getPathTemplate(StatementType type, String table) {
    String path = PATHS.get(table);
    if (path != null) {
      return path;
    }
    return type == StatementType.INSERT ? "users/me/messages/send" : "users/me/messages/{id}";
  }
}
