package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Provides document instance lifecycle management operations.
 * 
 */
public interface IDocumentInstanceManagementService extends IRebeanService {

    /**
     * Create new document.
     * 
     * No extra options will be set
     * 
     * @param context the ROM context
     * 
     * @return The new document instance.
     */
    IDocumentInstance newDocument(IContext context);

    /**
     * Create new document.
     * 
     * Specify a list of extra options for the document (see {@link RuntimeOptionKeys}
     * 
     * @param context the ROM context
     * @param options options to set on the document
     * 
     * @return The new document instance.
     */
    IDocumentInstance newDocument(IContext context, Map<String, String> options);

    /**
     * Open existing document.
     * 
     * No extra options will be set
     * 
     * @param context context the ROM context
     * @param documentId The boId of the document to be opened.
     * 
     * @return The document instance.
     */
    IDocumentInstance openDocument(IContext context, int documentId);

    /**
     * Open existing document.
     * 
     * Specify a list of extra options for the document (see {@link RuntimeOptionKeys}
     * 
     * @param context the ROM context
     * @param documentId The boId of the document to be opened.
     * @param options options to set on the document
     * 
     * @return The document instance.
     */
    IDocumentInstance openDocument(IContext context, int documentId, Map<String, String> options);

    /**
     * Open existing local document.
     * 
     * No extra options will be set
     * 
     * @param context the ROM context
     * @param path Local file path (please do not open the same local document multiple times, meaning using the same file path).
     * 
     * @return The document instance.
     */
    IDocumentInstance openLocalDocument(IContext context, String path);

    /**
     * Open existing local document.
     * 
     * Specify a list of extra options for the document (see {@link RuntimeOptionKeys}
     * 
     * @param context the ROM context
     * @param path Local file path.
     * @param options options to set on the document
     * 
     * @return The document instance.
     */
    IDocumentInstance openLocalDocument(IContext context, String path, Map<String, String> options);

    /**
     * Close document.
     * 
     * @param context the ROM context
     * @param instance document instance to be closed. (If null do nothing)
     */
    void closeDocument(IContext context, IDocumentInstance instance);

    /**
     * Get a storage token for the current state of the document.
     * 
     * NOTE: The document MUST be bound to a CMS dataBase. If not, Null is returned.
     * 
     * @param context the ROM context
     * @param instance document instance.
     * 
     * @return the storage token or Null is returned if document is not bound to a CMS dataBase.
     */
    String getStorageToken(IContext context, IDocumentInstance instance);

    /**
     * Get the document from its storage token. The storage token is provided by Webi server when it processes CMS document opening commands. For local document
     * opening, a storage token is generated when storing the document.
     * 
     * NOTE: The boID of the opened document can be retrieved through properties returned by {@link IDocumentInstancePropertiesService#getProperties(RomContext,
     * IDocumentInstance)} (under key {@link IDocumentInstancePropertiesService#BOID_KEY})
     * 
     * @param context the ROM context
     * @param storageToken
     * 
     * @return the document corresponding to the storage token.
     */
    IDocumentInstance getDocumentFromStorageToken(IContext context, String storageToken);

    /**
     * Restore the document from its storage token. Restoring a document content consists in :
     * <ul>
     * <li>Retrieve the document content of the storageToken
     * <li>Apply it on the given document
     * <li>Reapply server state of the storage token (content of the document object and other states like filter states)
     * </ul>
     * <p>
     * NOTE: When restoring the document, the following properties of the target document <b>will not</b> change :
     * <ul>
     * <li>documentID
     * <li>boID
     * <li>StorageToken
     * <li>RecentlyActive (unless this option is present in the restored document)
     * <li>RuntimeOptions will be restored by the one found in the storage token, except those the code depends on. In this case, the existing value is kept (and a
     * warning is returned). e.g. HTML Generation options
     * </ul>
     * <p>
     * NOTE: The queries of the imported document will be considered out of sync (no check will be done to verify the input)
     * 
     * 
     * @param context the ROM context
     * @param targetDocument the document that receives an restored content.
     * @param storageToken the token identifying a document.
     */
    void restoreDocumentFromStorageToken(IContext context, IDocumentInstance targetDocument, String storageToken);

    /**
     * Has server document state changed since the last storage token generation.
     * 
     * NOTE: The document MUST be bound to a CMS dataBase. If not, false is always returned.
     * 
     * @param context the ROM context
     * @param instance document instance.
     * 
     * @return true if the server document state has changed or false if the document is not bound to a CMS dataBase
     */
    boolean hasServerStateChangedSinceLastTokenGeneration(IContext context, IDocumentInstance instance);

    /**
     * Give back a tick representing the document state (Composer, reports, etc.) for a document. When the document state is changing, the value is up to date.
     * 
     * @param context the ROM context
     * @param instance document instance
     * @return a tick (long value)
     */
    long getServerStateChangeTick(IContext context, IDocumentInstance instance);

    /**
     * 
     * Save a report document.
     * 
     * @param context the ROM context
     * @param instance document instance.
     * @param applicationId identifies the caller
     * @param lockerId the locker id
     * @param documentBoid document boIds
     * @param groupBoId group boIds
     * @param overwrite boolean to specify if document should be overwritten.
     */
    void saveDocument(IContext context, IDocumentInstance instance, int applicationId, String lockerId, List<Integer> documentBoid, List<Integer> groupBoId,
                      boolean overwrite);

    /**
     * Same parameters and meaning as the seven-argument saveDocument above (caller applicationId,
     * lockerId, document and group boId lists, overwrite flag), plus bExpireLock as an eighth
     * argument. Only this overload accepts that flag, so a caller that needs to set it explicitly
     * must use this signature rather than the shorter one.
     */
    void saveDocument(IContext context, IDocumentInstance instance, int applicationId, String lockerId, List<Integer> documentBoid, List<Integer> groupBoId,
                      boolean overwrite, boolean bExpireLock);

    /**
     * 
     * Save a new local report document
     * 
     * @param context the ROM context
     * @param instance document instance.
     */
    void saveDocument(IContext context, IDocumentInstance instance);

    /**
     * 
     * Save a report document into path with optional document and repository property bags.
     * 
     * @param context the ROM context
     * @param instance document instance.
     * @param path file path where local document will be saved. If null, must provide documentStorageToken.
     * @param documentProperties
     * @param repositoryProperties
     */
    void saveDocumentToPath(IContext context, IDocumentInstance instance, String path, Properties documentProperties, Properties repositoryProperties);

    /**
     * 
     * Keep the document alive on the server (prevent the Web Intelligence Server from closing this document because of inactivity)
     * 
     * @param context the ROM context
     * @param instance document instance.
     */
    boolean keepAlive(IContext context, IDocumentInstance instance);

    /**
     * Request the current document operation to exit gracefully. * Document is left in a valid state. * No call to exit() is necessary after this call.
     * 
     * @param context the ROM context
     * @param instance document instance.
     */
    void cancel(IContext context, IDocumentInstance instance);

    /**
     * Is the storage token valid?
     * 
     * @param context
     * @param storageToken
     * @return true if the storage token is valid
     */
    boolean isStorageTokenValid(IContext context, String storageToken);

    /**
     * Get all storage tokens of the document.
     * 
     * @param context
     * @param document
     * @return the storage tokens of the document
     */
    List<String> getAllStorageTokens(IContext context, IDocumentInstance document);

}
