/*
 * Builds and sends a JSON POST that adds and removes labels on one message or, when MessageIds
 * contains a comma, on several messages through the Gmail API batch endpoint. execute reads the
 * request properties, fills jsonBody and sets batchMode before handing off to the inherited
 * execute, and getEndpoint and getBody read that state.
 */
package PrivaVel;

public class UpdateMessageLabelsOperation extends AbstractJsonPostRequest {
	private JsonWriter jsonBody;
	private String messageIds;
	private boolean batchMode;

	public UpdateMessageLabelsOperation() {
		this.jsonBody = new JsonWriter();
		this.batchMode = false;
	}

	@Override
	public void execute(final CoreConnection databaseConnection, final DriverProperties driverProperties, final Request request) throws MetadataException {
		final ValueMap values = request.getProperties();
		this.messageIds = values.get("MessageIds");
		if (StringUtil.contains(this.messageIds, ",", true)) {
			this.batchMode = true;
		}
		final String labelsToAdd = values.get("LabelsToAdd");
		final String labelsToRemove = values.get("LabelsToRemove");
		if (this.batchMode) {
			// In single mode the id goes into the URL path instead of the body.
			this.addListParam("MessageIds", "ids", this.messageIds, 1000);
		}
		this.addListParam("LabelsToAdd", "addLabelIds", labelsToAdd, 100);
		this.addListParam("LabelsToRemove", "removeLabelIds", labelsToRemove, 100);
		super.execute(databaseConnection, driverProperties, request);
		if (this.batchMode) {
			// Batch mode writes one Success row here after clearing the output row's columns.
			final RowContext rowContext = request.getRowContext();
			rowContext.getOutputRow().remove("*");
			rowContext.getOutputRow().put("Success", "true");
			rowContext.commitRow();
		}
	}

	/**
	 * Writes each item as an array element, so "A,B" for addLabelIds gives addLabelIds[0] = A and
	 * addLabelIds[1] = B; an empty value writes nothing, and more than maxCount items throws
	 * before anything is written.
	 */
	private void addListParam(final String columnName, final String jsonName, final String value, final int maxCount) throws MetadataException {
		if (StringUtil.isEmpty(value)) {
			return;
		}
		final String[] items = StringUtil.split(value, true, ",");
		if (items.length > maxCount) {
			throw ErrorFactory.create(393220,
								  "The maximum number of values allowed for column '{0}' is '{1}'", columnName,
								  StringUtil.valueOf(maxCount));
		}
		int index = 0;
		int position = 0;
		while (position < items.length) {
			final String item = items[position];
			this.jsonBody.write("/json/" + jsonName + "[" + index + "]", item, JsonValueType.STRING);
			++position;
			++index;
		}
	}

	@Override
	public String getEndpoint() {
		if (this.batchMode) {
			return "https://www.googleapis.com/gmail/v1/users/me/messages/batchModify";
		}
		return "https://www.googleapis.com/gmail/v1/"
			   + Messages.format("users/me/messages/{0}/modify", this.messageIds);
	}

	@Override
	public String getBody() throws MetadataException {
		return this.jsonBody.toString();
	}

	@Override
	public void processResponse(final RowContext rowContext) throws MetadataException {
		// The response body is not read, and any success produces the single row Success = true.
		rowContext.getOutputRow().getEntries().clear();
		rowContext.getOutputRow().put("Success", "true");
		rowContext.commitRow();
	}
}
