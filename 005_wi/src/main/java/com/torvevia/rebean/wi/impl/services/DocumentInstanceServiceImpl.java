/*
 * Serves per-document data that is cached on a DocumentInstance (properties, indicators, locale,
 * outline, navigation, drill and track data state, workspace, runtime options) and loads it on
 * demand. Most methods first check the context and cast the document to DocumentInstance, then
 * read a cached field and, when it is null (or -1 for the auto-save id), ask the loading service
 * to fill the instance with the matching OutputComponent values before reading the field again.
 * The DocumentInstance is the shared state: fields cleared elsewhere, for example by
 * DocumentInstanceServerListener when the server token changes, are reloaded on the next call.
 * Navigation and drill state are built from the report outline returned by getReportState, and
 * navigation state also depends on the document properties.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.LocaleUtil;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.util.UnmodifiableProperties;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.engine.DocumentPropertiesHelper;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.model.viewing.HtmlGeneratorParameters;
import com.torvevia.rebean.wi.impl.model.viewing.NavigationState;
import com.torvevia.rebean.wi.impl.model.viewing.ReportNavigationState;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillState;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportDrillState;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.impl.xml.OutputComponent;
import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportNavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportState;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.rebean.wi.server.requests.SetDocumentPropertiesRequest;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.ITechnicalResponse;
import com.google.inject.Inject;
import com.sap.sl.sdk.workspace.service.WorkspaceManagerContextualService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.service.WorkspaceManagerService;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * This class provides the service implementation for document instance
 */
public class DocumentInstanceServiceImpl extends AbstractRebeanService implements IDocumentInstanceService
{    
        
    /**
     * Shared by all instances; the costlier debug messages are built only after an isEnabled
     * check.
     */
    private static final ILogger LOGGER = LoggerFactory.getLogger(DocumentInstanceServiceImpl.class);  
      
    /**
     * Service that will be used to load document if needed
     */
    @Inject
    private IDocumentLoadingService loadingService;
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("null")
    public Properties getDocumentProperties(IContext context, IDocumentInstance document)
    {       
        // Check throws for a null context or for a document that is not a DocumentInstance, so the
        // cast result can be used without further checks.
        Check.isNotNull(context, "context");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        Properties props = doc.getProperties();
        
        // A null value means the properties were never loaded or were cleared, as
        // DocumentInstanceServerListener does when the server token changes.
        if (props == null)
        {
            //load the properties from WISE
            loadDocumentProperties(context,doc);
        }
        // Reads the field again rather than returning the local variable, because the loading
        // service fills the instance itself and the local copy is still null after a load.
        return doc.getProperties();
    }
    
    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("null")
    public List<IDocumentIndicator> getDocumentIndicators(IContext context,
            IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

        // Indicators are cached on the instance in the same way as the properties and are only
        // fetched when the field is null.
        List<IDocumentIndicator> props = doc.getIndicators();

        if (props == null)
        {
            // load the properties from WISE
            loadDocumentIndicators(context, doc);
        }

        // Reads from the instance again, since loadDocumentIndicators stores its result there
        // rather than returning it.
        return doc.getIndicators();
    }	 
    
    /**
	 * {@inheritDoc}
	 */
	public List<IDocumentIndicator> getDocumentIndicators(IContext context,
			IDocumentInstance document, boolean force) {

		// Clearing the cached indicators makes the delegated call below fetch them again even when
		// a list is already cached.
		if (force)
		{
			DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
	        doc.setIndicators(null);
		}
		// The context is checked by the delegated method, so a null context is rejected here as
		// well.
		return getDocumentIndicators(context, document);
	}

