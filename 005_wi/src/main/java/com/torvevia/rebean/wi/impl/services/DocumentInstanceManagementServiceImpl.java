/*
 * Manages the lifecycle of report document instances: creating new ones, opening them by
 * repository id or local path, closing them, persisting them to storage tokens and restoring them,
 * and saving them to the repository or to a path. Opening and creating follow one path. Caller
 * options are split by extractServerOptions into server options, a server is created, and
 * newDocInstance binds a DocumentInstance to that server's key. A request is then sent, its XML
 * parsed by OutputParser, and the result loaded through loadingService before a server listener is
 * attached. Any failure along that path calls closeDocument, which destroys the server and purges
 * its storage entries. Saves build a DOCUMENTPROPERTIES XML block from computed navigation
 * properties and send it in a save request.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.exception.UnsupportedFeatureException;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.util.UnmodifiableProperties;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.rebean.wi.exception.ConfigurationExceptions;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.engine.DocumentPropertiesHelper;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.model.viewing.NavigationState;
import com.torvevia.rebean.wi.impl.model.viewing.ReportNavigationState;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecLoadingService;
import com.torvevia.rebean.wi.impl.xml.parser.InitInstanceParser;
import com.torvevia.rebean.wi.impl.xml.parser.InitInstanceResponse;
import com.torvevia.rebean.wi.impl.xml.parser.OutputParser;
import com.torvevia.rebean.wi.impl.xml.parser.OutputResponse;
import com.torvevia.rebean.wi.impl.xml.parser.SaveDocumentParser;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.ReadingDirection;
import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.server.requests.CancelMode;
import com.torvevia.rebean.wi.server.requests.CancelRequest;
import com.torvevia.rebean.wi.server.requests.CreateDocumentRequest;
import com.torvevia.rebean.wi.server.requests.LoadStateRequest;
import com.torvevia.rebean.wi.server.requests.OpenDocumentRequest;
import com.torvevia.rebean.wi.server.requests.PingRequest;
import com.torvevia.rebean.wi.server.requests.SaveToCorporateRequest;
import com.torvevia.rebean.wi.server.requests.SaveToPathRequest;
import com.torvevia.rebean.wi.services.IDocumentCommentaryService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.exception.IExceptionInfo;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.internal.service.CoreContextOwner;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.IServerService;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.torvevia.sdk.core.server.ITechnicalResponseHandler;
import com.torvevia.sdk.core.server.ITraceRequest;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.sdk.core.server.common.storage.IStorageManagerService;
import com.torvevia.sdk.core.server.common.storage.StorageException;
import com.google.inject.Inject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DocumentInstanceManagementServiceImpl extends AbstractRebeanService
        implements IDocumentInstanceManagementService {


    private static final ILogger LOGGER = LoggerFactory.getLogger(DocumentInstanceManagementServiceImpl.class);

    /**
     * Field injected by Guice after construction; like the other injected fields below, it is null
     * until injection has run.
     */
    @Inject
    private final IDocumentLoadingService loadingService = null;

    @Inject
    private final IServerService serverService = null;

    @Inject
    private final IStorageManagerService storageService = null;

    @Inject
    private final IReportSpecService reportSpecService = null;

    @Inject
    private final IDocumentInstanceService propService = null;

    @Inject
    private final IDocumentCommentaryService commentService = null;

    /**
     * Names of the properties that getInternalProperties computes: index 0 holds the list of
     * reports in page mode and index 1 the selected report. getInternalProperties addresses them
     * by index, so the order of entries matters. saveDocumentToPath skips caller-supplied values
     * under these names so they cannot overwrite the computed ones.
     */
    private static final String[] INTERNAL_PROPERTIES = new String[] {
            "ReportsInPageMode",
                "reportselected",
    };

    @Override
    public IDocumentInstance newDocument(final IContext context) {
        // Null options mean no caller server options, the default debug scenario tag and
        // left-to-right reading direction.
        return internalNewDocument(context, null);
    }

    @Override
    public IDocumentInstance newDocument(final IContext context, final Map<String, String> options) {
        return internalNewDocument(context, options);
    }

    @Override
    public DocumentInstance openDocument(final IContext context, final int documentid) {
        // Delegates with null options, so only the default server options apply.
        return openDocument(context, documentid, null);
    }

    @Override
    public IDocumentInstance openLocalDocument(final IContext context, final String documentPath) {
        // Delegates with null options; the local-operation check is done by the three-argument
        // overload.
        return openLocalDocument(context, documentPath, null);
    }

    @Override
    public DocumentInstance openDocument(final IContext context, final int documentid, final Map<String, String> options) {

        // Zero or negative ids are rejected before any server is created. createServerCallerReader
        // also only sets DocumentId for positive ids.
        Check.isTrue(documentid > 0, "documentid");

        // create and register the document instance
        DocumentInstance doc = null;


        try {
            // Keys starting with WebiParam or Client are moved out of the caller's map here, so
            // the OpenDocumentRequest below no longer carries them.
            Map<String, Object> serverOptions = extractServerOptions(options);
            // A debug scenario supplied in options was already copied by extractServerOptions and
            // wins. Otherwise the id is appended, e.g. id 42 gives "#DIM_openDocument_42".
            if (!serverOptions.containsKey("sdk.core.server.debugscenario")) {
                serverOptions.put("sdk.core.server.debugscenario", "#DIM_openDocument_" + documentid);
            }
            // Matched case-insensitively against "true". The flag goes both into the server
            // options and into the core context's shared data, so getCoreContext must succeed here
            // or an AssertException is thrown.
            if (options != null && Boolean.toString(true).equalsIgnoreCase(options.get("OpenForScheduling"))) {
                serverOptions.put("OpenForScheduling", Boolean.toString(true));
                getCoreContext(context).getSharedData().put(ContextParams.OPEN_FOR_SCHEDULING, Boolean.toString(true));
            }
            // Creates the server with DocumentId set and an init handler that installs the format
            // manager from the init response.
            IServer server = createServerCallerReader(context, documentid, serverOptions);
            // The document is built before any request is sent, so its technical-response handlers
            // are already registered when the OpenDocument response arrives.
            doc = newDocInstance(context, server);

            getCoreContext(context).getSharedData().put(ContextParams.DOCUMENT_ID, documentid);
            List<OutputResponse> responses = null;
            // send the OpenDocument request
            try {
                // The parsing callback is bound to both context and doc, so it can act on the
                // document while the outputs are read.
                XmlReader reader = sendRequest(server, new OpenDocumentRequest(documentid, options));
                final OutputParser parser = new OutputParser(reader);
                responses = parser.parseOutputsSecureCommands(new DocumentInstanceLoadingCallBack(context, doc));

            } catch (final XmlException e) {
                // XML parse failures become an InvalidServerResponseException. It is thrown from a
                // method with no throws clause, so it is unchecked and the catch blocks below
                // still close the document.
                throw ExceptionBuilder.make(
                        CommunicationException.InvalidServerResponseException.class, e);
            }

            // load the response into doc
            loadResponses(context, doc, responses);

            // register the server listener to delete doc on server closed
            server.getServerContext().addServerListener(new DocumentInstanceServerListener(doc));

            // the server state is unchanged
            doc.setServerStateChanged(false);

        } catch (final CommunicationException.NoRightsForServerGroupException e) {
            // The server-group rights failure from the core layer is translated into this module's
            // own exception type, without a cause.
            throw ExceptionBuilder.make(
                    CommunicationExceptions.NoRightsOnServerGroupException.class);
        } catch (final RuntimeException e) {
            // doc is still null if the failure happened before newDocInstance; closeDocument
            // tolerates null, so this is harmless in that case.
            closeDocument(context, doc);
            throw e;
        } catch (final Error e) {
            closeDocument(context, doc);
            // Errors also close the document and are then rethrown wrapped in an AssertException
            // built with the Error as its argument.
            throw ExceptionBuilder.make(AssertException.class, e);
        }

        return doc;
    }

    /**
     * Only contexts that implement CoreContextOwner expose a CoreContext and its shared data; any
     * other context type leads to an AssertException.
     */
    private CoreContext getCoreContext(final IContext ctx) {
        if (ctx instanceof CoreContextOwner) {
            return ((CoreContextOwner) ctx).getCoreContext();
        }
        throw ExceptionBuilder.make(AssertException.class);
    }

    @Override
    public IDocumentInstance openLocalDocument(final IContext context, final String documentPath, final Map<String, String> options) {

        // check args
        Check.isNotNull(context, "context");
        // The path must be non-empty; internalOpenLocalDocument checks it again.
        Check.isNotEmpty(documentPath, "documentPath");

        // if the transport doesn't support local operations => throw
        final ReportEngineContext reCtx = getContext(context);
        // The transport check happens before any server is created, so an unsupported transport
        // leaves no server behind.
        if (!reCtx.isSupportLocalOperations()) {
            throw ExceptionBuilder.make(UnsupportedFeatureException.class);
        }


        // create and register the document instance
        Map<String, Object> serverOptions = extractServerOptions(options);
        if (!serverOptions.containsKey("sdk.core.server.debugscenario")) {
            serverOptions.put("sdk.core.server.debugscenario", "#DIM_openLocalDocument");
        }
        // Unlike openDocument, this path passes no init handler and no DocumentId, so the format
        // manager is not set from an init response here.
        final IServer server = serverService.createServer(context, serverOptions, new IServerService.InitHandler[0]);

        final DocumentInstance doc = newDocInstance(context, server);

        // From here on any runtime failure closes the document, which destroys the server created
        // above and purges its storage.
        try {
            // send the OpenDocument request
            final List<OutputResponse> responses = internalOpenLocalDocument(context, server, documentPath, options, doc);
            // load the response into doc
            loadResponses(context, doc, responses);

            // register the server listener to delete doc on server closed
            server.getServerContext().addServerListener(new DocumentInstanceServerListener(doc));

            // the server state is unchanged
            doc.setServerStateChanged(false);
        } catch (final RuntimeException e) {
            closeDocument(context, doc);
            throw e;
        } catch (final Error e) {
            closeDocument(context, doc);
            throw ExceptionBuilder.make(AssertException.class, e);
        }

        return doc;

    }

    @Override
    public void closeDocument(final IContext context, final IDocumentInstance document) {

        // tolerate null
        if (document == null) {
            // Null is accepted so that failure paths can pass a document that was never created.
            return;
        }

        // check args
        final DocumentInstance doc =
                Check.isInstanceOf(document, DocumentInstance.class, "document");

        // Closing is idempotent: an already closed document is left untouched. The server is
        // destroyed and its storage purged before setClosed, so if either step throws, the
        // document stays open and a later call tries again.
        if (!doc.isClosed()) {
            // record that the close was requested by the user
            getServer(context, document).getServerContext().setValue("close.reason", "user");
            serverService.destroyServer(context, doc.getServerKey());
            storageService.purge(context, doc.getServerKey());
            doc.setClosed();
        }
    }

    @Override
    public String getStorageToken(final IContext context, final IDocumentInstance document) {


        // check args
        final DocumentInstance doc =
                Check.isInstanceOf(document, DocumentInstance.class, "document");

        // Locks the document instance, the same monitor restoreDocumentFromStorageToken takes, so
        // token generation and in-place restore of one document do not interleave.
        synchronized (doc) {

            String rebeanToken = null;
            String serverToken = null;
            String currentServerToken = null;
            try {
                // Pending formatting is applied through reportSpecService before the server tokens
                // are read and the document is persisted.
                reportSpecService.applyFormat(context, document, false);
                IServerContext serverContext = getServer(context, document).getServerContext();
                // Two values are read from the server context: the current server token, used only
                // for tracing, and the last persistent one. The latter is stored in the document
                // and later sent back in a LoadStateRequest when the token is used to restore.
                currentServerToken = (String) serverContext.getValue("ITechnicalResponse.server.token");
                serverToken = (String) serverContext.getValue("ITechnicalResponse.lastpersistent.server.token");
                doc.setServerToken(serverToken);
                // The object is persisted under the document's server key, the same key that
                // closeDocument purges and getAllStorageTokens lists.
                rebeanToken = storageService.persistObject(context, doc.getServerKey(), document);

            } catch (final StorageException is) {
                // Storage failures surface as StorageWriteException, with the original exception
                // attached.
                throw ExceptionBuilder.make(
                        ConfigurationExceptions.StorageWriteException.class, is);
            }

            if (LOGGER.isEnabled(Level.INFO)) {
                LOGGER.log(Level.INFO, "Saved document state with new token: '" + rebeanToken + "'.");
            }

            // sync the server state
            doc.setServerStateChanged(false);

            // The tokens are assigned inside the try block, so they are not effectively final;
            // these final copies let the anonymous trace request capture them.
            final String sT = serverToken;
            final String csT = currentServerToken;
            final String rT = rebeanToken;
            // Sends a trace request carrying all three tokens, e.g. "ServerToken:
            // a\nCurrentServerToken: b\nREBeanToken: c\n". Its name identifies the operation.
            getServer(context, document).process(new ITraceRequest() {

                private static final long serialVersionUID = 1L;

                @Override
                public Serializable getTraceObject() {
                    return "ServerToken: " + sT + "\nCurrentServerToken: " + csT + "\nREBeanToken: " + rT + "\n";

                }

                public String getName() {
                    return "getStorageToken";
                }
            });

            // The same storage token is what getDocumentFromStorageToken and
            // restoreDocumentFromStorageToken accept.
            return rebeanToken;
        }
    }

    @Override
    public DocumentInstance getDocumentFromStorageToken(final IContext context, final String token) {

        // check args
        Check.isNotNull(token, "token");

        // 1. tries to get back the object / reportspec
        DocumentInstance document = null;
        try {

            // Deserializes a new DocumentInstance from storage; an object of another type would
            // fail this cast with a ClassCastException.
            document = (DocumentInstance) storageService.retrieveObject(context, token);
        } catch (final StorageException ie) {
            if (LOGGER.isEnabled(Level.ERROR)) {
                // Only read failures are logged here; the exception is rethrown as
                // StorageReadException.
                LOGGER.log(Level.ERROR, "getDocumentFromStorageToken Fail (ISE Exception)" + " with token:" + token);
            }

            throw ExceptionBuilder.make(
                    ConfigurationExceptions.StorageReadException.class, ie);
        }

        // 2. restore the state on server side
        final IServer server = getServer(context, document);
        // The server is asked to reload the last persistent server state that getStorageToken
        // recorded in the document.
        final String serverToken = document.getServerToken();
        sendRequest(server, new LoadStateRequest(serverToken));

        // 3. restore the cache on REBEAN side
        final ReportSpec rs = document.getReportSpec();
        // The client-side cache is rebuilt only for a non-lean report spec; a missing spec skips
        // this step.
        if (rs != null && !rs.isLean()) {
            Core.getService(ReportSpecLoadingService.class).restoreCache(context,
                document);
        }

        // 4. Register the document for future server shutdown events.
        server.getServerContext().addServerListener(new DocumentInstanceServerListener(document));

        // the document state is unchanged after restoring
        document.setServerStateChanged(false);

        // Traces the server token and the storage token used for this restore.
        getServer(context, document).process(new ITraceRequest() {

            private static final long serialVersionUID = 1L;

            @Override
            public Serializable getTraceObject() {
                return "ServerToken: " + serverToken + "\nREBeanToken: " + token + "\n";

            }

            public String getName() {
                return "getDocumentFromStorageToken";
            }
        });

        // The returned instance is distinct from any instance already held by the caller;
        // restoreDocumentFromStorageToken updates an existing instance instead.
        return document;
    }

    @Override
    public void restoreDocumentFromStorageToken(final IContext context, final IDocumentInstance document,
            final String token) {

        // check args
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotNull(token, "token");

        // Locks the caller's instance, matching getStorageToken, so a restore cannot run while a
        // token is being generated for the same document.
        synchronized (document) {

            DocumentInstance documentToUpdate =
                    Check.isInstanceOf(document, DocumentInstance.class, "document");

            DocumentInstance restoredDocument = null;

            // 1. tries to get back the object / reportspec
            try {
                // The stored copy is only a source of state: its server token drives the
                // LoadStateRequest, then its contents are copied into documentToUpdate.
                restoredDocument = (DocumentInstance) storageService.retrieveObject(context, token);
            } catch (final StorageException ie) {
                if (LOGGER.isEnabled(Level.ERROR)) {
                    LOGGER.log(Level.ERROR, "getDocumentFromStorageToken Fail (ISE Exception)" + " with token:" + token);
                }

                // Rethrown as StorageReadException, leaving documentToUpdate unchanged because
                // updateFrom has not run yet.
                throw ExceptionBuilder.make(
                        ConfigurationExceptions.StorageReadException.class, ie);
            }

            // 2. restore the state on server side
            final IServer server = getServer(context, restoredDocument);
            // get the token of the current version of the document
            sendRequest(server, new LoadStateRequest(restoredDocument.getServerToken()));

            // 3. update the document from the stored version
            documentToUpdate.updateFrom(restoredDocument);

            // 4. restore the cache on REBEAN side
            final ReportSpec rs = documentToUpdate.getReportSpec();
            // Runs after updateFrom, so the cache is rebuilt from the restored report spec rather
            // than the previous one.
            if (rs != null && !rs.isLean()) {
                Core.getService(ReportSpecLoadingService.class).restoreCache(context,
                    documentToUpdate);
            }
            // the document state is unchanged after restoring
            documentToUpdate.setServerStateChanged(false);

        }
    }

    @Override
    public boolean hasServerStateChangedSinceLastTokenGeneration(final IContext context,
            final IDocumentInstance document) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        DocumentInstance docInstance =
                Check.isInstanceOf(document, DocumentInstance.class, "document");
        // Returns the flag this class resets to false after opening a document, generating a token
        // and restoring one.
        return docInstance.hasServerStateChanged();
    }

    @Override
    public long getServerStateChangeTick(final IContext context, final IDocumentInstance document) {
        // check args
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        DocumentInstance docInstance =
                Check.isInstanceOf(document, DocumentInstance.class, "document");
        // The tick comes straight from the document instance; this service never changes it.
        return docInstance.getServerStateChangeTick();

    }

    @Override
    public void saveDocument(final IContext context, final IDocumentInstance document) {

        // check args
        final DocumentInstance actualDocument =
                Check.isInstanceOf(document, DocumentInstance.class, "document");

        // Every save path clears the cached comments before contacting the server.
        this.clearCommentCache(actualDocument);

        // compose the document properties
        Properties properties = getInternalProperties(actualDocument, null);

        // get the document properties
        final String documentProperties = writeDocumentProperties(properties, null, null);

        // Saves in place: empty category, group, domain and preload arguments and overwrite false.
        internalSaveDocumentToCorporate(context, actualDocument, documentProperties, "", "", "", "", false);

    }

    @Override
    public void saveDocument(final IContext context, final IDocumentInstance document, int foldId, String name,
            List<Integer> categories, List<Integer> personalCategories, boolean overwrite) {
        // Delegates with saveWithComments false, so comments are never duplicated on this path.
        saveDocument(context, document, foldId, name, categories, personalCategories, overwrite, false);
    }

    @Override
    public void saveDocument(final IContext context, final IDocumentInstance document, int foldId, String name,
            List<Integer> categories, List<Integer> personalCategories, boolean overwrite, boolean saveWithComments) {

        // check args
        final DocumentInstance actualDocument =
                Check.isInstanceOfOrNull(document, DocumentInstance.class, "document");

        // Stays null unless comments are to be carried over; a null value also disables the
        // duplication step at the end.
        String oldcuid = null;

        if (saveWithComments) {
            // store previous SI_CUID
            boolean isInstance = "true".equalsIgnoreCase(propService.getDocumentProperties(context, actualDocument)
                    .getProperty("isinstance"));
            // For a document whose "isinstance" property is "true" (any case), SI_PARENT_CUID is
            // taken instead of SI_CUID.
            if (isInstance) {
                oldcuid =
                        propService.getDocumentProperties(context, actualDocument).getProperty(
                            "SI_PARENT_CUID");
            } else {
                oldcuid =
                        propService.getDocumentProperties(context, actualDocument).getProperty(
                            "SI_CUID");
            }

        }

        // clear comment cache
        this.clearCommentCache(actualDocument);

        // compose the document properties
        Properties properties = getInternalProperties(actualDocument, name);

        // get the document properties
        final String documentProperties = writeDocumentProperties(properties, null, null);


        // save onto repository
        if ((name == null) && (foldId == -1)) {
            // Name null with folder -1 means an in-place save. Any other combination, e.g. a name
            // with folder -1, goes through the repository-info branch with PARENT UID -1.
            internalSaveDocumentToCorporate(context, actualDocument, documentProperties, "", "", "", "", false);
        } else {
            // Builds REPOSAVEINFO: a PARENT element for the folder, then one CATEGORY and one
            // PERSONALCATEGORY element per id. For example, folder 12 with categories [3, 4]
            // yields PARENT UID 12 followed by CATEGORY UID 3 and CATEGORY UID 4. Null lists write
            // no elements.
            IXmlWriteable repositoryInfo = new IXmlWriteable() {
                public void writeXml(final XmlWriter writer) throws XmlException {
                    writer.startElement("REPOSAVEINFO");
                    writer.startElement("PARENT");
                    writer.attribute("UID", String.valueOf(foldId));
                    writer.endElement("PARENT");
                    if (categories != null) {
                        for (final Iterator<Integer> iterator = categories.iterator(); iterator.hasNext();) {
                            writer.startElement("CATEGORY");
                            writer.attribute("UID", iterator.next().toString());
                            writer.endElement("CATEGORY");
                        }
                    }
                    if (personalCategories != null) {
                        for (final Iterator<Integer> iterator = personalCategories.iterator(); iterator.hasNext();) {
                            writer.startElement("PERSONALCATEGORY");
                            writer.attribute("UID", iterator.next().toString());
                            writer.endElement("PERSONALCATEGORY");
                        }
                    }
                    writer.endElement("REPOSAVEINFO");
                }
            };
            // The repository XML goes in the categories argument, and overwrite is honoured only
            // on this branch.
            internalSaveDocumentToCorporate(context, actualDocument, documentProperties, XmlUtilities
                    .toString(repositoryInfo), "", "", "", overwrite);
        }

        // internalSaveDocumentToCorporate has already replaced the document properties from the
        // save response, so SI_CUID now reflects the saved copy.
        if (saveWithComments && (oldcuid != null)) {
            String newcuid = propService.getDocumentProperties(context, actualDocument).getProperty("SI_CUID");
            // Comments are duplicated only when the identifier changed. A save-as producing a new
            // SI_CUID copies them from oldcuid; an in-place save that keeps the same SI_CUID does
            // nothing.
            if (!oldcuid.equals(newcuid)) {
                this.commentService.duplicateComments(context, actualDocument, oldcuid);
            }
        }
    }

    @Override
    public void saveDocumentToPath(final IContext context, final IDocumentInstance document,
            final String destinationFolderPath, final Properties documentProperties,
            final Properties securityProperties) {

        // check args
        Check.isNotNull(context, "context");

        // The comment cache is cleared before the path and transport checks, so even a call
        // rejected below has already dropped it.
        final DocumentInstance actualDocument =
                Check.isInstanceOf(document, DocumentInstance.class, "document");
        // clear comment cache
        this.clearCommentCache(actualDocument);


        Check.isNotNull(destinationFolderPath, "destinationFolderPath");
        // Null is rejected first, then the empty string.
        Check.isNotEmpty(destinationFolderPath, "destinationFolderPath");

        // if the transport doesn't support local operations => throw
        final ReportEngineContext reCtx = getContext(context);
        // Same transport check as openLocalDocument; saving to a path requires local-operation
        // support.
        if (!reCtx.isSupportLocalOperations()) {
            throw ExceptionBuilder.make(UnsupportedFeatureException.class);
        }

        // Caller entries are split in two: document options become DOCUMENTOPTION elements,
        // everything else becomes DOCUMENTPROPERTY elements.
        Properties properties = new Properties();
        Properties options = new Properties();

        // Computed properties are added first; the name comes from the caller's "name" entry, so
        // documentProperties must not be null.
        properties.putAll(getInternalProperties(actualDocument, documentProperties.getProperty("name")));

        // For example, {name=Sales, ReportsInPageMode=x, foo=bar} keeps name Sales and the
        // computed ReportsInPageMode, and copies foo. Keys are cast to String, so a non-String key
        // throws ClassCastException.
        for (Map.Entry<Object, Object> entry : documentProperties.entrySet()) {
            String key = (String) entry.getKey();
            if (DocumentPropertiesHelper.isDocumentOption(key)) {
                options.put(key, entry.getValue());
            } else {
                boolean isInternal = false;
                for (String propertyName : INTERNAL_PROPERTIES) {
                    if (propertyName.equals(key)) {
                        isInternal = true;
                        break;
                    }
                }
                // Internal names and "name" are skipped so the values set by getInternalProperties
                // above are not overwritten.
                if (!isInternal) {
                    if (!key.equals("name")) {
                        properties.put(key, entry.getValue());
                    }
                }
            }
        }

        // get the document properties
        final String serializedDocument = writeDocumentProperties(properties, options, securityProperties);

        // save to path
        sendRequest(getServer(context, document), new SaveToPathRequest(destinationFolderPath, serializedDocument));


        // Security properties are recorded on the document only when supplied, and only after the
        // save request has returned without throwing.
        if (securityProperties != null) {
            actualDocument.setSecurityProperties(securityProperties);
        }

    }

    /**
     * Sets the document's comments to null; each save path calls this first.
     */
    private void clearCommentCache(final DocumentInstance doc) {
        doc.setComments(null);
    }

    /**
     * Builds the properties derived from navigation state plus an optional name. With no
     * navigation state, only the name, if any, is written.
     */
    private static final Properties getInternalProperties(final DocumentInstance document, final String name) {

        Properties properties = new Properties();
        if (!Strings.isEmpty(name)) {
            properties.put("name", name);
        }
        INavigationState navigationState = document.getNavigationState();
        if (null != navigationState) {
            // The assert is checked only when assertions are enabled; otherwise a different
            // implementation fails at the cast below with a ClassCastException.
            assert (navigationState instanceof NavigationState);
            final Map<String, ? extends ReportNavigationState> reportsNavState =
                    ((NavigationState) navigationState).getReports();
            StringBuilder reportsInPageMode = new StringBuilder();
            // Collects reports in page mode, separated by ';'. For example, r1 PAGE, r2 not PAGE
            // and r3 PAGE give "r1;r3", in the report map's iteration order.
            for (Iterator<? extends Map.Entry<String, ? extends ReportNavigationState>> it =
                    reportsNavState.entrySet().iterator(); it.hasNext();) {
                final Map.Entry<String, ? extends ReportNavigationState> entry = it.next();
                ReportNavigationState reportNavState = entry.getValue();
                // Null navigation entries are skipped rather than treated as non-page.
                if (null != reportNavState) {
                    if (ReportEnginePaginationMode.PAGE == reportNavState.getPaginationMode()) {
                        if (0 < reportsInPageMode.length()) {
                            reportsInPageMode.append(';');
                        }
                        reportsInPageMode.append(entry.getKey());
                    }
                }
            }
            // Result is written even if empty.
            properties.put(INTERNAL_PROPERTIES[0], reportsInPageMode.toString());
            // Report selected
            String selectedReportID = navigationState.getSelectedReportID();
            // An empty selected-report ID writes no entry; the ID itself must be non-null, since
            // length() is called on it.
            if (0 < selectedReportID.length()) {
                properties.put(INTERNAL_PROPERTIES[1], selectedReportID);
            }
        }
        return (properties);
    }

    /**
     * Serializes up to three sections under DOCUMENTPROPERTIES. Property values become element
     * text, option values an ACTIVE attribute, and security entries PROPERTY elements with NAME
     * and VALUE inside SECURITY_PROPERTIES. A null argument omits its section entirely; an empty
     * security map still writes the wrapper element.
     */
    private static final String writeDocumentProperties(final Properties properties, final Properties options,
            final Properties security) {

        IXmlWriteable xmlProperties = new IXmlWriteable() {

            public void writeXml(final XmlWriter writer) throws XmlException {
                writer.startElement("DOCUMENTPROPERTIES");
                if (properties != null) {
                    for (final Map.Entry<Object, Object> entry : properties.entrySet()) {
                        writer.startElement("DOCUMENTPROPERTY");
                        writer.attribute("NAME", entry.getKey().toString());
                        writer.text(entry.getValue().toString());
                        writer.endElement("DOCUMENTPROPERTY");
                    }
                }
                if (options != null) {
                    for (final Map.Entry<Object, Object> entry : options.entrySet()) {
                        writer.startElement("DOCUMENTOPTION");
                        writer.attribute("NAME", entry.getKey().toString());
                        writer.attribute("ACTIVE", entry.getValue().toString());
                        writer.endElement("DOCUMENTOPTION");
                    }
                }
                if (security != null) {
                    writer.startElement("SECURITY_PROPERTIES");
                    for (final Map.Entry<Object, Object> entry : security.entrySet()) {
                        writer.startElement("PROPERTY");
                        writer.attribute("NAME", entry.getKey().toString());
                        writer.attribute("VALUE", entry.getValue().toString());
                        writer.endElement("PROPERTY");
                    }
                    writer.endElement("SECURITY_PROPERTIES");
                }
                writer.endElement("DOCUMENTPROPERTIES");
            }

        };
        return XmlUtilities.toString(xmlProperties);
    }

    /**
     * Same create, send, parse and load sequence as openDocument, except that a report spec is
     * created locally before the CreateDocument request is sent.
     */
    private IDocumentInstance internalNewDocument(final IContext context, final Map<String, String> options) {

        // create and register the document instance
        DocumentInstance doc = null;

        try {
            Map<String, Object> serverOptions = extractServerOptions(options);
            if (!serverOptions.containsKey("sdk.core.server.debugscenario")) {
                serverOptions.put("sdk.core.server.debugscenario", "#DIM_newDocument");
            }
            // create the server
            final IServer server = createServerCallerReader(context, -1, serverOptions);
            // createServerCallerReader was given -1, so no DocumentId is set in the server
            // options.
            doc = newDocInstance(context, server);

            // Left-to-right unless options carries a ReadingDirection, which is parsed with
            // ReadingDirection.fromString.
            ReadingDirection readingDirection = ReadingDirection.LTR;

            if (null != options) {
                final String rd = options.get("ReadingDirection");
                if (null != rd) {
                    readingDirection = ReadingDirection.fromString(rd);
                }
            }

            // The new report spec is built with the chosen direction before the server request, so
            // the document already has a spec when responses are loaded.
            Core.getService(ReportSpecLoadingService.class).newDocumentReportSpec(context,
                doc, readingDirection);

            List<OutputResponse> responses = null;
            // send the CreateDocument request
            try {
                // Creates the document on the server with an empty first argument and the caller's
                // options, minus the keys extractServerOptions removed.
                XmlReader reader = sendRequest(server, new CreateDocumentRequest("", options));
                final OutputParser parser = new OutputParser(reader);
                responses = parser.parseOutputsSecureCommands(new DocumentInstanceLoadingCallBack(context, doc));
            } catch (final XmlException e) {
                throw ExceptionBuilder.make(
                        CommunicationException.InvalidServerResponseException.class, e);
            }
            // load the response into doc
            loadResponses(context, doc, responses);

            // register the server listener to delete doc on server closed
            server.getServerContext().addServerListener(new DocumentInstanceServerListener(doc));

            // Fetched from Core rather than through the injected propService field.
            final IDocumentInstanceService docService =
                    Core.getService(IDocumentInstanceService.class);
            // Writes the direction's name into the "readingdirection" property only when a
            // direction is set.
            if (readingDirection != null) {
                Properties props = new Properties();
                props.setProperty("readingdirection", readingDirection.getName());
                docService.setDocumentProperties(context, doc, props);
            }

        } catch (final RuntimeException e) {
            closeDocument(context, doc);
            throw e;
        } catch (final Error e) {
            closeDocument(context, doc);
            throw ExceptionBuilder.make(AssertException.class, e);
        }

        return doc;
    }

    private IServer createServerCallerReader(final IContext ctx, final int documentId,
            final Map<String, Object> serverOptions) {
        // Read before the handler is built, so the anonymous handler can capture it and set the
        // format manager on this context.
        ReportEngineContext reCtx = getContext(ctx);
        // Only positive ids are added; newDocument passes -1 to leave DocumentId unset.
        if (documentId > 0) {
            serverOptions.put("DocumentId", documentId);
        }
        IServerService.InitHandler initHandler = new IServerService.InitHandler() {

            @Override
            public void initDone(final IServerResponse initResponse) {
                // A null init response leaves the format manager unchanged; otherwise the response
                // bytes are parsed with InitInstanceParser.
                if (initResponse != null) {
                    InputStream is = new ByteArrayInputStream(initResponse.getData());
                    XmlReader reader = new XmlReader(is);
                    InitInstanceParser parser = new InitInstanceParser(reader);
                    InitInstanceResponse parserReponse = parser.parse();
                    reCtx.setFormatManager(parserReponse.getFormatMng());
                    // The reader is closed only after a successful parse; a parse failure skips
                    // this call.
                    reader.close();

                }
            }

        };
        return serverService.createServer(ctx, serverOptions, new IServerService.InitHandler[] { initHandler });
    }

    private DocumentInstance newDocInstance(final IContext context, final IServer server) {

        Check.isNotNull(context, "context");
        Check.isNotNull(server, "server");

        // The document is keyed by the server's "server.key" value, the same key later used to
        // destroy the server, purge storage, persist and list tokens.
        ServerKey serverKey = (ServerKey) server.getServerContext().getValue("server.key");
        final DocumentInstance doc = new DocumentInstance(serverKey);

        // Keeps the most recent technical response on the document after each server call.
        server.registerTechnicalResponseHandler(new ITechnicalResponseHandler() {

            private static final long serialVersionUID = 1L;

            public void handle(final ITechnicalResponse response) {
                doc.setLastCallTechnicalResponse(response);
            }
        });

        // Scans the server message list attached to each technical response for WIS-prefixed
        // messages.
        server.registerTechnicalResponseHandler(new ITechnicalResponseHandler() {

            private static final long serialVersionUID = 1L;

            public void handle(final ITechnicalResponse response) {
                @SuppressWarnings("unchecked")
                List<IBaseException> minorsExceptions =
                        (List<IBaseException>) response.getValue("SERVER_MESSAGE_LIST");

                if (minorsExceptions != null) {
                    for (IBaseException e : minorsExceptions) {
                        if (e.getInfo() != null) {
                            IExceptionInfo einfo = e.getInfo();
                            if ("WIS".equals(einfo.getPrefix())) {
                                // Only these five codes are kept as permanent saved errors on the
                                // document; other WIS messages and other prefixes are ignored.
                                switch (einfo.getCode()) {
                                    case 10805:
                                    case 10835:
                                    case 30373:
                                    case 30374:
                                    case 30375:
                                        doc.addPermanentSavedError(e);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        });

        return doc;
    }


    /**
     * Builds the server options from the caller's map and mutates that map. For example,
     * {WebiParamX=1, ClientId=a, client.type=t, tokenmode=Memory} yields WebiParamX, ClientId,
     * client.type and state.mode MEMORY. The caller's map is left holding client.type and
     * tokenmode.
     */
    private Map<String, Object> extractServerOptions(final Map<String, String> options) {
        Map<String, Object> serverOptions = new HashMap<>();
        if (options != null) {
            for (Map.Entry<String, String> entry : options.entrySet()) {
                // The prefix match is case-sensitive, so "client.type" is not moved here; it is
                // copied separately below.
                if (entry.getKey() != null && entry.getKey().startsWith("WebiParam")) {
                    serverOptions.put(entry.getKey(), entry.getValue());
                }
            }
            for (Map.Entry<String, String> entry : options.entrySet()) {
                if (entry.getKey() != null && entry.getKey().startsWith("Client")) {
                    serverOptions.put(entry.getKey(), entry.getValue());
                }
            }
            // Moved keys are removed from the caller's map, which therefore must allow removal
            // whenever it holds such keys.
            options.keySet().removeAll(serverOptions.keySet());
            if (options.containsKey("client.type")) {
                serverOptions.put("client.type", options.get("client.type"));
            }
            if (options.containsKey("clientkey")) {
                serverOptions.put("clientkey", options.get("clientkey"));
            }
            // Only an explicit "false" (any case) sets multilingual mode off; any other value adds
            // nothing.
            if ("false".equalsIgnoreCase(options.get("MultiLingual"))) {
                serverOptions.put("MULTILINGUAL_MODE", "false");
            }
            if (options.containsKey("ContentLocaleOverride")) {
                serverOptions.put("PVL", options.get("ContentLocaleOverride"));
            }
            // tokenmode is compared case-insensitively; unrecognized values set no state mode.
            if (options.containsKey("tokenmode")) {
                if ("memory".equalsIgnoreCase(options.get("tokenmode"))) {
                    serverOptions.put("state.mode", StateMode.MEMORY);
                } else if ("persistent".equalsIgnoreCase(options.get("tokenmode"))) {
                    serverOptions.put("state.mode", StateMode.PERSISTENT);
                } else if ("forcepersistent".equalsIgnoreCase(options.get("tokenmode"))) {
                    serverOptions.put("state.mode", StateMode.FORCEPERSISTENT);
                }
            }

            // A caller-supplied debug scenario is copied here, so the default tags set by the open
            // and create methods do not replace it.
            if (options.containsKey("sdk.core.server.debugscenario")) {
                serverOptions.put("sdk.core.server.debugscenario", options.get("sdk.core.server.debugscenario"));
            }

        }
        return serverOptions;
    }

    @Override
    public boolean keepAlive(final IContext context, final IDocumentInstance document) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        // Any Exception from the ping is reported as false; failed argument checks before the try
        // and Errors still propagate.
        try {
            sendRequest(getServer(context, document), new PingRequest());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void cancel(final IContext context, final IDocumentInstance document) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        // Sends a cancel request in RESTORE mode to the document's server; failures propagate to
        // the caller.
        sendRequest(getServer(context, document), new CancelRequest(CancelMode.RESTORE));

    }

    @Override
    public boolean isStorageTokenValid(final IContext context, final String token) {
        Check.isNotNull(context, "context");
        // An empty token is rejected before the storage service is consulted.
        Check.isNotEmpty(token, "token");
        return storageService.isStorageTokenValid(context, token);
    }

    @Override
    public List<String> getAllStorageTokens(final IContext context, final IDocumentInstance document) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        DocumentInstance doc =
                Check.isInstanceOf(document, DocumentInstance.class, "document");
        // Lists the tokens stored under this document's server key, the key under which
        // getStorageToken persists.
        return storageService.getAllStorageTokens(context, doc.getServerKey());
    }

    /**
     * Sends the save request, then copies the properties, secured commands and security properties
     * from the parsed response onto the document. The callers in this class ignore the returned
     * response.
     */
    private OutputResponse internalSaveDocumentToCorporate(final IContext context, final DocumentInstance document,
            final String properties, final String categories, final String groups, final String domain,
            final String preloadOutputs, final boolean overwrite) {

        // save onto repository
        OutputResponse response = null;
        try {
            XmlReader reader =
                    sendRequest(getServer(context, document), new SaveToCorporateRequest(properties, categories,
                            groups, domain, preloadOutputs, overwrite));
            final SaveDocumentParser xmlReader = new SaveDocumentParser(reader);
            response = xmlReader.parse();
            if (response != null) {
                // note: update the document properties
                if ((response.getDocumentProperties() != null)
                        && (response.getDocumentProperties().getProperties() != null)) {
                    // Properties are replaced only when the response carries them, and are wrapped
                    // in UnmodifiableProperties before being stored.
                    final Properties documentProperties =
                            new UnmodifiableProperties(response.getDocumentProperties().getProperties());
                    document.setProperties(documentProperties);
                }
                // Secured commands and security properties are set from the response whenever a
                // response is parsed, whatever their values.
                document.setSecuredCommands(response.getSecuredCommands());
                document.setSecurityProperties(response.getSecurityProperties());
            }
            return response;
        } catch (final XmlException e) {
            // Malformed save responses surface as InvalidServerResponseException.
            throw ExceptionBuilder.make(
                    CommunicationException.InvalidServerResponseException.class, e);
        }
    }

    private List<OutputResponse> internalOpenLocalDocument(final IContext context, final IServer server,
            final String documentPath, final Map<String, String> options, final DocumentInstance doc) {

        // The caller already checks for an empty path; these checks also guard direct use of this
        // helper.
        Check.isNotNull(documentPath, "documentPath");
        Check.isNotEmpty(documentPath, "documentPath");

        // send the OpenDocument request
        List<OutputResponse> responses = null;
        try {
            // Opens by path instead of by id, and parses the outputs the same way openDocument
            // does.
            XmlReader reader = sendRequest(server, new OpenDocumentRequest(documentPath, options));
            final OutputParser parser = new OutputParser(reader);
            responses = parser.parseOutputsSecureCommands(new DocumentInstanceLoadingCallBack(context, doc));
            return responses;
        } catch (final XmlException e) {
            throw ExceptionBuilder.make(
                    CommunicationException.InvalidServerResponseException.class, e);
        }

    }

    private void loadResponses(final IContext context, final DocumentInstance doc, final List<OutputResponse> responses) {
        // Either argument being null skips loading without an error.
        if (doc != null && responses != null) {
            loadingService.updateWithOutputResponses(context, doc, responses);
        }

    }
}
