package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.LocaleUtil;
import com.torvevia.rebean.internal.util.UnmodifiableProperties;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.engine.DocumentPropertiesHelper;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillState;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportDrillState;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.TrackDataState;
import com.torvevia.rebean.wi.impl.xml.IReportDrillData;
import com.torvevia.rebean.wi.impl.xml.OutputComponent;
import com.torvevia.rebean.wi.impl.xml.OutputOption;
import com.torvevia.rebean.wi.impl.xml.parser.DPToRefreshResponse;
import com.torvevia.rebean.wi.impl.xml.parser.DocumentPropertiesResponse;
import com.torvevia.rebean.wi.impl.xml.parser.OutputParser;
import com.torvevia.rebean.wi.impl.xml.parser.OutputResponse;
import com.torvevia.rebean.wi.impl.xml.parser.TDCInfosResponse;
import com.torvevia.rebean.wi.impl.xml.writer.XmlOutputMode;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.model.engine.IDocumentIndicator;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.TrackDataOptionType;
import com.torvevia.rebean.wi.server.requests.DocumentInfoRequest;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.CommunicationException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Loads server output data into document instances.
 */
public class DocumentLoadingServiceImpl extends AbstractRebeanService implements IDocumentLoadingService
{

    /**
     * Static ILogger attribute used for tracing.
     */
    private static final ILogger LOGGER = LoggerFactory.getLogger(DocumentLoadingServiceImpl.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public void fillDocumentByComponents(IContext context, DocumentInstance document, OutputComponent... components)
    {
        
        // One option per component, in the same order. An empty component list gives an empty
        // array, and fullload then sends no request.
        OutputOption[] options = new OutputOption[components.length];
        int i = 0;
        for (OutputComponent outputComponent : components)
        {
            options[i] = new OutputOption(outputComponent);
            i++;
        }
        fillDocumentByOptions(context, document, options);
    }
    
    
    /**
     * Only options whose component is not yet held by the document are requested. When every
     * component is already loaded, no server call is made.
     */
    @Override
    public void fillDocumentByOptions(IContext context, DocumentInstance document, OutputOption... options)
    {
        // Filtering happens before the request, so data already in the document is never fetched
        // again. DP_TOREFRESH is the exception and is always kept.
        List<OutputOption> filteredoptions = filterNotLoadedOptions(document, options);
        fullload(context, document, filteredoptions);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void loadOutput(IContext context, DocumentInstance document, XmlReader reader)
    {
        OutputResponse response = null;
        try
        {
            final OutputParser parser = new OutputParser(reader);
            // The callback is bound to this context and document, so parsing can act on the
            // document directly, not only through the returned response.
            response = parser.parse(new DocumentInstanceLoadingCallBack(context, document));
        }
        catch (XmlException e)
        {
            // Malformed XML from the server is reported as an invalid server response, not as a
            // parse error.
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
        }
        catch(ROMException e)
        {
            // A ROMException caused by an XmlException is also a malformed response and is
            // rethrown in the same way. Any other ROMException propagates unchanged.
            if(e.getCause() instanceof XmlException) 
            {
            	throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
            }
            else
            {
            	throw e;
            }
        }
        // When the parser returns no response, nothing more is applied to the document.
        if (response != null)
        {
            loadOutputResponse(context, document, response);
        }
    }

    /**
     * Requests the given output options from the server and loads the response.
     * @param context the context to use
     * @param document the instance of document
     * @param options the output options to load.
     */
    private void fullload(IContext context, DocumentInstance document, List<OutputOption> options)
    {
        // An empty list sends no request and leaves the document unchanged.
        if(0==options.size())
        {
            return;
        }
        
        // All remaining options go into one output mode, so they are fetched in a single
        // DocumentInfoRequest.
        final XmlOutputMode mode = new XmlOutputMode();
        mode.addAll(options);
                
        XmlReader reader =
                sendRequest(getServer(context, document), new DocumentInfoRequest(XmlUtilities.toString(mode)));
        loadOutput(context, document, reader);
    }
    
    /**
     * Keeps only the options whose components are not already loaded in the document,
     * thus preventing them from being reloaded.
     * @param document the document instance to check for data already loaded
     * @param options the output options to filter
     * @return the options that still need to be loaded
     */
    private List<OutputOption> filterNotLoadedOptions(DocumentInstance document,
            OutputOption... options)
    {
        // The capacity is an upper bound. The input order of the options is kept.
        List<OutputOption> filteredoptions = new ArrayList<OutputOption>(options.length);
        
        //keep only the options whose content is not loaded yet
        for (OutputOption option : options)
        {
            filterDocumentOption(document, filteredoptions, option);
        }
        
        return filteredoptions;
    }

    /**
     * Filter component of output mode that do not need to be reloaded on server.
     * @param document the document instance to check for components data already loaded.
     * @param options list of options to filter if already loaded
     * @param option the option to check for output filtering  
     */
    private void filterDocumentOption(DocumentInstance document, List<OutputOption> options,
            OutputOption option)
    {
        // Loaded state is checked against the document, not against the list. A component that is
        // not loaded and is given twice is therefore requested twice.
        if(!isLoaded(document, option.getComponent())) 
        {
            options.add(option);
        }
    }

    /**
     * Tells whether the data of a component is already held by the document.
     * @param document the document instance to use as a holder of data.
     * @param component the component to check for not loaded state.
     * @return true if document do have component data, otherwise false, meaning it should be loaded
     * from server.
     */
    private static boolean isLoaded(DocumentInstance document, OutputComponent component)
    {
        // Each case checks the document field that loadOutputResponse fills for that component. A
        // null component throws NullPointerException at the switch.
        switch (component)
        {
            case DRILL_REPORTS :
                return document.getDrillState() != null;
            case DOCUMENT_PROPERTIES :
                return document.getProperties() != null;
            case DOCUMENT_INDICATORS :
                return document.getIndicators() != null;
            // A lean report spec counts as not loaded, so the full report is still requested.
            case REPORT :
                //when lean mode is set, consider report unloaded
                return document.getReportSpec() != null && !document.getReportSpec().isLean();
            // The outline counts as loaded as soon as any report spec exists, lean or not.
            case OUTLINE :
                return document.getReportSpec() != null;
            // Any existing track data state counts, including one created only by the events,
            // reports or display format loaders.
            case TDC_REPORTS :
            case TDC_MODE :
                return document.getTrackDataState() != null;
            // Both components are judged by the options list alone. Once events are loaded, the
            // display format also counts as loaded.
            case TDC_EVENTS :
            case TDC_DISPLAY_FORMAT :
                return document.getTrackDataState() != null
                    && document.getTrackDataState().getTrackDataOptions() != null;
            case DP_TOREFRESH :
                // data providers to refresh are always reloaded
                return false;
            case CSS_MAPPING :
                // Requires a report spec whose document session already holds a CSS document.
                return document.getReportSpec() != null && document.getReportSpec().getDocumentSession().getCssDocument() != null;
            case BACKUP_INFO :
                // -1 marks "no backup id". Any other value, 0 included, counts as loaded.
                return document.getAutoSaveDocumentId() != -1;
        }
        // Reached only for an enum value with no case above. That value is logged at debug level
        // and then fails an assertion.
        if(LOGGER.isEnabled(Level.DEBUG)) {
            LOGGER.log(Level.DEBUG,"Unknown output component: "+component);
        }
        throw ExceptionBuilder.make(AssertException.class);
    }
    
    /**
     * Load an output response into the document object.
     * @param context the context to pass
     * @param document the document to populate
     * @param response the response to load
     */
    private void loadOutputResponse(IContext context, DocumentInstance document, OutputResponse response)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(response, "response");

        // Each part is applied only when present, so a partial response leaves the other document
        // state as it was.
        if (response.getDocumentProperties() != null)
        {
            loadDocumentProperties(document, response.getDocumentProperties());

            // update computed properties
            DocumentPropertiesHelper.updateComputedProperties(context, document.getProperties());
        }
        if (response.getDocumentIndicators() != null)
        {
            loadDocumentIndicators(document, response.getDocumentIndicators());
        }
        if (response.getDrillReportsData() != null)
        {
            loadDrillReports(document, response.getDrillReportsData());
        }

        // Each TDC loader creates the track data state when it is missing, so these parts may
        // arrive in any combination.
        if (response.getTrackDataInfos() != null)
        {
            loadTDCInfos(document, response.getTrackDataInfos());
        }

        if (response.getTrackDataOptions() != null)
        {
            loadTDCEvents(document, response.getTrackDataOptions());
        }

        if (response.getTrackDataReportsState() != null)
        {
            loadTDCReports(document, response.getTrackDataReportsState());
        }

        if (response.getTrackDataDisplayFormats() != null)
        {
            loadTDCDisplayFormat(document, response.getTrackDataDisplayFormats());
        }

        if (response.getDPToRefresh() != null)
        {
            loadDPsToRefresh(document, response.getDPToRefresh());
        }

        // -1 means the response carried no backup info, and the current id is kept.
        if (response.getBackupInfos() != -1)
        {
            document.setAutoSaveDocumentId(response.getBackupInfos());
        }

        if(response.getSecuredCommands() != null)
        {
            document.setSecuredCommands(response.getSecuredCommands());
        }
        
        if(response.getSecurityProperties() != null)
        {
            document.setSecurityProperties(response.getSecurityProperties());
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void updateWithOutputResponses(IContext context, DocumentInstance document, List<OutputResponse> responses)
    {
    	Check.isNotNull(document, "document");
        Check.isNotNull(responses, "responses");
        
        // Responses are applied in list order, so a later response overwrites fields set by an
        // earlier one. A null element fails the check in loadOutputResponse.
        for (OutputResponse response : responses)
        {
            loadOutputResponse(context, document, response);
        }
    }

    /**
     * Load document properties into the document.
     * 
     * @param document
     *            the document instance.
     * @param response
     *            the document prop responses to load data from
     */
    private void loadDocumentProperties(DocumentInstance document, DocumentPropertiesResponse response)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(response, "response");
        
        //HACK in the response on the docType property 
        Map<String, String> responseProperties = response.getProperties();
        // documenttype is set to WID whatever the server sent. It is written into the response map
        // before that map is wrapped.
        responseProperties.put("documenttype", "WID");
        
        // Properties stored in the document are read-only.
        final Properties props = new UnmodifiableProperties(response.getProperties());

        // get locale from document properties if available, else keep the current document locale
        Locale crtLocale = document.getLocale();
        // The value is split on '_', as in fr_FR.
        String locale = props.getProperty("contentlocale");
        if (locale != null)
        {
            Locale newLocale = LocaleUtil.getLocale(locale, '_');
            if (newLocale != null)
            {
                // The locale changes only when the parsed value differs from the current one or no
                // locale is set yet.
                if (crtLocale == null || !newLocale.equals(crtLocale))
                {
                    if(LOGGER.isEnabled(Level.DEBUG)) {
                        LOGGER.log(Level.DEBUG,"Updating document locale to "+ newLocale +'.');
                    }
                    crtLocale = newLocale;
                }
            }
            else
            {
                if(LOGGER.isEnabled(Level.WARN)) {
                    LOGGER.log(Level.WARN,"Could not get locale object for "+ locale +'.');
                }
            }
        }
        else
        {
            if(LOGGER.isEnabled(Level.WARN)) {
                LOGGER.log(Level.WARN,"Received document properties but did not get locale.");
            }            
        }
        // Properties are always replaced. The locale keeps its previous value when contentlocale
        // is missing or cannot be parsed.
        document.setProperties(props);
        document.setLocale(crtLocale);
    }

    /**
     * Load drill reports into the document.
     * 
     * @param document
     *            the document instance to populate
     * @param reportsDrillData
     *            the drill reports data retrieved from the server
     */
    private void loadDrillReports(DocumentInstance document, Map<String, IReportDrillData> reportsDrillData)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(reportsDrillData, "reportsDrillData");

        // The drill state is always replaced. An empty map still yields a DrillState, so
        // DRILL_REPORTS then counts as loaded.
        DrillState documentDrillState = new DrillState();

        if (0 < reportsDrillData.size())
        {
            // Keys are report identifiers from the server. Hashtable rejects null keys and values.
            Map<String, IReportDrillState> reportsDrillState = new Hashtable<String, IReportDrillState>(reportsDrillData
                .size());

            Set<String> keySet = reportsDrillData.keySet();
            for (String keyNode : keySet)
            {
                // Only the drill mode and drill output flags are copied. A null entry throws
                // NullPointerException.
                IReportDrillData currentDrillData = reportsDrillData.get(keyNode);
                ReportDrillState stateNode = new ReportDrillState();
                stateNode.setDrillMode(currentDrillData.isDrillModeOn());
                stateNode.setDrillOutput(currentDrillData.isDrillOutputEnabled());
                reportsDrillState.put(keyNode, stateNode);
            }

            documentDrillState.setReportsDrillState(reportsDrillState);
        }

        document.setDrillState(documentDrillState);
    }

    /**
     * Load TDC infos into the document.
     * 
     * @param document
     *            the document instance.
     * @param response
     *            the TDC infos retrieved from the server response.
     */
    private void loadTDCInfos(DocumentInstance document, TDCInfosResponse response)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(response, "response");

        // The stored state must be a TrackDataState or this cast fails.
        TrackDataState trackDataState = (TrackDataState) document.getTrackDataState();

        if (null == trackDataState)
        {
            trackDataState = new TrackDataState();
            document.setTrackDataState(trackDataState);
        }

        // Only these four fields are overwritten. Options, report states and display formats set
        // by the other loaders are kept.
        trackDataState.setActive(response.getState());
        trackDataState.setFormattedReferenceDate(response.getReferenceFormattedDate());
        trackDataState.setReferenceDate(response.getReferenceDate());
        trackDataState.setMode(response.getType());
    }

