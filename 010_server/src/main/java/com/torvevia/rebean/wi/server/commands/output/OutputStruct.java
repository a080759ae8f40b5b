/*
 * Describes the tag and attribute layout of an output response as per-instance final fields. The
 * fields are built by the AbstractStruct helpers as they are initialized in declaration order. The
 * main tree is OUTPUTS > OUTPUT > DP, with DS and HIERARCHIES under DP. Several tags are created
 * with no parent and stand apart from that tree. The static VALUE_ strings list the values the
 * OTYPE attribute may take, and they match the xml names of OutputItem.
 */
package com.torvevia.rebean.wi.server.commands.output;

/**
 * The xml structure serialized at each request. Instanciation is property-based
 */
public abstract class OutputStruct extends AbstractStruct {

	// XML tags for an output response
	public final XmlTag OUTPUTS = createRootTag("OUTPUTS");
	/**
	 * OUTPUTS must be created first because it is the only root and later tags hang from it.
	 * AbstractStruct's lists already exist at this point, since superclass field initializers run
	 * before these.
	 */
	public final XmlTag OUTPUT = createTag(OUTPUTS, "OUTPUT");
	public final XmlAttr OUTPUT_OTYPE = createAttr(OUTPUT, "OTYPE");
	public final XmlAttr OUTPUT_OID = createAttr(OUTPUT, "OID");

	/**
	 * Attributes are attached in declaration order, so getAttrs on DP yields DPID, DPNAME, DPTYPE,
	 * DPORDER in that order.
	 */
	public final XmlTag DP = createTag(OUTPUT, "DP");
	public final XmlAttr DP_ID = createAttr(DP, "DPID");
	public final XmlAttr DP_NAME = createAttr(DP, "DPNAME");
	public final XmlAttr DP_TYPE = createAttr(DP, "DPTYPE");
	public final XmlAttr DP_ORDER = createAttr(DP, "DPORDER");
	public final XmlTag DS = createTag(DP, "DS");
	public final XmlAttr DS_ID = createAttr(DS, "DSID");
	public final XmlAttr DS_KEY = createAttr(DS, "DSKEY");
	public final XmlAttr DS_NAME = createAttr(DS, "NAME");

	public final XmlAttr DS_LONGNAME = createAttr(DS, "LONGNAME");
	public final XmlAttr DS_COMMENTS = createAttr(DS, "COMMENTS");
	public final XmlAttr DS_DOMAINID = createAttr(DS, "DOMAINID");
	public final XmlAttr DS_DOMAINNAME = createAttr(DS, "DOMAINNAME");
	public final XmlAttr DS_TYPE = createAttr(DS, "TYPE");
	public final XmlAttr DS_CATALOG = createAttr(DS, "CATALOG");

	public final XmlTag HIERARCHIES = createTag(DP, "HIERARCHIES");
	public final XmlAttr HIERARCHIES_UNAME = createAttr(HIERARCHIES, "UNAME");
	/**
	 * DSOPTIONS and the other tags created with a null parent are listed in getAllTags but are not
	 * reachable from OUTPUTS.
	 */
	public final XmlTag DSOPTIONS = createTag(null, "DSOPTIONS");

	public final XmlTag CREATEDOCUMENT = createTag(null, "CREATEDOCUMENT");

	/**
	 * DSINFOS heads its own chain DSPARAMS > DSPARAM > PROPERTIES > PROPERTY, with NAME and VALUE
	 * on PROPERTY.
	 */
	public final XmlTag DSINFOS = createTag(null, "DSINFOS");
	public final XmlTag DSPARAMS = createTag(DSINFOS, "DSPARAMS");
	public final XmlTag DSPARAM = createTag(DSPARAMS, "DSPARAM");
	public final XmlTag PROPERTIES = createTag(DSPARAM, "PROPERTIES");
	public final XmlTag PROPERTY = createTag(PROPERTIES, "PROPERTY");
	public final XmlAttr NAME = createAttr(PROPERTY, "NAME");
	public final XmlAttr VALUE = createAttr(PROPERTY, "VALUE");

	public final XmlTag PROMPTDICT = createTag(null, "PROMPTDICT");
	public final XmlTag CONTEXTDICT = createTag(null, "CONTEXTDICT");
	public final XmlTag LISTOFVALUES = createTag(null, "LISTOFVALUES");
	
	public final XmlTag REFRESHSTATUS = createTag(null, "REFRESHSTATUS");

	/**
	 * List of the possible values for the xml attribute "OTYPE".
	 */
	public static final String VALUE_DOCUMENT_PROPERTIES = "properties";
	public static final String VALUE_DPLIST = "dplist";
	public static final String VALUE_DOCUMENT_ID = "documentid";
	public static final String VALUE_DATASOURCE_ID = "datasourceid";
	public static final String VALUE_QUERY = "query";
	public static final String VALUE_DATASOURCE_DICT = "datasourcedict";
	public static final String VALUE_HIERARCHIES = "hierarchies";
	public static final String VALUE_COMPATIBLE_OBJECTS = "compatibleobjects";
	public static final String VALUE_DOCUMENT_DICT = "documentdict";
	public static final String VALUE_SQL = "sql";
	public static final String VALUE_REPORT = "report";
	public static final String VALUE_DRILL_REPORTS = "drillreports";
	public static final String VALUE_DS_OPTIONS = "dsoptions";
	public static final String VALUE_SQL_ORIGINAL = "sqloriginal";
	public static final String VALUE_CONNECTION_STRING = "connectionstring";
	public static final String VALUE_DS_EDIT_OPTIONS = "dseditoptions";
	public static final String VALUE_DS_PARAMS = "dsparams";
	public static final String VALUE_DP_PARAMS = "dpparams";
	public static final String VALUE_BACKUP_INFO = "backupinfos";

	/**
	 * The constructor is protected and empty: a subclass instance is needed, and all structure
	 * comes from the field initializers above.
	 */
	protected OutputStruct() {

	}
}