    /**
     * {@inheritDoc}
     */
    public Locale getDocumentLocale(IContext ictx, IDocumentInstance idoc)
    {
        Check.isNotNull(ictx, "ictx");
        DocumentInstance doc = Check.isInstanceOf(idoc, DocumentInstance.class, "document");
        
        // The properties are needed below to read the content locale, so they are loaded first
        // when they are not cached yet.
        Properties props = doc.getProperties();
        
        if (props == null)
        {
            // load the properties from WISE
            loadDocumentProperties(ictx, doc);
            props = doc.getProperties();
        }
        
        // The locale is computed only when none is cached; setDocumentProperties resets it to null
        // so that it is computed again here.
        if (doc.getLocale() == null)
        {
            // Inside this branch crtLocale starts as null, so any locale that parses is taken as
            // the new value.
            Locale crtLocale = doc.getLocale();
            // The contentlocale property drives the locale; when it is missing, crtLocale stays
            // null and only a warning is logged.
            String locale = props.getProperty("contentlocale");
            if (locale != null)
            {
                // The value is parsed with '_' as the separator, so a value such as en_US gives
                // the language and country parts.
                Locale newLocale = LocaleUtil.getLocale(locale, '_');
                if (newLocale != null)
                {
                    if (crtLocale == null || !newLocale.equals(crtLocale))
                    {
                        if (LOGGER.isEnabled(Level.DEBUG))
                        {
                            LOGGER.log(Level.DEBUG, "Updating document locale to " + newLocale + '.'); //$NON-NLS-1$
                        }

                        crtLocale = newLocale;
                    }
                }
                else
                {
                    if (LOGGER.isEnabled(Level.WARN))
                    {
                        LOGGER.log(Level.WARN, "Could not get locale object for " + locale + '.'); //$NON-NLS-1$
                    }
                }
            }
            else
            {
                if (LOGGER.isEnabled(Level.WARN))
                {
                    LOGGER.log(Level.WARN, "Received document properties but did not get locale."); //$NON-NLS-1$
                }
            }
        
            // Stores the result, which is null when the property was missing or could not be
            // parsed, so the next call tries again.
            doc.setLocale(crtLocale);
        }

        return doc.getLocale();

    }
    
    /**
     * Load the properties for the doc
     * @param context context
     * @param doc doc instance
     */
    private void loadDocumentProperties(final IContext context, final DocumentInstance doc)
    {
        // The loading service writes the fetched properties straight onto the document instance.
        this.loadingService.fillDocumentByComponents(context, doc, OutputComponent.DOCUMENT_PROPERTIES);
    }
    
    /**
     * Load the indicators for the doc
     * @param context context
     * @param doc doc instance
     */
    private void loadDocumentIndicators(final IContext context, final DocumentInstance doc)
    {
        // Same pattern as for the properties, but the loading service is asked for the indicators
        // component instead.
        this.loadingService.fillDocumentByComponents(context, doc, OutputComponent.DOCUMENT_INDICATORS);
    }
    
     /**
     * {@inheritDoc}
     */
    public void setDocumentProperties(IContext context, IDocumentInstance document,
            Properties props)
    {
        // Both the context and the new properties must be non-null; the document must be a
        // DocumentInstance.
        Check.isNotNull(context, "context");
        Check.isNotNull(props, "props");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        Map<String, String> properties = new HashMap<String, String>();
        Map<String, String> options    = new HashMap<String, String>();
        
        // Each entry goes into exactly one of the two maps, options or plain properties, as
        // decided by DocumentPropertiesHelper.isDocumentOption on its name.
        Iterator<Map.Entry<Object, Object>> propsIterator = props.entrySet().iterator();
        while (propsIterator.hasNext())
        {
            Map.Entry<Object, Object> entry = propsIterator.next();
            
            // Keys and values must be Strings; with assertions disabled a non-String entry makes
            // the casts below throw ClassCastException.
            assert (entry.getKey() instanceof String);
            assert (entry.getValue() instanceof String);
            
            String name  = (String) entry.getKey();
            String value = (String) entry.getValue();
            //if we have an option we add it to the other list
            if (DocumentPropertiesHelper.isDocumentOption(name))
            {
                options.put(name, value);
            }
            else
            {
                properties.put(name, value);
            }
        }
        
        // The request carries both maps, so options and plain properties are sent to the server in
        // a single call.
        SetDocumentPropertiesRequest request = new SetDocumentPropertiesRequest(properties, options);
        
        // The request goes to the server of this document; the cached locale is cleared afterwards
        // so that getDocumentLocale computes it again.
        sendRequest(getServer(context, document), request);
        // reset locale to be re-rematerialized if needed
        doc.setLocale(null);
    }

