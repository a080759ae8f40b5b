/*
 * Holds, as constants in nested interfaces, the names that requests use for BIP items: typed
 * property keys in Props, kind values in Plugins, named relations in Relations and numbered rights
 * in Rights. Every constant comes from a static factory: the Si types of ItemPropMap, Plugin and
 * NamedRelation of ItemPredicate, or RightId of ItemRightMap. This code only fixes the strings and
 * numbers passed to them, and each value is built once, when its interface is first initialized.
 * Props uses the string "SI_PATH" for two keys of different types, a bag in SI_PATH and a string
 * in SI_FILES_PATH, so the Java constant, not the string, decides how a value is read. The two
 * date keys put a bracketed prefix ahead of the property name.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate.Plugin;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPredicate.Relation.NamedRelation;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiBag;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiBool;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiDate;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiFiles;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiInt;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiString;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap.SiURel;
import com.torvevia.rebean.wi.server.user.requests.types.ItemRightMap.RightId;

/** Collection of BIP type used in requests. */
public interface Bip {

  /** Collection of BIP property used in requests. */
  public interface Props {

    /** SI_ID numeric value. */
    public static final SiInt SI_ID = SiInt.of("SI_ID");
    /** SI_CUID string value. */
    public static final SiString SI_CUID = SiString.of("SI_CUID");
    /** SI_KIND. */
    public static final SiString SI_KIND = SiString.of("SI_KIND");
    /** SI_NAME string value. */
    public static final SiString SI_NAME = SiString.of("SI_NAME");
    /** SI_PARENTID numeric value. */
    public static final SiInt SI_PARENTID = SiInt.of("SI_PARENTID");
    /** SI_PARENT_CUID string value. */
    public static final SiString SI_PARENT_CUID = SiString.of("SI_PARENT_CUID");
    /** SI_SPECIFIC_KIND. */
    public static final SiString SI_SPECIFIC_KIND = SiString.of("SI_SPECIFIC_KIND");
    /** SI_OBTYPE. */
    public static final SiInt SI_OBTYPE = SiInt.of("SI_OBTYPE");
    /** SI_OWNERID. */
    public static final SiInt SI_OWNERID = SiInt.of("SI_OWNERID");
    /** SI_APPLICATION_OBJECT. */
    public static final SiBool SI_APPLICATION_OBJECT = SiBool.of("SI_APPLICATION_OBJECT");
    /** SI_CHILDREN. */
    public static final SiInt SI_CHILDREN = SiInt.of("SI_CHILDREN");
    /** SI_CREATION_TIME. */
    public static final SiDate SI_CREATION_TIME = SiDate.of("[TS][UTC][MS]SI_CREATION_TIME");
    /** SI_DESCRIPTION */
    public static final SiString SI_DESCRIPTION = SiString.of("SI_DESCRIPTION");
    /** SI_GUID */
    public static final SiString SI_GUID = SiString.of("SI_GUID");
    /** SI_HAS_CHILDREN */
    public static final SiBool SI_HAS_CHILDREN = SiBool.of("SI_HAS_CHILDREN");
    /** SI_OWNER */
    public static final SiString SI_OWNER = SiString.of("SI_OWNER");
    /** SI_PATH */
    public static final SiBag SI_PATH = SiBag.of("SI_PATH");
    /** SI_NUM_FOLDERS */
    public static final SiInt SI_NUM_FOLDERS = SiInt.of("SI_NUM_FOLDERS");
    /** SI_RUID */
    public static final SiString SI_RUID = SiString.of("SI_RUID");
    /** SI_SYSTEM_OBJECT */
    public static final SiBool SI_SYSTEM_OBJECT = SiBool.of("SI_SYSTEM_OBJECT");
    /** SI_TABLE */
    public static final SiInt SI_TABLE = SiInt.of("SI_TABLE");
    /** SI_TOTAL numeric value. */
    public static final SiInt SI_TOTAL = SiInt.of("SI_TOTAL");
    /** SI_UPDATE_TS date value. */
    public static final SiDate SI_UPDATE_TS = SiDate.of("[TS][UTC][MS]SI_UPDATE_TS");
    /** SI_FILES. */
    public static final SiFiles SI_FILES = SiFiles.of("SI_FILES");
    /** SI_PATH for SI_FILES. */
    public static final SiString SI_FILES_PATH = SiString.of("SI_PATH");
    /** SI_NUM_FILES for SI_FILES. */
    public static final SiInt SI_FILES_NUM_FILES = SiInt.of("SI_NUM_FILES");
    /** Corporate Category. */
    public static final SiURel SI_CORPORATE_CATEGORIES = SiURel.of("SI_CORPORATE_CATEGORIES");
    /** Personal Category. */
    public static final SiURel SI_PERSONAL_CATEGORIES = SiURel.of("SI_PERSONAL_CATEGORIES");
  }

