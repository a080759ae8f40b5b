package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.model.viewing.NavigationState;
import com.torvevia.rebean.wi.impl.model.viewing.PageSlotState;
import com.torvevia.rebean.wi.impl.model.viewing.ReportNavigationState;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesParser;
import com.torvevia.rebean.wi.impl.xml.parser.GetPagesResponse;
import com.torvevia.rebean.wi.impl.xml.parser.Output;
import com.torvevia.rebean.wi.impl.xml.parser.PageOutput;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.server.requests.GetPagesRequest;
import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.IllegalArgumentException;
import com.torvevia.sdk.core.server.CommunicationException;
import com.google.inject.Inject;

import java.util.List;
import java.util.Map;

/**
 * Default implementation of INavigationService.
 */
public class NavigationServiceImpl extends AbstractRebeanService implements INavigationService {

    /**
     * Set by field injection after construction. The null initialiser only satisfies the final
     * declaration, so these fields stay null until the injector has run.
     */
    @Inject
    private final IDocumentInstanceService documentService = null;

    @Inject
    private final IReportEngineOutputService outputService = null;

    @Inject
    private final IReportEngineOutputSourceFactory sourceFactory = null;

    /**
     * Marks references that carry the report ID as text after "RID=" rather than as an encoded
     * prefix.
     */
    private static final String UIREF_TAG = "UIREF:";
    private static final String UIREF_RID_KEY = "RID";

    /**
     * Set the ID of the default report to select when viewing the specified document instance.
     * @param context context
     * @param document document instance
     * @param reportID ID of the selected report
     * @throws IllegalArgumentException if the reportID is invalid
     */
    @Override
    public void setSelectedReportID(final IContext context, final IDocumentInstance document, final String reportID) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");

        final NavigationState state = getState(context, document);

