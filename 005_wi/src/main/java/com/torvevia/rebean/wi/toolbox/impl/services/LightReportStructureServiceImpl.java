/*
 * Reads and writes one report of a document as a light, serialized report structure. Reading
 * visits the whole report object model with a serialization visitor bound to the report with the
 * given RID, then returns the resulting text as UTF-8 bytes. Writing parses the text against the
 * existing report and swaps the new report into the same slot of the report structure under the
 * old RID. It then applies formatting and, if the parsed input says the report is in drill mode,
 * re-enters drill and restores its filters. Failures other than the platform's own runtime
 * exceptions are wrapped as UpdateReportSpecLightException.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillState;
import com.torvevia.rebean.wi.impl.model.viewing.drill.ReportDrillState;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElementContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.impl.services.ReportEngineDrillServiceImpl;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.impl.Report;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.server.requests.DrillMode;
import com.torvevia.rebean.wi.server.requests.SetReportDrillModeRequest;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.ReportStructureLightSerializationVisitor;
import com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser.ReportStructureLightParser;
import com.torvevia.rebean.wi.toolbox.services.ILightReportStructureService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LightReportStructureServiceImpl extends AbstractRebeanService implements ILightReportStructureService{

	public LightReportStructureServiceImpl() {
		super();
	}

	/**
	 * Walks the entire document, with the visitor told which report to serialize. If UTF-8 were
	 * unsupported, the stream would be empty instead of failing.
	 */
	public InputStream getLightReportStructure(IContext context,IDocumentInstance document, int iRID) {

		IRSReport report = getReport(context, document, iRID);
		IReportSpecService rsServ = Core.getService(IReportSpecService.class);
		RSReportStructure reportSpec = Check.isInstanceOf(rsServ.getReportStructure(context, document), RSReportStructure.class, "document"); //$NON-NLS-1$
		IDocument romDoc = (IDocument)reportSpec.getWrapped();
		ReportStructureLightSerializationVisitor visitor = new ReportStructureLightSerializationVisitor(context,document,report);
		romDoc.accept(visitor);
		String lightReportStructure = visitor.getLightReportStructure();
		ByteArrayInputStream stream = null;
		try {
			stream = new ByteArrayInputStream(lightReportStructure.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException encodingException) {
			stream = new ByteArrayInputStream(new byte[]{});
		}
		return stream;
	
	}
	
	/**
	 * Delegates the RID lookup to the report structure; the result for an unknown RID is whatever
	 * getReportByRID returns.
	 */
	private IRSReport getReport(IContext context,IDocumentInstance document, int iRID) {
		IReportSpecService reportSpecService = Core.getService(IReportSpecService.class);
		IRSReportStructure reportStructure = reportSpecService.getReportStructure(context,document);
		return reportStructure.getReportByRID(iRID);
	}

	/**
	 * Converts the text to UTF-8 and delegates to the stream overload. The exception policy is
	 * repeated here because getBytes declares a checked encoding exception.
	 */
	public int setLightReportStructure(IContext context, IDocumentInstance document, int rid, String structure){
		try {
			ByteArrayInputStream structureAsStream = new ByteArrayInputStream(structure.getBytes("UTF-8"));
			return setLightReportStructure(context, document, rid, structureAsStream);
		} catch (AbstractRuntimeBaseException e) {
			throw e;
		} catch (Exception e) {
			throw (ReportExceptions.UpdateReportSpecLightException)ExceptionBuilder.make(ReportExceptions.UpdateReportSpecLightException.class, e, new Serializable[]{e.getLocalizedMessage()});
		}
	}

	

	public int setLightReportStructure(IContext context, IDocumentInstance document, int rid, java.io.InputStream inputStream){

		try{
			IRSReport oldReport = getReport(context, document, rid);
			// The parser receives the current report. Drill mode, drill output and drill filters
			// are read from the parser after parse() and carried to updateReport in a DrillInfo.
			ReportStructureLightParser parser =new ReportStructureLightParser(context, document, oldReport, new XmlReader(inputStream));
			IRSReport newReport = parser.parse();
			DrillInfo drillInfo = new DrillInfo();
			drillInfo.setInDrillMode(parser.isInDrillMode());
			drillInfo.setOutputInDrillMode(parser.isOutputInDrillMode());
			drillInfo.setDrillFilters(parser.getDrillFilters());
			return updateReport(context, document, oldReport, newReport, drillInfo);
			
		} catch (AbstractRuntimeBaseException e) {
			throw e;
		} catch (Exception e) {
			throw (ReportExceptions.UpdateReportSpecLightException)ExceptionBuilder.make(ReportExceptions.UpdateReportSpecLightException.class, e, new Serializable[]{e.getLocalizedMessage()});
		}
	}
	/**
	 * Holds the drill settings parsed from the input. The defaults are no drill mode, no drill
	 * output and an empty filter list; setDrillFilters replaces the list reference.
	 */
	private static final class DrillInfo
	{
		private boolean isInDrillMode = false;
		private boolean isOutputInDrillMode = false;
		private List<IFilterAction> drillFilters = new ArrayList<IFilterAction>();
		DrillInfo()
		{
		}
		public boolean isInDrillMode() {
			return isInDrillMode;
		}
		public void setInDrillMode(boolean isInDrillMode) {
			this.isInDrillMode = isInDrillMode;
		}
		public boolean isOutputInDrillMode() {
			return isOutputInDrillMode;
		}
		public void setOutputInDrillMode(boolean isOutputInDrillMode) {
			this.isOutputInDrillMode = isOutputInDrillMode;
		}
		public List<IFilterAction> getDrillFilters() {
			return drillFilters;
		}
		public void setDrillFilters(List<IFilterAction> drillFilters) {
			this.drillFilters = drillFilters;
		}
	}

	/**
	 * Keeps the replaced report's RID by setting it on the new report's wrapped ROM report before
	 * the new report takes the old one's index in the structure's children. applyFormat runs
	 * before any drill work, and its result is what the caller gets back.
	 */
	private int updateReport(IContext context, IDocumentInstance document, IRSReport report, IRSReport newReport, DrillInfo drillInfo) {		
		IReportSpecService reportSpecService = Core.getService(IReportSpecService.class);
		IRSReportStructure reportSpec = reportSpecService.getReportStructure(context,document);
		int reportId = report.getRID();
		AbstractRSReportElementContainer<IReport, ?> newReportSpecElement = (AbstractRSReportElementContainer<IReport,?>) Check.isInstanceOf(newReport, AbstractRSReportElementContainer.class, "reportSpecElement"); //$NON-NLS-1$
		((Report)newReportSpecElement.getWrapped()).setID(reportId);
		int reportIdx = reportSpec.getChildren().indexOf(report);
		reportSpec.getChildren().set(reportIdx, newReport);
		// Send the request.
		int result =  reportSpecService.applyFormat(context,document);
		//if report is in drill mode, update filters.
		if (drillInfo.isInDrillMode())
		{
			// Drill is begun before updateFilters, which receives the parsed filters. Both take
			// the report ID as its decimal string; for example, RID 3 becomes "3".
			ReportEngineDrillServiceImpl drillService = Core.getService(ReportEngineDrillServiceImpl.class);
			beginDrillWithoutConvertingReportFilters(context, document, String.valueOf(reportId), drillInfo.isOutputInDrillMode());
			drillService.updateFilters(context, document, String.valueOf(reportId), drillInfo.getDrillFilters());
		}
		return result;
	}
	
	/**
	 * Begins drill in the report specified by <code>reportID</code>.
	 * Does NOT modify the report filters.
	 * @param reportID
	 *            the ID of a report in the document.
	 * @param mustGenerateDrillOutput
	 *            <code>true</code> to include drill result in the report,
	 *            <code>false</code> to exclude the result.
	 * @throws IllegalArgumentException
	 *             if <code>reportID</code> doesn't match
	 *             a report in the document.
	 */
	private final void beginDrillWithoutConvertingReportFilters(
		IContext context, IDocumentInstance document,
		String reportID, boolean mustGenerateDrillOutput) {
		Check.isNotNull(context, "context"); //$NON-NLS-1$
		Check.isNotEmpty(reportID, "reportID"); //$NON-NLS-1$

		IDocumentInstanceService documentService = Core.getService(IDocumentInstanceService.class);
		IDrillState drillState = documentService.getDrillState(context, document);
		// Drill states are keyed by the report ID string. No entry means the ID names no report,
		// and it is rejected before any request is sent.
		IReportDrillState currentReportDrillState = (IReportDrillState) drillState.getReportsDrillState().get(reportID);

		if (null == currentReportDrillState)
		{
			// the reportID is unknown
			throw new IllegalArgumentException("reportID");   };//$NON-NLS-1$

		// mustGenerateDrillOutput chooses DrillMode.ON (with drill output) or ONLIGHT (without it)
		// in the request sent below.
		final String rid = String.valueOf(reportID); 

		// Activates WebDSP report drill:

		// Send the request.
		sendRequest(getServer(context,document),
			new SetReportDrillModeRequest(rid,
				(true == mustGenerateDrillOutput) ? DrillMode.ON : DrillMode.ONLIGHT)) ;

		// The SetReportDrillModeRequest method modify drilldata

		IDrillState newDrillState = documentService.getDrillState(context, document);
		// The request changes the document's drill data, so the drill state is fetched again. The
		// assert is checked only when assertions are enabled, while the cast below applies
		// regardless.
		assert newDrillState instanceof DrillState;

		// Updates the current drill state:
		ReportDrillState reportDrillState = (ReportDrillState) currentReportDrillState;
		// The report's earlier drill-state object is reused: it is flagged as drilling with the
		// chosen output setting and written into the freshly fetched drill state under the same
		// ID.
		reportDrillState.setDrillMode(true);
		reportDrillState.setDrillOutput(mustGenerateDrillOutput);

		((DrillState)newDrillState).updateReportsDrillState(rid, reportDrillState);
	}	
}
