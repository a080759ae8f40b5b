package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.exception.InvalidReportPartReferenceException;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesParser;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesResponse;
import com.torvevia.rebean.wi.impl.xml.parser.Output;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntry;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.server.requests.GetPagesRequest;
import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.server.requests.PreloadCacheRequest;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.NoOutputException;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.blob.IBlobFactory;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.google.inject.Inject;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class implements some platform REBean export service.
 */
public class ReportEngineOutputServiceImpl extends AbstractRebeanService implements IReportEngineOutputService {

    /**
     * Default constructor.
     */
    public ReportEngineOutputServiceImpl() {
    }

    /**
     * The document instance service, used to read the document runtime options.
     */
    @Inject
    private IDocumentInstanceService docService = null;


    /**
     * Gets the output of a document.
     *
     * @param context
     * @param document
     * @param source
     * @param properties
     * @param documentOutputInDrill
     * @return
     */
    @Override
    public IDocumentOutput getDocumentOutput(final IContext context, 
    		final IDocumentInstance document, final IReportEngineOutputSource source,
            final IReportEngineOutputProperties properties, boolean documentOutputInDrill) {

        // properties is not checked here; internalGetPages rejects null.
        Check.isNotNull(context, "context"); //$NON-NLS-1$
        Check.isNotNull(document, "document"); //$NON-NLS-1$
        Check.isNotNull(source, "source"); //$NON-NLS-1$

        // The drill flag only selects the pages mode sent to the server.
        final PagesMode pagesMode = documentOutputInDrill ? PagesMode.DRILL : PagesMode.NORMAL;
        final GetPagesResponse response = this.internalGetPages(context, document, source, properties, pagesMode);

        final IBlobFactory blobFactory = Core.getService(IBlobFactory.class, context);

        // The blob is bound to the document's server. Warnings stay unset when the server response
        // had no technical response.
        return new BlobAdapter(
        		blobFactory.create(
        				response.getBlobID(),
        				response. getBlobInfo(),
        				getServer(context, document)),
        		response.getWarnings());
    }

    /**
     * Get a blob.
     *
     * @param context
     * @param document
     * @param blobID
     * @return
     */
    @Override
    public IDocumentOutput getBlob(final IContext context, final IDocumentInstance document, final String blobID) {

        Check.isNotNull(context, "context"); //$NON-NLS-1$
        Check.isNotNull(document, "document"); //$NON-NLS-1$
        Check.isNotEmpty(blobID, "blobID"); //$NON-NLS-1$

        // Gets the blob factory service.
        final IBlobFactory blobFactory = Core.getService(IBlobFactory.class, context);

        // Unlike getDocumentOutput, no blob info and no warnings are passed.
        return new BlobAdapter(blobFactory.create(blobID, null, getServer(context, document)));
    }

    /**
     * Preload export results in the export cache.
     * @param context
     * @param documentID
     * @param entries
     * @param serverName
     * @param isAsynchrone
     */
    @Override
    public void preloadCache(final IContext context, final int documentID,
			IOutputCacheEntry[] entries, String serverName, boolean isAsynchrone) {

		Check.isNotNull(context, "context"); //$NON-NLS-1$
		Check.isNotNull(entries, "entries"); //$NON-NLS-1$

		// With only a document ID available, the server is built from the context's shared scheme
		// and session and looked up by the scheme name.
		final IScheme scheme = (IScheme) CoreContext.getSharedData(context, IScheme.KEY);
		final Map<String, Object> serverOptions = new HashMap<String, Object>(4);
		serverOptions.put("sdk.core.server.connector", "WebiServiceManagement"); //$NON-NLS-1$ //$NON-NLS-2$
		serverOptions.put("session.scheme", scheme); //$NON-NLS-1$
		serverOptions.put("session",  CoreContext.getSharedData(context, IScheme.SESSION)); //$NON-NLS-1$
		serverOptions.put("server.name", serverName); //$NON-NLS-1$

		final IServer server = Core.create(IServer.class, Qualifiers.named(scheme.getName()));
		server.init(serverOptions);

		final PreloadCacheRequest request = new PreloadCacheRequest(documentID, serverName);
		final PreloadCacheRequest.CacheEntry[] requestEntries = new PreloadCacheRequest.CacheEntry[entries.length];

		// index counts only written entries, so mapped entries sit at the front in input order.
		int index = 0;
		for (IOutputCacheEntry entry : entries) {
			String requestFormat = null;
			// Maps cache formats to the server's format names: XML preloads "html" and XLSX
			// preloads "xls_datacentric". Formats not listed get no request entry.
			switch (entry.getFormat()) {
			case XML:
				requestFormat = "html"; //$NON-NLS-1$
				break;
			case PDF:
				requestFormat = "pdf"; //$NON-NLS-1$
				break;
			case XLS:
				requestFormat = "xls"; //$NON-NLS-1$
				break;
			case XLSX:
				requestFormat = "xls_datacentric"; //$NON-NLS-1$
				break;
			case TXT:
				requestFormat = "txt"; //$NON-NLS-1$
				break;
			case CSVRO:
				requestFormat = "csv.ro"; //$NON-NLS-1$
				break;
			default:
				// other formats are not preloaded
				break;
			}
			if (requestFormat != null) {
				requestEntries[index++] = new PreloadCacheRequest.CacheEntry(requestFormat, entry.getLocales());
			}
		}
		request.setCacheEntries(requestEntries);
		request.setAsynchrone(isAsynchrone);
		server.process(request);
	}