        // Only a report that already has a navigation state can be selected. Otherwise the current
        // selection is left unchanged.
        final ReportNavigationState reportState = state.getReports().get(reportID);
        if (reportState == null) {
            throw ExceptionBuilder.make(IllegalArgumentException.class, "reportID");
        }
        state.setSelectedReportID(reportID);
    }

    /**
     * Navigate to the specified report page.
     * @param context context
     * @param document document
     * @param reportID ID of the report
     * @param pageIndex report page index
     * @throws IllegalArgumentException if the report page index is invalid
     */
    @Override
    public void navigateToReportPage(final IContext context, final IDocumentInstance document, final String reportID, final int pageIndex) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");

        final ReportNavigationState reportState = getReportState(context, document, reportID);

        // The page index is not range-checked here. An index the server cannot serve shows up as
        // an empty output and is rejected then.
        if (!navigate(context, document, sourceFactory.createReportPageOutputSource(reportID, pageIndex), isReportInDrillMode(context, document, reportID), reportState)) {
            throw ExceptionBuilder.make(IllegalArgumentException.class, "pageIndex");
        }
    }

    /**
     * Navigate to the element identified by reference.
     * @param context context
     * @param document document
     * @param reference report element reference
     * @return the ID of the report containing the element
     * @throws IllegalArgumentException if the element reference is invalid
     */
    @Override
    public final String navigateToReportElement(final IContext context, final IDocumentInstance document, final String reference) {
        // -1 is forwarded as the page index when the caller gives none.
        return internalNavigateToReportElement(context, document, reference, -1);
    }

    /**
     * Navigate to the element identified by reference at the given page.
     * @param context context
     * @param document document
     * @param reference report element reference
     * @param pageIndex page index
     * @return the ID of the report containing the element
     * @throws IllegalArgumentException if the element reference is invalid
     */
    @Override
    public String navigateToReportElement(final IContext context, final IDocumentInstance document, final String reference, final int pageIndex) {
        return internalNavigateToReportElement(context, document, reference, pageIndex);
    }

    /**
     * Navigation by reference with elementID.
     * @param context context
     * @param document document instance
     * @param parentReference prefix linked to document and report
     * @param elementID element ID to navigate
     * @return report ID
     */
    @Override
    public final String navigateToReportElement(final IContext context, final IDocumentInstance document, final String parentReference, final String elementID) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(parentReference, "parentReference");
        Check.isNotEmpty(elementID, "elementID");

        // internal identifier of the report
        final String reportID = referenceToReportID(parentReference);

        final ReportNavigationState reportState = getReportState(context, document, reportID);

        // The report ID comes from parentReference alone; elementID only selects what the server
        // returns.
        if (!navigate(context, document, sourceFactory.createNewReportElementPageOutputSource(parentReference, elementID), isReportInDrillMode(context, document, reportID), reportState)) {
            throw ExceptionBuilder.make(IllegalArgumentException.class, "parentReference or elementID");
        }
        return reportID;
    }

    /**
     * Set the report pagination mode.
     * @param context context
     * @param document document
     * @param reportID ID of the report
     * @param mode pagination mode
     */
    @Override
    public void setReportPaginationMode(final IContext context, final IDocumentInstance document, final String reportID, final ReportEnginePaginationMode mode) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");

        getReportState(context, document, reportID).setPaginationMode(mode);
    }

    @Override
    public void navigateToReportPage(final IContext context, final IDocumentInstance document,
        final String reportID, final int horzSlotIndex, final int vertSlotIndex) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reportID, "reportID");
        // -1 is accepted for either slot index. Lower values fail the contract check before any
        // request is sent.
        Check.isTrue(-1 <= horzSlotIndex, "horzSlotIndex");
        Check.isTrue(-1 <= vertSlotIndex, "vertSlotIndex");

        final ReportNavigationState reportState = getReportState(context, document, reportID);

        if (!navigate(context, document, sourceFactory.createReportPageSlotOutputSource(reportID, horzSlotIndex, vertSlotIndex), isReportInDrillMode(context, document, reportID), reportState)) {
            throw ExceptionBuilder.make(IllegalArgumentException.class, "horzSlotIndex or vertSlotIndex");
        }
    }

    private NavigationState getState(final IContext context, final IDocumentInstance document) {
        assert context != null;
        assert document != null;
        assert documentService != null;

        // Fails the contract check if the service returns a state that is not a NavigationState.
        return Check.isInstanceOf(documentService.getNavigationState(context, document), NavigationState.class, "");
    }

    private ReportNavigationState getReportState(final IContext context, final IDocumentInstance document, final String reportID) {
        assert context != null;
        assert document != null;
        assert !Strings.isEmpty(reportID);

        return Check.isInstanceOf(documentService.getReportNavigationState(context, document, reportID), ReportNavigationState.class, "");
    }

    /**
     * Returns false without touching reportState when the server sends an empty output. Callers
     * turn that into an IllegalArgumentException naming the argument they were given.
     */
    private boolean navigate(final IContext ctx, final IDocumentInstance doc, final IReportEngineOutputSource source, final boolean outputInDrillMode,
        final ReportNavigationState reportState) {
        assert ctx != null;
        assert doc != null;
        assert source != null;
        assert reportState != null;

        // get the effective output properties for this report
        final IReportEngineOutputProperties properties = reportState.getEffectiveOutputProperties();
        // request XML as the selected output format
        properties.put("output.selected", EnumLiteral.toStr(ReportEngineOutputFormat.XML));

        assert outputService != null;

        // expect exactly one output in the response
        final GetPagesResponse response = getPages(ctx, doc, source, properties, outputInDrillMode ? PagesMode.DRILL : PagesMode.NORMAL);
        final List<Output> outputs = response.getOutputs();
        assert outputs.size() == 1;

        final Output output = outputs.get(0);
        assert output.isValid();

        // empty output may means that the reference is invalid
        if (output.isEmpty()) {
            return false;
        }

        // update report's navigation state according to the output
        updateReportNavigationState(output, response.getBlobID(), reportState);

        return true;
    }

    private GetPagesResponse getPages(final IContext context,
                                      final IDocumentInstance doc,
                                      final IReportEngineOutputSource source,
                                      final IReportEngineOutputProperties properties,
                                      final PagesMode getpagesMode) {
        Check.isNotNull(source, "source");
        Check.isNotNull(properties, "properties");

        // properties must also implement IXmlWriteable, because it is serialised to XML for the
        // request. The page range comes from the output source.
        final XmlReader reader = sendRequest(getServer(context, doc), new GetPagesRequest(source.getPageRange(), XmlUtilities.toString((IXmlWriteable) properties), getpagesMode, true));
        GetPagesResponse response = null;
        try {
            response = new GetPagesParser(reader).parse();
        } catch (XmlException e) {
            // A response that cannot be parsed is reported as an invalid server response, keeping
            // the XML error as its cause.
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
        }
        return response;
    }

    private final String updateReportNavigationState(final Output output, final String blobID, final ReportNavigationState state) {
        assert output instanceof PageOutput;
        assert blobID != null && blobID.length() > 0;
        final PageOutput pageOutput = (PageOutput) output;
        assert pageOutput.getReportID() != null && pageOutput.getReportID().length() > 0;
        // The response must cover exactly one page. That page becomes the current index, together
        // with whether it is the last page.
        assert pageOutput.getFirstPageIndex() == pageOutput.getLastPageIndex();

        // update the navigation state
        state.setBlobID(blobID);
        state.setCurrentPageIndex(pageOutput.getFirstPageIndex(), pageOutput.reachedLastPage());

        // update page slot info
        final PageSlotState pageSlotState = Check.isInstanceOf(state.getPageSlotState(), PageSlotState.class, "");
        // Slot info comes from the same page output, so it matches the page index set above.
        pageSlotState.setSlotInfo(pageOutput.getSlotInfo());

        // navigate discards this value; callers return the ID derived from the reference instead.
        return pageOutput.getReportID();
    }

    private static String referenceToReportID(final String reference) {
        // A reference either starts with "UIREF:" and carries the report ID after "RID=",
        // up to the next ':', or its part before the first '.' encodes the report ID
        // with 6 bits per character.

        String rid = null;

        if (reference.startsWith(UIREF_TAG)) {
            final int ridPosition = reference.indexOf(UIREF_RID_KEY);
            // For "UIREF:RID=12:P" the ID is the text between the '=' after "RID" and the next
            // ':', here "12". A ':' must follow the RID value.
            final int beginRidPos = reference.indexOf("=", ridPosition);
            final int endRidPos = reference.indexOf(":", ridPosition);
            if ((-1 == beginRidPos) || (-1 == endRidPos)) {
                throw ExceptionBuilder.make(IllegalArgumentException.class, "reference");
            }
            rid = reference.substring(beginRidPos + 1, endRidPos);
        } else {
            final int index = reference.indexOf('.');
            if (-1 == index) {
                throw ExceptionBuilder.make(IllegalArgumentException.class, "reference");
            }

            // Each character before the first '.' is one base-64 digit, most significant first.
            // '0'-'9' map to 0-9, 'A'-'Z' to 10-35, 'a'-'z' to 36-61, ':' to 62 and '-' to 63; any
            // other character counts as 0. For "1A.x" the value is 1*64 + 10 = 74, giving "74". A
            // reference starting with '.' gives "0".
            int value = 0;
            final CharSequence sequence = reference.subSequence(0, index);
            for (int charIndex = 0; charIndex < sequence.length(); charIndex++) {
                final char c = sequence.charAt(charIndex);
                final int charValue;
                if (c >= '0' && c <= '9') {
                    charValue = (c - '0');
                } else if (c >= 'A' && c <= 'Z') {
                    charValue = (c - 'A' + 10);
                } else if (c >= 'a' && c <= 'z') {
                    charValue = (c - 'a' + 10 + 26);
                } else if (c == ':') {
                    charValue = 62;
                } else if (c == '-') {
                    charValue = 63;
                } else {
                    charValue = 0;
                }
                // Up to five digits fit in the int. From the sixth digit on, the shift drops high
                // bits and the value wraps.
                value = (value << 6) + charValue;
            }
            rid = String.valueOf(value);
        }
        return rid;
    }

    private final String internalNavigateToReportElement(final IContext context, final IDocumentInstance document, final String reference, final int pageIndex) {
        Check.isNotNull(context, "context");
        Check.isNotNull(document, "document");
        Check.isNotEmpty(reference, "reference");

        final String reportID = referenceToReportID(reference);

        final ReportNavigationState reportState = getReportState(context, document, reportID);

        if (!navigate(context, document, sourceFactory.createReportElementPageOutputSource(reference, pageIndex), isReportInDrillMode(context, document, reportID), reportState)) {
            throw ExceptionBuilder.make(IllegalArgumentException.class, "reference");
        }
        // the report holding the element becomes the selected one
        getState(context, document).setSelectedReportID(reportID);
        return reportID;
    }

    private final boolean isReportInDrillMode(final IContext context, final IDocumentInstance document, final String reportID) {
        assert reportID != null && reportID.length() > 0;
        assert documentService != null;
        final Map<String, IReportDrillState> drillState = documentService.getDrillState(context, document).getReportsDrillState();
        // A report missing from the drill map is treated as not in drill mode.
        return (drillState.containsKey(reportID) ? drillState.get(reportID).isOutputInDrillMode() : false);
    }
}
