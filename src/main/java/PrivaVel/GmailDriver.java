/*
 * Implements a java.sql.Driver that accepts Gmail JDBC URLs, turns a URL plus a Properties object
 * into a configured GmailConnection, and describes the accepted connection properties to tools.
 * Loading the class registers one instance with DriverManager, which then calls acceptsURL and
 * connect. connect strips one of several URL prefixes, normalizes and optionally validates
 * property names, and merges three sources into one table: caller properties, definition defaults
 * and the URL's own connection string, with URL entries written last. It hands that table to
 * ConnectionFactory and wraps the new connection. getPropertyInfo either defers to product
 * definition rows for product-prefixed URLs or builds a fixed, ordered list whose values come from
 * the URL, then the caller's Properties, then a literal default.
 */
package PrivaVel;

import cdata.jdbc.gmail.GmailConnection;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC Driver for Gmail.
 *
 */
public class GmailDriver extends DriverBase implements Driver {

  /**
   * Holds the same array object as PropertyDefinitions.productPrefixes, not a copy, so changes to
   * that array are seen here. Both URL loops in this class start at index 1, so the entry at index
   * 0 is never tried as a URL prefix. Declared before the static block, it is assigned before the
   * registering instance is created.
   */
  static private final String[] prefixes = PropertyDefinitions.productPrefixes;

