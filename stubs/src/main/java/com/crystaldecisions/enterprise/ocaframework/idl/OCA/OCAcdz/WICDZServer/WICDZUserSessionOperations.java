// Stand-in for the processing server's CORBA interface of the user session, as a plain Java interface: each call gives a struct or throws ClusterFacadeException.
package com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer;

import com.torvevia.common.CdzClusterMgmt.AboutInfo;
import com.torvevia.common.CdzClusterMgmt.AuthenticationPluginInfo;
import com.torvevia.common.CdzClusterMgmt.BlobRequest;
import com.torvevia.common.CdzClusterMgmt.Category;
import com.torvevia.common.CdzClusterMgmt.CategorySpec;
import com.torvevia.common.CdzClusterMgmt.CategoryType;
import com.torvevia.common.CdzClusterMgmt.ClusterFacadeException;
import com.torvevia.common.CdzClusterMgmt.Connection;
import com.torvevia.common.CdzClusterMgmt.Criteria;
import com.torvevia.common.CdzClusterMgmt.DataProviderFile;
import com.torvevia.common.CdzClusterMgmt.DocFindSpec;
import com.torvevia.common.CdzClusterMgmt.DocumentInstance;
import com.torvevia.common.CdzClusterMgmt.Folder;
import com.torvevia.common.CdzClusterMgmt.FolderSpec;
import com.torvevia.common.CdzClusterMgmt.FolderType;
import com.torvevia.common.CdzClusterMgmt.Item;
import com.torvevia.common.CdzClusterMgmt.ItemManagementResult;
import com.torvevia.common.CdzClusterMgmt.ItemSpec;
import com.torvevia.common.CdzClusterMgmt.ItemsTree;
import com.torvevia.common.CdzClusterMgmt.LicenseInfo;
import com.torvevia.common.CdzClusterMgmt.Locale;
import com.torvevia.common.CdzClusterMgmt.ObjectIdentifier;
import com.torvevia.common.CdzClusterMgmt.ObjectType;
import com.torvevia.common.CdzClusterMgmt.SessionCloneSpec;
import com.torvevia.common.CdzClusterMgmt.SessionInfo;
import com.torvevia.common.CdzClusterMgmt.SessionSpec;
import com.torvevia.common.CdzClusterMgmt.Settings;
import com.torvevia.common.CdzClusterMgmt.SystemDefaultInfo;
import com.torvevia.common.CdzClusterMgmt.Universe;
import com.torvevia.common.CdzClusterMgmt.UniverseType;
import com.torvevia.common.CdzClusterMgmt.UpgradeInfo;
import com.torvevia.common.CdzClusterMgmt.WIDocument;
import com.torvevia.common.CdzClusterMgmt.WIDocumentImportStatus;

public interface WICDZUserSessionOperations
{
    SessionInfo openSession(SessionSpec spec) throws ClusterFacadeException;

    SessionInfo cloneSession(SessionCloneSpec spec) throws ClusterFacadeException;

    void closeSession() throws ClusterFacadeException;

    LicenseInfo checkLicense(byte[] licenceKey, boolean updateRegistry) throws ClusterFacadeException;

    UpgradeInfo checkForUpgrade(SessionInfo session) throws ClusterFacadeException;

    void changePassword(byte[] oldPassword, byte[] newPassword) throws ClusterFacadeException;

    void substitutePVLocale(byte[] preferredViewingLocale) throws ClusterFacadeException;

    AboutInfo getAboutInfo(Locale locale);

    SystemDefaultInfo getSystemDefaultInfo();

    void setSystemDefaultInfo(SystemDefaultInfo info);

    Settings[] getAppSettings() throws ClusterFacadeException;

    void updateAppSettings(Settings[] settings) throws ClusterFacadeException;

    Settings[] getUserSettings() throws ClusterFacadeException;

    void updateUserSettings(Settings[] settings) throws ClusterFacadeException;

    AuthenticationPluginInfo[] getAuthenticationPluginInfoList() throws ClusterFacadeException;

    Category[] getAllCategoryList(CategoryType type) throws ClusterFacadeException;

    Category getCategoryInfo(ObjectIdentifier category, CategoryType type) throws ClusterFacadeException;

    Category getRootCategoryInfo(CategoryType type) throws ClusterFacadeException;

    Category[] getChildCategoryList(ObjectIdentifier parent, CategoryType type) throws ClusterFacadeException;

    int manageCategory(CategorySpec spec) throws ClusterFacadeException;

    Folder[] getAllFolderList(FolderType type) throws ClusterFacadeException;

    Folder getFolderInfo(ObjectIdentifier folder, FolderType type) throws ClusterFacadeException;

    Folder getRootFolderInfo(FolderType type) throws ClusterFacadeException;

    Folder[] getChildFolderList(ObjectIdentifier parent, FolderType type) throws ClusterFacadeException;

    Folder[] getParentFolderList(ObjectIdentifier folder) throws ClusterFacadeException;

    int manageFolder(FolderSpec spec) throws ClusterFacadeException;

    Connection[] getAllConnectionList() throws ClusterFacadeException;

    Connection getConnectionInfo(ObjectIdentifier connection) throws ClusterFacadeException;

    Connection[] getConnectionList(ObjectIdentifier parent) throws ClusterFacadeException;

    Universe[] getAllUniverseList(boolean refresh) throws ClusterFacadeException;

    Universe[] getAllLocalUniverseList() throws ClusterFacadeException;

    Universe[] getUniverseList(ObjectIdentifier parent) throws ClusterFacadeException;

    Universe[] importUniverse(ObjectIdentifier universe, UniverseType type) throws ClusterFacadeException;

    WIDocument getWIDocumentInfo(ObjectIdentifier document) throws ClusterFacadeException;

    WIDocument[] getWIDocumentList(ObjectIdentifier parent) throws ClusterFacadeException;

    WIDocument[] getWIDocumentListInCategory(ObjectIdentifier category, CategoryType type) throws ClusterFacadeException;

    WIDocument[] findDocuments(DocFindSpec spec) throws ClusterFacadeException;

    WIDocumentImportStatus importDocument(ObjectIdentifier document, byte[] name, boolean overwrite) throws ClusterFacadeException;

    DocumentInstance[] getDocumentInstanceList(ObjectIdentifier parent, int docTypeMask, int statusMask) throws ClusterFacadeException;

    DataProviderFile[] findDPFiles(DocFindSpec spec) throws ClusterFacadeException;

    DataProviderFile getDataProviderFile(ObjectIdentifier file, boolean withACL) throws ClusterFacadeException;

    DataProviderFile[] getDataProviderFileList(ObjectIdentifier folder, int fileType, boolean withACL) throws ClusterFacadeException;

    Item getItem(ObjectIdentifier item, ObjectType tables, byte[][] properties, BlobRequest blobs, boolean withRights) throws ClusterFacadeException;

    Item[] getItemList(ObjectType tables, Criteria criteria, byte[][] properties, boolean withRights) throws ClusterFacadeException;

    ItemsTree getItemTree(ObjectType tables, Criteria criteria, byte[][] properties, boolean withRights) throws ClusterFacadeException;

    ItemManagementResult manageItem(ItemSpec spec) throws ClusterFacadeException;
}
