/*
 * Picks the Operation to run for a request. With clause data present, the statement type decides,
 * and the Attachments and MessageLabels tables and conditional deletes get their own classes.
 * Otherwise, or for any other statement type, the lowercased operationname property is matched
 * against a fixed set of names. Each return creates a new instance, and a name that matches
 * nothing ends in an exception.
 */
package PrivaVel;

public class OperationFactory implements OperationProvider
{

	public OperationFactory()
	{
	}

	@Override
	public Operation create(CoreConnection connection,
			DriverProperties clauseData, Request cmdData) throws MetadataException
	{
		if (clauseData != null)
		{
			StatementType action = cmdData.getStatement().getType();
			if (action == StatementType.SELECT)
			{
				// Names compare ignoring case, so a SELECT from ATTACHMENTS also yields
				// DownloadAttachmentOperation; other tables get SelectOperation.
				if (StringUtil.equalsIgnoreCase(clauseData.getTable().getName(),
						"Attachments"))
				{
					return new DownloadAttachmentOperation();
				}
				return new SelectOperation();
			}
			else if (action == StatementType.INSERT)
			{
				if (StringUtil.equalsIgnoreCase(clauseData.getTable().getName(),
						"MessageLabels"))
				{
					return new MessageLabelsOperation();
				}
				return new InsertOperation();
			}
			else if (action == StatementType.DELETE)
			{
				// MessageLabels is checked before the criteria, so it gets MessageLabelsOperation
				// even with a condition; other tables split on whether a condition exists.
				if (StringUtil.equalsIgnoreCase(clauseData.getTable().getName(),
						"MessageLabels"))
				{
					return new MessageLabelsOperation();
				}
				else if (clauseData.getCriteria().getCondition() != null)
				{
					return new ConditionalDeleteOperation();
				}
				else
				{
					return new DeleteOperation();
				}
			}
			else if (action == StatementType.UPDATE)
			{
				return new UpdateOperation();
			}
		}
		// The lowercased name is stored under the operation property before matching, so it is
		// recorded even when the exception follows; e.g. SendDraft is stored and matched as
		// senddraft.
		String op = StringUtil.valueOrDefault(cmdData.getProperties().get("operationname"), "")
				.toLowerCase();
		cmdData.getProperties().put("operation", op);
		if (op.equals("testconnection"))
			return new TestConnectionOperation();
		if (op.equals("downloadattachment"))
			return new DownloadAttachmentOperation();
		if (op.equals("sendmailmessage"))
			return new SendMailMessageOperation();
		// Three names share OAuthOperation, as both Cse key-pair names below share
		// CseKeyPairOperation.
		if (op.equals("getoauthaccesstoken")
				|| op.equals("refreshoauthaccesstoken")
				|| op.equals("getoauthauthorizationurl"))
			return new OAuthOperation();
		if (op.equals("listtables"))
			return new ListTablesOperation();
		if (op.equals("listtablecolumns"))
			return new ListTableColumnsOperation();
		if (op.equals("untrashmessage"))
			return new UntrashMessageOperation();
		if (op.equals("stopnotifications"))
			return new StopNotificationsOperation();
		if (op.equals("importmessage"))
			return new ImportMessageOperation();
		if (op.equals("verifysendas"))
			return new VerifySendAsOperation();
		if (op.equals("getimap"))
			return new GetImapOperation();
		if (op.equals("updateimap"))
			return new UpdateImapOperation();
		if (op.equals("getpop"))
			return new GetPopOperation();
		if (op.equals("updatepop"))
			return new UpdatePopOperation();
		if (op.equals("getuserprofile"))
			return new GetUserProfileOperation();
		if (op.equals("getvacations"))
			return new GetVacationsOperation();
		if (op.equals("getautoforwarding"))
			return new GetAutoForwardingOperation();
		if (op.equals("getlanguage"))
			return new GetLanguageOperation();
		if (op.equals("updatelanguage"))
			return new UpdateLanguageOperation();
		if (op.equals("updateautoforwarding"))
			return new UpdateAutoForwardingOperation();
		if (op.equals("updatevacations"))
			return new UpdateVacationsOperation();
		if (op.equals("updatemessagelabels"))
			return new UpdateMessageLabelsOperation();
		if (op.equals("replytomailmessage"))
			return new ReplyToMailMessageOperation();
		if (op.equals("trashmessage"))
			return new TrashMessageOperation();
		if (op.equals("startnotifications"))
			return new StartNotificationsOperation();
		if (op.equals("setdefaultsendasaliassmimeconfig"))
			return new SetDefaultSendAsAliasSmimeConfigOperation();
		if (op.equals("senddraft"))
			return new SendDraftOperation();
		if (op.equals("enablecsekeypair")
				|| op.equals("disablecsekeypair"))
			return new CseKeyPairOperation();
		// Reached by any name not listed above, including the empty string; the object
		// ErrorFactory.create builds is thrown.
		throw ErrorFactory.create(327682,
				"Could not execute operation.", new Object[0]);
	}
}