  // DriverManager finds the class through META-INF/services; the driver registers itself.
  static {
    try {
      // Runs once, when the class is initialized. Registering an instance lets
      // DriverManager.getConnection route matching URLs to connect without the caller ever
      // creating a driver object.
      java.sql.DriverManager.registerDriver(new GmailDriver());
    } catch (SQLException e) {
      // Wrapping the SQLException in ExceptionInInitializerError aborts class initialization, and
      // later uses of the class then fail with NoClassDefFoundError. A failed registration
      // therefore stops the driver from loading instead of passing unnoticed.
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * The constructor does nothing. All setup is static, so every instance behaves the same and
   * shares prefixes and runtimeKey.
   */
  public GmailDriver() throws SQLException {
  }

  /**
   * connect calls this method first, so every prefix accepted here must also be one that connect
   * can strip from the URL.
   */
  @Override
  /**
   * Indicates whether this driver can handle the URL
   *
   * @param url The url to check
   * @return true if this driver can handle the url
   */
  public boolean acceptsURL(String url) throws SQLException {
    // The system property is read on every call, so changing it at runtime affects later lookups.
    // Boolean.parseBoolean yields true only for "true" in any case. Anything else, including the
    // "false" default used when the property is missing, keeps the short jdbc:gmail: form
    // accepted.
    boolean useCDataPrefixOnly = Boolean.parseBoolean(StringUtil.getSystemProperty("cdata.jdbc.useCDataPrefixOnly", "false"));
    // A null or empty URL skips every check and falls through to return false, which DriverManager
    // reads as a URL this driver does not handle.
    if (url != null && !url.isEmpty()) {
      // Lowercasing makes the match case-insensitive: "JDBC:Gmail:User=a" passes the same test as
      // "jdbc:gmail:User=a".
      String lowerCaseUrl = url.toLowerCase();
      // The short form is accepted only while useCDataPrefixOnly is false, and the longer base
      // form is accepted in every case. A config URL also passes here, because it begins with the
      // longer base form.
      if (lowerCaseUrl.startsWith("jdbc:cdata:gmail:") || (!useCDataPrefixOnly && lowerCaseUrl.startsWith("jdbc:gmail:"))) {
        return true;
      }

      // Each product prefix p from index 1 on is tried as p, a colon and then either base form.
      // The useCDataPrefixOnly switch is not applied to these prefixed forms, so both of them stay
      // accepted.
      for( int i = 1; i < prefixes.length; i++){
          if(lowerCaseUrl.startsWith(prefixes[i] + ":" + "jdbc:cdata:gmail:") || lowerCaseUrl.startsWith(prefixes[i] + ":" + "jdbc:gmail:")){
            return true;
          }  
      }
    }
    // Returning false makes connect return null, and DriverManager moves on to the next registered
    // driver.
    return false;
  }
  
  /**
   * Returns a new ArrayList on each call, so connect can iterate it without sharing a list between
   * calls. The names are already lowercase and free of spaces, the same shape connect gives
   * normalized keys, so they can be compared with those keys directly. connect uses the list
   * twice: as accepted names for validation, and as keys copied from the caller's properties with
   * no default.
   */
  private static ArrayList<String> getConnectionPropertyNames(){
    ArrayList<String> arr = new ArrayList<String>();
    arr.add("allownormalizebitasbool");
    arr.add("allowreadonlycolumnsinupdate");
    arr.add("appendzerosuffixtodecimal");
    arr.add("autodecodeheaders");
    arr.add("booleanasbit");
    arr.add("booleancolumnsize");
    arr.add("cachecommandtimeout");
    arr.add("cachedbhaspoolingenabled");
    arr.add("cacheoptions");
    arr.add("cacheschema");
    arr.add("cachestatusconnection");
    arr.add("cachestatusprovider");
    arr.add("cachetransactionsize");
    arr.add("charset");
    arr.add("checkpromptmode");
    arr.add("class");
    arr.add("clientculture");
    arr.add("connecttimeout");
    arr.add("contentbidiformatstr");
    arr.add("convertdatetimetogmt");
    arr.add("culture");
    arr.add("customizeddefaultcatalogname");
    arr.add("customizeddefaultschemaname");
    arr.add("customizedlog");
    arr.add("database");
    arr.add("datestringformat");
    arr.add("datetimestringformat");
    arr.add("dbtable");
    arr.add("decimalroundingmode");
    arr.add("defaultbinarysize");
    arr.add("defaultcolumnsize");
    arr.add("defaultdecimalprecision");
    arr.add("defaultdecimalscale");
    arr.add("defaultlongvarcharcolumnsize");
    arr.add("defaulttimestampscale");
    arr.add("disabletelemetry");
    arr.add("driver");
    arr.add("driverconfigonly");
    arr.add("emptydatevalue");
    arr.add("enabledscripttypes");
    arr.add("enableexecspschemaonlyquery");
    arr.add("enableloosecriteriaevaluation");
    arr.add("enablemultipesyncs");
    arr.add("enablepowerbicriteriamodifier");
    arr.add("encalgo");
    arr.add("enciv");
    arr.add("enckey");
    arr.add("enckeylen");
    arr.add("excludeembeddedschemas");
    arr.add("executestoredprocforschema");
    arr.add("fetchsize");
    arr.add("hideconnectionstringinlog");
    arr.add("hidecustomerdatainexceptions");
    arr.add("hideproperties");
    arr.add("httpversion");
    arr.add("identifierquotestring");
    arr.add("ignoretypeerrors");
    arr.add("ignoretypes");
    arr.add("includespresultcolumns");
    arr.add("includesynonyms");
    arr.add("invariantdecimalstring");
    arr.add("jar");
    arr.add("javatruststorepassword");
    arr.add("javatruststorepath");
    arr.add("javatruststoreprovider");
    arr.add("javatruststoretype");
    arr.add("jdbcdriverclassname");
    arr.add("jdbcurl");
    arr.add("logprefix");
    arr.add("maxbinarysize");
    arr.add("maxkeycolumnsize");
    arr.add("maxprecision");
    arr.add("maxthreads");
    arr.add("metadatabidiformatstr");
    arr.add("metadatasources");
    arr.add("minimumdatetime");
    arr.add("oauthencryptkey");
    arr.add("oauthgranttype");
    arr.add("oauthrefreshcontext");
    arr.add("odadriverclass");
    arr.add("odajndiname");
    arr.add("odapassword");
    arr.add("odapropertyconfigid");
    arr.add("odaurl");
    arr.add("odauser");
    arr.add("oemkey");
    arr.add("organizeattachmentsinsubfolders");
    arr.add("platformsslvalidatormode");
    arr.add("pli");
    arr.add("preferreddateformats");
    arr.add("preferredtimeformats");
    arr.add("preloaddatalocation");
    arr.add("prompt");
    arr.add("providerpermissions");
    arr.add("pwd");
    arr.add("query");
    arr.add("querycache");
    arr.add("queryenginemode");
    arr.add("recordtofile");
    arr.add("refreshmetadataonschemadiscovery");
    arr.add("remarksreporting");
    arr.add("replaceinvaliddateswithnull");
    arr.add("replaceinvalidvalueswithnull");
    arr.add("replicateignoredeletederrors");
    arr.add("replicateinterval");
    arr.add("replicatestartdate");
    arr.add("reportmetadataexceptions");
    arr.add("returncatalog");
    arr.add("returnschema");
    arr.add("returnviewsastables");
    arr.add("rowsetbuffer");
    arr.add("schemacacheduration");
    arr.add("selectmethod");
    // This entry keeps its dot. Normalization removes only spaces and underscores, so a caller key
    // written "Serialization.Format" becomes "serialization.format" and matches it.
    arr.add("serialization.format");
    arr.add("setbigstringtryclob");
    arr.add("sqldbmsname");    
    arr.add("sslcert");
    arr.add("supportaccesslinkedmode");
    arr.add("supportenhancedsql");
    arr.add("supportnativedatatype");
    arr.add("supportscatalogsintabledefinitions");
    arr.add("supportsschemasintabledefinitions");
    arr.add("testpooledconnection");
    arr.add("throwskeynotfound");
    arr.add("timestringformat");
    arr.add("tokenstorecontext");
    arr.add("transactionasbatch");
    arr.add("uid");
    arr.add("url");
    arr.add("usecacheinaccesslinkedmode");
    arr.add("usecolumnlabelascolumnname");
    arr.add("useinternalsecurityapi");
    arr.add("usemanagedsecurityapi");
    arr.add("useplatformsslvalidator");
    arr.add("useragent");
    arr.add("userid");
    arr.add("username");    
    arr.add("userviewsschemaname");
    arr.add("validatestoredprocedureparameters");
    arr.add("webservertimeout");
    return arr;          
  }

  /**
   * Attempts to make a database connection to the given URL.
   * The driver should return "null" if it realizes it is the wrong kind
   * of driver to connect to the given URL.  This will be common, as when
   * the JDBC driver manager is asked to connect to a given URL it passes
   * the URL to each loaded driver in turn.
   *
   * @param url a database url of the form
   * <code>
   * jdbc:gmail:</code><em>subprotocol</em><code>:</code><em>subname</em>
   * @param info a list of arbitrary string tag/value pairs as
   * connection arguments. Normally at least a "user" and
   * "password" property should be included.
   * @return a {@link java.sql.Connection} connection object.
   */
  public Connection connect(String url, Properties info) throws SQLException {
    // Because acceptsURL runs first and returns false for null, a null URL returns null here
    // before any of the toLowerCase calls below can run.
    if (!acceptsURL(url)) {
      return null;
    }

    // The set of names accepted by validatePropertyName. It is rebuilt on every connect call and
    // then extended with getConnectionPropertyNames; being a HashSet, it stores any name present
    // in both sources once.
    HashSet<String> propertyNames = new HashSet<String>();
    propertyNames.add("authscheme");
    propertyNames.add("autocache");
    propertyNames.add("awsworkloadidentityconfig");
    propertyNames.add("azureworkloadidentityconfig");
    propertyNames.add("batchsize");
    propertyNames.add("bodyformat");
    propertyNames.add("browsableschemas");
    propertyNames.add("cacheconnection");
    propertyNames.add("cachedriver");
    propertyNames.add("cachelocation");
    propertyNames.add("cachemetadata");
    propertyNames.add("cachetolerance");
    propertyNames.add("callbackurl");
    propertyNames.add("connectionlifetime");
    propertyNames.add("connectonopen");
    propertyNames.add("delegatedserviceaccounts");
    propertyNames.add("firewallautodetect");
    propertyNames.add("firewallpassword");
    propertyNames.add("firewallport");
    propertyNames.add("firewallserver");
    propertyNames.add("firewalltype");
    propertyNames.add("firewalluser");
    propertyNames.add("includemessage");
    propertyNames.add("initiateoauth");
    propertyNames.add("ishtml");
    propertyNames.add("keepalive");
    propertyNames.add("listmailboxes");
    propertyNames.add("location");
    propertyNames.add("logfile");
    propertyNames.add("logmodules");
    propertyNames.add("maxitems");
    propertyNames.add("maxlogfilecount");
    propertyNames.add("maxlogfilesize");
    propertyNames.add("maxrows");
    propertyNames.add("messagecharset");
    propertyNames.add("oauthaccesstoken");
    propertyNames.add("oauthclientid");
    propertyNames.add("oauthclientsecret");
    propertyNames.add("oauthexpiresin");
    propertyNames.add("oauthjwtcert");
    propertyNames.add("oauthjwtcertpassword");
    propertyNames.add("oauthjwtcertsubject");
    propertyNames.add("oauthjwtcerttype");
    propertyNames.add("oauthjwtissuer");
    propertyNames.add("oauthjwtsubject");
    propertyNames.add("oauthrefreshtoken");
    propertyNames.add("oauthsettingslocation");
    propertyNames.add("oauthtokentimestamp");
    propertyNames.add("oauthverifier");
    propertyNames.add("offline");
    propertyNames.add("other");
    propertyNames.add("password");
    propertyNames.add("peekmode");
    propertyNames.add("poolidletimeout");
    propertyNames.add("poolmaxsize");
    propertyNames.add("poolminsize");
    propertyNames.add("poolwaittime");
    propertyNames.add("proxyauthscheme");
    propertyNames.add("proxyautodetect");
    propertyNames.add("proxyexceptions");
    propertyNames.add("proxypassword");
    propertyNames.add("proxyport");
    propertyNames.add("proxyserver");
    propertyNames.add("proxyssltype");
    propertyNames.add("proxyuser");
    propertyNames.add("pseudocolumns");
    propertyNames.add("queryfulldetails");
    propertyNames.add("readonly");
    propertyNames.add("requestingserviceaccount");
    propertyNames.add("rtk");
    propertyNames.add("schema");
    propertyNames.add("scope");
    propertyNames.add("sslservercert");
    propertyNames.add("tables");
    propertyNames.add("timeout");
    propertyNames.add("uidmode");
    propertyNames.add("useconnectionpooling");
    propertyNames.add("user");
    propertyNames.add("userdefinedviews");
    propertyNames.add("verbosity");
    propertyNames.add("views");
    propertyNames.add("workloadpoolid");
    propertyNames.add("workloadprojectid");
    propertyNames.add("workloadproviderid");
    
  
    // The same list feeds the validation set here and, later, the putProperty loop that copies
    // these names from the caller's properties without defaults.
    ArrayList<String> extraNames = getConnectionPropertyNames();

    for(String s: extraNames){
      propertyNames.add(s);
    }

    // Stays null unless the URL carries a product prefix. Whether it is null later decides two
    // things: whether caller properties are stored raw, and which definition set supplies
    // defaults.
    PropertyDefinitionReader pinfo = null;
    // Set only for the config URL form. It later forces driverconfigonly to "true" in storage.
    boolean configOnly = false;
    // The config form is tested before the plain longer form because every config URL also starts
    // with the longer form. With the order reversed, "config:" would stay at the front of the
    // connection string and configOnly would never be set.
    final String prefix = "jdbc:cdata:gmail:config:";
    final String cdataPrefix = "jdbc:cdata:gmail:";
    final String gmailPrefix = "jdbc:gmail:";

    // Stays empty when the URL is exactly a base prefix. "jdbc:gmail:" is 11 characters, not more
    // than the prefix length of 11, so it falls through to the loop, matches nothing there and
    // connects with an empty connection string.
    String connectStrVal = "";

    // Only the test is lowercased, so the connection string keeps its original case. For
    // "JDBC:CDATA:GMAIL:CONFIG:User=a" the prefix length is 24 and connectStrVal becomes "User=a".
    if (url.toLowerCase().startsWith(prefix)) {
      configOnly = true;
      connectStrVal = url.substring(prefix.length());
    } else if (url.toLowerCase().startsWith(cdataPrefix) && url.length() > cdataPrefix.length()) {
      connectStrVal = url.substring(cdataPrefix.length());
    } else if (url.toLowerCase().startsWith(gmailPrefix) && url.length() > gmailPrefix.length()) {
      connectStrVal = url.substring(gmailPrefix.length());
    } else {      
      // Only product-prefixed URLs reach this loop. For each product prefix p, the short form is
      // tried before the longer form. The substring is taken from the original URL, so values keep
      // their case.
      String lowerCaseUrl = url.toLowerCase();
      for( int i = 1; i < prefixes.length; i++){
        String iGmailPrefix = prefixes[i] + ":" + (gmailPrefix ) ;
        String iCDataPrefix = prefixes[i] + ":" + (cdataPrefix ) ;

        if(lowerCaseUrl.startsWith(iGmailPrefix)){          
          connectStrVal = url.substring( iGmailPrefix.length());
          // Matching a prefixed form also selects that product's definitions. These replace the
          // generic jdbc set below and switch on raw storage of every caller property.
          pinfo = PropertyDefinitions.forProduct(prefixes[i]);
          // break stops at the first matching prefix, so if two entries could both match, the
          // lower index wins.
          break;
        } else if (lowerCaseUrl.startsWith(iCDataPrefix)){
          connectStrVal = url.substring( iCDataPrefix.length());
          pinfo = PropertyDefinitions.forProduct(prefixes[i]);
          break;
        }
      }
    }

    // Validation is on by default. Only a connection string that starts with the lowercase literal
    // "novalidation:" turns it off.
    boolean validate = true;
    final String novalidationPrefix = "novalidation:";
    if (connectStrVal.startsWith(novalidationPrefix)) {
      validate = false;
      // Example: "jdbc:gmail:novalidation:User=a" leaves connectStrVal as "User=a" with validate
      // false, so neither caller keys nor URL keys are checked against propertyNames.
      connectStrVal = connectStrVal.substring(novalidationPrefix.length());
    }

    // prop holds the caller's properties under normalized keys. It is the lookup source for
    // putProperty and is also what the connection wrapper receives through attach.
    Properties prop = new Properties();
    // storage is the table handed to ConnectionFactory. Later writes win, so the URL entries
    // written below override caller values and definition defaults.
    Hashtable<String, Object> storage = new Hashtable<String, Object>();
    // persistProperties receives only caller and URL entries. Definition defaults, runtimeKey and
    // the config flag are written to storage alone.
    Hashtable<String, Object> persistProperties = new Hashtable<String, Object>();
    // When ConnectionFactory already holds a property list for this connection string, this whole
    // block is skipped. info is then ignored, no defaults are applied, and storage starts empty,
    // so only URL entries, rtk and the config flag reach createProperties.
    if ( ConnectionFactory.getInstance().findPropertyList(connectStrVal) == null ) {
      // keySet returns only info's own entries, not any defaults attached to the Properties
      // object, so defaults are neither validated nor copied.
      for (Iterator iterator = info.keySet().iterator(); iterator.hasNext(); ) {
        String key = (String) iterator.next();
        String normalizedKey = null;
        // Keys that start with "_persist_" once spaces are removed and case is folded keep their
        // underscores and are never validated. For example, "_Persist_Token" becomes
        // "_persist_token".
        if(key.replace(" ", "").toLowerCase().startsWith("_persist_")){
          normalizedKey = key.replace(" ", "").toLowerCase();
        } else {
          // Other keys lose spaces and underscores and are lowercased. "OAuth Client_Id" becomes
          // "oauthclientid", which matches the names in propertyNames.
          normalizedKey = key.replace(" ", "").toLowerCase().replace("_", "");
          if(validate){
            // normalizedKey is already lowercase, so this toLowerCase changes nothing. Validation
            // sees the same form that is stored.
            validatePropertyName(propertyNames, normalizedKey.toLowerCase());
          }
        }

        // If two caller keys normalize to the same name, such as "Max_Rows" and "maxrows", the one
        // iterated later overwrites the other, and Hashtable iteration order is not defined.
        prop.put(normalizedKey, info.get(key));
        persistProperties.put(normalizedKey, info.get(key));

        // With product definitions selected, every caller entry goes straight into storage,
        // including names that no definition row lists. In the generic case, only names reached by
        // putProperty below are stored.
        if(pinfo != null){
          // prop.get returns the value just put. An InputStream value is therefore stored as the
          // stream itself, and any other value as its toString form.
          putValue(storage, normalizedKey, prop.get(normalizedKey));
        }
      }

      // Records whether pinfo came from the URL prefix before pinfo is reassigned to the generic
      // set; the filter in the loop below depends on it.
      boolean productDefinitions = true;
      if(pinfo == null){
          productDefinitions = false;
          pinfo = PropertyDefinitions.forProduct("jdbc");
      }

      if (pinfo == null) {
        // This throw sits before the try block, so it reaches the caller as this plain
        // SQLException rather than through SqlExceptions.toSQLException.
        throw new SQLException("No property definitions found for product: jdbc");
      }

      // Without product-specific definitions only the applicable generic definitions are used.
      while(pinfo.next()){
        // Every row from product definitions is used. Generic rows are kept only when isApplicable
        // is true. The single & evaluates isApplicable for every row, even when product
        // definitions make it irrelevant.
        if(!productDefinitions & !pinfo.isApplicable()){
          continue;
        }
        // Column 0 holds the property name and column 3 its default. putProperty stores the
        // caller's value under the lowercased name when one is present, and otherwise stores the
        // default if it is not null.
        putProperty(storage, pinfo.getColumn(0), prop, pinfo.getColumn(0).toLowerCase(), pinfo.getColumn(3));
      }

      // A null default means these names reach storage only when the caller supplied them. An
      // unset name such as "fetchsize" stays absent rather than being stored empty.
      for(String p: extraNames){
        putProperty(storage, p, prop, p.toLowerCase(), null);
      }
    }
  
    // Everything from here on runs inside one try, so any failure, checked or unchecked, leaves
    // through SqlExceptions.toSQLException.
    try {
      // The resolved string, not connectStrVal, is what gets parsed and what createProperties
      // receives as the connection string.
      String connectStr = SqlExceptions.resolveConnectionString(connectStrVal);
      Hashtable<String, String> props = DriverUtil.parseConnectionString(connectStr);
      // Each parsed entry is trimmed and normalized the same way as caller keys, then written to
      // storage last. So "User=a" in the URL beats a caller "user" of "b".
      for (Enumeration en = props.keys(); en.hasMoreElements(); ) {
        String key = (String) en.nextElement();
        // trim removes only leading and trailing whitespace from the value. Inner spaces stay, so
        // " My Value " becomes "My Value".
        Object val = props.get(key).trim();
        
        String normalizedKey = null;
        if(key.replace(" ", "").toLowerCase().startsWith("_persist_")){
          normalizedKey = key.replace(" ", "").toLowerCase();
        } else {
          normalizedKey = key.replace(" ", "").toLowerCase().replace("_", "");
          if(validate){
            // URL keys get the same validation as caller keys. The novalidation: marker turns it
            // off for both.
            validatePropertyName(propertyNames, normalizedKey.toLowerCase());
          }
        }

        // Parsed URL values are always Strings, so no InputStream case arises here as it does in
        // putValue.
        storage.put(normalizedKey, val);
        persistProperties.put(normalizedKey, val);
      }

      // The shared runtimeKey fills rtk only when neither the caller nor the URL supplied a
      // non-empty value. Running after the URL loop keeps an explicit rtk in charge.
      if(runtimeKey != null && (storage.get("rtk") == null || storage.get("rtk").toString().isEmpty())){
        storage.put("rtk", runtimeKey);
      }
  
      if (configOnly){
        // This is written after the URL loop, so a config URL always yields driverconfigonly
        // "true", even if the connection string set that key to something else.
        storage.put("DriverConfigOnly".toLowerCase(), "true");
      }
        
      // storage carries the merged values. persistProperties goes in separately and holds only
      // caller and URL entries, without definition defaults, runtimeKey or the config flag.
      ConnectionProperties properties = ConnectionFactory.getInstance().createProperties("JDBC Driver", connectStr, storage, persistProperties);
      // The connection is built from the finished properties. Nothing in storage or
      // persistProperties is changed after this point.
      GmailConnection jdbcCon = new GmailConnection(properties);
      // The cast expects wrapConnection to return a ConnectionWrapper. A ClassCastException would
      // be caught below and converted like any other failure.
      ConnectionWrapper otelConnection = (ConnectionWrapper) SqlExceptions.wrapConnection(jdbcCon);
      // attach receives prop, the normalized caller properties. prop is empty when
      // findPropertyList found a known list and the caller block was skipped.
      otelConnection.attach(this, prop);
      // setUrl keeps the URL exactly as the caller passed it, including its prefix and case.
      otelConnection.setUrl(url);
      // The method returns jdbcCon itself. The wrapper object is configured here but not handed
      // back.
      return jdbcCon;
    } catch (Exception e) {
      // SQLExceptions raised inside the try also pass through this conversion, so callers see
      // whatever toSQLException produces for them.
      throw SqlExceptions.toSQLException(e);
    }
  }

  /**
   * Gets the major version number.
   *
   * @return The major version.
   */
  public int getMajorVersion() {
    // A fixed value reported to DriverManager and tools. Nothing in this class reads it.
    return 26;
  }


  /**
   * Gets the minor driver version.
   *
   * @return The minor version.
   */
  public int getMinorVersion() {
    // A fixed value, reported together with getMajorVersion.
    return 0;
  }

  /**
   * Get the property info for a given url.
   * This specifies to the driver manager and the End user what values can be used
   * to connect to the database.
   *
   * @param url The url of the database.
   * @param info The connection properties.
   * @return A array of DriverPropertyInfo.
   */
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
    // A null info is replaced with an empty object so the lookups below can call getProperty
    // without null checks. The caller's object is only read, never modified.
    if (info == null) {
      info = new Properties();
    }
    // The blocks below read info by lowercased names.
    Properties lowerInfo = new Properties();
    // stringPropertyNames includes any defaults of info and skips entries whose key or value is
    // not a String. Keys lose spaces and are lowercased but keep their underscores, so "Proxy
    // Port" becomes "proxyport".
    for (String key : info.stringPropertyNames()) {
      lowerInfo.setProperty(key.replace(" ", "").toLowerCase(), info.getProperty(key));
    }
    // Rebinding info means every info.getProperty below reads the normalized copy.
    info = lowerInfo;
    final String cdataPrefix = "jdbc:cdata:gmail:";
    final String gmailPrefix = "jdbc:gmail:";
    String connectStrVal = "";

    // The same case-insensitive prefix tests as in connect pick out the connection string. A URL
    // that equals a bare base prefix leaves it empty.
    if (url.toLowerCase().startsWith(cdataPrefix) && url.length() > cdataPrefix.length()) {
      connectStrVal = url.substring(cdataPrefix.length());
    } else if (url.toLowerCase().startsWith(gmailPrefix) && url.length() > gmailPrefix.length()) {
      connectStrVal = url.substring(gmailPrefix.length());
    } else {
      // Only product-prefixed URLs reach this loop.
      String lowerCaseUrl = url.toLowerCase();
      for( int i = 1; i < prefixes.length; i++){
          String iGmailPrefix = prefixes[i] + ":" + (gmailPrefix ) ;
          String iCDataPrefix = prefixes[i] + ":" + (cdataPrefix ) ;
  
          if(lowerCaseUrl.startsWith(iGmailPrefix) || lowerCaseUrl.startsWith(iCDataPrefix)){          
            // Returns early with that product's definition rows. Neither the connection string nor
            // info is consulted, and the first matching prefix index wins, as in connect.
            return describeProperties(PropertyDefinitions.forProduct(prefixes[i]));
          }      
      }
    }

    // Stays empty unless the URL passes the test below. Otherwise every entry of its connection
    // string becomes a candidate value for the blocks that follow.
    Hashtable props = new Hashtable();
    String connectStr = "";
    // Parsing happens only for URLs that start with one of the two base forms. This method never
    // calls acceptsURL, so any other URL still gets the full list, filled from info and the
    // literal defaults.
    if (url != null && (url.startsWith(gmailPrefix) ||
            url.startsWith(cdataPrefix))) {
      try {
        connectStr = SqlExceptions.resolveConnectionString(connectStrVal);
        props = DriverUtil.parseConnectionString(connectStr);

      } catch (Exception e) {
        // Parsing failures surface as SQLException through the same converter that connect uses.
        throw SqlExceptions.toSQLException(e);
      }
    }
    // Keyed by normalized name. Each value object keeps the key as written in the URL as its name
    // until a block below renames it.
    Hashtable propertiesToAdd = new Hashtable();
    for (Enumeration en = props.keys(); en.hasMoreElements(); ) {
      String key = (String) en.nextElement();
      // Values are trimmed here, just as connect trims them before storing.
      Object val = ((String) props.get(key)).trim();
      // Keys lose spaces and are lowercased, as the lookups below are.
      propertiesToAdd.put(key.replace(" ", "").toLowerCase(), new ProviderProperty(key, (String) val, false, null, null));
    }

    // Entries are appended in the fixed order of the blocks below, and the returned array keeps
    // that order.
    List propertyInfos = new ArrayList();

String authschemeName = "AuthScheme";
// With neither the URL nor info naming authscheme, the reported value is "OAuth". The lookup uses
// "authscheme" because info keys were lowercased above.
String authschemeValue = (info.getProperty("authscheme", "OAuth")).toString();

String authschemeDesc = "The type of authentication to use when connecting to Gmail.";
    // Splitting gives six choices, so the length check below keeps the array. A list with only one
    // element would be turned into null.
    String[] authschemeChoices = "OAuth,OAuthJWT,GCPInstanceAccount,AWSWorkloadIdentity,AzureWorkloadIdentity,Basic".split(",");
    

boolean authschemerequired = false;

// When the URL supplied AuthScheme, its parsed entry is reused: the URL value stays, while name,
// description, required and choices are overwritten. Otherwise a new entry takes the info value or
// the literal default. Every block below follows this order of precedence: URL, then info, then
// default.
if(propertiesToAdd.containsKey((authschemeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(authschemeName.toLowerCase());
  p.description = authschemeDesc;
  p.name = authschemeName;
	p.required = authschemerequired;
  p.choices = authschemeChoices.length == 1? null : authschemeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(authschemeName, authschemeValue, authschemerequired, authschemeDesc, authschemeChoices.length == 1? null : authschemeChoices)
);
}
String schemaName = "Schema";
// Schema is one of the four entries marked required in this list, along with User, Password and
// Scope. Its default value is "REST".
String schemaValue = (info.getProperty("schema", "REST")).toString();

String schemaDesc = "Used to specify what Gmail Api to use, either REST (default) or IMAP.";
    // Two choices, REST and IMAP, so the array is kept. A value from the URL or info outside these
    // two is still reported as given, because nothing here compares it with the choices.
    String[] schemaChoices = "REST,IMAP".split(",");
    

boolean schemarequired = true;

// Example: a URL that contains "Schema=IMAP" makes this branch reuse that entry, so the reported
// value is "IMAP" whatever info holds.
if(propertiesToAdd.containsKey((schemaName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(schemaName.toLowerCase());
  p.description = schemaDesc;
  p.name = schemaName;
	p.required = schemarequired;
  p.choices = schemaChoices.length == 1? null : schemaChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(schemaName, schemaValue, schemarequired, schemaDesc, schemaChoices.length == 1? null : schemaChoices)
);
}
String userName = "User";
// The default is the empty string, so a caller that supplies nothing still gets a non-null value
// for this required entry.
String userValue = (info.getProperty("user", "")).toString();

String userDesc = "Specifies the authenticating user's user ID.";
    // Splitting the empty string on commas yields one empty element, so the length is 1 and
    // choices becomes null. Every block here with an empty choices string ends the same way.
    String[] userChoices = "".split(",");
    

boolean userrequired = true;

// The entry is marked required whether its value came from the URL, from info or from the empty
// default.
if(propertiesToAdd.containsKey((userName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(userName.toLowerCase());
  p.description = userDesc;
  p.name = userName;
	p.required = userrequired;
  p.choices = userChoices.length == 1? null : userChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(userName, userValue, userrequired, userDesc, userChoices.length == 1? null : userChoices)
);
}
String passwordName = "Password";
// The password read from info or from the URL is copied into the returned entry as plain text,
// exactly as supplied.
String passwordValue = (info.getProperty("password", "")).toString();

String passwordDesc = "Specifies the authenticating user's password.";
    String[] passwordChoices = "".split(",");
    

// Required like User, yet its default is empty. A tool sees the flag even when no value was given.
boolean passwordrequired = true;

if(propertiesToAdd.containsKey((passwordName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(passwordName.toLowerCase());
  p.description = passwordDesc;
  p.name = passwordName;
	p.required = passwordrequired;
  p.choices = passwordChoices.length == 1? null : passwordChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(passwordName, passwordValue, passwordrequired, passwordDesc, passwordChoices.length == 1? null : passwordChoices)
);
}
String initiateOAuthName = "InitiateOAuth";
// The default is "OFF". The choices split into OFF, REFRESH and GETANDREFRESH, and all three are
// kept.
String initiateOAuthValue = (info.getProperty("initiateoauth", "OFF")).toString();

String initiateOAuthDesc = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
    String[] initiateOAuthChoices = "OFF,REFRESH,GETANDREFRESH".split(",");
    

boolean initiateOAuthrequired = false;

if(propertiesToAdd.containsKey((initiateOAuthName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(initiateOAuthName.toLowerCase());
  p.description = initiateOAuthDesc;
  p.name = initiateOAuthName;
	p.required = initiateOAuthrequired;
  p.choices = initiateOAuthChoices.length == 1? null : initiateOAuthChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(initiateOAuthName, initiateOAuthValue, initiateOAuthrequired, initiateOAuthDesc, initiateOAuthChoices.length == 1? null : initiateOAuthChoices)
);
}
String oauthClientIdName = "OAuthClientId";
// Read from info under "oauthclientid". A caller key "OAuth Client Id" matches because spaces were
// removed and case folded, while "OAuth_Client_Id" becomes "oauth_client_id" and does not.
String oauthClientIdValue = (info.getProperty("oauthclientid", "")).toString();

String oauthClientIdDesc = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
    String[] oauthClientIdChoices = "".split(",");
    

boolean oauthClientIdrequired = false;

if(propertiesToAdd.containsKey((oauthClientIdName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthClientIdName.toLowerCase());
  p.description = oauthClientIdDesc;
  p.name = oauthClientIdName;
	p.required = oauthClientIdrequired;
  p.choices = oauthClientIdChoices.length == 1? null : oauthClientIdChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthClientIdName, oauthClientIdValue, oauthClientIdrequired, oauthClientIdDesc, oauthClientIdChoices.length == 1? null : oauthClientIdChoices)
);
}
String oauthClientSecretName = "OAuthClientSecret";
// Optional like the client ID. It is reported with an empty default and no choices unless the URL
// or info supplies a value.
String oauthClientSecretValue = (info.getProperty("oauthclientsecret", "")).toString();

String oauthClientSecretDesc = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
    String[] oauthClientSecretChoices = "".split(",");
    

boolean oauthClientSecretrequired = false;

if(propertiesToAdd.containsKey((oauthClientSecretName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthClientSecretName.toLowerCase());
  p.description = oauthClientSecretDesc;
  p.name = oauthClientSecretName;
	p.required = oauthClientSecretrequired;
  p.choices = oauthClientSecretChoices.length == 1? null : oauthClientSecretChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthClientSecretName, oauthClientSecretValue, oauthClientSecretrequired, oauthClientSecretDesc, oauthClientSecretChoices.length == 1? null : oauthClientSecretChoices)
);
}
String oAuthAccessTokenName = "OAuthAccessToken";
// If the parsed connection string yields the key "OAuth Access Token" with value " abc ", the
// entry is found under "oauthaccesstoken" and reported as "abc": spaces are removed from the key
// and the value is trimmed.
String oAuthAccessTokenValue = (info.getProperty("oauthaccesstoken", "")).toString();

String oAuthAccessTokenDesc = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
    String[] oAuthAccessTokenChoices = "".split(",");
    

boolean oAuthAccessTokenrequired = false;

if(propertiesToAdd.containsKey((oAuthAccessTokenName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthAccessTokenName.toLowerCase());
  p.description = oAuthAccessTokenDesc;
  p.name = oAuthAccessTokenName;
	p.required = oAuthAccessTokenrequired;
  p.choices = oAuthAccessTokenChoices.length == 1? null : oAuthAccessTokenChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthAccessTokenName, oAuthAccessTokenValue, oAuthAccessTokenrequired, oAuthAccessTokenDesc, oAuthAccessTokenChoices.length == 1? null : oAuthAccessTokenChoices)
);
}
String delegatedServiceAccountsName = "DelegatedServiceAccounts";
// The value passes through unchanged, so the space-delimited list is neither split nor checked
// here.
String delegatedServiceAccountsValue = (info.getProperty("delegatedserviceaccounts", "")).toString();

String delegatedServiceAccountsDesc = "Specifies a space-delimited list of service account emails for delegated requests.";
    String[] delegatedServiceAccountsChoices = "".split(",");
    

boolean delegatedServiceAccountsrequired = false;

if(propertiesToAdd.containsKey((delegatedServiceAccountsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(delegatedServiceAccountsName.toLowerCase());
  p.description = delegatedServiceAccountsDesc;
  p.name = delegatedServiceAccountsName;
	p.required = delegatedServiceAccountsrequired;
  p.choices = delegatedServiceAccountsChoices.length == 1? null : delegatedServiceAccountsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(delegatedServiceAccountsName, delegatedServiceAccountsValue, delegatedServiceAccountsrequired, delegatedServiceAccountsDesc, delegatedServiceAccountsChoices.length == 1? null : delegatedServiceAccountsChoices)
);
}
String requestingServiceAccountName = "RequestingServiceAccount";
// A single value with an empty default. Whatever the URL or info holds is reported without any
// check.
String requestingServiceAccountValue = (info.getProperty("requestingserviceaccount", "")).toString();

String requestingServiceAccountDesc = "Specifies a service account email to make a delegated request.";
    String[] requestingServiceAccountChoices = "".split(",");
    

boolean requestingServiceAccountrequired = false;

if(propertiesToAdd.containsKey((requestingServiceAccountName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(requestingServiceAccountName.toLowerCase());
  p.description = requestingServiceAccountDesc;
  p.name = requestingServiceAccountName;
	p.required = requestingServiceAccountrequired;
  p.choices = requestingServiceAccountChoices.length == 1? null : requestingServiceAccountChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(requestingServiceAccountName, requestingServiceAccountValue, requestingServiceAccountrequired, requestingServiceAccountDesc, requestingServiceAccountChoices.length == 1? null : requestingServiceAccountChoices)
);
}
String oAuthSettingsLocationName = "OAuthSettingsLocation";
// The default is a fixed path that begins with %APPDATA%. The placeholder is reported literally
// and is not expanded here.
String oAuthSettingsLocationValue = (info.getProperty("oauthsettingslocation", "%APPDATA%\\Acmesoft\\Gmail Data Provider\\OAuthSettings.txt")).toString();

String oAuthSettingsLocationDesc = "Specifies the location of the settings file where OAuth values are saved.";
    String[] oAuthSettingsLocationChoices = "".split(",");
    

boolean oAuthSettingsLocationrequired = false;

if(propertiesToAdd.containsKey((oAuthSettingsLocationName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthSettingsLocationName.toLowerCase());
  p.description = oAuthSettingsLocationDesc;
  p.name = oAuthSettingsLocationName;
	p.required = oAuthSettingsLocationrequired;
  p.choices = oAuthSettingsLocationChoices.length == 1? null : oAuthSettingsLocationChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthSettingsLocationName, oAuthSettingsLocationValue, oAuthSettingsLocationrequired, oAuthSettingsLocationDesc, oAuthSettingsLocationChoices.length == 1? null : oAuthSettingsLocationChoices)
);
}
String callbackUrlName = "CallbackURL";
// Optional with an empty default. A URL entry named "Callback URL" still lands under "callbackurl"
// once the spaces are removed.
String callbackUrlValue = (info.getProperty("callbackurl", "")).toString();

String callbackUrlDesc = "Identifies the URL users return to after authenticating to Gmail via OAuth (Custom OAuth applications only).";
    String[] callbackUrlChoices = "".split(",");
    

boolean callbackUrlrequired = false;

if(propertiesToAdd.containsKey((callbackUrlName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(callbackUrlName.toLowerCase());
  p.description = callbackUrlDesc;
  p.name = callbackUrlName;
	p.required = callbackUrlrequired;
  p.choices = callbackUrlChoices.length == 1? null : callbackUrlChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(callbackUrlName, callbackUrlValue, callbackUrlrequired, callbackUrlDesc, callbackUrlChoices.length == 1? null : callbackUrlChoices)
);
}
String scopeName = "Scope";
// The empty default is reported as "" rather than null, because getProperty falls back to it.
String scopeValue = (info.getProperty("scope", "")).toString();

String scopeDesc = "When this is set, the provider will request an access token with this specific scope.";
    String[] scopeChoices = "".split(",");
    

// Scope is marked required even though its default is empty, so a tool can flag it while the
// reported value is "".
boolean scoperequired = true;

if(propertiesToAdd.containsKey((scopeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(scopeName.toLowerCase());
  p.description = scopeDesc;
  p.name = scopeName;
	p.required = scoperequired;
  p.choices = scopeChoices.length == 1? null : scopeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(scopeName, scopeValue, scoperequired, scopeDesc, scopeChoices.length == 1? null : scopeChoices)
);
}
String oAuthVerifierName = "OAuthVerifier";
// The lookup uses the lowercased "oauthverifier". The related settings location is reported in its
// own entry, and nothing here enforces the pairing its description mentions.
String oAuthVerifierValue = (info.getProperty("oauthverifier", "")).toString();

String oAuthVerifierDesc = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
    String[] oAuthVerifierChoices = "".split(",");
    

boolean oAuthVerifierrequired = false;

if(propertiesToAdd.containsKey((oAuthVerifierName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthVerifierName.toLowerCase());
  p.description = oAuthVerifierDesc;
  p.name = oAuthVerifierName;
	p.required = oAuthVerifierrequired;
  p.choices = oAuthVerifierChoices.length == 1? null : oAuthVerifierChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthVerifierName, oAuthVerifierValue, oAuthVerifierrequired, oAuthVerifierDesc, oAuthVerifierChoices.length == 1? null : oAuthVerifierChoices)
);
}
String oAuthRefreshTokenName = "OAuthRefreshToken";
// Optional with an empty default. The value is reported as a plain string and never inspected.
String oAuthRefreshTokenValue = (info.getProperty("oauthrefreshtoken", "")).toString();

String oAuthRefreshTokenDesc = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
    String[] oAuthRefreshTokenChoices = "".split(",");
    

boolean oAuthRefreshTokenrequired = false;

if(propertiesToAdd.containsKey((oAuthRefreshTokenName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthRefreshTokenName.toLowerCase());
  p.description = oAuthRefreshTokenDesc;
  p.name = oAuthRefreshTokenName;
	p.required = oAuthRefreshTokenrequired;
  p.choices = oAuthRefreshTokenChoices.length == 1? null : oAuthRefreshTokenChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthRefreshTokenName, oAuthRefreshTokenValue, oAuthRefreshTokenrequired, oAuthRefreshTokenDesc, oAuthRefreshTokenChoices.length == 1? null : oAuthRefreshTokenChoices)
);
}
String oAuthExpiresInName = "OAuthExpiresIn";
// The default is empty, and the value stays a string. It is not parsed as a number here, so a
// non-numeric value is reported unchanged.
String oAuthExpiresInValue = (info.getProperty("oauthexpiresin", "")).toString();

String oAuthExpiresInDesc = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
    String[] oAuthExpiresInChoices = "".split(",");
    

boolean oAuthExpiresInrequired = false;

if(propertiesToAdd.containsKey((oAuthExpiresInName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthExpiresInName.toLowerCase());
  p.description = oAuthExpiresInDesc;
  p.name = oAuthExpiresInName;
	p.required = oAuthExpiresInrequired;
  p.choices = oAuthExpiresInChoices.length == 1? null : oAuthExpiresInChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthExpiresInName, oAuthExpiresInValue, oAuthExpiresInrequired, oAuthExpiresInDesc, oAuthExpiresInChoices.length == 1? null : oAuthExpiresInChoices)
);
}
String oAuthTokenTimestampName = "OAuthTokenTimestamp";
// The value is reported exactly as supplied. No timestamp parsing or conversion happens in this
// method.
String oAuthTokenTimestampValue = (info.getProperty("oauthtokentimestamp", "")).toString();

String oAuthTokenTimestampDesc = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
    String[] oAuthTokenTimestampChoices = "".split(",");
    

boolean oAuthTokenTimestamprequired = false;

if(propertiesToAdd.containsKey((oAuthTokenTimestampName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oAuthTokenTimestampName.toLowerCase());
  p.description = oAuthTokenTimestampDesc;
  p.name = oAuthTokenTimestampName;
	p.required = oAuthTokenTimestamprequired;
  p.choices = oAuthTokenTimestampChoices.length == 1? null : oAuthTokenTimestampChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oAuthTokenTimestampName, oAuthTokenTimestampValue, oAuthTokenTimestamprequired, oAuthTokenTimestampDesc, oAuthTokenTimestampChoices.length == 1? null : oAuthTokenTimestampChoices)
);
}
String oauthJwtCertName = "OAuthJWTCert";
// An empty default and no choices. The store name is reported exactly as given.
String oauthJwtCertValue = (info.getProperty("oauthjwtcert", "")).toString();

String oauthJwtCertDesc = "Supplies the name of the client certificate's JWT Certificate store.";
    String[] oauthJwtCertChoices = "".split(",");
    

boolean oauthJwtCertrequired = false;

if(propertiesToAdd.containsKey((oauthJwtCertName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtCertName.toLowerCase());
  p.description = oauthJwtCertDesc;
  p.name = oauthJwtCertName;
	p.required = oauthJwtCertrequired;
  p.choices = oauthJwtCertChoices.length == 1? null : oauthJwtCertChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtCertName, oauthJwtCertValue, oauthJwtCertrequired, oauthJwtCertDesc, oauthJwtCertChoices.length == 1? null : oauthJwtCertChoices)
);
}
String oauthJwtCertTypeName = "OAuthJWTCertType";
// The default is "USER". The choice string splits into twenty names, and all are kept. Underscores
// inside names such as PEMKEY_FILE survive because only keys are normalized, not values or
// choices.
String oauthJwtCertTypeValue = (info.getProperty("oauthjwtcerttype", "USER")).toString();

String oauthJwtCertTypeDesc = "Identifies the type of key store containing the JWT Certificate.";
    String[] oauthJwtCertTypeChoices = "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB,GOOGLEJSON,GOOGLEJSONBLOB".split(",");
    

boolean oauthJwtCertTyperequired = false;

if(propertiesToAdd.containsKey((oauthJwtCertTypeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtCertTypeName.toLowerCase());
  p.description = oauthJwtCertTypeDesc;
  p.name = oauthJwtCertTypeName;
	p.required = oauthJwtCertTyperequired;
  p.choices = oauthJwtCertTypeChoices.length == 1? null : oauthJwtCertTypeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtCertTypeName, oauthJwtCertTypeValue, oauthJwtCertTyperequired, oauthJwtCertTypeDesc, oauthJwtCertTypeChoices.length == 1? null : oauthJwtCertTypeChoices)
);
}
String oauthJwtCertPasswordName = "OAuthJWTCertPassword";
// Optional with an empty default. Like the other password entries, a supplied value is echoed into
// the result as plain text.
String oauthJwtCertPasswordValue = (info.getProperty("oauthjwtcertpassword", "")).toString();

String oauthJwtCertPasswordDesc = "Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.";
    String[] oauthJwtCertPasswordChoices = "".split(",");
    

boolean oauthJwtCertPasswordrequired = false;

if(propertiesToAdd.containsKey((oauthJwtCertPasswordName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtCertPasswordName.toLowerCase());
  p.description = oauthJwtCertPasswordDesc;
  p.name = oauthJwtCertPasswordName;
	p.required = oauthJwtCertPasswordrequired;
  p.choices = oauthJwtCertPasswordChoices.length == 1? null : oauthJwtCertPasswordChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtCertPasswordName, oauthJwtCertPasswordValue, oauthJwtCertPasswordrequired, oauthJwtCertPasswordDesc, oauthJwtCertPasswordChoices.length == 1? null : oauthJwtCertPasswordChoices)
);
}
String oauthJwtCertSubjectName = "OAuthJWTCertSubject";
// The default is the single character "*", so an unset subject is reported as "*" rather than
// empty.
String oauthJwtCertSubjectValue = (info.getProperty("oauthjwtcertsubject", "*")).toString();

String oauthJwtCertSubjectDesc = "Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.";
    String[] oauthJwtCertSubjectChoices = "".split(",");
    

boolean oauthJwtCertSubjectrequired = false;

if(propertiesToAdd.containsKey((oauthJwtCertSubjectName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtCertSubjectName.toLowerCase());
  p.description = oauthJwtCertSubjectDesc;
  p.name = oauthJwtCertSubjectName;
	p.required = oauthJwtCertSubjectrequired;
  p.choices = oauthJwtCertSubjectChoices.length == 1? null : oauthJwtCertSubjectChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtCertSubjectName, oauthJwtCertSubjectValue, oauthJwtCertSubjectrequired, oauthJwtCertSubjectDesc, oauthJwtCertSubjectChoices.length == 1? null : oauthJwtCertSubjectChoices)
);
}
String oauthJwtIssuerName = "OAuthJWTIssuer";
// An empty default and no choices. The value is whatever the URL or info supplies.
String oauthJwtIssuerValue = (info.getProperty("oauthjwtissuer", "")).toString();