    /**
     * Load TDC events into the document.
     * 
     * @param document
     *            the document instance.
     * @param tdcOptions
     *            List of track data options retrieved from the server.
     */
    private void loadTDCEvents(DocumentInstance document, List<ITrackDataOption> tdcOptions)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(tdcOptions, "tdcOptions");

        TrackDataState trackDataState = (TrackDataState) document.getTrackDataState();

        if (null == trackDataState)
        {
            trackDataState = new TrackDataState();
            document.setTrackDataState(trackDataState);
        }

        // Replaces any previous options list. From now on, TDC_EVENTS and TDC_DISPLAY_FORMAT count
        // as loaded.
        trackDataState.setTrackDataOptions(tdcOptions);
    }

    /**
     * Load TDC reports into the document.
     * 
     * @param document
     *            the document instance.
     * @param tdcReportsStates
     *            List of TDC reports states retrieved from server response
     */
    private void loadTDCReports(DocumentInstance document, List<IReportTrackDataState> tdcReportsStates)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(tdcReportsStates, "tdcReportsStates");

        TrackDataState trackDataState = (TrackDataState) document.getTrackDataState();

        if (null == trackDataState)
        {
            trackDataState = new TrackDataState();
            document.setTrackDataState(trackDataState);
        }

        trackDataState.setReportsState(tdcReportsStates);
    }

    /**
     * Load DP to refresh into the document.
     *
     * @param document
     *            the document instance
     * @param dpToRefresh
     *            the list of DP to refresh
     */
    private void loadDPsToRefresh(DocumentInstance document, DPToRefreshResponse dpToRefresh)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(dpToRefresh, "dpToRefresh");

        // Replaces the document's previous list every time, since this component is never treated
        // as loaded.
        document.setDPsToRefresh(dpToRefresh.getDPsToRefresh());
    }

    /**
     * Load TDC Instance document.
     * 
     * @param document
     *            the document instance to load TDC display format into
     * @param tdcDisplayformats
     *            the data retrieved from the server for tdc display format
     */
    private void loadTDCDisplayFormat(DocumentInstance document, Map<TrackDataOptionType, ITDCStyle> tdcDisplayformats)
    {
        // There is no null check on the formats. This method is called only with a non-null map
        // from loadOutputResponse.
        Check.isNotNull(document, "document");

        TrackDataState trackDataState = (TrackDataState) document.getTrackDataState();

        if (null == trackDataState)
        {
            trackDataState = new TrackDataState();
            document.setTrackDataState(trackDataState);
        }

        trackDataState.setTrackDataDisplayFormat(tdcDisplayformats);
    }

    /**
     * Load Document indicators into the document.
     * 
     * @param document
     *            the document instance
     * @param indicators
     *            the indicators retrieved from the server
     */
    private void loadDocumentIndicators(DocumentInstance document, List<IDocumentIndicator> indicators)
    {
        Check.isNotNull(document, "document");
        Check.isNotNull(indicators, "indicators");

        document.setIndicators(indicators);
    }
}
