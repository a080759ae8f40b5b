// Stand-in for the processing server's user session: opening, cloning and closing the session,
// settings, system defaults, and the repository (folders, categories, documents, universes, connections, data
// provider files, items) as the documents folder holds it. Calls other than open need an open
// session. The licence check always refuses: no key is ever accepted.
package com.torvevia.webi.server;

import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.common.CdzClusterMgmt.AboutInfo;
import com.torvevia.common.CdzClusterMgmt.AuthenticationPluginInfo;
import com.torvevia.common.CdzClusterMgmt.BlobRequest;
import com.torvevia.common.CdzClusterMgmt.Category;
import com.torvevia.common.CdzClusterMgmt.CategoryAction;
import com.torvevia.common.CdzClusterMgmt.CategorySpec;
import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Connection;
import com.torvevia.common.CdzClusterMgmt.ConnectionMode;
import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.DataProviderFile;
import com.torvevia.common.CdzClusterMgmt.DocFindSpec;
import com.torvevia.common.CdzClusterMgmt.DocumentInstance;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderAction;
import com.torvevia.common.CdzClusterMgmt.FolderSpec;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.common.CdzClusterMgmt.InstalledLanguage;
import com.torvevia.common.CdzClusterMgmt.Item;
import com.torvevia.common.CdzClusterMgmt.ItemManagementResult;
import com.torvevia.common.CdzClusterMgmt.ItemSpec;
import com.torvevia.common.CdzClusterMgmt.ItemsTree;
import com.torvevia.common.CdzClusterMgmt.LicenseInfo;
import com.torvevia.common.CdzClusterMgmt.Locale;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.common.CdzClusterMgmt.SecurityCommand;
import com.torvevia.common.CdzClusterMgmt.SessionCloneSpec;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionOpeningType;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.common.CdzClusterMgmt.SystemDefaultInfo;
import com.torvevia.common.CdzClusterMgmt.Universe;
import com.torvevia.common.CdzClusterMgmt.UniverseType;
import com.torvevia.common.CdzClusterMgmt.UpgradeInfo;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.common.CdzClusterMgmt.WIDocumentImportStatus;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Each call other than openSession, cloneSession's own check aside, first goes through open(),
 * which throws while no SessionInfo is held; openSession checks the spec for its opening type,
 * then builds a SessionInfo whose serialized session "SES<n>" and fallback token come from the
 * server's shared counter. Repository calls turn an ObjectIdentifier into a File, by cuid when one
 * is given, else by id, where ids are handed out by Repository.idOf while walking the sorted
 * documents folder. Found files become result records through idOf, cuidOf and parentIdOf. Item
 * calls pass straight to the server's ItemStore, and the settings maps are the server's own,
 * locked on the map while copied or updated.
 */
final class UserSession implements WICDZUserSessionOperations
{
    static final String VERSION = "1.0";

    private final ProcessingServer server;
    private final ISecuritySession securitySession;
    private SessionInfo info;
    private String preferredViewingLocale = "";

    UserSession(ProcessingServer server, ISecuritySession securitySession)
    {
        this.server = server;
        this.securitySession = securitySession;
    }

