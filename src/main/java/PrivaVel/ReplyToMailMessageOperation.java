/*
 * Sends a reply to an existing mail message through the Gmail send endpoint. execute reads the
 * parameters, loads the original message's thread id, subject and headers with a query, and builds
 * a multipart MIME text in body before the inherited execute runs the request. getBody then sends
 * the thread id and the base64 of body as JSON, and processResponse reduces the result row to the
 * new message id. Since getBody reads body and threadId, building must come before super.execute.
 */
package PrivaVel;

public class ReplyToMailMessageOperation extends AbstractJsonPostRequest {

  private StringBuilder body=new StringBuilder();
  private AttachmentBuilder attachmentBuilder=new AttachmentBuilder(); 
  private String threadId="";
  private String toAddress;
  private String fromAddress;
  private String messageId;
  private String content;
  private String ccAddress;
  private String bccAddress;
  private String attachments;
  private String contentFormat;

  @Override
  public void execute(CoreConnection connection, DriverProperties properties, Request request) throws MetadataException {
    RowContext context=request.getRowContext();
    messageId=context.getParameter("MessageId");
    toAddress=context.getParameter("to");
    fromAddress=context.getParameter("from");
    content=context.getParameter("Content");
    ccAddress=context.getParameter("cc");
    bccAddress=context.getParameter("bcc");
    attachments=context.getParameter("attachments");
    // The resolved format is later compared with "HTML" ignoring case; any other value gives
    // text/plain.
    contentFormat=AuthHelper.resolveBodyFormat(connection, context.getParameter("Format"), context.getParameter("IsHTML"));
    // Attachments are gathered before the MIME text is built so toMimeParts includes them.
    GmailRequestUtil.addAttachments(attachments, attachmentBuilder, connection);

    ValueMap original=loadOriginalMessage(request);
    buildMimeMessage(original);
    super.execute(connection, properties, request);
  }

  private void buildMimeMessage(ValueMap original) throws MetadataException {    
    threadId=original.get("threadid");

    // singleLine turns CR and LF into spaces, so a parameter value stays inside its header line
    // and cannot start a new header.
    body.append("To: ").append(singleLine(toAddress)).append("\n");
    if(!StringUtil.isBlank(fromAddress)){
      body.append("From: ").append(singleLine(fromAddress)).append("\n");
    }
    if(!StringUtil.isBlank(ccAddress)){
      body.append("Cc: ").append(singleLine(ccAddress)).append("\n");
    }
    if(!StringUtil.isBlank(bccAddress)){
      body.append("Bcc: ").append(singleLine(bccAddress)).append("\n");
    }

    String subject=original.get("subject");
    // Only a leading "Re:" is removed, along with one space after it, so "Re: Hi" becomes
    // "Hi" and does not turn into "Re: Re: Hi". The check is case-sensitive, so "RE:" is kept.
    if(StringUtil.startsWith(subject, "Re:", false)){
      subject=subject.substring(StringUtil.startsWith(subject, "Re: ", false) ? 4 : 3);
    }
    // The subject goes out as a UTF-8 base64 encoded-word, with the "Re: " prefix written outside
    // it in plain text.
    String subjectEnc=StringUtil.base64Encode(subject);
    body.append("Subject: Re: ").append("=?utf-8?B?"+subjectEnc+"?=").append("\n");
    String headers=original.get("headers");
    addHeadersFromJson(headers);
    
    body.append("MIME-Version: 1.0\n");
    // Every part starts with "--" and the boundary, and the message ends with the boundary
    // followed by "--".
    body.append("Content-Type: multipart/mixed; boundary=\"").append(AttachmentBuilder.BOUNDARY).append("\"").append("\n\n");

    //add mime multi-part text
    body.append("--").append(AttachmentBuilder.BOUNDARY).append("\n");
    // A blank content adds no text part body; attachments still follow.
    if (!StringUtil.isBlank(content)) {
      body.append("Content-Type: ").append(StringUtil.equalsIgnoreCase(contentFormat, "HTML") ? "text/html" : "text/plain").append("; charset=utf-8\n");
      body.append("Content-Transfer-Encoding: base64\n\n");
      body.append(StringUtil.base64Encode(content)).append("\n");
    }
    
    //add mine multi-part attachments
    if(attachmentBuilder!=null){
      body.append(attachmentBuilder.toMimeParts());
    } 
    
    //close the boundary
    body.append("--").append(AttachmentBuilder.BOUNDARY).append("--").append("\n");
  }

  /**
   * Threads the reply: the original's Message-Id becomes In-Reply-To and its References are
   * copied.
   */
  private void addHeadersFromJson(String headers) {
    //read mime headers from json structure
    //add In-Reply-To and References headers from the original message

    JsonPathReader reader=new JsonPathReader();
    reader.setLenient(true);
    reader.load(headers);
    reader.seek("/json");
    // Entries are visited from the last to the first, using 1-based paths, so headers are added in
    // reverse order of the JSON array.
    for(int i=reader.count(); i>0;i--){

      String path="/json/["+i+"]/";

      reader.seek(path+"name");
      String name=reader.value();
      name=StringUtil.unescape(name, true);

      reader.seek(path+"value");
      String value=reader.value();
      value=StringUtil.unescape(value, true);

      if(StringUtil.equalsIgnoreCase(name, "Message-Id")){
        body.append("In-Reply-To: ").append(singleLine(value)).append("\n");
      }else if(StringUtil.equalsIgnoreCase(name, "References")){
        body.append("References: ").append(singleLine(value)).append("\n");
      }
    }
  }

  /**
   * Each CR and each LF becomes one space, so "a\r\nb" becomes "a  b"; null stays null.
   */
  private static String singleLine(String value) {
    if(value==null){
      return null;
    }
    return value.replace("\r", " ").replace("\n", " ");
  }

  private ValueMap loadOriginalMessage(Request request) throws MetadataException {
    //let check whether reply message id is for an existing mail message
    //we also will extract information we need for a reply message

    String query="SELECT Id, ThreadId, Subject, Headers FROM Messages WHERE Id = '"+String.valueOf(messageId).replace("'", "''")+"'";
    ValueMap[] messages=QueryExecutor.query(query, request.getConnection());
    // An unknown id fails with error 393220 before anything is sent.
    if(messages.length==0){
      throw ErrorFactory.create(393220, "Could not find mail message with Id '{0}'", messageId);
    }

    return messages[0];
  }

  @Override
  public String getEndpoint() {
    return "https://www.googleapis.com/gmail/v1/users/me/messages/send";
  }


  @Override
  public String getBody() throws MetadataException {
    //specify ThreadId and Raw content
    JsonWriter writer=new JsonWriter();
    // The thread id keeps the reply in the original's thread; raw carries the whole MIME text as
    // base64.
    writer.write("/json/threadId", threadId, JsonValueType.STRING);
    writer.write("/json/raw", StringUtil.base64Encode(body.toString()), JsonValueType.STRING);
    return writer.toString();
  }


  @Override
  public void processResponse(RowContext context) throws MetadataException {
    String id=context.getOutputRow().get("id");
    // The row is emptied so only the new message id is returned.
    context.getOutputRow().getEntries().clear();
    context.setOutput("id", id);
    context.commitRow();
  }
}