  /** BIP plugins (SI_KIND). */
  public interface Plugins {
    /**
     * Fields of an interface are implicitly public, static and final. Each one here wraps the kind
     * string given to Plugin.of. The Java name copies that string except where a dot, which an
     * identifier cannot hold, becomes an underscore. The block from Folder to Publication comes
     * first and is not in alphabetical order.
     */
    public static final Plugin Folder = Plugin.of("Folder");
    public static final Plugin CrystalReport = Plugin.of("CrystalReport");
    public static final Plugin Shortcut = Plugin.of("Shortcut");
    /**
     * Server and ServerGroup are separate kinds, and the link between them is declared apart, as
     * the ServerGroup_Server relation in Relations.
     */
    public static final Plugin Server = Plugin.of("Server");
    public static final Plugin ServerGroup = Plugin.of("ServerGroup");
    /**
     * FavoritesFolder is declared alongside the User_Favorites relation in Relations, but nothing
     * in this code ties the two constants to each other.
     */
    public static final Plugin FavoritesFolder = Plugin.of("FavoritesFolder");
    /**
     * User and UserGroup are separate kinds, and their membership link is the UserGroup_User
     * relation further down.
     */
    public static final Plugin User = Plugin.of("User");
    public static final Plugin UserGroup = Plugin.of("UserGroup");
    /**
     * Event passes only the one string "Event". Six constants further down pass the same string as
     * their first argument and add a specific value after it.
     */
    public static final Plugin Event = Plugin.of("Event");
    public static final Plugin Calendar = Plugin.of("Calendar");
    public static final Plugin LicenseKey = Plugin.of("LicenseKey");
    public static final Plugin Connection = Plugin.of("Connection");
    /**
     * Category and PersonalCategory are separate kinds. The Props keys SI_CORPORATE_CATEGORIES and
     * SI_PERSONAL_CATEGORIES and the relations Category_Document and User_PersonalCategory are
     * declared on their own, so nothing here links them.
     */
    public static final Plugin Category = Plugin.of("Category");
    public static final Plugin PersonalCategory = Plugin.of("PersonalCategory");
    /**
     * Inbox has a matching User_Inbox relation in Relations, declared with its own pair of SI_
     * property names.
     */
    public static final Plugin Inbox = Plugin.of("Inbox");
    public static final Plugin CustomMappedAttribute = Plugin.of("CustomMappedAttribute");
    public static final Plugin Service = Plugin.of("Service");
    public static final Plugin Install = Plugin.of("Install");
    public static final Plugin ServiceContainer = Plugin.of("ServiceContainer");
    public static final Plugin CustomRole = Plugin.of("CustomRole");
    public static final Plugin EnterpriseNode = Plugin.of("EnterpriseNode");
    public static final Plugin ServiceCategory = Plugin.of("ServiceCategory");
    public static final Plugin AlertNotification = Plugin.of("AlertNotification");
    public static final Plugin CryptographicKey = Plugin.of("CryptographicKey");
    public static final Plugin DeploymentFile = Plugin.of("DeploymentFile");
    public static final Plugin ObjectPackage = Plugin.of("ObjectPackage");
    public static final Plugin Publication = Plugin.of("Publication");
    /**
     * From AFDashboardPage on, entries largely follow case-sensitive order of their names, with
     * upper-case letters sorting before lower-case ones. So "AF" and "AO" come before "Ad", and
     * busobjReporter and pQuery come last.
     */
    public static final Plugin AFDashboardPage = Plugin.of("AFDashboardPage");
    /**
     * "AO.Presentation" holds a dot, so the constant is named AO_Presentation. The same rule gives
     * BEX_BExWeb, BIP_CafApplication, CCIS_DataConnection, DFS_ and the other prefixed names
     * below.
     */
    public static final Plugin AO_Presentation = Plugin.of("AO.Presentation");
    public static final Plugin AO_Workbook = Plugin.of("AO.Workbook");
    public static final Plugin AdminTool = Plugin.of("AdminTool");
    public static final Plugin Agnostic = Plugin.of("Agnostic");
    public static final Plugin AlertingApp = Plugin.of("AlertingApp");
    public static final Plugin Analytic = Plugin.of("Analytic");
    public static final Plugin AppFoundation = Plugin.of("AppFoundation");
    public static final Plugin AuditEventInfo = Plugin.of("AuditEventInfo");
    /**
     * The trailing 2 is part of the kind string itself, so AuditEventInfo and AuditEventInfo2 wrap
     * two different strings.
     */
    public static final Plugin AuditEventInfo2 = Plugin.of("AuditEventInfo2");
    public static final Plugin BEX_BExWeb = Plugin.of("BEX.BExWeb");
    public static final Plugin BIP_CafApplication = Plugin.of("BIP.CafApplication");
    public static final Plugin BIVariant = Plugin.of("BIVariant");
    public static final Plugin BIWidgets = Plugin.of("BIWidgets");
    public static final Plugin CCIS_DataConnection = Plugin.of("CCIS.DataConnection");
    public static final Plugin CMC = Plugin.of("CMC");
    public static final Plugin CRConfig = Plugin.of("CRConfig");
    public static final Plugin ClientAction = Plugin.of("ClientAction");
    public static final Plugin ClientActionSet = Plugin.of("ClientActionSet");
    public static final Plugin ClientActionUsage = Plugin.of("ClientActionUsage");
    public static final Plugin CommonConnection = Plugin.of("CommonConnection");
    public static final Plugin DFS_ConnectorConfiguration = Plugin.of("DFS.ConnectorConfiguration");
    public static final Plugin DFS_Parameters = Plugin.of("DFS.Parameters");
    public static final Plugin DFS_TableStatistics = Plugin.of("DFS.TableStatistics");
    /**
     * Plugin.of takes two strings here: "DSL.MetaDataFile", then the specific "DSL.Universe". Ten
     * DSL_ constants in this group pass that same first string; DSL_MetaDataFile is the one that
     * does not.
     */
    public static final Plugin DSL_Universe = Plugin.of("DSL.MetaDataFile", "DSL.Universe");
    public static final Plugin DSL_Connection = Plugin.of("DSL.MetaDataFile", "DSL.Connection");
    public static final Plugin DSL_SimpleFile = Plugin.of("DSL.MetaDataFile", "DSL.SimpleFile");
    /**
     * DSL_MetaDataFile passes only the shared string, with no specific part. It is therefore the
     * one-argument form of the value that the ten DSL_ entries around it give as their first
     * argument.
     */
    public static final Plugin DSL_MetaDataFile = Plugin.of("DSL.MetaDataFile");
    /**
     * The DSL_ entries are not sorted among themselves: BusinessLayer follows MetaDataFile.
     * Readers looking for one need to scan the whole group.
     */
    public static final Plugin DSL_BusinessLayer = Plugin.of("DSL.MetaDataFile", "DSL.BusinessLayer");
    public static final Plugin DSL_DataFoundation = Plugin.of("DSL.MetaDataFile", "DSL.DataFoundation");
    public static final Plugin DSL_ConnectionShortcut = Plugin.of("DSL.MetaDataFile", "DSL.ConnectionShortcut");
    public static final Plugin DSL_DataSecurityOptions = Plugin.of("DSL.MetaDataFile", "DSL.DataSecurityOptions");
    public static final Plugin DSL_DataSecurityProfile = Plugin.of("DSL.MetaDataFile", "DSL.DataSecurityProfile");
    public static final Plugin DSL_BusinessSecurityOptions = Plugin.of("DSL.MetaDataFile", "DSL.BusinessSecurityOptions");
    public static final Plugin DSL_BusinessSecurityProfile = Plugin.of("DSL.MetaDataFile", "DSL.BusinessSecurityProfile");
    /**
     * DataFederator_DataSource is back in plain one-argument form. Its dot turns into an
     * underscore just as in the DSL names above.
     */
    public static final Plugin DataFederator_DataSource = Plugin.of("DataFederator.DataSource");
    public static final Plugin DataSearchUniverseDataAccessProvider = Plugin.of("DataSearchUniverseDataAccessProvider");
    public static final Plugin DeltaStore = Plugin.of("DeltaStore");
    public static final Plugin DependencyRule = Plugin.of("DependencyRule");
    public static final Plugin Designer = Plugin.of("Designer");
    public static final Plugin Destination = Plugin.of("Destination");
    public static final Plugin Discussions = Plugin.of("Discussions");
    public static final Plugin DiscussionsProgram = Plugin.of("DiscussionsProgram");
    /**
     * FileEvent, UserEvent, ScheduleEvent, NotificationEvent, ReportEvent and MON_MonitoringEvent
     * each pass "Event" first, the same string as the one-argument Event constant, and then their
     * own specific value.
     */
    public static final Plugin FileEvent = Plugin.of("Event", "FileEvent");
    public static final Plugin UserEvent = Plugin.of("Event", "UserEvent");
    public static final Plugin ScheduleEvent = Plugin.of("Event", "ScheduleEvent");
    public static final Plugin NotificationEvent = Plugin.of("Event", "NotificationEvent");
    public static final Plugin ReportEvent = Plugin.of("Event", "ReportEvent");
    /**
     * MON_MonitoringEvent carries the MON_ prefix of the MON. family but sits with the events
     * because its first string is "Event". A MON_ name alone does not tell whether a constant uses
     * one argument or two.
     */
    public static final Plugin MON_MonitoringEvent = Plugin.of("Event", "MON.MonitoringEvent");
    public static final Plugin Excel = Plugin.of("Excel");
    public static final Plugin Federation = Plugin.of("Federation");
    public static final Plugin Flash = Plugin.of("Flash");
    public static final Plugin FullClient = Plugin.of("FullClient");
    public static final Plugin FullClientAddin = Plugin.of("FullClientAddin");
    public static final Plugin FullClientTemplate = Plugin.of("FullClientTemplate");
    public static final Plugin HANAAuthentication = Plugin.of("HANAAuthentication");
    public static final Plugin HotBackup = Plugin.of("HotBackup");
    public static final Plugin Hyperlink = Plugin.of("Hyperlink");
    public static final Plugin InfoView = Plugin.of("InfoView");
    public static final Plugin InformationControlCenter = Plugin.of("InformationControlCenter");
    public static final Plugin InformationDesigner = Plugin.of("InformationDesigner");
    public static final Plugin JavaScheduling = Plugin.of("JavaScheduling");
    public static final Plugin LCM = Plugin.of("LCM");
    public static final Plugin LCMJob = Plugin.of("LCMJob");
    public static final Plugin LCMOverride = Plugin.of("LCMOverride");
    public static final Plugin LCMScan = Plugin.of("LCMScan");
    public static final Plugin LCMScanHistory = Plugin.of("LCMScanHistory");
    public static final Plugin LCMSettings = Plugin.of("LCMSettings");
    public static final Plugin LiveOffice = Plugin.of("LiveOffice");
    public static final Plugin LogicalGroup = Plugin.of("LogicalGroup");
    public static final Plugin LumiraApp = Plugin.of("LumiraApp");
    public static final Plugin MDAnalysis = Plugin.of("MDAnalysis");
    /**
     * In MOB_Mobile the underscore belongs to the kind string itself, "MOB_Mobile". It is not a
     * dot turned into an underscore, as it is in the MON_ constants that follow.
     */
    public static final Plugin MOB_Mobile = Plugin.of("MOB_Mobile");
    /**
     * Each MON_ constant wraps a dotted "MON." string, such as "MON.MBeanConfig". Ordering by name
     * puts MBeanConfig first, because 'B' sorts before 'a'.
     */
    public static final Plugin MON_MBeanConfig = Plugin.of("MON.MBeanConfig");
    public static final Plugin MON_ManagedEntityStatus = Plugin.of("MON.ManagedEntityStatus");
    public static final Plugin MON_MonAppDataStore = Plugin.of("MON.MonAppDataStore");
    public static final Plugin MON_Monitoring = Plugin.of("MON.Monitoring");
    public static final Plugin MON_NewDB = Plugin.of("MON.NewDB");
    public static final Plugin MON_Probe = Plugin.of("MON.Probe");
    public static final Plugin MON_Subscription = Plugin.of("MON.Subscription");
    public static final Plugin Manifest = Plugin.of("Manifest");
    /**
     * The MetaData_ family follows the dot-to-underscore rule: MetaData_BusinessView wraps
     * "MetaData.BusinessView", and so on for each entry down to MetaData_ReportCommand.
     */
    public static final Plugin MetaData_BusinessCompositeFilter = Plugin.of("MetaData.BusinessCompositeFilter");
    public static final Plugin MetaData_BusinessElement = Plugin.of("MetaData.BusinessElement");
    public static final Plugin MetaData_BusinessField = Plugin.of("MetaData.BusinessField");
    public static final Plugin MetaData_BusinessFilter = Plugin.of("MetaData.BusinessFilter");
    public static final Plugin MetaData_BusinessFormulaField = Plugin.of("MetaData.BusinessFormulaField");
    public static final Plugin MetaData_BusinessParameterField = Plugin.of("MetaData.BusinessParameterField");
    public static final Plugin MetaData_BusinessView = Plugin.of("MetaData.BusinessView");
    public static final Plugin MetaData_DataCommandTable = Plugin.of("MetaData.DataCommandTable");
    public static final Plugin MetaData_DataConnection = Plugin.of("MetaData.DataConnection");
    public static final Plugin MetaData_DataDBField = Plugin.of("MetaData.DataDBField");
    public static final Plugin MetaData_DataFoundation = Plugin.of("MetaData.DataFoundation");
    public static final Plugin MetaData_DataProcedure = Plugin.of("MetaData.DataProcedure");
    public static final Plugin MetaData_DataTable = Plugin.of("MetaData.DataTable");
    public static final Plugin MetaData_DynamicDataConnection = Plugin.of("MetaData.DynamicDataConnection");
    public static final Plugin MetaData_MetaDataCustomFunction = Plugin.of("MetaData.MetaDataCustomFunction");
    public static final Plugin MetaData_MetaDataPictureObject = Plugin.of("MetaData.MetaDataPictureObject");
    public static final Plugin MetaData_MetaDataRepositoryInfo = Plugin.of("MetaData.MetaDataRepositoryInfo");
    public static final Plugin MetaData_MetaDataTextObject = Plugin.of("MetaData.MetaDataTextObject");
    public static final Plugin MetaData_ReportCommand = Plugin.of("MetaData.ReportCommand");
    public static final Plugin MetricDescriptions = Plugin.of("MetricDescriptions");
    public static final Plugin MobileOfflineDocuments = Plugin.of("MobileOfflineDocuments");
    public static final Plugin MobileSubscriptions = Plugin.of("MobileSubscriptions");
    public static final Plugin MultitenancyManager = Plugin.of("MultitenancyManager");
    public static final Plugin MyInfoView = Plugin.of("MyInfoView");
    public static final Plugin Note = Plugin.of("Note");
    public static final Plugin OLP_CustomGroup = Plugin.of("OLP.CustomGroup");
    public static final Plugin OpenDocument = Plugin.of("OpenDocument");
    public static final Plugin Overload = Plugin.of("Overload");
    public static final Plugin OverrideEntry = Plugin.of("OverrideEntry");
    public static final Plugin Pdf = Plugin.of("Pdf");
    public static final Plugin Pioneer = Plugin.of("Pioneer");
    /**
     * The PlatformSearch constants contain no dot, so each Java name is exactly its kind string.
     */
    public static final Plugin PlatformSearchApplication = Plugin.of("PlatformSearchApplication");
    public static final Plugin PlatformSearchApplicationStatus = Plugin.of("PlatformSearchApplicationStatus");
    public static final Plugin PlatformSearchContentExtractor = Plugin.of("PlatformSearchContentExtractor");
    public static final Plugin PlatformSearchContentStore = Plugin.of("PlatformSearchContentStore");
    public static final Plugin PlatformSearchContentSurrogate = Plugin.of("PlatformSearchContentSurrogate");
    public static final Plugin PlatformSearchDeltaIndex = Plugin.of("PlatformSearchDeltaIndex");
    public static final Plugin PlatformSearchIndexEngine = Plugin.of("PlatformSearchIndexEngine");
    public static final Plugin PlatformSearchQueue = Plugin.of("PlatformSearchQueue");
    public static final Plugin PlatformSearchScheduling = Plugin.of("PlatformSearchScheduling");
    public static final Plugin PlatformSearchSearchAgent = Plugin.of("PlatformSearchSearchAgent");
    public static final Plugin PlatformSearchServiceSession = Plugin.of("PlatformSearchServiceSession");
    public static final Plugin Powerpoint = Plugin.of("Powerpoint");
    public static final Plugin Profile = Plugin.of("Profile");
    public static final Plugin Program = Plugin.of("Program");
    public static final Plugin QaaWS = Plugin.of("QaaWS");
    public static final Plugin RemoteCluster = Plugin.of("RemoteCluster");
    public static final Plugin Replication = Plugin.of("Replication");
    public static final Plugin ReportConvTool = Plugin.of("ReportConvTool");
    public static final Plugin RepositoryPromptGroup = Plugin.of("RepositoryPromptGroup");
    public static final Plugin RestWebService = Plugin.of("RestWebService");
    public static final Plugin Rtf = Plugin.of("Rtf");
    public static final Plugin SAMLServiceProvider = Plugin.of("SAMLServiceProvider");
    public static final Plugin ScopeBatch = Plugin.of("ScopeBatch");
    public static final Plugin SharedQuery = Plugin.of("SharedQuery");
    public static final Plugin StreamWorkIntegration = Plugin.of("StreamWorkIntegration");
    public static final Plugin Tenant = Plugin.of("Tenant");
    public static final Plugin TransMgr = Plugin.of("TransMgr");
    public static final Plugin Txt = Plugin.of("Txt");
    public static final Plugin Universe = Plugin.of("Universe");
    public static final Plugin UpgradeManagementTool = Plugin.of("UpgradeManagementTool");
    public static final Plugin VISILums = Plugin.of("VISILums");
    public static final Plugin VMS = Plugin.of("VMS");
    public static final Plugin VisualDiff = Plugin.of("VisualDiff");
    public static final Plugin VisualDiffApp = Plugin.of("VisualDiffApp");
    public static final Plugin VisualDiffComparator = Plugin.of("VisualDiffComparator");
    /**
     * WebIntelligence and Webi are two separate constants with two different strings, and neither
     * refers to the other.
     */
    public static final Plugin WebIntelligence = Plugin.of("WebIntelligence");
    public static final Plugin WebService = Plugin.of("WebService");
    public static final Plugin Webi = Plugin.of("Webi");
    /**
     * Webi_SharedObject is the only constant here whose name is not derived from its string. It
     * wraps "SharedElement", and the Documents_SharedElements relation below uses that same word.
     */
    public static final Plugin Webi_SharedObject = Plugin.of("SharedElement");