    private static byte[] b(String s)
    {
        return (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean empty(byte[] v)
    {
        return v == null || v.length == 0;
    }

    private synchronized SessionInfo open() throws ClusterFacadeException
    {
        if (info == null)
        {
            throw new ClusterFacadeException("No user session is open");
        }
        return info;
    }

    // ---- session

    public synchronized SessionInfo openSession(SessionSpec spec) throws ClusterFacadeException
    {
        if (spec == null || spec.openingType == null)
        {
            throw new ClusterFacadeException("No session spec");
        }
        if (spec.openingType == SessionOpeningType.LOGON_TOKEN && empty(spec.logonToken))
        {
            throw new ClusterFacadeException("A logon token is needed to open the session");
        }
        if (spec.openingType == SessionOpeningType.SERIALIZED_SESSION && empty(spec.serializedSession))
        {
            throw new ClusterFacadeException("A serialized session is needed to open the session");
        }
        if (spec.openingType == SessionOpeningType.USER_INFO && spec.connMode != ConnectionMode.WORKGROUP_MODE
                && empty(spec.userName))
        {
            throw new ClusterFacadeException("A user name is needed to open the session");
        }
        info = newInfo(Xml.text(spec.configName), Xml.text(spec.userName), Xml.text(spec.locale),
                empty(spec.logonToken) ? null : Xml.text(spec.logonToken));
        preferredViewingLocale = Xml.text(spec.pvLocale);
        return info;
    }

    private SessionInfo newInfo(String configName, String userName, String locale, String logonToken)
    {
        int userId = securitySession != null && securitySession.getUserInfo() != null ? securitySession.getUserInfo().getUserID() : 0;
        SessionInfo s = new SessionInfo();
        s.serSession = b("SES" + server.nextId());
        s.defaultToken = b(logonToken != null ? logonToken : Xml.text(s.serSession));
        s.configName = b(configName);
        s.secCommands = new SecurityCommand[0];
        s.locale = b(locale);
        s.userSettingsPath = b(new File(server.getDocumentsFolder(), "settings").getAbsolutePath());
        s.userName = b(userName);
        s.userId = userId;
        s.clusterName = b("inproc");
        s.clusterGuid = b(UUID.nameUUIDFromBytes(b(server.getDocumentsFolder().getAbsolutePath())).toString());
        s.userSettings = settings(server.userSettings(userId));
        s.appSettings = settings(server.appSettings());
        s.mustChangePassword = false;
        s.canChangePassword = false;
        s.cmsInfoVersion = b(VERSION);
        s.minWebiClientVersion = b(VERSION);
        s.documentServerSerializationVersion = b(VERSION);
        s.domain = b("");
        return s;
    }

    public synchronized SessionInfo cloneSession(SessionCloneSpec spec) throws ClusterFacadeException
    {
        SessionInfo current = open();
        return newInfo(Xml.text(current.configName), Xml.text(current.userName), Xml.text(current.locale),
                Xml.text(current.defaultToken));
    }

    public synchronized void closeSession() throws ClusterFacadeException
    {
        open();
        info = null;
    }

    /** Always refused: the licence check is kept in force and no key is accepted. */
    public LicenseInfo checkLicense(byte[] licenceKey, boolean updateRegistry) throws ClusterFacadeException
    {
        throw new ClusterFacadeException("Licence refused");
    }

    public UpgradeInfo checkForUpgrade(SessionInfo session) throws ClusterFacadeException
    {
        open();
        String client = session == null ? "" : Xml.text(session.minWebiClientVersion);
        return new UpgradeInfo(!client.isEmpty() && client.compareTo(VERSION) < 0, b(VERSION), b(client));
    }

    /** Passwords belong to the sign-in service, so the session cannot change one (canChangePassword is false). */
    public void changePassword(byte[] oldPassword, byte[] newPassword) throws ClusterFacadeException
    {
        open();
        throw new ClusterFacadeException("The password cannot be changed here");
    }

    public synchronized void substitutePVLocale(byte[] locale) throws ClusterFacadeException
    {
        open();
        preferredViewingLocale = Xml.text(locale);
    }

    public AboutInfo getAboutInfo(Locale locale)
    {
        String where = locale == null ? "" : " (" + Xml.text(locale.language) + "_" + Xml.text(locale.country) + ")";
        return new AboutInfo(b("In-process processing server" + where), b(VERSION), b(System.getProperty("java.version")), b(""));
    }

    public SystemDefaultInfo getSystemDefaultInfo()
    {
        List<InstalledLanguage> languages = new ArrayList<InstalledLanguage>();
        for (String tag : new String[] { "en", "fr", "de" })
        {
            java.util.Locale l = java.util.Locale.forLanguageTag(tag);
            languages.add(new InstalledLanguage(b(tag), b(l.getDisplayLanguage(l))));
        }
        return new SystemDefaultInfo(b(server.getUserDocsPath()), b(server.getUniversesPath()),
                languages.toArray(new InstalledLanguage[0]));
    }

    public void setSystemDefaultInfo(SystemDefaultInfo sysInfo)
    {
        server.setUserDocsPath(Xml.text(sysInfo.userDocsPath));
        server.setUniversesPath(Xml.text(sysInfo.universesPath));
    }

    // ---- settings

    private static Settings[] settings(Map<String, String> map)
    {
        synchronized (map)
        {
            List<Settings> list = new ArrayList<Settings>();
            for (Map.Entry<String, String> e : map.entrySet())
            {
                list.add(new Settings(b(e.getKey()), b(e.getValue())));
            }
            return list.toArray(new Settings[0]);
        }
    }

    private static void update(Map<String, String> map, Settings[] settings)
    {
        synchronized (map)
        {
            for (Settings s : settings == null ? new Settings[0] : settings)
            {
                map.put(Xml.text(s.key), Xml.text(s.value));
            }
        }
    }

    public Settings[] getAppSettings() throws ClusterFacadeException
    {
        open();
        return settings(server.appSettings());
    }

    public void updateAppSettings(Settings[] settings) throws ClusterFacadeException
    {
        open();
        update(server.appSettings(), settings);
    }

    public Settings[] getUserSettings() throws ClusterFacadeException
    {
        return settings(server.userSettings(open().userId));
    }

    public void updateUserSettings(Settings[] settings) throws ClusterFacadeException
    {
        update(server.userSettings(open().userId), settings);
    }

    /** The one way in: the sign-in service's enterprise authentication. */
    public AuthenticationPluginInfo[] getAuthenticationPluginInfoList() throws ClusterFacadeException
    {
        return new AuthenticationPluginInfo[] { new AuthenticationPluginInfo(b("Enterprise"), b("Enterprise")) };
    }

    // ---- categories

    private Category category(int id) throws ClusterFacadeException
    {
        String[] c = server.repository().category(id);
        if (c == null)
        {
            throw new ClusterFacadeException("No category " + id);
        }
        return new Category(id, b(String.valueOf(id)), b(c[0]), b(c[1]), Integer.parseInt(c[3]),
                CategoryType.from_int(Integer.parseInt(c[2])));
    }

    private Category[] categories(int type, Integer parent) throws ClusterFacadeException
    {
        server.repository().rootCategory(type);
        List<Category> list = new ArrayList<Category>();
        for (Map.Entry<Integer, String[]> e : server.repository().categories().entrySet())
        {
            if (Integer.parseInt(e.getValue()[2]) == type && (parent == null || Integer.parseInt(e.getValue()[3]) == parent))
            {
                list.add(category(e.getKey()));
            }
        }
        return list.toArray(new Category[0]);
    }

    public Category[] getAllCategoryList(CategoryType type) throws ClusterFacadeException
    {
        open();
        return categories(type.value(), null);
    }

    public Category getCategoryInfo(ObjectIdentifier id, CategoryType type) throws ClusterFacadeException
    {
        open();
        return category(id.id);
    }

    public Category getRootCategoryInfo(CategoryType type) throws ClusterFacadeException
    {
        open();
        return category(server.repository().rootCategory(type.value()));
    }

    public Category[] getChildCategoryList(ObjectIdentifier parent, CategoryType type) throws ClusterFacadeException
    {
        open();
        return categories(type.value(), parent.id);
    }

    /** Creates (giving the new id) or deletes (giving the id) a category; a category with children is not deleted. */
    public int manageCategory(CategorySpec spec) throws ClusterFacadeException
    {
        open();
        int type = spec.type == null ? CategoryType.PUBLIC_CATEGORY.value() : spec.type.value();
        if (spec.action == CategoryAction.CREATE_CATEGORY)
        {
            int parent = spec.parentId > 0 ? spec.parentId : server.repository().rootCategory(type);
            category(parent);
            return server.repository().addCategory(Xml.text(spec.name), Xml.text(spec.description), type, parent);
        }
        if (!server.repository().removeCategory(spec.id))
        {
            throw new ClusterFacadeException("The category " + spec.id + " cannot be deleted");
        }
        return spec.id;
    }

    /** Documents are not filed in categories here, so a category lists none. */
    public WIDocument[] getWIDocumentListInCategory(ObjectIdentifier category, CategoryType type) throws ClusterFacadeException
    {
        open();
        category(category.id);
        return new WIDocument[0];
    }

    // ---- folders

    private Folder folder(File f, int type)
    {
        Repository r = server.repository();
        return new Folder(r.idOf(f), b(Repository.cuidOf(f)), b(f.getName()), b(""), r.parentIdOf(f), FolderType.from_int(type));
    }

    /** The folder of the identifier (by cuid when one is given, else by id), or a refusal. */
    private File folderOf(ObjectIdentifier oid) throws ClusterFacadeException
    {
        File f = !empty(oid.cuid) ? server.repository().fileOfCuid(Xml.text(oid.cuid)) : server.repository().fileOf(oid.id);
        if (f == null && empty(oid.cuid) && oid.id >= 0)
        {
            f = find(oid.id, null);
        }
        if (f == null || !f.isDirectory())
        {
            throw new ClusterFacadeException("No folder id=" + oid.id + " cuid=" + Xml.text(oid.cuid));
        }
        return f;
    }

    /** A file or folder under the documents folder whose id is the given one (giving ids on the way), or null. */
    private File find(int id, FileFilter filter)
    {
        Repository r = server.repository();
        if (r.root().isDirectory() && r.idOf(r.root()) == id)
        {
            return r.root();
        }
        for (File f : Repository.all(r.root(), filter, true))
        {
            if (r.idOf(f) == id)
            {
                return f;
            }
        }
        return null;
    }

    private int typeOf(File f)
    {
        File abs = f.getAbsoluteFile();
        for (int t = 3; t >= 1; t--)
        {
            File root = server.repository().rootOf(t);
            for (File p = abs; p != null; p = p.getParentFile())
            {
                if (p.equals(root))
                {
                    return t;
                }
            }
        }
        return 0;
    }

    public Folder[] getAllFolderList(FolderType type) throws ClusterFacadeException
    {
        open();
        File root = server.repository().rootOf(type.value());
        List<Folder> list = new ArrayList<Folder>();
        if (root.isDirectory())
        {
            list.add(folder(root, type.value()));
        }
        for (File f : Repository.all(root, DIRECTORIES, true))
        {
            if (typeOf(f) == type.value())
            {
                list.add(folder(f, type.value()));
            }
        }
        return list.toArray(new Folder[0]);
    }

    public Folder getFolderInfo(ObjectIdentifier id, FolderType type) throws ClusterFacadeException
    {
        open();
        File f = folderOf(id);
        return folder(f, typeOf(f));
    }

    public Folder getRootFolderInfo(FolderType type) throws ClusterFacadeException
    {
        open();
        File root = server.repository().rootOf(type.value());
        if (!root.isDirectory())
        {
            throw new ClusterFacadeException("No root folder " + root);
        }
        return folder(root, type.value());
    }

    public Folder[] getChildFolderList(ObjectIdentifier parent, FolderType type) throws ClusterFacadeException
    {
        open();
        List<Folder> list = new ArrayList<Folder>();
        for (File f : Repository.all(folderOf(parent), DIRECTORIES, false))
        {
            list.add(folder(f, typeOf(f)));
        }
        return list.toArray(new Folder[0]);
    }

    /** The folders above the folder, nearest first, up to the documents folder. */
    public Folder[] getParentFolderList(ObjectIdentifier id) throws ClusterFacadeException
    {
        open();
        List<Folder> list = new ArrayList<Folder>();
        File root = server.repository().root();
        File f = folderOf(id);
        while (!f.getAbsoluteFile().equals(root) && f.getAbsoluteFile().getParentFile() != null)
        {
            f = f.getAbsoluteFile().getParentFile();
            list.add(folder(f, typeOf(f)));
        }
        return list.toArray(new Folder[0]);
    }

    /** Creates a sub-folder (giving its id) or deletes an empty folder (giving its id). */
    public int manageFolder(FolderSpec spec) throws ClusterFacadeException
    {
        open();
        if (spec.action == FolderAction.CREATE_FOLDER)
        {
            File parent = spec.parentId > 0 ? folderOf(new ObjectIdentifier(spec.parentId, b(""), -1, b("")))
                    : server.repository().rootOf(spec.type == null ? 0 : spec.type.value());
            File f = new File(parent, Xml.text(spec.name));
            if (Xml.text(spec.name).isEmpty() || f.exists() || !f.mkdirs())
            {
                throw new ClusterFacadeException("The folder " + f + " cannot be created");
            }
            return server.repository().idOf(f);
        }
        File f = folderOf(new ObjectIdentifier(spec.id, b(""), -1, spec.cuid));
        if (!f.delete())
        {
            throw new ClusterFacadeException("The folder " + f + " cannot be deleted (not empty?)");
        }
        return spec.id;
    }

    private static final FileFilter DIRECTORIES = new FileFilter() {
        public boolean accept(File f)
        {
            return f.isDirectory();
        }
    };

    private static final FileFilter DOCUMENTS = new FileFilter() {
        public boolean accept(File f)
        {
            return Repository.isDocument(f);
        }
    };

    private static final FileFilter UNIVERSES = new FileFilter() {
        public boolean accept(File f)
        {
            return Repository.isUniverse(f);
        }
    };

    private static final FileFilter DP_FILES = new FileFilter() {
        public boolean accept(File f)
        {
            return Repository.dataProviderFileType(f) != 0;
        }
    };

    // ---- connections

    private static final FileFilter CONNECTIONS = new FileFilter() {
        public boolean accept(File f)
        {
            return Repository.isConnection(f);
        }
    };

    private Connection connection(File f)
    {
        Repository r = server.repository();
        return new Connection(r.idOf(f), b(Repository.cuidOf(f)), b(Repository.baseName(f)), b(""), r.parentIdOf(f));
    }

    private Connection[] connections(File folder, boolean deep)
    {
        List<Connection> list = new ArrayList<Connection>();
        for (File f : Repository.all(folder, CONNECTIONS, deep))
        {
            list.add(connection(f));
        }
        return list.toArray(new Connection[0]);
    }

    public Connection[] getAllConnectionList() throws ClusterFacadeException
    {
        open();
        return connections(server.repository().root(), true);
    }

    /** The connection named (by cuid, else by id); with none named, the first one, the session's default. */
    public Connection getConnectionInfo(ObjectIdentifier connection) throws ClusterFacadeException
    {
        open();
        File f = connection == null ? null : !empty(connection.cuid) ? server.repository().fileOfCuid(Xml.text(connection.cuid))
                : find(connection.id, CONNECTIONS);
        if (connection == null)
        {
            List<File> all = Repository.all(server.repository().root(), CONNECTIONS, true);
            f = all.isEmpty() ? null : all.get(0);
        }
        if (f == null || !Repository.isConnection(f))
        {
            throw new ClusterFacadeException("No connection " + (connection == null ? "is defined" : describe(connection)));
        }
        return connection(f);
    }

    /** The connections of the folder; with no folder named, every connection. */
    public Connection[] getConnectionList(ObjectIdentifier parent) throws ClusterFacadeException
    {
        open();
        return parent == null ? connections(server.repository().root(), true) : connections(folderOf(parent), false);
    }

    private static String describe(ObjectIdentifier oid)
    {
        return "id=" + oid.id + " cuid=" + Xml.text(oid.cuid);
    }

    // ---- universes

    private Universe universe(File f)
    {
        Repository r = server.repository();
        return new Universe(r.idOf(f), b(Repository.cuidOf(f)), b(Repository.baseName(f)), b(""), r.parentIdOf(f),
                UniverseType.from_int("unx".equals(Repository.extension(f)) ? 1 : 0));
    }

    private Universe[] universes(File folder, boolean deep)
    {
        List<Universe> list = new ArrayList<Universe>();
        for (File f : Repository.all(folder, UNIVERSES, deep))
        {
            list.add(universe(f));
        }
        return list.toArray(new Universe[0]);
    }

    public Universe[] getAllUniverseList(boolean refresh) throws ClusterFacadeException
    {
        open();
        return universes(server.repository().root(), true);
    }

    public Universe[] getAllLocalUniverseList() throws ClusterFacadeException
    {
        open();
        return universes(new File(server.getUniversesPath()), true);
    }

    public Universe[] getUniverseList(ObjectIdentifier parent) throws ClusterFacadeException
    {
        open();
        return universes(folderOf(parent), false);
    }

    /** The universe named (by id), ready for use: it already lies in the documents folder. */
    public Universe[] importUniverse(ObjectIdentifier universe, UniverseType type) throws ClusterFacadeException
    {
        open();
        File f = find(universe.id, UNIVERSES);
        if (f == null)
        {
            throw new ClusterFacadeException("No universe " + universe.id);
        }
        return new Universe[] { universe(f) };
    }

    // ---- documents

    private WIDocument document(File f)
    {
        Repository r = server.repository();
        return new WIDocument(r.idOf(f), b(Repository.cuidOf(f)), b(Repository.baseName(f)), b(""), r.parentIdOf(f), b(""));
    }

    private File documentOf(ObjectIdentifier oid) throws ClusterFacadeException
    {
        File f = !empty(oid.cuid) ? server.repository().fileOfCuid(Xml.text(oid.cuid)) : find(oid.id, DOCUMENTS);
        if (f == null || !Repository.isDocument(f))
        {
            throw new ClusterFacadeException("No document id=" + oid.id + " cuid=" + Xml.text(oid.cuid));
        }
        return f;
    }

    public WIDocument getWIDocumentInfo(ObjectIdentifier document) throws ClusterFacadeException
    {
        open();
        return document(documentOf(document));
    }

    public WIDocument[] getWIDocumentList(ObjectIdentifier parent) throws ClusterFacadeException
    {
        open();
        List<WIDocument> list = new ArrayList<WIDocument>();
        for (File f : Repository.all(folderOf(parent), DOCUMENTS, false))
        {
            list.add(document(f));
        }
        return list.toArray(new WIDocument[0]);
    }

    /** The files of the filter under the spec's ancestor folder (or everywhere) whose name contains the where value (any case), at most selectTop of them when it is positive. */
    private List<File> find(DocFindSpec spec, FileFilter filter) throws ClusterFacadeException
    {
        File base = spec.ancestorId > 0 ? folderOf(new ObjectIdentifier(spec.ancestorId, b(""), -1, b(""))) : server.repository().root();
        String value = Xml.text(spec.whereClauseValue).toLowerCase(java.util.Locale.ROOT);
        List<File> list = new ArrayList<File>();
        for (File f : Repository.all(base, filter, true))
        {
            if (value.isEmpty() || f.getName().toLowerCase(java.util.Locale.ROOT).contains(value))
            {
                list.add(f);
                if (spec.selectTop > 0 && list.size() == spec.selectTop)
                {
                    break;
                }
            }
        }
        return list;
    }

    public WIDocument[] findDocuments(DocFindSpec spec) throws ClusterFacadeException
    {
        open();
        List<WIDocument> list = new ArrayList<WIDocument>();
        for (File f : find(spec, DOCUMENTS))
        {
            list.add(document(f));
        }
        return list.toArray(new WIDocument[0]);
    }

    /** Copies the document into the personal folder under the name given (its own name when empty). */
    public WIDocumentImportStatus importDocument(ObjectIdentifier document, byte[] name, boolean overwrite)
            throws ClusterFacadeException
    {
        open();
        File source = documentOf(document);
        String n = empty(name) ? Repository.baseName(source) : Xml.text(name);
        File target = new File(server.repository().rootOf(1), n + ".wid");
        if (target.exists() && !overwrite)
        {
            return new WIDocumentImportStatus(document, false, b("The document " + target.getName() + " already exists"));
        }
        try
        {
            Files.createDirectories(target.getParentFile().toPath());
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException e)
        {
            return new WIDocumentImportStatus(document, false, b("The document cannot be copied: " + e.getMessage()));
        }
        Repository r = server.repository();
        return new WIDocumentImportStatus(new ObjectIdentifier(r.idOf(target), b(n), r.parentIdOf(target),
                b(Repository.cuidOf(target))), true, b(""));
    }

    /** No scheduler runs in process, so no document has instances. */
    public DocumentInstance[] getDocumentInstanceList(ObjectIdentifier parent, int docTypeMask, int statusMask)
            throws ClusterFacadeException
    {
        open();
        return new DocumentInstance[0];
    }

    // ---- data provider files

    private DataProviderFile dpFile(File f)
    {
        Repository r = server.repository();
        return new DataProviderFile(r.idOf(f), b(Repository.cuidOf(f)), b(f.getName()), b(""), r.parentIdOf(f),
                Repository.dataProviderFileType(f));
    }

    public DataProviderFile[] findDPFiles(DocFindSpec spec) throws ClusterFacadeException
    {
        open();
        List<DataProviderFile> list = new ArrayList<DataProviderFile>();
        for (File f : find(spec, DP_FILES))
        {
            list.add(dpFile(f));
        }
        return list.toArray(new DataProviderFile[0]);
    }

    public DataProviderFile getDataProviderFile(ObjectIdentifier file, boolean withACL) throws ClusterFacadeException
    {
        open();
        File f = find(file.id, DP_FILES);
        if (f == null)
        {
            throw new ClusterFacadeException("No data provider file " + file.id);
        }
        return dpFile(f);
    }

    /** The data provider files of the folder whose type is in the mask. */
    public DataProviderFile[] getDataProviderFileList(ObjectIdentifier folder, int fileType, boolean withACL)
            throws ClusterFacadeException
    {
        open();
        List<DataProviderFile> list = new ArrayList<DataProviderFile>();
        for (File f : Repository.all(folderOf(folder), DP_FILES, false))
        {
            if ((Repository.dataProviderFileType(f) & fileType) != 0)
            {
                list.add(dpFile(f));
            }
        }
        return list.toArray(new DataProviderFile[0]);
    }

    // ---- items

    public Item getItem(ObjectIdentifier item, ObjectType tables, byte[][] properties, BlobRequest blobs, boolean withRights)
            throws ClusterFacadeException
    {
        open();
        return server.itemStore().getItem(item, tables, properties, blobs != null && blobs.withBlobs,
                blobs == null ? null : blobs.blobIndexes, withRights);
    }

    public Item[] getItemList(ObjectType tables, Criteria criteria, byte[][] properties, boolean withRights)
            throws ClusterFacadeException
    {
        open();
        return server.itemStore().getItemList(tables, criteria, properties, withRights);
    }

    public ItemsTree getItemTree(ObjectType tables, Criteria criteria, byte[][] properties, boolean withRights)
            throws ClusterFacadeException
    {
        open();
        return server.itemStore().getItemTree(tables, criteria, properties, withRights);
    }

    public ItemManagementResult manageItem(ItemSpec spec) throws ClusterFacadeException
    {
        open();
        return server.itemStore().manageItem(spec);
    }
}