String oauthJwtIssuerDesc = "The issuer of the Java Web Token.";
    String[] oauthJwtIssuerChoices = "".split(",");
    

boolean oauthJwtIssuerrequired = false;

if(propertiesToAdd.containsKey((oauthJwtIssuerName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtIssuerName.toLowerCase());
  p.description = oauthJwtIssuerDesc;
  p.name = oauthJwtIssuerName;
	p.required = oauthJwtIssuerrequired;
  p.choices = oauthJwtIssuerChoices.length == 1? null : oauthJwtIssuerChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtIssuerName, oauthJwtIssuerValue, oauthJwtIssuerrequired, oauthJwtIssuerDesc, oauthJwtIssuerChoices.length == 1? null : oauthJwtIssuerChoices)
);
}
String oauthJwtSubjectName = "OAuthJWTSubject";
// Optional with an empty default. It is kept as a separate entry from the issuer above.
String oauthJwtSubjectValue = (info.getProperty("oauthjwtsubject", "")).toString();

String oauthJwtSubjectDesc = "The user subject for which the application is requesting delegated access.";
    String[] oauthJwtSubjectChoices = "".split(",");
    

boolean oauthJwtSubjectrequired = false;

if(propertiesToAdd.containsKey((oauthJwtSubjectName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(oauthJwtSubjectName.toLowerCase());
  p.description = oauthJwtSubjectDesc;
  p.name = oauthJwtSubjectName;
	p.required = oauthJwtSubjectrequired;
  p.choices = oauthJwtSubjectChoices.length == 1? null : oauthJwtSubjectChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(oauthJwtSubjectName, oauthJwtSubjectValue, oauthJwtSubjectrequired, oauthJwtSubjectDesc, oauthJwtSubjectChoices.length == 1? null : oauthJwtSubjectChoices)
);
}
String sslservercertName = "SSLServerCert";
// An empty default. The certificate value, if any, is reported as a single string.
String sslservercertValue = (info.getProperty("sslservercert", "")).toString();

String sslservercertDesc = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
    String[] sslservercertChoices = "".split(",");
    

boolean sslservercertrequired = false;

if(propertiesToAdd.containsKey((sslservercertName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(sslservercertName.toLowerCase());
  p.description = sslservercertDesc;
  p.name = sslservercertName;
	p.required = sslservercertrequired;
  p.choices = sslservercertChoices.length == 1? null : sslservercertChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(sslservercertName, sslservercertValue, sslservercertrequired, sslservercertDesc, sslservercertChoices.length == 1? null : sslservercertChoices)
);
}
String firewallautodetectName = "FirewallAutoDetect";
// The default is the string "False". There is no choices array, so a tool gets no list of allowed
// values for this setting.
String firewallautodetectValue = (info.getProperty("firewallautodetect", "False")).toString();

String firewallautodetectDesc = "TBD.";
    String[] firewallautodetectChoices = "".split(",");
    

boolean firewallautodetectrequired = false;

if(propertiesToAdd.containsKey((firewallautodetectName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewallautodetectName.toLowerCase());
  p.description = firewallautodetectDesc;
  p.name = firewallautodetectName;
	p.required = firewallautodetectrequired;
  p.choices = firewallautodetectChoices.length == 1? null : firewallautodetectChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewallautodetectName, firewallautodetectValue, firewallautodetectrequired, firewallautodetectDesc, firewallautodetectChoices.length == 1? null : firewallautodetectChoices)
);
}
String firewalltypeName = "FirewallType";
// The default is "NONE". The four choices NONE, TUNNEL, SOCKS4 and SOCKS5 are kept because the
// split yields more than one element.
String firewalltypeValue = (info.getProperty("firewalltype", "NONE")).toString();

String firewalltypeDesc = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
    String[] firewalltypeChoices = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
    

boolean firewalltyperequired = false;

if(propertiesToAdd.containsKey((firewalltypeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewalltypeName.toLowerCase());
  p.description = firewalltypeDesc;
  p.name = firewalltypeName;
	p.required = firewalltyperequired;
  p.choices = firewalltypeChoices.length == 1? null : firewalltypeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewalltypeName, firewalltypeValue, firewalltyperequired, firewalltypeDesc, firewalltypeChoices.length == 1? null : firewalltypeChoices)
);
}
String firewallserverName = "FirewallServer";
// An empty default. The host value is reported without any parsing.
String firewallserverValue = (info.getProperty("firewallserver", "")).toString();

