/*
 * Turns a connection's properties into the driver property map used to reach Gmail, writing each
 * derived setting into `config`. Common properties are applied first, then OAuth settings for any
 * scheme other than Basic, then a supplied token. A REST schema returns early after its OAuth
 * client checks. Every other schema goes on to check credentials, copy optional mail settings and
 * set fixed IMAP and SMTP server values. The order matters: later `config.set` calls replace
 * values written by earlier steps, and the credential checks read back what was just written.
 */
package PrivaVel;

public class GmailConnectionConfigurer extends ConnectionConfigurer {

	@Override
	public void configure(RowContext ctx, PropertyMap config) throws MetadataException
	{
		CoreConnection nativeConnection = (CoreConnection) ctx.getInputObject("connection");
		DriverUtil.applyCommonProperties(config, nativeConnection);
		
		// Computed from the connection before anything is changed, but only consulted on the REST
		// path with the OAuth scheme.
		boolean missingOAuthRequiredFields = StringUtil.isEmpty(nativeConnection.getProperty("oauthclientid"))
				|| StringUtil.isEmpty(nativeConnection.getProperty("oauthclientsecret"));
		
		// Apply OAuth settings.
		String authScheme = nativeConnection.getProperty("authscheme");
		if (!StringUtil.equalsIgnoreCase(authScheme, "Basic")) {
			
			OAuthHelper.applyOAuthSettings(nativeConnection, config, null, null, null);
			
		}	
		
		// Checked after the OAuth settings are applied, so a JWT scheme without a subject fails
		// even though the OAuth setup has already run.
		if (StringUtil.equalsIgnoreCase(authScheme, "OAuthJWT") && StringUtil.isEmpty(nativeConnection.getProperty("OAuthJWTSubject"))) {
			throw ErrorFactory.create(196611, ErrorCode.OAUTH, "OAuth JWT Subject property is required");
		}
		
		// Use a supplied token as the OAuth access token.
		if (!isPropertyEmpty("token", config)) {
			// Runs after the OAuth settings, so a supplied token replaces any access token written
			// there.
			config.set("oauthaccesstoken", config.get("token"));
		}
		
		config.set("isgmailspecial", "true");
		config.set("email", nativeConnection.getProperty("user"));	
		
		
		// For the REST schema only the OAuth client check and the callback flag apply; all IMAP
		// and server settings below are skipped.
		if(StringUtil.equalsIgnoreCase(nativeConnection.getSchemaName(), "REST")) {
			if(StringUtil.equalsIgnoreCase(authScheme, "OAuth")) {
				if (missingOAuthRequiredFields) {
					throw ErrorFactory.create(196611, ErrorCode.OAUTH, "The OAuthClientId and OAuthClientSecret values must be specified.");
				}
			}
			// An unset flag counts as false here, so the callback flag is set only on an explicit
			// true value.
			if (StringUtil.toBoolean(config.get("IsCDataApp"), false)) {
				config.set("UseCDataCallback", "true");
			}
			return;
		}
		
		

		// Without a password, require a user and either a token or client credentials.
		config.set("user", nativeConnection.getProperty("user"));
		// Both values are copied first so the checks below can read them back from `config`
		// through `isPropertyEmpty`.
		config.set("password", nativeConnection.getProperty("password"));
		
		if (isPropertyEmpty("password", config)) {
			// `email` was set from the same user property above, so this is the check that the
			// user is present.
			if (StringUtil.isEmpty(config.get("email"))) {
				throw ErrorFactory.create(327683, "You must specify the User connection property to connect to Gmail.", new Object[0]);
			}
			
			if (isPropertyEmpty("token", config) &&
					(isPropertyEmpty("client_id", config) || isPropertyEmpty("client_secret", config))) {
				// A token alone is enough; without one, both client id and client secret are
				// needed. For example, a client id with an empty secret and no token fails here.
				throw ErrorFactory.create(327683, "You must specify the Password property for the corresponding User, or Client Id and Client Secret for obtaining an OAuthAccessToken.", new Object[0]);
			}
			
			// With no password, the user entry is blanked after validation, leaving `email` as the
			// only copy of the name.
			config.set("user", "");
		}

		// Falls back to 100 when no value is given; the result is stored as a string, e.g. "100".
		config.set("MaxItems", StringUtil.toInt(nativeConnection.getProperty("MaxItems"), 100) + "");
		
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("RecordToFile")))
			config.set("RecordToFile", nativeConnection.getProperty("RecordToFile"));
		
		// Copied only when `config` has no uidmode yet, so a value already in the map takes
		// precedence.
		if (!StringUtil.isEmpty(nativeConnection.getProperty("uidmode")) && StringUtil.isEmpty(config.get("uidmode")))
			config.set("uidmode", nativeConnection.getProperty("uidmode"));
		
		// An unset value counts as "All"; any other value, such as "Subscribed", sets
		// subscribedonly to true.
		String listMailboxes = StringUtil.firstNonEmpty(nativeConnection.getProperty("ListMailboxes"), "All");
		if (listMailboxes.equalsIgnoreCase("All"))
			config.set("subscribedonly", "false");
		else
			config.set("subscribedonly", "true");
		
		// IncludeMessage, PeekMode and KeepAlive are stored upper-cased; the other optional
		// settings are copied as given.
		if (!StringUtil.isEmpty(nativeConnection.getProperty("IncludeMessage")))
			config.set("IncludeMessage", nativeConnection.getProperty("IncludeMessage").toUpperCase());
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("OrganizeAttachmentsInSubfolders")))
			config.set("OrganizeAttachmentsInSubfolders", nativeConnection.getProperty("OrganizeAttachmentsInSubfolders"));
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("PeekMode")))
			config.set("PeekMode", nativeConnection.getProperty("PeekMode").toUpperCase());
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("AutoDecodeHeaders")))
			config.set("AutoDecodeHeaders", nativeConnection.getProperty("AutoDecodeHeaders"));
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("KeepAlive")))
			config.set("keepalive", nativeConnection.getProperty("KeepAlive").toUpperCase());
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("UseManagedSecurityAPI")))
			config.set("UseManagedSecurityAPI", nativeConnection.getProperty("UseManagedSecurityAPI"));
		
		if (!StringUtil.isEmpty(nativeConnection.getProperty("MessageCharset")))
			config.set("MessageCharset", nativeConnection.getProperty("MessageCharset"));
		
		config.set("protocol", "IMAP");
		config.set("isgmailspecial", "true");
		// Only the presence of a log file turns logging on; the file path itself is not copied
		// here.
		if (!StringUtil.isEmpty(nativeConnection.getProperty("Logfile")))
			config.set("showlog", "TRUE");
		
		// Stored as the string "true" or "false", with false when the property is not set.
		config.set("_decodebase64email",
				StringUtil.toBoolean(nativeConnection.getProperty("DecodeBASE64Email"),
						false) + "");
		
		// Fixed mail server settings.
		config.set("emailservice", "gmail");
		// Server names and ports come from fixed defaults; IMAP is used over implicit SSL.
		config.set("smtpserver", SmtpDefaults.SMTP_SERVER);
		config.set("smtpport", SmtpDefaults.SMTP_PORT + "");
		
		config.set("server", SmtpDefaults.IMAP_SERVER);
		config.set("port", SmtpDefaults.IMAP_PORT + "");
		config.set("sslmode", "IMPLICIT");
	}
	
	
	/**
	 * Reads the `config` map, not the connection, so it sees values written earlier in
	 * `configure`, such as the copied password or token.
	 */
	private static boolean isPropertyEmpty(String name, PropertyMap config) throws MetadataException {
		return StringUtil.isEmpty(config.get(name));
	}
}