	/**
     * {@inheritDoc}
     */
    public INavigationState getNavigationState(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");
        
        // The navigation state may be rebuilt inside this call when the cached one no longer
        // matches the outline.
        return getPrivateNavigationState(context, actualDocument);
    }
    
    /**
     * {@inheritDoc}
     */
    public IReportNavigationState getReportNavigationState(IContext context,
            IDocumentInstance document, String reportID)
    {
        Check.isNotNull(context, "context");

        DocumentInstance privateDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");
        // An empty or null report ID is rejected before any loading happens.
        Check.isNotEmpty(reportID, "reportID");
        
        boolean reportExists = false;
        
        // The outline (loaded if needed) decides whether the report exists; the navigation state
        // alone may hold stale entries.
        List<IReportState> reportStates = getReportState(context, document);
        for (IReportState rs : reportStates)
        {
            if (rs.getID().equals(reportID))
            {
                reportExists = true;
                break;
            }
        }
        
        NavigationState   privateState       = getPrivateNavigationState(context, privateDocument);
        assert privateState != null;
        assert (privateState.getReports()!=null);
        // Null when the report was added to the outline after the navigation state was built.
        ReportNavigationState privateReportState = privateState.getReports().get(reportID);
        
        if (reportExists)
        {
            if (privateReportState == null)
            {
                // report is not known yet, add it!
                LOGGER.log(Level.DEBUG, "Report is not known yet, adding it to navigation state");
                // A new report entry starts with the defaults of NavigationState.addReport.
                privateReportState = privateState.addReport(reportID);
            }
            
            if (LOGGER.isEnabled(Level.DEBUG))
            {
                LOGGER.log(Level.DEBUG, String.format("Pagination mode=%1$s, current page index=%2$d, last page=%3$b, output properties=%4$s", //$NON-NLS-1$
                        privateReportState.getPaginationMode().name(), privateReportState.getCurrentPageIndex(), 
                        privateReportState.isLastPage(), privateReportState.getOutputProperties().toString()));
            }
            
            return privateReportState;
        }
        else
        {
            // A report that is missing from the outline but still present in the navigation state
            // is dropped before the exception is thrown.
            if (privateReportState != null)
            {
                // report does not exist any more, remove it!
                LOGGER.log(Level.DEBUG, "Report does not exist any more, removing it from navigation state"); //$NON-NLS-1$
                privateState.removeReport(reportID);
            }
        
            // Thrown for any report ID that is not in the outline, whether or not it was known to
            // the navigation state.
            throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, "reportID");
        }
    }

    /**
     * {@inheritDoc}
     */
    public IHtmlGeneratorParameters getHtmlGeneratorParameters(IDocumentInstance document)
    {
        // No context is needed here; default parameters are created on first use and stored, so
        // later calls get the same object.
        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");
        
        IHtmlGeneratorParameters parameters = actualDocument.getHtmlGeneratorParameters();
        if (parameters == null)
        {
            parameters = new HtmlGeneratorParameters();
            
            actualDocument.setHtmlGeneratorParameters(parameters);
        }
        
        return parameters;
    }
    
    /**
     * {@inheritDoc}
     */
    public IDrillState getDrillState(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");

        // Drill state is fetched from the loading service through the DRILL_REPORTS component only
        // when none is cached.
        if (null == actualDocument.getDrillState())
		{
			loadingService.fillDocumentByComponents(context, actualDocument,
					new OutputComponent[] { OutputComponent.DRILL_REPORTS });
		} 
        
        // The outline is loaded after the drill state so that every report in it can be given a
        // drill entry below.
        List<IReportState> reportStates = getReportState(context, document);

		IDrillState ds = actualDocument.getDrillState();
		// A drill state that is not a DrillState makes Check throw, which keeps the cast on the
		// next line from failing.
		Check.isInstanceOf(ds, DrillState.class, "IDrillState");

		DrillState drillState = (DrillState) ds;
		Map<String, IReportDrillState> reportsDrillState = drillState.getInternalReportsDrillState();

		// The map is sized to the report count; being a Hashtable, it rejects null keys and
		// values.
		if (null == reportsDrillState) {
			reportsDrillState = new Hashtable<String, IReportDrillState>(reportStates.size());
			drillState.setReportsDrillState(reportsDrillState);
		}

		//Add missing reports to the document
		for (IReportState node : reportStates) {
			
			// Only reports without an entry get a new one, with drill mode and drill output off;
			// existing entries are kept, and entries for reports no longer in the outline stay in
			// the map.
			if (!reportsDrillState.containsKey(node.getID())) {
				ReportDrillState drillInfoNode = new ReportDrillState();
				drillInfoNode.setDrillMode(false);
				drillInfoNode.setDrillOutput(false);
				reportsDrillState.put(node.getID(), drillInfoNode);
			}
		}

        return actualDocument.getDrillState();
    }
    
    /**
     * {@inheritDoc}
     */
    public ITrackDataState getTrackDataState(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        
        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        // Track data state is null on first use and after DocumentInstanceServerListener clears it
        // on a server token change, which forces a reload here.
        if (null == actualDocument.getTrackDataState())
        {
            // All four track data components are requested in one loading call.
            loadingService.fillDocumentByComponents(context, actualDocument, OutputComponent.TDC_MODE, OutputComponent.TDC_REPORTS, OutputComponent.TDC_EVENTS, OutputComponent.TDC_DISPLAY_FORMAT);
        }
        
        return actualDocument.getTrackDataState();
    }
    
    /**
     * {@inheritDoc}
     */
    public List<String> getDPsToRefresh(IContext context,
            IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        DocumentInstance actualDocument = Check.isInstanceOf(
                document, DocumentInstance.class, "document");
        
        // Unlike the other getters, this always asks the loading service, with no check for a
        // cached value.
        loadingService.fillDocumentByComponents(context, actualDocument,
                OutputComponent.DP_TOREFRESH);

        // The list is read before the field is cleared, so the caller still receives it; the next
        // call fetches a fresh one.
        List<String> result = actualDocument.getDPToRefresh();

        /**
         * after a new download of document entities is done the entities to refresh are no
         * longer needed 
         */
        actualDocument.setDPsToRefresh(null);
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    public Workspace getWorkspace(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        // The workspace is loaded once and cached on the document instance.
        Workspace workspace = actualDocument.getWorkspace();
        if (workspace == null)
        {
        	// reuse given Core context for getting workspace service from core
        	IContext coreContext = null;
        	// Only CoreContext is used directly; a ReportEngineContext is unwrapped to its core
        	// context, and any other type throws AssertException.
        	if (context instanceof CoreContext)
        	{
        		coreContext = context;
        	}
        	else if (context instanceof ReportEngineContext) 
        	{
        		// the passed context parameter should by of type CoreContext rather than type ReportEngineContext
        		// so we first log this parameter misuse as warning and then try to still handle it at runtime
        		LOGGER.log(Level.WARN, String.format("'context' parameter should be of type %1$s rather than %2$s!",  // $NON-NLS$
        				CoreContext.class.getName(), ReportEngineContext.class.getName()));
        		// now retrieve the CoreContext from the ReportEngineContext
        		coreContext = ((ReportEngineContext)context).getCoreContext();
        	}
        	else
        	{
        		// any other context type is not supported
        		throw ExceptionBuilder.make(AssertException.class);
        	}
        	// The contextual service is cast to WorkspaceManagerService, which provides
        	// loadWorkspace.
        	WorkspaceManagerService workspaceService = (WorkspaceManagerService) Core.getService(WorkspaceManagerContextualService.class, coreContext);
        	
        	// The workspace is looked up by the document's server key.
        	workspace = workspaceService.loadWorkspace(actualDocument.getServerKey());
        	actualDocument.setWorkspace(workspace);
        }

        return actualDocument.getWorkspace();
    }
    
    /**
     * {@inheritDoc}
     */
    public List<IReportState> getReportState(IContext context,
            IDocumentInstance document)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        // Locking the document instance means two threads cannot both see a null report spec and
        // load the outline twice for it.
        synchronized (actualDocument)
        {
	        if(null == actualDocument.getReportSpec())
	        {
	            loadingService.fillDocumentByComponents(context, actualDocument, OutputComponent.OUTLINE);
	        }
	    
	        // The outline states come from the report spec, which is set on the instance by the
	        // OUTLINE load above.
	        return actualDocument.getReportSpec().getOutlineState();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public int getAutoSaveDocumentId(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOfOrNull(document, DocumentInstance.class, "document");
        
        // A value of -1 marks the auto-save id as not yet loaded, so only then is the backup
        // information fetched.
        if (-1 == actualDocument.getAutoSaveDocumentId())
        {
            loadingService.fillDocumentByComponents(context, actualDocument, OutputComponent.BACKUP_INFO);
        }
        
        return actualDocument.getAutoSaveDocumentId();
    }
    
    /**
     * Returns the cached navigation state when it still matches the outline, and otherwise builds
     * a new one from the outline and the document properties and stores it on the document.
     */
    private NavigationState  getPrivateNavigationState(IContext context, DocumentInstance document)
    {
        NavigationState returnState = null;
    
        assert context != null;
        assert document != null;
        
        INavigationState  state           = document.getNavigationState();
        if (state != null)
        {
            ReportSpec reportSpec = document.getReportSpec();
            if (reportSpec != null)
            {
                List<IReportState> outlineState = reportSpec.getOutlineState();
                NavigationState internalState  = Check.isInstanceOf(state, NavigationState.class, "state");
                // A report count that differs from the outline invalidates the cache; for example
                // 3 cached reports against an outline of 4 forces a rebuild. Without a report spec
                // the cached state is kept.
                if (internalState.getReports().values().size() != outlineState.size())
                {
                    state = null;
                }
            }
        }
        
        if (state == null)
        {
            LOGGER.log(Level.DEBUG, "Initializing navigation state...");

            // Loads the properties if needed, since they hold the page-mode reports and the
            // selected report.
            Properties         properties       = getDocumentProperties(context, document);
            assert properties != null;
            String []          pageModeReportIDs = null;
            
            // The value is a semicolon-separated list of report IDs; for "R1;R3" the reports R1
            // and R3 get PAGE pagination mode and all others keep the default.
            String pageModeReports = properties.getProperty("ReportsInPageMode");
            if (!Strings.isEmpty(pageModeReports))
            {
                pageModeReportIDs = pageModeReports.split(";"); //$NON-NLS-1$
            }
            
            NavigationState   initialState     = new NavigationState();
            
            // initialize global state based on outline
            List<IReportState>    reportStates     = getReportState(context, document);
            for (IReportState node : reportStates)
            {
                String newReportID = node.getID();
                ReportNavigationState reportState = initialState.addReport(newReportID);
                if (pageModeReportIDs != null)
                {
                    for (String reportID : pageModeReportIDs)
                    {
                        if (newReportID.equals(reportID))
                        {
                            reportState.setPaginationMode(ReportEnginePaginationMode.PAGE);
                            break;
                        }
                    }
                }
            }
            
            // select initial report
            String selectedReportID = properties.getProperty("reportselected");
            // Starts as true, so a missing or empty selection falls back to the first report just
            // as an unknown ID does.
            boolean invalidReportID = true;
            if (!Strings.isEmpty(selectedReportID))
            {
                for (IReportState node : reportStates)
                {
                    if (node.getID().equals(selectedReportID))
                    {
                        invalidReportID = false;
                        break;
                    }
                }
            }
            
            if (invalidReportID)
            {
                // Requires a non-empty outline; with no reports get(0) throws
                // IndexOutOfBoundsException.
                String firstReportID = reportStates.get(0).getID();
                if (LOGGER.isEnabled(Level.DEBUG))
                {
                    LOGGER.log(Level.DEBUG, String.format("Report with ID %1$s does not exist. Defaulting to first report with ID %2$s", selectedReportID, firstReportID)); //$NON-NLS-1$
                }
                selectedReportID = firstReportID;
            }
            
            initialState.setSelectedReportID(selectedReportID);
            
            returnState = initialState;
                
            // Cached on the document, so later calls reuse it until the report count changes.
            document.setNavigationState(initialState);
        }
        else
        {
            assert NavigationState.class.isInstance(state);
            returnState = (NavigationState)state;
        }
        
        return returnState;
    }
    
    /**
     * {@inheritDoc}
     */
    public Properties getDocumentRuntimeOptions(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");
        
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        Properties props = doc.getRuntimeOptions();
        if (props == null)
        {
            // An empty UnmodifiableProperties is stored on first use, so callers always get a
            // non-null object that they cannot change.
            doc.setRuntimeOptions(new UnmodifiableProperties());
        }
        
        return doc.getRuntimeOptions();
    }
    
    /**
     * {@inheritDoc}
     */
    public void setDocumentRuntimeOptions(IContext context, IDocumentInstance document, Properties props)
    {
        Check.isNotNull(context, "context");
        Check.isNotNull(props, "props");
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        // Merges the existing runtime options with the new ones into a fresh map instead of
        // changing the stored object.
        Map<String, String> options    = new HashMap<String, String>();
        
        // add existing runtime properties first (if any)		
        if (doc.getRuntimeOptions() != null)
        {
        	// The existing options go in first, so a new entry with the same key replaces them;
        	// existing {a=1,b=2} merged with new {b=3} gives {a=1,b=3}.
        	for (Map.Entry<Object, Object> entry : doc.getRuntimeOptions().entrySet())
        	{
        		assert (entry.getKey() instanceof String);
                assert (entry.getValue() instanceof String);
                
                String name  = (String) entry.getKey();
                String value = (String) entry.getValue();
                options.put(name, value);
        	}
        }
        
        // add new properties next (they overwrite old ones having the same key)
        for (Map.Entry<Object, Object> entry : props.entrySet())
        {            
            assert (entry.getKey() instanceof String);
            assert (entry.getValue() instanceof String);
            
            String name  = (String) entry.getKey();
            String value = (String) entry.getValue();
            options.put(name, value);
        }
        
        // The merged map is wrapped in a new UnmodifiableProperties that replaces the old object
        // on the document.
        Properties unmodList  = new UnmodifiableProperties(options);
        doc.setRuntimeOptions(unmodList);
    }
    
    /**
     * {@inheritDoc}
     */
    public ITechnicalResponse getLastCallTechnicalResponse(
            final IContext context, final IDocumentInstance document, final long afterthis)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");

        // The afterthis value is passed unchanged to the document instance, which selects the
        // response.
        return actualDocument.getLastCallTechnicalResponse(afterthis);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<? extends IBaseException> getPermanentSavedErrors(IContext context,
            final IDocumentInstance document)
    {
        Check.isNotNull(context, "context");

        DocumentInstance actualDocument = Check.isInstanceOf(document, DocumentInstance.class,
                "document");

        // Returns whatever the document instance holds, with no loading.
        return actualDocument.getPermanentSavedErrors();
    }
}