String firewallserverDesc = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
    String[] firewallserverChoices = "".split(",");
    

boolean firewallserverrequired = false;

if(propertiesToAdd.containsKey((firewallserverName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewallserverName.toLowerCase());
  p.description = firewallserverDesc;
  p.name = firewallserverName;
	p.required = firewallserverrequired;
  p.choices = firewallserverChoices.length == 1? null : firewallserverChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewallserverName, firewallserverValue, firewallserverrequired, firewallserverDesc, firewallserverChoices.length == 1? null : firewallserverChoices)
);
}
String firewallportName = "FirewallPort";
// The default is the string "0", reported as text. Nothing here converts it to a number or checks
// its range.
String firewallportValue = (info.getProperty("firewallport", "0")).toString();

String firewallportDesc = "Specifies the TCP port to be used for a proxy-based firewall.";
    String[] firewallportChoices = "".split(",");
    

boolean firewallportrequired = false;

if(propertiesToAdd.containsKey((firewallportName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewallportName.toLowerCase());
  p.description = firewallportDesc;
  p.name = firewallportName;
	p.required = firewallportrequired;
  p.choices = firewallportChoices.length == 1? null : firewallportChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewallportName, firewallportValue, firewallportrequired, firewallportDesc, firewallportChoices.length == 1? null : firewallportChoices)
);
}
String firewalluserName = "FirewallUser";
// Optional with an empty default. It is reported alongside FirewallPassword, which follows.
String firewalluserValue = (info.getProperty("firewalluser", "")).toString();