    /**
     * Word, Txt, Rtf, Pdf, Powerpoint and Excel are separate one-argument kinds, each placed by
     * its own name in the ordering.
     */
    public static final Plugin Word = Plugin.of("Word");
    /**
     * The XL_ constants wrap dotted "XL." strings. Xcelsius follows them because "XL" sorts before
     * "Xc" when case matters.
     */
    public static final Plugin XL_Query = Plugin.of("XL.Query");
    public static final Plugin XL_XcelsiusApplication = Plugin.of("XL.XcelsiusApplication");
    public static final Plugin XL_XcelsiusEnterprise = Plugin.of("XL.XcelsiusEnterprise");
    public static final Plugin Xcelsius = Plugin.of("Xcelsius");
    /**
     * busobjReporter and pQuery keep the lower-case start of their kind strings, since the
     * constant name copies the string, and case-sensitive ordering puts them last.
     */
    public static final Plugin busobjReporter = Plugin.of("busobjReporter");
    public static final Plugin pQuery = Plugin.of("pQuery");
  }

  /** Relations. */
  public interface Relations {
    /**
     * NamedRelation.of receives the relation name alone, as here, or the name plus two property
     * names. In the constant names, the hyphens, dots and spaces of the relation name become
     * underscores.
     */
    public static final NamedRelation ActionSet_Action = NamedRelation.of("ActionSet-Action");
    /**
     * The two SI_ names are positional arguments. Swapping them changes which slot of
     * NamedRelation each one fills, so each pair must keep the order written here.
     */
    public static final NamedRelation ActionUsage_Action = NamedRelation.of("ActionUsage-Action", "SI_ACTION_USAGES", "SI_USAGE_ACTIONS");
    public static final NamedRelation AlertNotification_User = NamedRelation.of("AlertNotification-User");
    public static final NamedRelation Application_Action = NamedRelation.of("Application-Action", "SI_ACTION_APPLICATIONS", "SI_APPLICATION_ACTIONS");
    public static final NamedRelation Application_DependencyRule = NamedRelation.of("Application-DependencyRule");
    public static final NamedRelation Application_Relationship = NamedRelation.of("Application-Relationship");
    /**
     * Category_Document passes null in the second slot and only "SI_DOCUMENTS" in the third.
     * CustomRole_Object fills the second slot and leaves the third null, so either side may be
     * absent.
     */
    public static final NamedRelation Category_Document = NamedRelation.of("Category-Document", null, "SI_DOCUMENTS");
    public static final NamedRelation CommonConnection_AOPresentation = NamedRelation.of("CommonConnection-AOPresentation", "SI_AOPRESENTATION_COMMONCONNECTION", "SI_COMMONCONNECTION_AOPRESENTATION");
    public static final NamedRelation CommonConnection_AOWorkbook = NamedRelation.of("CommonConnection-AOWorkbook", "SI_AOWORKBOOK_COMMONCONNECTION", "SI_COMMONCONNECTION_AOWORKBOOK");
    public static final NamedRelation CommonConnection_Document = NamedRelation.of("CommonConnection-Document", "SI_DOCUMENT", "SI_DOC_COMMON_CONNECTION");
    public static final NamedRelation CommonConnection_MDAnalysis = NamedRelation.of("CommonConnection-MDAnalysis", "SI_COM_CONNECTION", "SI_MD_ANALYSIS");
    public static final NamedRelation CommonConnection_pQuery = NamedRelation.of("CommonConnection-pQuery", "SI_COMMON_CONNECTION", "SI_PQUERY");
    public static final NamedRelation Container_ActionUsage = NamedRelation.of("Container-ActionUsage", "SI_USAGE_CONTAINERS", "SI_CONTAINER_USAGES");
    public static final NamedRelation CrystalReport_BusinessView = NamedRelation.of("CrystalReport-BusinessView", "SI_REPORTS", "SI_BUSINESSVIEWS");
    /**
     * Here the second slot holds "SI_ROLES_ON_OBJECT" and the third is null, the mirror of
     * Category_Document above.
     */
    public static final NamedRelation CustomRole_Object = NamedRelation.of("CustomRole-Object", "SI_ROLES_ON_OBJECT", null);
    public static final NamedRelation DataConnection_Universe = NamedRelation.of("DataConnection-Universe", "SI_DATACONNECTION", "SI_CONNUNIVERSE");
    public static final NamedRelation DefaultObject_Application = NamedRelation.of("DefaultObject-Application");
    public static final NamedRelation Document_BIVariant = NamedRelation.of("Document-BIVariant", "SI_DOCUMENT_OF_BIVARIANT", "SI_BIVARIANTS_OF_DOCUMENT");
    /**
     * The relation name "Document-DSL.Universe" mixes a hyphen and a dot, and both become
     * underscores in the constant name.
     */
    public static final NamedRelation Document_DSL_Universe = NamedRelation.of("Document-DSL.Universe", "SI_SL_DOCUMENTS", "SI_DSL_UNIVERSE");
    public static final NamedRelation Document_Excel = NamedRelation.of("Document-Excel", "SI_DOCUMENTS_OF_EXCEL", "SI_EXCEL_OF_DOCUMENT");
    public static final NamedRelation Document_Follower = NamedRelation.of("Document-Follower", "SI_FOLLOWED_DOCS", "SI_DOC_FOLLOWERS");
    public static final NamedRelation Document_PersistenceQuery = NamedRelation.of("Document-PersistenceQuery", "SI_PERSISTENCY_QUERY", "SI_PQUERY_DOCUMENT");
    public static final NamedRelation Document_UnFollower = NamedRelation.of("Document-UnFollower", "SI_UNFOLLOWED_DOCS", "SI_DOC_UNFOLLOWERS");
    /**
     * This relation name joins its parts with a dot, "Document.discussion", instead of the usual
     * hyphen, and keeps a lower-case d. The constant name still turns the dot into an underscore.
     */
    public static final NamedRelation Document_discussion = NamedRelation.of("Document.discussion", "SI_APPLICATIONS_WITH_DISCUSSION", "SI_DOCUMENTS_WITH_DISCUSSION");
    /**
     * "Documents-SharedElements" ties to the "SharedElement" kind wrapped by the Webi_SharedObject
     * plugin constant, not to any Webi-named string.
     */
    public static final NamedRelation Documents_SharedElements = NamedRelation.of("Documents-SharedElements", "SI_DOCUMENTS_OF_SHAREDELEMENT", "SI_SHAREDELEMENTS_OF_DOCUMENT");
    /**
     * The DSL_ relations all leave the second slot null or fill both slots.
     * DSL_DataSecurityProfile_SecuredConnections and DSL_SecurityProfile_Principal give only the
     * third slot.
     */
    public static final NamedRelation DSL_DataSecurityProfile_SecuredConnections = NamedRelation.of("DSL.DataSecurityProfile-SecuredConnections", null, "SI_SL_CONNECTIONS");
    public static final NamedRelation DSL_SecurityProfile_Principal = NamedRelation.of("DSL.SecurityProfile-Principal", null, "SI_SL_PRINCIPALS");
    public static final NamedRelation DSL_Universe_BusinessSecurityOptions = NamedRelation.of("DSL.Universe-BusinessSecurityOptions", "SI_SL_BSO_TO_UNIVERSES", "SI_SL_BSOS");
    public static final NamedRelation DSL_Universe_BusinessSecurityProfile = NamedRelation.of("DSL.Universe-BusinessSecurityProfile", "SI_SL_BSP_TO_UNIVERSES", "SI_SL_BSPS");
    public static final NamedRelation DSL_Universe_DataSecurityOptions = NamedRelation.of("DSL.Universe-DataSecurityOptions", "SI_SL_DSO_TO_UNIVERSES", "SI_SL_DSOS");
    public static final NamedRelation DSL_Universe_DataSecurityProfile = NamedRelation.of("DSL.Universe-DataSecurityProfile", "SI_SL_DSP_TO_UNIVERSES", "SI_SL_DSPS");
    public static final NamedRelation DSL_Universe_SecuredConnections = NamedRelation.of("DSL.Universe-SecuredConnections", null, "SI_SL_UNIVERSE_TO_CONNECTIONS");
    /**
     * EnterpriseData_Flash fills only the second slot, leaving the third null, like
     * CustomRole_Object.
     */
    public static final NamedRelation EnterpriseData_Flash = NamedRelation.of("EnterpriseData-Flash", "SI_FLASH_ENTERPRISEDATA", null);
    public static final NamedRelation EnterpriseNode_MON_ManagedEntityStatus = NamedRelation.of("EnterpriseNode-MON.ManagedEntityStatus");
    public static final NamedRelation EnterpriseNode_Server = NamedRelation.of("EnterpriseNode-Server", "SI_ENTERPRISENODE", "SI_SERVER4ENTNODE");
    public static final NamedRelation Event_AlertNotification = NamedRelation.of("Event-AlertNotification", "SI_ALERTNOTIFICATION_EVENT", "SI_EVENT_ALERTNOTIFICATIONS");
    public static final NamedRelation Event_Principal = NamedRelation.of("Event-Principal");
    public static final NamedRelation Event_Principal_Exclusion = NamedRelation.of("Event-Principal-Exclusion", "SI_EXCLUDED_EVENTS", "SI_EVENT_EXCLUDED_SUBSCRIBERS");
    public static final NamedRelation EventSource_AlertNotification = NamedRelation.of("EventSource-AlertNotification", "SI_ALERTNOTIFICATION_EVENTSOURCE", "SI_EVENTSOURCE_ALERTNOTIFICATIONS");
    public static final NamedRelation EventSource_Event = NamedRelation.of("EventSource-Event", "SI_EVENT_SOURCE", "SI_EVENTSOURCE_EVENTS");
    /**
     * The name "Folder Hierarchy" holds a space, which becomes an underscore in the constant. The
     * second slot is null and the third is an empty string; Java treats these as different values,
     * one with no object and one with a string of length zero.
     */
    public static final NamedRelation Folder_Hierarchy = NamedRelation.of("Folder Hierarchy", null, "");
    public static final NamedRelation Folder_MON_ManagedEntityStatus = NamedRelation.of("Folder-MON.ManagedEntityStatus");
    public static final NamedRelation InfoObject_Shortcuts = NamedRelation.of("InfoObject-Shortcuts", "SI_SHORTCUT_TARGET", "SI_SHORTCUTS");
    public static final NamedRelation Install_EnterpriseNode = NamedRelation.of("Install-EnterpriseNode", "SI_ENTNODE_INSTALL", "SI_INSTALL_ENTNODE");
    public static final NamedRelation Install_Service = NamedRelation.of("Install-Service");
    public static final NamedRelation Install_ServiceContainer = NamedRelation.of("Install-ServiceContainer");
    /**
     * Lock has a one-word name with no separator, a null second slot, and only
     * "SI_REGULAR_LOCKED_OBJECTS" in the third.
     */
    public static final NamedRelation Lock = NamedRelation.of("Lock", null, "SI_REGULAR_LOCKED_OBJECTS");
    public static final NamedRelation Manifest_ReplicableObject = NamedRelation.of("Manifest-ReplicableObject", null, "SI_MANIFEST_REPLICABLES");
    public static final NamedRelation MON_ManagedEntityStatus_MON_MonitoringEvent = NamedRelation.of("MON.ManagedEntityStatus-MON.MonitoringEvent");
    public static final NamedRelation MON_ManagedEntityStatus_MON_Subscription = NamedRelation.of("MON.ManagedEntityStatus-MON.Subscription");
    public static final NamedRelation PlatformSearchContainer_PlatformSearchObject = NamedRelation.of("PlatformSearchContainer-PlatformSearchObject");
    public static final NamedRelation Plugin_Action = NamedRelation.of("Plugin-Action", "SI_ACTION_PLUGINS", "SI_PLUGIN_ACTIONS");
    public static final NamedRelation Profile_Principal = NamedRelation.of("Profile-Principal", "SI_PRINCIPAL_PROFILES", "SI_PROFILE_PRINCIPALS");
    public static final NamedRelation Publication_ExcludedPrincipal = NamedRelation.of("Publication-ExcludedPrincipal", "SI_EXCLUDED_PUBLICATIONS", "SI_EXCLUDED_PRINCIPALS");
    public static final NamedRelation Publication_FC = NamedRelation.of("Publication-FC", "SI_PUBLICATIONS", "SI_PUBLICATION_DOCUMENTS");
    public static final NamedRelation Publication_Principal = NamedRelation.of("Publication-Principal", "SI_PRINCIPAL_PUBLICATIONS", "SI_PRINCIPALS");
    public static final NamedRelation Publication_PrincipalReRun = NamedRelation.of("Publication-PrincipalReRun", "SI_PRINCIPALRERUN_PUBLICATIONS", "SI_PRINCIPALS_RERUN");
    public static final NamedRelation Publication_Profile = NamedRelation.of("Publication-Profile", "SI_PROFILE_PUBLICATIONS", "SI_PUBLICATION_PROFILES");
    public static final NamedRelation PublicationArtifacts_SourceDoc = NamedRelation.of("PublicationArtifacts-SourceDoc", "SI_ARTIFACTS_SOURCEDOC", "SI_SOURCEDOC_ARTIFACTS");
    /**
     * The ARTIFACTS_SCOPEBATCH name comes first here, followed by SCOPEBATCH_ARTIFACTS.
     */
    public static final NamedRelation PublicationScopeBatch_Artifact = NamedRelation.of("PublicationScopeBatch-Artifact", "SI_ARTIFACTS_SCOPEBATCH", "SI_SCOPEBATCH_ARTIFACTS");
    /**
     * Here SI_SCOPEBATCHDOC_ARTIFACTS comes first, the reverse of the pattern in the entry above.
     * The slots are positional, so each pair must be copied in its own order, not from a
     * neighbour.
     */
    public static final NamedRelation PublicationScopeBatchDoc_Artifact = NamedRelation.of("PublicationScopeBatchDoc-Artifact", "SI_SCOPEBATCHDOC_ARTIFACTS", "SI_ARTIFACTS_SCOPEBATCHDOC");
    /**
     * The relation name is the upper-case string "QAAWS-WEBI", while the matching plugin constants
     * are QaaWS and Webi. Relation names and kind strings are independent strings.
     */
    public static final NamedRelation QAAWS_WEBI = NamedRelation.of("QAAWS-WEBI", "SI_QAAWS", "SI_WEBI_DOCUMENT");
    public static final NamedRelation ReferringDoc_SharedDoc = NamedRelation.of("ReferringDoc-SharedDoc", "SI_REFERRING_DOCS", "SI_SHARED_DOC");
    public static final NamedRelation RelationalConnection_CrystalReport = NamedRelation.of("RelationalConnection-CrystalReport", "SI_REPORT", "SI_RELATIONAL_CONNECTION");
    public static final NamedRelation Relationship_Application = NamedRelation.of("Relationship-Application");
    public static final NamedRelation RemoteCluster_ConflictingObjects = NamedRelation.of("RemoteCluster-ConflictingObjects", null, "SI_CONFLICTING_OBJECTS");
    public static final NamedRelation Server_MON_ManagedEntityStatus = NamedRelation.of("Server-MON.ManagedEntityStatus");
    public static final NamedRelation ServerGroup_MON_ManagedEntityStatus = NamedRelation.of("ServerGroup-MON.ManagedEntityStatus");
    public static final NamedRelation ServerGroup_Server = NamedRelation.of("ServerGroup-Server", "SI_SERVERGROUPS", "SI_SERVERS");
    public static final NamedRelation Service_Server = NamedRelation.of("Service-Server");
    public static final NamedRelation Service_ServiceContainer = NamedRelation.of("Service-ServiceContainer", "SI_SERVICEC4SERVICE", "SI_SERVICE4SC");
    /**
     * Service_ServiceDep fills only the second slot, with "SI_SERVICE_DEPENDENCIES", and leaves
     * the third null.
     */
    public static final NamedRelation Service_ServiceDep = NamedRelation.of("Service-ServiceDep", "SI_SERVICE_DEPENDENCIES", null);
    public static final NamedRelation ServiceCategory_MON_ManagedEntityStatus = NamedRelation.of("ServiceCategory-MON.ManagedEntityStatus");
    public static final NamedRelation ServiceCategory_Service = NamedRelation.of("ServiceCategory-Service", "SI_SERVICE_CATEGORIES", "SI_MEMBER_SERVICES");
    public static final NamedRelation ServiceContainer_Server = NamedRelation.of("ServiceContainer-Server");
    public static final NamedRelation ServiceUsedBy_Service = NamedRelation.of("ServiceUsedBy-Service", "SI_SERVICE_NEEDS_AT_RUNTIME", "SI_USES_THIS_SERVICE_AT_RUNTIME");
    public static final NamedRelation Tenant_ServerGroup = NamedRelation.of("Tenant-ServerGroup");
    public static final NamedRelation Universe_UserGroup = NamedRelation.of("Universe-UserGroup", null, "SI_USERGROUPS_ORDER");
    /**
     * "Universe(Core)-DSL.Universe" turns the parentheses, hyphen and dot into underscores. That
     * produces the double underscore between Core and DSL in the constant name.
     */
    public static final NamedRelation Universe_Core__DSL_Universe = NamedRelation.of("Universe(Core)-DSL.Universe", "SI_DSL_COREUNIVERSE", "SI_DSL_DERIVEDUNIVERSE");
    /**
     * The same naming rule applies here: "Universe(Core)-Universe" becomes
     * Universe_Core__Universe.
     */
    public static final NamedRelation Universe_Core__Universe = NamedRelation.of("Universe(Core)-Universe", "SI_COREUNIVERSE", "SI_DERIVEDUNIVERSE");
    public static final NamedRelation UpgradeManagementTool_LogicalGroup = NamedRelation.of("UpgradeManagementTool-LogicalGroup");
    public static final NamedRelation UpgradeManagementTool_Plugin = NamedRelation.of("UpgradeManagementTool-Plugin");
    public static final NamedRelation User_BIVariant = NamedRelation.of("User-BIVariant", "SI_USER_OF_BIVARIANT", "SI_BIVARIANTS_OF_USER");
    public static final NamedRelation User_CommonConnection = NamedRelation.of("User-CommonConnection");
    public static final NamedRelation User_Favorites = NamedRelation.of("User-Favorites", "SI_FAVORITES_USER", "SI_FAVORITES_FOLDER");
    public static final NamedRelation User_FavouriteMEStatus = NamedRelation.of("User-FavouriteMEStatus");
    public static final NamedRelation User_Inbox = NamedRelation.of("User-Inbox", "SI_INBOX_USER", "SI_INBOX");
    public static final NamedRelation User_MON_ManagedEntityStatus = NamedRelation.of("User-MON.ManagedEntityStatus");
    public static final NamedRelation User_MON_Subscription = NamedRelation.of("User-MON.Subscription");
    public static final NamedRelation User_PersonalCategory = NamedRelation.of("User-PersonalCategory", "SI_PERSONALCATEGORY_USER", "SI_PERSONALCATEGORY");
    public static final NamedRelation User_VisualDiffComparator = NamedRelation.of("User-VisualDiffComparator");
    public static final NamedRelation UserGroup_Folder = NamedRelation.of("UserGroup-Folder", null, "SI_USERGROUP_FOLDER");
    /**
     * UserGroup_User fills both slots: "SI_REL_USERGROUPS" second and "SI_REL_GROUP_MEMBERS"
     * third.
     */
    public static final NamedRelation UserGroup_User = NamedRelation.of("UserGroup-User", "SI_REL_USERGROUPS", "SI_REL_GROUP_MEMBERS");
    public static final NamedRelation Webi_Universe = NamedRelation.of("Webi-Universe", "SI_WEBI", "SI_UNIVERSE");
    public static final NamedRelation WebiFHSQL_DataConnection = NamedRelation.of("WebiFHSQL-DataConnection", "SI_FHSQL_WEBI_DOCUMENT", "SI_FHSQL_RELATIONAL_CONNECTION");