	/**
	 * Preloads the export cache in synchronous mode.
	 * @param context
	 * @param documentID
	 * @param entries
	 * @param serverName
	 * @see #preloadCache(IContext, int, IOutputCacheEntry[], String, boolean)
	 */
	@Override
	public void preloadCache(final IContext context, final int documentID, IOutputCacheEntry[] entries, String serverName) {
		// Synchronous variant of the preload.
		this.preloadCache(context, documentID, entries, serverName, false);
	}

    /**
     * Performs the work for the <code>GET_PAGES</code> request to the server.
     *
     * @param context context used within the request
     * @param document the document
     * @param source the source used within the request
     * @param properties the properties used within the request
     * @param getpagesMode
     * @return the get pages response
     */
    private GetPagesResponse internalGetPages(final IContext context, final IDocumentInstance document,
            final IReportEngineOutputSource source, final IReportEngineOutputProperties properties, final PagesMode getpagesMode) {
        Check.isNotNull(source, "source"); //$NON-NLS-1$
        Check.isNotNull(properties, "properties"); //$NON-NLS-1$

        // The last request flag is true unless the runtime option OpenForAutoRefresh is "true" in
        // any case; a missing or other value counts as false.
        final boolean autorefresh = "true".equalsIgnoreCase(docService.getDocumentRuntimeOptions(context, document).getProperty("OpenForAutoRefresh")); //$NON-NLS-1$ //$NON-NLS-2$

        // Performs the request.
        final IServerResponse serverResponse =
            getServer(context, document).process(new GetPagesRequest(source.getPageRange(),
                                                                     XmlUtilities.toString((IXmlWriteable) properties),
                                                                     getpagesMode,
                                                                     (!autorefresh)));

        final XmlReader reader = new XmlReader(new ByteArrayInputStream(serverResponse.getData()));
        GetPagesResponse response = null;

        try {
            response = new GetPagesParser(reader).parse();

            // Check this is not a "No Output" case
            final List<Output> outputs = response.getOutputs();
            assert null != outputs;
            // The loop stops at the first valid, non-empty output, so invalid specs are collected
            // only from outputs before it. NoOutputException is plain when all were valid but
            // empty, including an empty list. Otherwise it wraps an
            // InvalidReportPartReferenceException.
            boolean noOutputs = true;
            Set<String> invalidOuputs = new HashSet<String>();
            for(Output output : outputs) {
            	if (!output.isValid()){
            		invalidOuputs.add(output.getSpec());
            	}
            	else if (!output.isEmpty()) {
            		noOutputs = false;
            		break;
            	}
            }
            if (noOutputs) {
            	NoOutputException ex;
            	if(invalidOuputs.isEmpty()) {
            		// here all outputs are valid but empty
            		ex = ExceptionBuilder.make(NoOutputException.class);
            	}
				else {
					// here some output are not valid
					InvalidReportPartReferenceException cause = ExceptionBuilder.make(InvalidReportPartReferenceException.class);
					// The invalid specs become the message parameters; being a HashSet, duplicates
					// appear once and order is not fixed.
					cause.setMessageParameters(invalidOuputs.toArray(new Serializable[]{}));
					ex = new NoOutputException(cause);
				}
                throw ex;
            }
        }
        catch (final XmlException e) {
            // Only XML parse failures become InvalidServerResponseException.
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
        }

        if (serverResponse.getTechnicalResponse() != null){
        	@SuppressWarnings("unchecked")
        	List<IBaseException> warnings = (List<IBaseException>) serverResponse.getTechnicalResponse().getValue("SERVER_MESSAGE_LIST"); //$NON-NLS-1$
        	response.setWarnings(warnings);
        }

        return response;
    }
}