String firewalluserDesc = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
    String[] firewalluserChoices = "".split(",");
    

boolean firewalluserrequired = false;

if(propertiesToAdd.containsKey((firewalluserName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewalluserName.toLowerCase());
  p.description = firewalluserDesc;
  p.name = firewalluserName;
	p.required = firewalluserrequired;
  p.choices = firewalluserChoices.length == 1? null : firewalluserChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewalluserName, firewalluserValue, firewalluserrequired, firewalluserDesc, firewalluserChoices.length == 1? null : firewalluserChoices)
);
}
String firewallpasswordName = "FirewallPassword";
// A supplied password is echoed into the result as plain text, like the other password entries.
String firewallpasswordValue = (info.getProperty("firewallpassword", "")).toString();

String firewallpasswordDesc = "Specifies the password of the user account authenticating to a proxy-based firewall.";
    String[] firewallpasswordChoices = "".split(",");
    

boolean firewallpasswordrequired = false;

if(propertiesToAdd.containsKey((firewallpasswordName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(firewallpasswordName.toLowerCase());
  p.description = firewallpasswordDesc;
  p.name = firewallpasswordName;
	p.required = firewallpasswordrequired;
  p.choices = firewallpasswordChoices.length == 1? null : firewallpasswordChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(firewallpasswordName, firewallpasswordValue, firewallpasswordrequired, firewallpasswordDesc, firewallpasswordChoices.length == 1? null : firewallpasswordChoices)
);
}
String proxyautodetectName = "ProxyAutoDetect";
// The default is the string "False". Like the other boolean-style entries, it has no choices
// array.
String proxyautodetectValue = (info.getProperty("proxyautodetect", "False")).toString();

String proxyautodetectDesc = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
    String[] proxyautodetectChoices = "".split(",");
    

boolean proxyautodetectrequired = false;

if(propertiesToAdd.containsKey((proxyautodetectName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyautodetectName.toLowerCase());
  p.description = proxyautodetectDesc;
  p.name = proxyautodetectName;
	p.required = proxyautodetectrequired;
  p.choices = proxyautodetectChoices.length == 1? null : proxyautodetectChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyautodetectName, proxyautodetectValue, proxyautodetectrequired, proxyautodetectDesc, proxyautodetectChoices.length == 1? null : proxyautodetectChoices)
);
}
String proxyserverName = "ProxyServer";
// An empty default. Only the value supplied by the URL or info is reported.
String proxyserverValue = (info.getProperty("proxyserver", "")).toString();

String proxyserverDesc = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
    String[] proxyserverChoices = "".split(",");
    

boolean proxyserverrequired = false;

if(propertiesToAdd.containsKey((proxyserverName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyserverName.toLowerCase());
  p.description = proxyserverDesc;
  p.name = proxyserverName;
	p.required = proxyserverrequired;
  p.choices = proxyserverChoices.length == 1? null : proxyserverChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyserverName, proxyserverValue, proxyserverrequired, proxyserverDesc, proxyserverChoices.length == 1? null : proxyserverChoices)
);
}
String proxyportName = "ProxyPort";
// The default is the string "80". It is reported as text with no range check.
String proxyportValue = (info.getProperty("proxyport", "80")).toString();

String proxyportDesc = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
    String[] proxyportChoices = "".split(",");
    

boolean proxyportrequired = false;

if(propertiesToAdd.containsKey((proxyportName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyportName.toLowerCase());
  p.description = proxyportDesc;
  p.name = proxyportName;
	p.required = proxyportrequired;
  p.choices = proxyportChoices.length == 1? null : proxyportChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyportName, proxyportValue, proxyportrequired, proxyportDesc, proxyportChoices.length == 1? null : proxyportChoices)
);
}
String proxyauthschemeName = "ProxyAuthScheme";
// The default is "BASIC". Five choices are kept: BASIC, DIGEST, NONE, NEGOTIATE and NTLM.
String proxyauthschemeValue = (info.getProperty("proxyauthscheme", "BASIC")).toString();

String proxyauthschemeDesc = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
    String[] proxyauthschemeChoices = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
    

boolean proxyauthschemerequired = false;

if(propertiesToAdd.containsKey((proxyauthschemeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyauthschemeName.toLowerCase());
  p.description = proxyauthschemeDesc;
  p.name = proxyauthschemeName;
	p.required = proxyauthschemerequired;
  p.choices = proxyauthschemeChoices.length == 1? null : proxyauthschemeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyauthschemeName, proxyauthschemeValue, proxyauthschemerequired, proxyauthschemeDesc, proxyauthschemeChoices.length == 1? null : proxyauthschemeChoices)
);
}
String proxyuserName = "ProxyUser";
// An empty default. The user name is reported exactly as supplied.
String proxyuserValue = (info.getProperty("proxyuser", "")).toString();

String proxyuserDesc = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
    String[] proxyuserChoices = "".split(",");
    

boolean proxyuserrequired = false;

if(propertiesToAdd.containsKey((proxyuserName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyuserName.toLowerCase());
  p.description = proxyuserDesc;
  p.name = proxyuserName;
	p.required = proxyuserrequired;
  p.choices = proxyuserChoices.length == 1? null : proxyuserChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyuserName, proxyuserValue, proxyuserrequired, proxyuserDesc, proxyuserChoices.length == 1? null : proxyuserChoices)
);
}
String proxypasswordName = "ProxyPassword";
// Echoed as plain text when supplied, with an empty default otherwise.
String proxypasswordValue = (info.getProperty("proxypassword", "")).toString();

String proxypasswordDesc = "Specifies the password of the user specified in the ProxyUser connection property.";
    String[] proxypasswordChoices = "".split(",");
    

boolean proxypasswordrequired = false;

if(propertiesToAdd.containsKey((proxypasswordName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxypasswordName.toLowerCase());
  p.description = proxypasswordDesc;
  p.name = proxypasswordName;
	p.required = proxypasswordrequired;
  p.choices = proxypasswordChoices.length == 1? null : proxypasswordChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxypasswordName, proxypasswordValue, proxypasswordrequired, proxypasswordDesc, proxypasswordChoices.length == 1? null : proxypasswordChoices)
);
}
String proxysslTypeName = "ProxySSLType";
// The default is "AUTO". The four choices AUTO, ALWAYS, NEVER and TUNNEL are kept.
String proxysslTypeValue = (info.getProperty("proxyssltype", "AUTO")).toString();

String proxysslTypeDesc = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
    String[] proxysslTypeChoices = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
    

boolean proxysslTyperequired = false;

if(propertiesToAdd.containsKey((proxysslTypeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxysslTypeName.toLowerCase());
  p.description = proxysslTypeDesc;
  p.name = proxysslTypeName;
	p.required = proxysslTyperequired;
  p.choices = proxysslTypeChoices.length == 1? null : proxysslTypeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxysslTypeName, proxysslTypeValue, proxysslTyperequired, proxysslTypeDesc, proxysslTypeChoices.length == 1? null : proxysslTypeChoices)
);
}
String proxyexceptionsName = "ProxyExceptions";
// The semicolon-separated value is reported whole. It is not split, and it is not related to the
// comma-based choices logic.
String proxyexceptionsValue = (info.getProperty("proxyexceptions", "")).toString();

String proxyexceptionsDesc = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
    String[] proxyexceptionsChoices = "".split(",");
    

boolean proxyexceptionsrequired = false;