    /**
     * This entry passes an empty string in the second slot, where other one-sided relations such
     * as Category_Document pass null. An empty string is not null, so a check on that slot that
     * looks only for null will find a value here.
     */
    public static final NamedRelation XL_XcelsiusEnterprise_DataSource = NamedRelation.of("XL.XcelsiusEnterprise-DataSource", "", "XL_DATASOURCES");

    /**
     * The two XL_ entries are the only relations whose property names lack the SI_ prefix that
     * every other non-empty slot in this list carries.
     */
    public static final NamedRelation XL_XcelsiusEnterprise_XL_Query = NamedRelation.of("XL.XcelsiusEnterprise-XL.Query", "XL_DASHBOARDS", "XL_QUERIES");

  }

  /** Right IDs. */
  public interface Rights {
    /**
     * RightId.system takes a numeric id and a name. In every entry the name equals the constant's
     * own identifier, and ids rise strictly from 1 to 90 with no repeats and with gaps, such as 2,
     * 4 and 5. Keeping this ascending order makes a reused id easy to spot.
     */
    public static final RightId AddRight = RightId.system(1, "AddRight");
    public static final RightId ViewRight = RightId.system(3, "ViewRight");
    public static final RightId EditRight = RightId.system(6, "EditRight");
    public static final RightId ModifyRightsRight = RightId.system(8, "ModifyRightsRight");
    public static final RightId ScheduleRight = RightId.system(21, "ScheduleRight");
    public static final RightId DeleteRight = RightId.system(22, "DeleteRight");
    public static final RightId PickMachinesRight = RightId.system(23, "PickMachinesRight");
    /**
     * DeleteInstanceRight, id 38, is its own right, separate from DeleteRight at 22. Likewise
     * ViewInstanceRight at 65 is separate from ViewRight at 3.
     */
    public static final RightId DeleteInstanceRight = RightId.system(38, "DeleteInstanceRight");
    public static final RightId EditPasswordRight = RightId.system(39, "EditPasswordRight");
    /**
     * For ids 44 to 51 the CHANGE_ and VIEW_ rights cover the same four settings in the same
     * order, so adding 4 to a change id gives its view id. For example, CHANGE_UserSetting 44 maps
     * to VIEW_UserSetting 48, and CHANGE_SecuritySetting 47 maps to VIEW_SecuritySetting 51.
     */
    public static final RightId CHANGE_UserSetting = RightId.system(44, "CHANGE_UserSetting");
    public static final RightId CHANGE_APSFileSetting = RightId.system(45, "CHANGE_APSFileSetting");
    public static final RightId CHANGE_SchedulingSetting = RightId.system(46, "CHANGE_SchedulingSetting");
    public static final RightId CHANGE_SecuritySetting = RightId.system(47, "CHANGE_SecuritySetting");
    public static final RightId VIEW_UserSetting = RightId.system(48, "VIEW_UserSetting");
    public static final RightId VIEW_APSFileSetting = RightId.system(49, "VIEW_APSFileSetting");
    public static final RightId VIEW_SchedulingSetting = RightId.system(50, "VIEW_SchedulingSetting");
    public static final RightId VIEW_SecuritySetting = RightId.system(51, "VIEW_SecuritySetting");
    public static final RightId VIEW_APSConnectionInfo = RightId.system(52, "VIEW_APSConnectionInfo");
    public static final RightId VIEW_APSInfo = RightId.system(53, "VIEW_APSInfo");
    public static final RightId VIEW_APSJobInfo = RightId.system(54, "VIEW_APSJobInfo");
    /**
     * The offset of 4 does not hold beyond id 51. CHANGE_InfoServerSetting 55 and
     * VIEW_InfoServerSetting 56 differ by 1, and CHANGE_APSInfo 57 lies 4 above VIEW_APSInfo 53,
     * in the other direction. Pairs must therefore be looked up, not computed.
     */
    public static final RightId CHANGE_InfoServerSetting = RightId.system(55, "CHANGE_InfoServerSetting");
    public static final RightId VIEW_InfoServerSetting = RightId.system(56, "VIEW_InfoServerSetting");
    public static final RightId CHANGE_APSInfo = RightId.system(57, "CHANGE_APSInfo");
    public static final RightId CHANGE_AddUserSetting = RightId.system(58, "CHANGE_AddUserSetting");
    public static final RightId CopyRight = RightId.system(61, "CopyRight");
    public static final RightId SetDestinationRight = RightId.system(62, "SetDestinationRight");
    /**
     * NoInheritGroups (63) and NoInheritFolders (64) are built with RightId.system exactly like
     * the action rights around them. Nothing in this code sets them apart.
     */
    public static final RightId NoInheritGroups = RightId.system(63, "NoInheritGroups");
    public static final RightId NoInheritFolders = RightId.system(64, "NoInheritFolders");
    public static final RightId ViewInstanceRight = RightId.system(65, "ViewInstanceRight");
    public static final RightId PauseResumeScheduleRight = RightId.system(66, "PauseResumeScheduleRight");
    public static final RightId CommentRight = RightId.system(67, "CommentRight");
    public static final RightId ViewCommentsRight = RightId.system(68, "ViewCommentsRight");
    public static final RightId MetaDataUseRight = RightId.system(70, "MetaDataUseRight");
    /**
     * SecuredModifyRightsRight, id 73, is a separate right from ModifyRightsRight at 8, and
     * neither constant refers to the other.
     */
    public static final RightId SecuredModifyRightsRight = RightId.system(73, "SecuredModifyRightsRight");
    public static final RightId RescheduleRight = RightId.system(75, "RescheduleRight");
    public static final RightId ScheduleForRight = RightId.system(76, "ScheduleForRight");
    /**
     * The underscore in MQ_ReadMessageRight is part of the name string passed to RightId.system,
     * as with the CHANGE_ and VIEW_ rights.
     */
    public static final RightId MQ_ReadMessageRight = RightId.system(80, "MQ_ReadMessageRight");
    public static final RightId ReplicateRight = RightId.system(81, "ReplicateRight");
    public static final RightId ModifyInheritanceRight = RightId.system(82, "ModifyInheritanceRight");
    public static final RightId AssignRoleRight = RightId.system(83, "AssignRoleRight");
    public static final RightId EditPreferencesRight = RightId.system(84, "EditPreferencesRight");
    /**
     * DisableKey and DeleteKey, ids 85 and 86, have no Right suffix. Their name strings still
     * match their identifiers exactly.
     */
    public static final RightId DisableKey = RightId.system(85, "DisableKey");
    public static final RightId DeleteKey = RightId.system(86, "DeleteKey");
    public static final RightId Translate = RightId.system(89, "Translate");
    /**
     * DownloadFileRight holds the highest id in this list, 90, which directly follows Translate at
     * 89.
     */
    public static final RightId DownloadFileRight = RightId.system(90, "DownloadFileRight");

  }
}