if(propertiesToAdd.containsKey((proxyexceptionsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(proxyexceptionsName.toLowerCase());
  p.description = proxyexceptionsDesc;
  p.name = proxyexceptionsName;
	p.required = proxyexceptionsrequired;
  p.choices = proxyexceptionsChoices.length == 1? null : proxyexceptionsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(proxyexceptionsName, proxyexceptionsValue, proxyexceptionsrequired, proxyexceptionsDesc, proxyexceptionsChoices.length == 1? null : proxyexceptionsChoices)
);
}
String logfileName = "Logfile";
// The display name is "Logfile", and the lookups use its lowercase form "logfile" in both info and
// propertiesToAdd.
String logfileValue = (info.getProperty("logfile", "")).toString();

String logfileDesc = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
    String[] logfileChoices = "".split(",");
    

boolean logfilerequired = false;

if(propertiesToAdd.containsKey((logfileName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(logfileName.toLowerCase());
  p.description = logfileDesc;
  p.name = logfileName;
	p.required = logfilerequired;
  p.choices = logfileChoices.length == 1? null : logfileChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(logfileName, logfileValue, logfilerequired, logfileDesc, logfileChoices.length == 1? null : logfileChoices)
);
}
String verbosityName = "Verbosity";
// The default is the string "1". The range given in the description is not enforced here.
String verbosityValue = (info.getProperty("verbosity", "1")).toString();

String verbosityDesc = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
    String[] verbosityChoices = "".split(",");
    

boolean verbosityrequired = false;

if(propertiesToAdd.containsKey((verbosityName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(verbosityName.toLowerCase());
  p.description = verbosityDesc;
  p.name = verbosityName;
	p.required = verbosityrequired;
  p.choices = verbosityChoices.length == 1? null : verbosityChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(verbosityName, verbosityValue, verbosityrequired, verbosityDesc, verbosityChoices.length == 1? null : verbosityChoices)
);
}
String logmodulesName = "LogModules";
// The value is reported as one string. The module list is not split or checked.
String logmodulesValue = (info.getProperty("logmodules", "")).toString();

String logmodulesDesc = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
    String[] logmodulesChoices = "".split(",");
    

boolean logmodulesrequired = false;

if(propertiesToAdd.containsKey((logmodulesName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(logmodulesName.toLowerCase());
  p.description = logmodulesDesc;
  p.name = logmodulesName;
	p.required = logmodulesrequired;
  p.choices = logmodulesChoices.length == 1? null : logmodulesChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(logmodulesName, logmodulesValue, logmodulesrequired, logmodulesDesc, logmodulesChoices.length == 1? null : logmodulesChoices)
);
}
String maxlogfilesizeName = "MaxLogFileSize";
// The default is "100MB", kept as a string with its unit. No size parsing happens here.
String maxlogfilesizeValue = (info.getProperty("maxlogfilesize", "100MB")).toString();

String maxlogfilesizeDesc = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
    String[] maxlogfilesizeChoices = "".split(",");
    

boolean maxlogfilesizerequired = false;

if(propertiesToAdd.containsKey((maxlogfilesizeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(maxlogfilesizeName.toLowerCase());
  p.description = maxlogfilesizeDesc;
  p.name = maxlogfilesizeName;
	p.required = maxlogfilesizerequired;
  p.choices = maxlogfilesizeChoices.length == 1? null : maxlogfilesizeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(maxlogfilesizeName, maxlogfilesizeValue, maxlogfilesizerequired, maxlogfilesizeDesc, maxlogfilesizeChoices.length == 1? null : maxlogfilesizeChoices)
);
}
String maxlogfilecountName = "MaxLogFileCount";
// The default is the string "-1", reported literally. Any meaning of that value is left to the
// code that consumes it.
String maxlogfilecountValue = (info.getProperty("maxlogfilecount", "-1")).toString();

String maxlogfilecountDesc = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
    String[] maxlogfilecountChoices = "".split(",");
    

boolean maxlogfilecountrequired = false;

if(propertiesToAdd.containsKey((maxlogfilecountName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(maxlogfilecountName.toLowerCase());
  p.description = maxlogfilecountDesc;
  p.name = maxlogfilecountName;
	p.required = maxlogfilecountrequired;
  p.choices = maxlogfilecountChoices.length == 1? null : maxlogfilecountChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(maxlogfilecountName, maxlogfilecountValue, maxlogfilecountrequired, maxlogfilecountDesc, maxlogfilecountChoices.length == 1? null : maxlogfilecountChoices)
);
}
String locationName = "Location";
// The default is a fixed path that begins with %APPDATA%, reported unexpanded, like the other path
// defaults.
String locationValue = (info.getProperty("location", "%APPDATA%\\Acmesoft\\Gmail Data Provider\\Schema")).toString();

String locationDesc = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
    String[] locationChoices = "".split(",");
    

boolean locationrequired = false;

if(propertiesToAdd.containsKey((locationName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(locationName.toLowerCase());
  p.description = locationDesc;
  p.name = locationName;
	p.required = locationrequired;
  p.choices = locationChoices.length == 1? null : locationChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(locationName, locationValue, locationrequired, locationDesc, locationChoices.length == 1? null : locationChoices)
);
}
String browsableschemasName = "BrowsableSchemas";
// The value may hold a comma-separated list, but the choices string is empty, so no choices array
// is produced and the list is reported as one value.
String browsableschemasValue = (info.getProperty("browsableschemas", "")).toString();

String browsableschemasDesc = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
    String[] browsableschemasChoices = "".split(",");
    

boolean browsableschemasrequired = false;

if(propertiesToAdd.containsKey((browsableschemasName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(browsableschemasName.toLowerCase());
  p.description = browsableschemasDesc;
  p.name = browsableschemasName;
	p.required = browsableschemasrequired;
  p.choices = browsableschemasChoices.length == 1? null : browsableschemasChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(browsableschemasName, browsableschemasValue, browsableschemasrequired, browsableschemasDesc, browsableschemasChoices.length == 1? null : browsableschemasChoices)
);
}
String tablesName = "Tables";
// Like BrowsableSchemas, this is a comma-separated list reported as one value, with null choices.
String tablesValue = (info.getProperty("tables", "")).toString();

String tablesDesc = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
    String[] tablesChoices = "".split(",");
    

boolean tablesrequired = false;

if(propertiesToAdd.containsKey((tablesName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(tablesName.toLowerCase());
  p.description = tablesDesc;
  p.name = tablesName;
	p.required = tablesrequired;
  p.choices = tablesChoices.length == 1? null : tablesChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(tablesName, tablesValue, tablesrequired, tablesDesc, tablesChoices.length == 1? null : tablesChoices)
);
}
String viewsName = "Views";
// The same treatment as Tables: one string value and no choices array.
String viewsValue = (info.getProperty("views", "")).toString();

String viewsDesc = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
    String[] viewsChoices = "".split(",");
    

boolean viewsrequired = false;

if(propertiesToAdd.containsKey((viewsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(viewsName.toLowerCase());
  p.description = viewsDesc;
  p.name = viewsName;
	p.required = viewsrequired;
  p.choices = viewsChoices.length == 1? null : viewsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(viewsName, viewsValue, viewsrequired, viewsDesc, viewsChoices.length == 1? null : viewsChoices)
);
}
String autocacheName = "AutoCache";
// The default is the string "False". It is reported with no choices.
String autocacheValue = (info.getProperty("autocache", "False")).toString();

String autocacheDesc = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
    String[] autocacheChoices = "".split(",");
    

boolean autocacherequired = false;

if(propertiesToAdd.containsKey((autocacheName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(autocacheName.toLowerCase());
  p.description = autocacheDesc;
  p.name = autocacheName;
	p.required = autocacherequired;
  p.choices = autocacheChoices.length == 1? null : autocacheChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(autocacheName, autocacheValue, autocacherequired, autocacheDesc, autocacheChoices.length == 1? null : autocacheChoices)
);
}
String cachedriverName = "CacheDriver";
// An empty default. The class name is reported as text and not loaded or checked here.
String cachedriverValue = (info.getProperty("cachedriver", "")).toString();

String cachedriverDesc = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
    String[] cachedriverChoices = "".split(",");
    

boolean cachedriverrequired = false;

if(propertiesToAdd.containsKey((cachedriverName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(cachedriverName.toLowerCase());
  p.description = cachedriverDesc;
  p.name = cachedriverName;
	p.required = cachedriverrequired;
  p.choices = cachedriverChoices.length == 1? null : cachedriverChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(cachedriverName, cachedriverValue, cachedriverrequired, cachedriverDesc, cachedriverChoices.length == 1? null : cachedriverChoices)
);
}
String cacheconnectionName = "CacheConnection";
// An empty default. A nested connection string in the value is reported whole, without parsing.
String cacheconnectionValue = (info.getProperty("cacheconnection", "")).toString();

String cacheconnectionDesc = "Specifies the connection string for the specified cache database.";
    String[] cacheconnectionChoices = "".split(",");
    

boolean cacheconnectionrequired = false;

if(propertiesToAdd.containsKey((cacheconnectionName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(cacheconnectionName.toLowerCase());
  p.description = cacheconnectionDesc;
  p.name = cacheconnectionName;
	p.required = cacheconnectionrequired;
  p.choices = cacheconnectionChoices.length == 1? null : cacheconnectionChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(cacheconnectionName, cacheconnectionValue, cacheconnectionrequired, cacheconnectionDesc, cacheconnectionChoices.length == 1? null : cacheconnectionChoices)
);
}
String cachelocationName = "CacheLocation";
// The default is a fixed path that begins with %APPDATA%, reported unexpanded.
String cachelocationValue = (info.getProperty("cachelocation", "%APPDATA%\\Acmesoft\\Gmail Data Provider")).toString();

String cachelocationDesc = "Specifies the path to the cache when caching to a file.";
    String[] cachelocationChoices = "".split(",");
    

boolean cachelocationrequired = false;

if(propertiesToAdd.containsKey((cachelocationName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(cachelocationName.toLowerCase());
  p.description = cachelocationDesc;
  p.name = cachelocationName;
	p.required = cachelocationrequired;
  p.choices = cachelocationChoices.length == 1? null : cachelocationChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(cachelocationName, cachelocationValue, cachelocationrequired, cachelocationDesc, cachelocationChoices.length == 1? null : cachelocationChoices)
);
}
String cachetoleranceName = "CacheTolerance";
// The default is the string "600". It is reported as text, with no unit conversion.
String cachetoleranceValue = (info.getProperty("cachetolerance", "600")).toString();

String cachetoleranceDesc = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
    String[] cachetoleranceChoices = "".split(",");
    

boolean cachetolerancerequired = false;

if(propertiesToAdd.containsKey((cachetoleranceName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(cachetoleranceName.toLowerCase());
  p.description = cachetoleranceDesc;
  p.name = cachetoleranceName;
	p.required = cachetolerancerequired;
  p.choices = cachetoleranceChoices.length == 1? null : cachetoleranceChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(cachetoleranceName, cachetoleranceValue, cachetolerancerequired, cachetoleranceDesc, cachetoleranceChoices.length == 1? null : cachetoleranceChoices)
);
}
String offlineName = "Offline";
// The default is the string "False". Offline and the cache entries above are reported as
// independent values.
String offlineValue = (info.getProperty("offline", "False")).toString();

String offlineDesc = "Gets the data from the specified cache database instead of live Gmail data.";
    String[] offlineChoices = "".split(",");
    

boolean offlinerequired = false;

if(propertiesToAdd.containsKey((offlineName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(offlineName.toLowerCase());
  p.description = offlineDesc;
  p.name = offlineName;
	p.required = offlinerequired;
  p.choices = offlineChoices.length == 1? null : offlineChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(offlineName, offlineValue, offlinerequired, offlineDesc, offlineChoices.length == 1? null : offlineChoices)
);
}
String cachemetadataName = "CacheMetadata";
// The default is the string "False", with no choices array.
String cachemetadataValue = (info.getProperty("cachemetadata", "False")).toString();

String cachemetadataDesc = "Determines whether the provider caches table metadata to a file-based cache database.";
    String[] cachemetadataChoices = "".split(",");
    

boolean cachemetadatarequired = false;

if(propertiesToAdd.containsKey((cachemetadataName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(cachemetadataName.toLowerCase());
  p.description = cachemetadataDesc;
  p.name = cachemetadataName;
	p.required = cachemetadatarequired;
  p.choices = cachemetadataChoices.length == 1? null : cachemetadataChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(cachemetadataName, cachemetadataValue, cachemetadatarequired, cachemetadataDesc, cachemetadataChoices.length == 1? null : cachemetadataChoices)
);
}
String aWSWorkloadIdentityConfigName = "AWSWorkloadIdentityConfig";
// An empty default. The configuration text is reported whole.
String aWSWorkloadIdentityConfigValue = (info.getProperty("awsworkloadidentityconfig", "")).toString();

String aWSWorkloadIdentityConfigDesc = "Configuration properties to provide when using Workload Identity Federation via AWS.";
    String[] aWSWorkloadIdentityConfigChoices = "".split(",");
    

boolean aWSWorkloadIdentityConfigrequired = false;

if(propertiesToAdd.containsKey((aWSWorkloadIdentityConfigName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(aWSWorkloadIdentityConfigName.toLowerCase());
  p.description = aWSWorkloadIdentityConfigDesc;
  p.name = aWSWorkloadIdentityConfigName;
	p.required = aWSWorkloadIdentityConfigrequired;
  p.choices = aWSWorkloadIdentityConfigChoices.length == 1? null : aWSWorkloadIdentityConfigChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(aWSWorkloadIdentityConfigName, aWSWorkloadIdentityConfigValue, aWSWorkloadIdentityConfigrequired, aWSWorkloadIdentityConfigDesc, aWSWorkloadIdentityConfigChoices.length == 1? null : aWSWorkloadIdentityConfigChoices)
);
}
String azureWorkloadIdentityConfigName = "AzureWorkloadIdentityConfig";
// The Azure counterpart of the AWS entry above, with the same empty default and no choices.
String azureWorkloadIdentityConfigValue = (info.getProperty("azureworkloadidentityconfig", "")).toString();

String azureWorkloadIdentityConfigDesc = "Configuration properties to provide when using Workload Identity Federation via Azure.";
    String[] azureWorkloadIdentityConfigChoices = "".split(",");
    

boolean azureWorkloadIdentityConfigrequired = false;

if(propertiesToAdd.containsKey((azureWorkloadIdentityConfigName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(azureWorkloadIdentityConfigName.toLowerCase());
  p.description = azureWorkloadIdentityConfigDesc;
  p.name = azureWorkloadIdentityConfigName;
	p.required = azureWorkloadIdentityConfigrequired;
  p.choices = azureWorkloadIdentityConfigChoices.length == 1? null : azureWorkloadIdentityConfigChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(azureWorkloadIdentityConfigName, azureWorkloadIdentityConfigValue, azureWorkloadIdentityConfigrequired, azureWorkloadIdentityConfigDesc, azureWorkloadIdentityConfigChoices.length == 1? null : azureWorkloadIdentityConfigChoices)
);
}
String batchSizeName = "BatchSize";
// The default is the string "0", reported as text.
String batchSizeValue = (info.getProperty("batchsize", "0")).toString();

String batchSizeDesc = "Specifies the maximum number of rows included in each batch submitted during batch operations.";
    String[] batchSizeChoices = "".split(",");
    

boolean batchSizerequired = false;

if(propertiesToAdd.containsKey((batchSizeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(batchSizeName.toLowerCase());
  p.description = batchSizeDesc;
  p.name = batchSizeName;
	p.required = batchSizerequired;
  p.choices = batchSizeChoices.length == 1? null : batchSizeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(batchSizeName, batchSizeValue, batchSizerequired, batchSizeDesc, batchSizeChoices.length == 1? null : batchSizeChoices)
);
}
String bodyFormatName = "BodyFormat";
// The default is "HTML". The choices Text and HTML split into two and are kept, so a tool can
// offer both.
String bodyFormatValue = (info.getProperty("bodyformat", "HTML")).toString();

String bodyFormatDesc = "Specifies whether the provider sends the message body as HTML or as plain text.";
    String[] bodyFormatChoices = "Text,HTML".split(",");
    

boolean bodyFormatrequired = false;

if(propertiesToAdd.containsKey((bodyFormatName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(bodyFormatName.toLowerCase());
  p.description = bodyFormatDesc;
  p.name = bodyFormatName;
	p.required = bodyFormatrequired;
  p.choices = bodyFormatChoices.length == 1? null : bodyFormatChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(bodyFormatName, bodyFormatValue, bodyFormatrequired, bodyFormatDesc, bodyFormatChoices.length == 1? null : bodyFormatChoices)
);
}
String connectionLifeTimeName = "ConnectionLifeTime";
// The default is the string "0". The number of seconds is not parsed here.
String connectionLifeTimeValue = (info.getProperty("connectionlifetime", "0")).toString();

String connectionLifeTimeDesc = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
    String[] connectionLifeTimeChoices = "".split(",");
    

boolean connectionLifeTimerequired = false;

if(propertiesToAdd.containsKey((connectionLifeTimeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(connectionLifeTimeName.toLowerCase());
  p.description = connectionLifeTimeDesc;
  p.name = connectionLifeTimeName;
	p.required = connectionLifeTimerequired;
  p.choices = connectionLifeTimeChoices.length == 1? null : connectionLifeTimeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(connectionLifeTimeName, connectionLifeTimeValue, connectionLifeTimerequired, connectionLifeTimeDesc, connectionLifeTimeChoices.length == 1? null : connectionLifeTimeChoices)
);
}
String connectOnOpenName = "ConnectOnOpen";
// The default is the string "False", with no choices array.
String connectOnOpenValue = (info.getProperty("connectonopen", "False")).toString();

String connectOnOpenDesc = "Specifies whether the provider establishes a connection to Gmail immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
    String[] connectOnOpenChoices = "".split(",");
    

boolean connectOnOpenrequired = false;

if(propertiesToAdd.containsKey((connectOnOpenName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(connectOnOpenName.toLowerCase());
  p.description = connectOnOpenDesc;
  p.name = connectOnOpenName;
	p.required = connectOnOpenrequired;
  p.choices = connectOnOpenChoices.length == 1? null : connectOnOpenChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(connectOnOpenName, connectOnOpenValue, connectOnOpenrequired, connectOnOpenDesc, connectOnOpenChoices.length == 1? null : connectOnOpenChoices)
);
}
String includeMessageName = "IncludeMessage";
// The default is the string "False". It is reported as a single value.
String includeMessageValue = (info.getProperty("includemessage", "False")).toString();

String includeMessageDesc = "Whether to include message body content and attachment data or not.";
    String[] includeMessageChoices = "".split(",");
    

boolean includeMessagerequired = false;

if(propertiesToAdd.containsKey((includeMessageName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(includeMessageName.toLowerCase());
  p.description = includeMessageDesc;
  p.name = includeMessageName;
	p.required = includeMessagerequired;
  p.choices = includeMessageChoices.length == 1? null : includeMessageChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(includeMessageName, includeMessageValue, includeMessagerequired, includeMessageDesc, includeMessageChoices.length == 1? null : includeMessageChoices)
);
}
String isHTMLName = "IsHTML";
// The default is the string "True". It is reported separately from BodyFormat, and this method
// does not reconcile the two.
String isHTMLValue = (info.getProperty("ishtml", "True")).toString();

String isHTMLDesc = "Specifies whether the provider sends the message body as HTML or as plain text.";
    String[] isHTMLChoices = "".split(",");
    

boolean isHTMLrequired = false;

if(propertiesToAdd.containsKey((isHTMLName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(isHTMLName.toLowerCase());
  p.description = isHTMLDesc;
  p.name = isHTMLName;
	p.required = isHTMLrequired;
  p.choices = isHTMLChoices.length == 1? null : isHTMLChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(isHTMLName, isHTMLValue, isHTMLrequired, isHTMLDesc, isHTMLChoices.length == 1? null : isHTMLChoices)
);
}
String keepAliveName = "KeepAlive";
// The default is the string "True", with no choices array.
String keepAliveValue = (info.getProperty("keepalive", "True")).toString();

String keepAliveDesc = "The IMAP connection should be kept alive when this value is true.";
    String[] keepAliveChoices = "".split(",");
    

boolean keepAliverequired = false;

if(propertiesToAdd.containsKey((keepAliveName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(keepAliveName.toLowerCase());
  p.description = keepAliveDesc;
  p.name = keepAliveName;
	p.required = keepAliverequired;
  p.choices = keepAliveChoices.length == 1? null : keepAliveChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(keepAliveName, keepAliveValue, keepAliverequired, keepAliveDesc, keepAliveChoices.length == 1? null : keepAliveChoices)
);
}
String listMailboxesName = "ListMailboxes";
// The default is "All". The two choices All and Subscribed are kept.
String listMailboxesValue = (info.getProperty("listmailboxes", "All")).toString();

String listMailboxesDesc = "Whether to list all mailboxes or just the subscribed IMAP mailboxes.";
    String[] listMailboxesChoices = "All,Subscribed".split(",");
    

boolean listMailboxesrequired = false;

if(propertiesToAdd.containsKey((listMailboxesName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(listMailboxesName.toLowerCase());
  p.description = listMailboxesDesc;
  p.name = listMailboxesName;
	p.required = listMailboxesrequired;
  p.choices = listMailboxesChoices.length == 1? null : listMailboxesChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(listMailboxesName, listMailboxesValue, listMailboxesrequired, listMailboxesDesc, listMailboxesChoices.length == 1? null : listMailboxesChoices)
);
}
String maxItemsName = "MaxItems";
// The default is the string "100", reported as text.
String maxItemsValue = (info.getProperty("maxitems", "100")).toString();

String maxItemsDesc = "Maximum number of items to return.";
    String[] maxItemsChoices = "".split(",");
    

boolean maxItemsrequired = false;

if(propertiesToAdd.containsKey((maxItemsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(maxItemsName.toLowerCase());
  p.description = maxItemsDesc;
  p.name = maxItemsName;
	p.required = maxItemsrequired;
  p.choices = maxItemsChoices.length == 1? null : maxItemsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(maxItemsName, maxItemsValue, maxItemsrequired, maxItemsDesc, maxItemsChoices.length == 1? null : maxItemsChoices)
);
}
String maxRowsName = "MaxRows";
// The default is the string "-1", reported literally like MaxLogFileCount.
String maxRowsValue = (info.getProperty("maxrows", "-1")).toString();

String maxRowsDesc = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
    String[] maxRowsChoices = "".split(",");
    

boolean maxRowsrequired = false;

if(propertiesToAdd.containsKey((maxRowsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(maxRowsName.toLowerCase());
  p.description = maxRowsDesc;
  p.name = maxRowsName;
	p.required = maxRowsrequired;
  p.choices = maxRowsChoices.length == 1? null : maxRowsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(maxRowsName, maxRowsValue, maxRowsrequired, maxRowsDesc, maxRowsChoices.length == 1? null : maxRowsChoices)
);
}
String messageCharsetName = "MessageCharset";
// The default is "UTF-8". The charset name is not checked here.
String messageCharsetValue = (info.getProperty("messagecharset", "UTF-8")).toString();

String messageCharsetDesc = "Specifies the session character set for decoding character data transferred from the IMAP server.";
    String[] messageCharsetChoices = "".split(",");
    

boolean messageCharsetrequired = false;

if(propertiesToAdd.containsKey((messageCharsetName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(messageCharsetName.toLowerCase());
  p.description = messageCharsetDesc;
  p.name = messageCharsetName;
	p.required = messageCharsetrequired;
  p.choices = messageCharsetChoices.length == 1? null : messageCharsetChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(messageCharsetName, messageCharsetValue, messageCharsetrequired, messageCharsetDesc, messageCharsetChoices.length == 1? null : messageCharsetChoices)
);
}
String otherName = "Other";
// An empty default. The free-form value is reported whole, without parsing.
String otherValue = (info.getProperty("other", "")).toString();

String otherDesc = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
    String[] otherChoices = "".split(",");
    

boolean otherrequired = false;

if(propertiesToAdd.containsKey((otherName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(otherName.toLowerCase());
  p.description = otherDesc;
  p.name = otherName;
	p.required = otherrequired;
  p.choices = otherChoices.length == 1? null : otherChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(otherName, otherValue, otherrequired, otherDesc, otherChoices.length == 1? null : otherChoices)
);
}
String peekModeName = "PeekMode";
// The default is the string "False", with no choices array.
String peekModeValue = (info.getProperty("peekmode", "False")).toString();

String peekModeDesc = "When true PEEK is added to all FETCH commands sent to IMAP. Used to avoid setting the /Seen flag.";
    String[] peekModeChoices = "".split(",");
    

boolean peekModerequired = false;

if(propertiesToAdd.containsKey((peekModeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(peekModeName.toLowerCase());
  p.description = peekModeDesc;
  p.name = peekModeName;
	p.required = peekModerequired;
  p.choices = peekModeChoices.length == 1? null : peekModeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(peekModeName, peekModeValue, peekModerequired, peekModeDesc, peekModeChoices.length == 1? null : peekModeChoices)
);
}
String poolIdleTimeoutName = "PoolIdleTimeout";
// The default is the string "60". Its dependence on UseConnectionPooling is not checked here.
String poolIdleTimeoutValue = (info.getProperty("poolidletimeout", "60")).toString();

String poolIdleTimeoutDesc = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
    String[] poolIdleTimeoutChoices = "".split(",");
    

boolean poolIdleTimeoutrequired = false;

if(propertiesToAdd.containsKey((poolIdleTimeoutName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(poolIdleTimeoutName.toLowerCase());
  p.description = poolIdleTimeoutDesc;
  p.name = poolIdleTimeoutName;
	p.required = poolIdleTimeoutrequired;
  p.choices = poolIdleTimeoutChoices.length == 1? null : poolIdleTimeoutChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(poolIdleTimeoutName, poolIdleTimeoutValue, poolIdleTimeoutrequired, poolIdleTimeoutDesc, poolIdleTimeoutChoices.length == 1? null : poolIdleTimeoutChoices)
);
}
String poolMaxSizeName = "PoolMaxSize";
// The default is the string "100", reported as text.
String poolMaxSizeValue = (info.getProperty("poolmaxsize", "100")).toString();

String poolMaxSizeDesc = "Specifies the maximum number of connections allowed in the connection pool.";
    String[] poolMaxSizeChoices = "".split(",");
    

boolean poolMaxSizerequired = false;

if(propertiesToAdd.containsKey((poolMaxSizeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(poolMaxSizeName.toLowerCase());
  p.description = poolMaxSizeDesc;
  p.name = poolMaxSizeName;
	p.required = poolMaxSizerequired;
  p.choices = poolMaxSizeChoices.length == 1? null : poolMaxSizeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(poolMaxSizeName, poolMaxSizeValue, poolMaxSizerequired, poolMaxSizeDesc, poolMaxSizeChoices.length == 1? null : poolMaxSizeChoices)
);
}
String poolMinSizeName = "PoolMinSize";
// The default is the string "1". It is not compared with PoolMaxSize here.
String poolMinSizeValue = (info.getProperty("poolminsize", "1")).toString();

String poolMinSizeDesc = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
    String[] poolMinSizeChoices = "".split(",");
    

boolean poolMinSizerequired = false;

if(propertiesToAdd.containsKey((poolMinSizeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(poolMinSizeName.toLowerCase());
  p.description = poolMinSizeDesc;
  p.name = poolMinSizeName;
	p.required = poolMinSizerequired;
  p.choices = poolMinSizeChoices.length == 1? null : poolMinSizeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(poolMinSizeName, poolMinSizeValue, poolMinSizerequired, poolMinSizeDesc, poolMinSizeChoices.length == 1? null : poolMinSizeChoices)
);
}
String poolWaitTimeName = "PoolWaitTime";
// The default is the string "60", reported as text.
String poolWaitTimeValue = (info.getProperty("poolwaittime", "60")).toString();

String poolWaitTimeDesc = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
    String[] poolWaitTimeChoices = "".split(",");
    

boolean poolWaitTimerequired = false;

if(propertiesToAdd.containsKey((poolWaitTimeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(poolWaitTimeName.toLowerCase());
  p.description = poolWaitTimeDesc;
  p.name = poolWaitTimeName;
	p.required = poolWaitTimerequired;
  p.choices = poolWaitTimeChoices.length == 1? null : poolWaitTimeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(poolWaitTimeName, poolWaitTimeValue, poolWaitTimerequired, poolWaitTimeDesc, poolWaitTimeChoices.length == 1? null : poolWaitTimeChoices)
);
}
String pseudoColumnsName = "PseudoColumns";
// An empty default. The TableName=ColumnName list is reported whole.
String pseudoColumnsValue = (info.getProperty("pseudocolumns", "")).toString();

String pseudoColumnsDesc = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
    String[] pseudoColumnsChoices = "".split(",");
    

boolean pseudoColumnsrequired = false;

if(propertiesToAdd.containsKey((pseudoColumnsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(pseudoColumnsName.toLowerCase());
  p.description = pseudoColumnsDesc;
  p.name = pseudoColumnsName;
	p.required = pseudoColumnsrequired;
  p.choices = pseudoColumnsChoices.length == 1? null : pseudoColumnsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(pseudoColumnsName, pseudoColumnsValue, pseudoColumnsrequired, pseudoColumnsDesc, pseudoColumnsChoices.length == 1? null : pseudoColumnsChoices)
);
}
String queryFullDetailsName = "QueryFullDetails";
// The default is the string "True", with no choices array.
String queryFullDetailsValue = (info.getProperty("queryfulldetails", "True")).toString();

String queryFullDetailsDesc = "Determines whether to include full details of messages.";
    String[] queryFullDetailsChoices = "".split(",");
    

boolean queryFullDetailsrequired = false;

if(propertiesToAdd.containsKey((queryFullDetailsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(queryFullDetailsName.toLowerCase());
  p.description = queryFullDetailsDesc;
  p.name = queryFullDetailsName;
	p.required = queryFullDetailsrequired;
  p.choices = queryFullDetailsChoices.length == 1? null : queryFullDetailsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(queryFullDetailsName, queryFullDetailsValue, queryFullDetailsrequired, queryFullDetailsDesc, queryFullDetailsChoices.length == 1? null : queryFullDetailsChoices)
);
}
String readonlyName = "Readonly";
// The default is the lowercase string "false", unlike the capitalized "False" used by most other
// boolean-style entries; both are reported exactly as written.
String readonlyValue = (info.getProperty("readonly", "false")).toString();

String readonlyDesc = "Toggles read-only access to Gmail from the provider.";
    String[] readonlyChoices = "".split(",");
    

boolean readonlyrequired = false;

if(propertiesToAdd.containsKey((readonlyName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(readonlyName.toLowerCase());
  p.description = readonlyDesc;
  p.name = readonlyName;
	p.required = readonlyrequired;
  p.choices = readonlyChoices.length == 1? null : readonlyChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(readonlyName, readonlyValue, readonlyrequired, readonlyDesc, readonlyChoices.length == 1? null : readonlyChoices)
);
}
String RTKName = "RTK";
// An empty default. This method does not fall back to the shared runtimeKey the way connect does,
// so an unset value is reported as "".
String RTKValue = (info.getProperty("rtk", "")).toString();

String RTKDesc = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
    String[] RTKChoices = "".split(",");
    

boolean RTKrequired = false;

if(propertiesToAdd.containsKey((RTKName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(RTKName.toLowerCase());
  p.description = RTKDesc;
  p.name = RTKName;
	p.required = RTKrequired;
  p.choices = RTKChoices.length == 1? null : RTKChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(RTKName, RTKValue, RTKrequired, RTKDesc, RTKChoices.length == 1? null : RTKChoices)
);
}
String timeoutName = "Timeout";
// The default is the string "60", reported as text.
String timeoutValue = (info.getProperty("timeout", "60")).toString();

String timeoutDesc = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
    String[] timeoutChoices = "".split(",");
    

boolean timeoutrequired = false;

if(propertiesToAdd.containsKey((timeoutName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(timeoutName.toLowerCase());
  p.description = timeoutDesc;
  p.name = timeoutName;
	p.required = timeoutrequired;
  p.choices = timeoutChoices.length == 1? null : timeoutChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(timeoutName, timeoutValue, timeoutrequired, timeoutDesc, timeoutChoices.length == 1? null : timeoutChoices)
);
}
String UIDModeName = "UIDMode";
// The default is the string "False", with no choices array.
String UIDModeValue = (info.getProperty("uidmode", "False")).toString();

String UIDModeDesc = "If true, permanent message Ids are used instead of the default temporary Ids.";
    String[] UIDModeChoices = "".split(",");
    

boolean UIDModerequired = false;

if(propertiesToAdd.containsKey((UIDModeName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(UIDModeName.toLowerCase());
  p.description = UIDModeDesc;
  p.name = UIDModeName;
	p.required = UIDModerequired;
  p.choices = UIDModeChoices.length == 1? null : UIDModeChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(UIDModeName, UIDModeValue, UIDModerequired, UIDModeDesc, UIDModeChoices.length == 1? null : UIDModeChoices)
);
}
String useConnectionPoolingName = "UseConnectionPooling";
// The default is the string "False". The Pool* entries above are reported whatever this value is.
String useConnectionPoolingValue = (info.getProperty("useconnectionpooling", "False")).toString();

String useConnectionPoolingDesc = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
    String[] useConnectionPoolingChoices = "".split(",");
    

boolean useConnectionPoolingrequired = false;

if(propertiesToAdd.containsKey((useConnectionPoolingName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(useConnectionPoolingName.toLowerCase());
  p.description = useConnectionPoolingDesc;
  p.name = useConnectionPoolingName;
	p.required = useConnectionPoolingrequired;
  p.choices = useConnectionPoolingChoices.length == 1? null : useConnectionPoolingChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(useConnectionPoolingName, useConnectionPoolingValue, useConnectionPoolingrequired, useConnectionPoolingDesc, useConnectionPoolingChoices.length == 1? null : useConnectionPoolingChoices)
);
}
String userDefinedViewsName = "UserDefinedViews";
// An empty default. The file path is reported without being opened.
String userDefinedViewsValue = (info.getProperty("userdefinedviews", "")).toString();

String userDefinedViewsDesc = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
    String[] userDefinedViewsChoices = "".split(",");
    

boolean userDefinedViewsrequired = false;

if(propertiesToAdd.containsKey((userDefinedViewsName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(userDefinedViewsName.toLowerCase());
  p.description = userDefinedViewsDesc;
  p.name = userDefinedViewsName;
	p.required = userDefinedViewsrequired;
  p.choices = userDefinedViewsChoices.length == 1? null : userDefinedViewsChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(userDefinedViewsName, userDefinedViewsValue, userDefinedViewsrequired, userDefinedViewsDesc, userDefinedViewsChoices.length == 1? null : userDefinedViewsChoices)
);
}
String workloadPoolIdName = "WorkloadPoolId";
// An empty default. It is reported with the project and provider IDs that follow.
String workloadPoolIdValue = (info.getProperty("workloadpoolid", "")).toString();

String workloadPoolIdDesc = "The ID of your Workload Identity Federation pool.";
    String[] workloadPoolIdChoices = "".split(",");
    

boolean workloadPoolIdrequired = false;

if(propertiesToAdd.containsKey((workloadPoolIdName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(workloadPoolIdName.toLowerCase());
  p.description = workloadPoolIdDesc;
  p.name = workloadPoolIdName;
	p.required = workloadPoolIdrequired;
  p.choices = workloadPoolIdChoices.length == 1? null : workloadPoolIdChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(workloadPoolIdName, workloadPoolIdValue, workloadPoolIdrequired, workloadPoolIdDesc, workloadPoolIdChoices.length == 1? null : workloadPoolIdChoices)
);
}
String workloadProjectIdName = "WorkloadProjectId";
// An empty default and no choices.
String workloadProjectIdValue = (info.getProperty("workloadprojectid", "")).toString();

String workloadProjectIdDesc = "The ID of the Google Cloud project that hosts your Workload Identity Federation pool.";
    String[] workloadProjectIdChoices = "".split(",");
    

boolean workloadProjectIdrequired = false;

if(propertiesToAdd.containsKey((workloadProjectIdName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(workloadProjectIdName.toLowerCase());
  p.description = workloadProjectIdDesc;
  p.name = workloadProjectIdName;
	p.required = workloadProjectIdrequired;
  p.choices = workloadProjectIdChoices.length == 1? null : workloadProjectIdChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(workloadProjectIdName, workloadProjectIdValue, workloadProjectIdrequired, workloadProjectIdDesc, workloadProjectIdChoices.length == 1? null : workloadProjectIdChoices)
);
}
String workloadProviderIdName = "WorkloadProviderId";
// The last entry in the fixed list. It has an empty default and no choices.
String workloadProviderIdValue = (info.getProperty("workloadproviderid", "")).toString();

String workloadProviderIdDesc = "The ID of your Workload Identity Federation pool provider.";
    String[] workloadProviderIdChoices = "".split(",");
    

boolean workloadProviderIdrequired = false;

if(propertiesToAdd.containsKey((workloadProviderIdName.toLowerCase()))){
  ProviderProperty p = (ProviderProperty)propertiesToAdd.get(workloadProviderIdName.toLowerCase());
  p.description = workloadProviderIdDesc;
  p.name = workloadProviderIdName;
	p.required = workloadProviderIdrequired;
  p.choices = workloadProviderIdChoices.length == 1? null : workloadProviderIdChoices;
  propertyInfos.add(p);
} else {  propertyInfos.add(
  new ProviderProperty(workloadProviderIdName, workloadProviderIdValue, workloadProviderIdrequired, workloadProviderIdDesc, workloadProviderIdChoices.length == 1? null : workloadProviderIdChoices)
);
}
    List orderdPropertyInfos = new ArrayList();
    // Converts each ProviderProperty into a DriverPropertyInfo in list order; nothing is
    // reordered.
    for (int i = 0; i < propertyInfos.size(); i++) {
      ProviderProperty p = (ProviderProperty) propertyInfos.get(i);
      String name = p.name;
      // Only the User and Password entries, compared without regard to case, get a trailing space
      // in the reported name. "User" is reported as "User " and "Password" as "Password ", and
      // every other name is unchanged.
      if (name.equalsIgnoreCase("user")) {
        name = name + " ";
      } else if (name.equalsIgnoreCase("password")) {
        name = name + " ";
      }

      // createPropertyInfo copies the fields, so the result does not refer to the ProviderProperty
      // objects, though each choices array is shared by reference.
      orderdPropertyInfos.add(createPropertyInfo(name, p.value, p.required, p.description, p.choices));
    }

    // toArray with a zero-length array allocates an array of the right size and runtime type, so
    // the cast always succeeds.
    return (DriverPropertyInfo[]) orderdPropertyInfos.toArray(new DriverPropertyInfo[0]);
}

  /**
   * Builds entries directly from definition rows for product-prefixed URLs. Column 0 gives the
   * name, 3 the value, 5 the description, 6 the required flag and 4 a comma-separated choice list.
   * The reader is advanced until next returns false, which consumes it.
   */
  private DriverPropertyInfo[] describeProperties(PropertyDefinitionReader pinfo) {
    List infos = new ArrayList();

    while(pinfo.next()){
      // A choice string with no comma, such as "A" or the empty string, gives null choices, while
      // "A,B" gives two choices. This matches the length-one rule in getPropertyInfo.
      String csv = pinfo.getColumn(4);
      // Only a column-6 value equal to "true", ignoring case, marks the entry required; values
      // such as "yes" or "1" leave it optional.
      infos.add(createPropertyInfo(
        pinfo.getColumn(0), pinfo.getColumn(3), pinfo.getColumn(6).equalsIgnoreCase("true"), pinfo.getColumn(5),
        csv.indexOf(",") > -1 ? csv.split(",") : null));
    }

    // toArray fills the presized array and returns that same array when it is large enough, which
    // it always is here.
    DriverPropertyInfo[] ret = new DriverPropertyInfo[infos.size()];
    ret = (DriverPropertyInfo[]) infos.toArray(ret);
    return ret;

  }



  /**
   * Adds a property to the connect property list.
   *
   * @param storage The hash table to contain the property values.
   * @param key The key of the property.
   * @param info The passed in properties.
   * @param configKey The config key of the property
   * @param defaultValue The default value of the property.
   */
  static private void putProperty(Hashtable storage, String key, Properties info, String configKey, String defaultValue) {
    // Properties cannot hold null values, so val is null exactly when configKey is absent. The
    // branches below rely on that before calling toString.
    Object val = info.get(configKey);

    // CustomizedLog is stored as the raw object, not its string form, and never receives a
    // default, even when one is passed.
    if(StringUtil.equalsIgnoreCase("CustomizedLog", configKey)){
          if (info.containsKey(configKey)) {
            storage.put(configKey,val);
          }    
    } else if (val instanceof InputStream) {
      storage.put(configKey,val);
    } else if (info.containsKey(configKey)) {
      storage.put(configKey, val.toString());
    } else if (defaultValue != null) {
      storage.put(configKey, defaultValue);
    }
  }

  /**
   * Shared by every instance and every connect call. connect copies it into storage as rtk only
   * when neither the caller nor the URL supplied one. Being public, static and non-final, it can
   * be assigned by any code before connecting.
   */
  public static String runtimeKey;
  
  /**
   * Used only when a product prefix selected definitions. Streams are stored as they are, and
   * everything else as a String. val is never null in connect, because it comes from a Properties
   * lookup of a key that was just put.
   */
  static private void putValue(Hashtable storage, String key, Object val){
    if (val instanceof InputStream) {
      storage.put(key, val);
    } else {
      storage.put(key, val.toString());
    }
  }

  private DriverPropertyInfo createPropertyInfo(String key, String val, boolean required, String desc, String[] choices){
    // The value is not passed to the constructor but set on the next line. A null val stays null,
    // and anything else becomes its toString, which for a String is the same text.
    DriverPropertyInfo ret = new DriverPropertyInfo(key,null);
    ret.value = (val == null) ? null : val.toString();
    ret.required = required;
    ret.description = desc;
    // The choices array is stored by reference, so later changes to the array show up in the
    // result.
    ret.choices = choices;
    return ret;
  }

  @Override
  public boolean jdbcCompliant() {
    // Returning false reports that this driver does not claim full JDBC compliance.
    return false;
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    // Every call throws. The exception is unchecked, so it passes through handlers that catch only
    // SQLException.
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  /**
   * A mutable holder for one getPropertyInfo entry. As a non-static inner class, each instance
   * keeps a reference to the enclosing GmailDriver. The blocks in getPropertyInfo rewrite name,
   * description, required and choices on instances built from URL entries and leave value as
   * parsed.
   */
  class ProviderProperty {
    public ProviderProperty(String name, String value, boolean required, String desc, String[] values){
      this.name = name;
      this.value = value;
      this.required = required;
      this.description = desc;
      // A null values argument means the entry offers no list of choices.
      this.choices = values;
    }
    
    public String name;
    /**
     * Comes from the URL, info or a literal default. In getPropertyInfo it is never null, because
     * every getProperty call there passes a default and URL values are trimmed strings.
     */
    public String value;
    public boolean required;
    public String description;
    public String[] choices;
  }
}
