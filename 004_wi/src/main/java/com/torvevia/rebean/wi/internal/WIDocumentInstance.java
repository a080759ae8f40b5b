/*
 * Adapts one report-engine document, paired with its context, to the DocumentInstance API by
 * delegating to injected services and to workspace, parameter, list-of-values, dictionary and data
 * provider services looked up through Core. Navigation methods turn report indexes and
 * "report/section;section" paths into IDs from the report map. Views and report parts build
 * OutputMedia properties using the DPI kept in AdapterStorage. Query runs go through a
 * per-document IDLE/WAITING/RUNNING state in QueryExecutionState: refresh, setPrompts and
 * setContexts prepare the workspace, check for unanswered parameters, run only when none remain,
 * and always return the state to IDLE afterwards.
 */
package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Contexts;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DataProviders;
import com.torvevia.rebean.wi.DataSourceParameterValues;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.DocumentLocaleType;
import com.torvevia.rebean.wi.FormatNumber;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.ImageOption;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.LovType;
import com.torvevia.rebean.wi.OpenDocumentInfo;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.Prompts;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ReportContainer;
import com.torvevia.rebean.wi.ReportDictionary;
import com.torvevia.rebean.wi.ReportPart;
import com.torvevia.rebean.wi.ReportParts;
import com.torvevia.rebean.wi.ReportStructure;
import com.torvevia.rebean.wi.ResourceManager;
import com.torvevia.rebean.wi.TrackData;
import com.torvevia.rebean.wi.exception.ReportExceptions;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.dp.WIDataProviders;
import com.torvevia.rebean.wi.internal.dp.WISQLDataProvider;
import com.torvevia.rebean.wi.internal.dp.prompt.WIContexts;
import com.torvevia.rebean.wi.internal.dp.prompt.WILov;
import com.torvevia.rebean.wi.internal.dp.prompt.WIPrompts;
import com.torvevia.rebean.wi.internal.format.WIFormatNumber;
import com.torvevia.rebean.wi.internal.viewing.reportmap.WIReportMap;
import com.torvevia.rebean.wi.internal.viewing.reports.WIReport;
import com.torvevia.rebean.wi.internal.viewing.reports.WIReports;
import com.torvevia.rebean.wi.internal.viewing.trackdata.WITrackData;
import com.torvevia.rebean.wi.internal.viewing.views.ImageWrapperHandler;
import com.torvevia.rebean.wi.internal.viewing.views.OutputMedia;
import com.torvevia.rebean.wi.internal.viewing.views.WIBinaryView;
import com.torvevia.rebean.wi.internal.viewing.views.WIImage;
import com.torvevia.rebean.wi.internal.viewing.views.WIImageOption;
import com.torvevia.rebean.wi.internal.viewing.views.WIReportPart;
import com.torvevia.rebean.wi.internal.viewing.views.WIReportParts;
import com.torvevia.rebean.wi.internal.viewing.views.WISupportedViews;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.viewing.INavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.IReportPart;
import com.torvevia.rebean.wi.model.viewing.IReportPartsOutput;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.rebean.wi.services.IReportPartService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.IllegalArgumentException;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.google.inject.Inject;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.lov.LovFactory;
import com.sap.sl.lov.LovInfo;
import com.sap.sl.lov.LovInfoFactory;
import com.sap.sl.lov.LovProvider;
import com.sap.sl.lov.impl.LovInfoImpl;
import com.sap.sl.lov.service.LovService;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.ContextParameter;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.PromptParameter;
import com.sap.sl.parameter.SapBwVariable;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.queryexecutionplan.util.ParameterAnswerFactory;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.lov.service.LovContextualService;
import com.sap.sl.sdk.parameter.service.ParameterContextualService;
import com.sap.sl.sdk.services.util.LovCommandFactory;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.service.WorkspaceService;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Each instance pairs a context with one IDocumentInstance, read back through getCtx and getDoc
 * from the base wrapper. The service fields start as null and are filled by Guice injection, which
 * is why methods assert them non-null before using them.
 */
@WrapperOf(value = {IContext.class, IDocumentInstance.class})
public class WIDocumentInstance extends AbstractContextedObjectWrapper<IDocumentInstance, WIDocumentInstance> 
implements 			DocumentInstance {

	private static final ILogger LOGGER = LoggerFactory.getLogger(WIDocumentInstance.class);

	@Inject
	private final IDocumentInstanceService diService = null;
	
	@Inject
	private final IDocumentInstanceManagementService docMgrService = null;
	
	@Inject
	private final IFormatNumberService fnService = null;
	
	@Inject
	private final INavigationService navService = null;
	
	@Inject
	private final IReportEngineOutputService outputService = null;
	
	@Inject
	private final IReportMapService reportMapService = null;

	@Inject
	private final IReportPartService reportPartService = null;
	
	// Records whether workspace prepare has run since the last query run. checkPrepare sets it,
	// and every run in refresh, setPrompts and setContexts clears it in a finally block, so the
	// next parameter check prepares the workspace again. It is transient, so it is not kept if the
	// wrapper is serialized.
	private transient boolean prepareWasCalled = false;
	
	
	public WIDocumentInstance() {
		super( );
		
	}
	
	public void setCurrentStorageKey(String st) {
		// A null or empty key is ignored, so a key already stored under "document.storage.key"
		// (also written by getStorageToken) is left unchanged.
		if (st == null || st.length() <= 0) return;
		AdapterStorage storage = new AdapterStorage(getCtx(), getDoc());
		storage.setValue("document.storage.key", st);
	}
	
	public void applyFormat() {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	public void cancelQueries() {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	public void closeDocument() {
		assert docMgrService != null;
		docMgrService.closeDocument(getCtx(), getDoc());
	}

	public ReportContainer createReport(String reportTitle) {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	// Wraps only the context parameters that still need an answer. Going through
	// getNeededParameters, this call also runs checkPrepare, so it can trigger a workspace
	// prepare.
	public Contexts getContextPrompts() {
		return (Contexts) Rebean3.getSimpleWrapper(WIContexts.class, this.getCtx(), this.getDoc(), 
				getNeededParameters(ContextParameter.class));
	}

	public DataProviders getDataProviders() {
		return (DataProviders) Rebean3.getSimpleWrapper(WIDataProviders.class, this.getCtx(), this.getDoc());
	}

	public ReportDictionary getDictionary() {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	public ReportStructure getStructure() {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	// Fetches the named blob from the output service and wraps it. The name is then set on the
	// wrapper so callers can read it back from the returned image.
	public Image getImage(String imageName) {
		WIImage image = (WIImage) Rebean3.getWrapper(ImageWrapperHandler.class, this.getCtx(), 
				this.getDoc(), outputService.getBlob(getCtx(), getDoc(), imageName)); 
		image.setName(imageName);
		return image;
	}

	public ImageOption getImageOption() {
		return (ImageOption) Rebean3.getSimpleWrapper(WIImageOption.class, this.getCtx(), 
				this.getDoc(), diService.getHtmlGeneratorParameters (this.getDoc() ));
	}

	// Shorthand for the typed overload with LovType.CUBE.
	public Lov getLOV(String objID) {
		if (this.LOGGER.isEnabled(com.torvevia.sdk.core.logging.Level.DEBUG)) {
			LOGGER.log(com.torvevia.sdk.core.logging.Level.DEBUG, "getLOV(" + objID + ')');
		}
		return getLOV(objID, LovType.CUBE);
	}

	public Lov getLOV(String objID, LovType type) {
		// The object id starts with the id of its data provider: "<dpID>.<object>".
		DataProviders dps = getDataProviders();
		DataProvider dataProvider = null;
		// Compares the text before the last dot of objID with each provider ID: "DP1.Customer"
		// matches provider "DP1". If several providers match, the last one wins. If none match,
		// dataProvider stays null. An objID without a dot makes substring(0, -1) throw
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < dps.getCount(); i++)
			if (objID.substring(0, objID.lastIndexOf('.')).equals(dps.getItem(i).getID()))
				dataProvider = dps.getItem(i);
		return getLOV(objID, type, dataProvider);
	}
	
	public int getMediaDPI() {
		// internalGetMediaDPI returns -1 when no DPI was stored, and that case is reported as 96.
		final int dpi = internalGetMediaDPI();
		return dpi == -1 ? 96 : dpi;
	}

	// Returns false in IDLE. In WAITING or RUNNING it returns true when at least one context
	// parameter is still unanswered. getRequiredParameters runs checkPrepare first, so this check
	// may prepare the workspace.
	public boolean getMustFillContexts() {
		QueryExecutionState.ExecutionState state = QueryExecutionState.getExecutionState(getCtx(), getDoc());
		if (state.equals(QueryExecutionState.ExecutionState.IDLE))
					return false;
			List<Parameter> contexts = getRequiredParameters(ContextParameter.class);
			return contexts.size() > 0;
		}

	public boolean getMustFillPassword() {
		return false;
	}

	// Only the WAITING state, set by refresh when answers are missing, can report prompts to fill.
	// IDLE and RUNNING always give false.
	public boolean getMustFillPrompts() {
		QueryExecutionState.ExecutionState state = QueryExecutionState.getExecutionState(getCtx(), getDoc());
		if (state.equals(QueryExecutionState.ExecutionState.WAITING)) {
			List<Parameter> prompts = getRequiredParameters(PromptParameter.class);
			return prompts.size() > 0;
		}
		return false;
	}

	public OpenDocumentInfo getOpenDocumentInfo() {
		return null;
	}
	

	// Unlike getContextPrompts, this wraps every prompt parameter in the workspace list, answered
	// or not, and does not prepare the workspace.
	public Prompts getPrompts() {
		WIPrompts prompts = Rebean3.getPoolManager().getSimpleWrapper(WIPrompts.class, 
				new Object[]{this.getCtx(), this.getDoc(), getParameters(PromptParameter.class)});
		return prompts;
	}

	public Properties getProperties() {
		assert diService != null;
		return diService.getDocumentProperties(getCtx(), getDoc());
	}
	
	public String getReadPassword() {
		return null;
	}
	
	// Wraps the report map list for tree-style access. getReports wraps the same list as a report
	// collection.
	public WIReportMap getReportMap() {
		return Rebean3.getSimpleWrapper(WIReportMap.class, this.getCtx(),
				this.getDoc(), reportMapService.getReportMap(this.getCtx(), this.getDoc()));
	}

	public WIReports getReports() {
		return Rebean3.getSimpleWrapper(WIReports.class, this.getCtx(),
				this.getDoc(), reportMapService.getReportMap(this.getCtx(), this.getDoc()));
	}
	
	// Finds the position of the navigation state's selected report ID in the report map. For
	// example, with nodes [A, B, C] and B selected, the loop stops at index 1. If the ID is absent
	// and assertions are off, the result equals the list size.
	public int getSelectedReport() {
		assert diService != null;
		assert reportMapService != null;
		INavigationState state = diService.getNavigationState(getCtx(), getDoc());
		String reportID = state.getSelectedReportID();
		List <IReportNode> nodes = reportMapService.getReportMap(getCtx(), getDoc());
		assert nodes.stream().anyMatch(node -> node.getID().equals(reportID));
		int index = 0;
		for (IReportNode node : nodes) {
			if (node.getID().equals(reportID))
				break;
			index++;
		}
		return index;
	}
	
	public void setSelectedReport(int reportIndex) {
		assert diService != null;
		assert reportMapService != null;
		assert navService != null;
		List <IReportNode> nodes = reportMapService.getReportMap(this.getCtx(), getDoc());
		// Validates the index against the current report map before converting it to the ID that
		// the navigation service needs.
		if (reportIndex < 0 || reportIndex >= nodes.size())
			throw new IndexOutOfBoundsException("reportIndex");
		String reportID = nodes.get(reportIndex).getID();
		assert reportID != null && reportID.length() > 0;
		navService.setSelectedReportID(getCtx(), getDoc(), reportID);
	}
	
	public String getStorageToken() {
		assert docMgrService != null;
		// The token from the management service is also stored as the current storage key, so it
		// matches what setCurrentStorageKey writes.
		String storageKey = docMgrService.getStorageToken(getCtx(), getDoc());
		AdapterStorage storage = new AdapterStorage(getCtx(), getDoc());
		storage.setValue("document.storage.key", storageKey);
		return storageKey;
	}
	
	public String[] getSupportedFormats() {
		return new String[] { "HTML", 
				"PDF",
				"XLS", 
				"XML" };
	}

	// Same as the two-argument overload with no extra media properties.
	public Object getView(OutputFormatType outputFormat) {
		assert outputService != null;
		return	createView(outputFormat, null);
	}

	// Drives the query state machine. In IDLE it runs the workspace at once if nothing needs an
	// answer, otherwise it moves to WAITING so that setPrompts or setContexts can finish the run
	// later. In WAITING it runs only once all answers are present. In RUNNING it does nothing, so
	// a call made during a run has no effect.
	public void refresh() {
		WorkspaceService workspaceService = (WorkspaceService) Core.getService(WorkspaceContextualService.class, getCtx());
		QueryExecutionState.ExecutionState state = QueryExecutionState.getExecutionState(this.getCtx(), this.getDoc());
		switch (state) {
		case IDLE:
			// A null class returns every needed parameter, prompts and contexts alike, unfiltered.
			List<Parameter> parameters = this.getRequiredParameters(null);
			if (parameters.size() == 0) {
				// RUNNING is set before the run so nested refresh calls fall into the no-op case.
				// The finally block restores IDLE and clears the prepare flag even if run throws,
				// so the document never stays stuck in RUNNING.
				QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.RUNNING);
				try {
					workspaceService.run(getWorkSpace());
				} finally {
					this.prepareWasCalled = false;
					QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.IDLE);
				}
			}
			else
				QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.WAITING);
			break;
			
		case WAITING:
			// Same run sequence as IDLE. If answers are still missing the state stays WAITING.
			parameters = this.getRequiredParameters(null);
			if (parameters.size() == 0) {
				QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.RUNNING);
				try {
					workspaceService.run(getWorkSpace());
				} finally {
					this.prepareWasCalled = false;
					QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.IDLE);
				}
				break;
			}
			break;
			
		case RUNNING:
			break;
		
		default: 
			assert false;
		}
	}
	
	public void refresh(boolean refreshAllDPWithRights) {
		
		throw ExceptionBuilder
		.make(NotImplementedException.class);
	}

	public DataProvider[] getAvailableDps() {
		
		throw ExceptionBuilder
		.make(NotImplementedException.class);
		
	}
	
	// In IDLE or WAITING the workspace is prepared and the context answers are pushed to the
	// provider. Only in WAITING does it then try to run the queries; in IDLE the answers are only
	// recorded until refresh is called.
	public void setContexts() {
		QueryExecutionState.ExecutionState state = QueryExecutionState.getExecutionState(this.getCtx(), this.getDoc());
		if (state.equals(QueryExecutionState.ExecutionState.IDLE) || state.equals(QueryExecutionState.ExecutionState.WAITING)) {
			this.checkPrepare();
			((WIContexts) getContextPrompts()).providerAnswers();
		}
		if (state.equals(QueryExecutionState.ExecutionState.WAITING)) {
			List<Parameter> parameters = this.getRequiredParameters(null);
			if (parameters.size() == 0) {
				QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.RUNNING);
				try {
					WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, getCtx());
					workspaceService.run(getWorkSpace());
				} finally {
					this.prepareWasCalled = false;
					QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.IDLE);
				}
			}
		}
	}
	
	// No range check is made. The stored value feeds internalGetMediaDPI for every view and report
	// part built afterwards.
	public void setMediaDPI(int dpi) {
		AdapterStorage  storage = new AdapterStorage(this.getCtx(), this.getDoc());
		storage.setValue("document.dpi", dpi);
	}
	
	// Accepts "<report>" or "<report>/<section>;<section>...". For example, "1/0;2" picks report
	// 1, then its child node 0, then that node's child 2, and navigates to that element's
	// reference. "2" or "2/" navigates to page 0 of report 2. A leading slash, a non-number or an
	// index out of range raises IllegalArgumentException carrying the path.
	public WIReport setPath(String path) {
		Check.isNotEmpty(path, "path");
		assert reportMapService != null;
		List<IReportNode> reportNodes;
		IReportNode reportNode;
		String textReportIndex = null;
		int reportSepIndex = path.indexOf('/');
		if (reportSepIndex == -1)
			textReportIndex = path;
		else if (reportSepIndex == 0)
			throw ExceptionBuilder
					.make(IllegalArgumentException.class, path);
		else 
			textReportIndex = path.substring(0, reportSepIndex);
		// -1 stays only if parsing fails. A negative input such as "-5" parses and is then
		// rejected by the list lookup below.
		int reportIndex = -1;
		try { reportIndex = Integer.parseInt(textReportIndex); }
		catch (NumberFormatException e) {  } 
		if (reportIndex == -1)
			throw ExceptionBuilder
					.make(IllegalArgumentException.class, path);
		reportNodes = reportMapService.getReportMap(this.getCtx(), this.getDoc());
		reportNode = null;
		try { reportNode = reportNodes.get(reportIndex); }
		catch (IndexOutOfBoundsException e) { throw ExceptionBuilder
				.make(IllegalArgumentException.class, path); } 
		// A trailing slash leaves an empty section part, which is treated as no sections.
		if (reportSepIndex > 0 && reportSepIndex < path.length()-1) {
			// An empty piece, as in "0;;1", fails parseInt and is reported as an illegal path.
			String textSectionIndexes[] = path.substring(reportSepIndex+1).split(";");
			int sectionIndexes[] = new int[textSectionIndexes.length];
			for (int index = 0; index < textSectionIndexes.length; index++) {
				try {
					int sectionIndex = Integer.parseInt(textSectionIndexes[index]);
					if (sectionIndex < 0)
						throw ExceptionBuilder
								.make(IllegalArgumentException.class, path);
					sectionIndexes[index] = sectionIndex;
				} catch (NumberFormatException e) {
					throw ExceptionBuilder
							.make(IllegalArgumentException.class, path);
				}
			}
			IReportMapNode currentNode = reportNode;
			for (int index = 0; index < sectionIndexes.length; index++) {
				// Each step descends one level: the index nodes are fetched for the node chosen at
				// the previous step.
				List<IReportMapNode> nodes = reportMapService.getIndexNodes(this.getCtx(), this.getDoc(), currentNode);
				try { currentNode = nodes.get(sectionIndexes[index]); }
				catch (IndexOutOfBoundsException e) { throw ExceptionBuilder
						.make(IllegalArgumentException.class, path); }
			}
			navService.navigateToReportElement(this.getCtx(), this.getDoc(), currentNode.getReference());
		} else
			navService.navigateToReportPage(this.getCtx(), this.getDoc(), reportNode.getID(), 0);
		return Rebean3.getSimpleWrapper(WIReport.class, this.getCtx(), this.getDoc(), reportNode);
	}

	// Works like setContexts but for prompts. Answers are provided in IDLE or WAITING, and only in
	// WAITING does a complete set of answers trigger the run and the return to IDLE.
	public void setPrompts() {
		QueryExecutionState.ExecutionState state = QueryExecutionState.getExecutionState(this.getCtx(), this.getDoc());
		if (state.equals(QueryExecutionState.ExecutionState.IDLE) || state.equals(QueryExecutionState.ExecutionState.WAITING)) {
			this.checkPrepare();
			((WIPrompts) getPrompts()).provideAnswers(null);
		}
		if (state.equals(QueryExecutionState.ExecutionState.WAITING)) {
			List<Parameter> parameters = this.getRequiredParameters(null);
			if (parameters.size() == 0) {
				QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.RUNNING);
				try {
					WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, getCtx());
					workspaceService.run(getWorkSpace());
				} finally {
					this.prepareWasCalled = false;
					QueryExecutionState.setExecutionState(this.getCtx(), this.getDoc(), QueryExecutionState.ExecutionState.IDLE);
				}
			}
		}
	}

	public void setProperties(Properties props) {
		assert diService != null;
		diService.setDocumentProperties(getCtx(), getDoc(), props);
	}
	
	// Does nothing apart from a debug log, which masks the password.
	public void setReadPassword(String pwd) {
		if (LOGGER.isEnabled(Level.DEBUG)) {
			LOGGER.log(Level.DEBUG, "setReadPassword(XXX) (deprecated method, does nothing)");
		}
	}

	public WISupportedViews getSupportedViews() {
		return WISupportedViews.getInstance();
	}

	// Defaults overWrite to false. The next overload then defaults saveWithComments to false.
	public void saveAs(String title, 
			int parent, 
			List categories, 
			List personalCategories) {
		this.saveAs(title, parent, categories, personalCategories, false);
	}

	public void saveAs(String title, 
			int parent, 
			List categories, 
			List personalCategories, 
			boolean overWrite) {
		this.saveAs(title, parent, categories, personalCategories, overWrite, false);
	}

	// The raw lists are checked element by element: each element must be an Integer, and
	// Check.isInstanceOf reports the list's name otherwise. A null list is passed on as null
	// rather than as an empty list.
	public void saveAs(String title, 
			int parent, 
			List categories, 
			List personalCategories, 
			boolean overWrite, 
			boolean saveWithComments) {
		List<Integer> iCategories = null; 
		List<Integer> iPersonalCategories = null;
		if (categories != null) {
			iCategories = new ArrayList<Integer>(categories.size());
			Iterator category = categories.iterator();
			while (category.hasNext())
				iCategories.add(Check.isInstanceOf(category.next(), 
						Integer.class, "categories"));
		}
		if (personalCategories != null) {
			iPersonalCategories = new ArrayList<Integer>(personalCategories.size());
			Iterator personalCategory = personalCategories.iterator();
			while (personalCategory.hasNext())
				iPersonalCategories.add(Check.isInstanceOf(personalCategory.next(), 
						Integer.class, "personalCategories"));
		}
		docMgrService.saveDocument(getCtx(), getDoc(), parent, title, iCategories, iPersonalCategories, overWrite, saveWithComments);
	}

	public void save() {
		docMgrService.saveDocument(getCtx(), getDoc());
	}

	// Only the exact value "true" for "permanentregionalformatting" gives BASELOCALE. A missing
	// property or any other value gives LOCALE.
	public DocumentLocaleType getFormattingLocale() {
		String val = getProperties().getProperty("permanentregionalformatting");
		if ((val != null) && val.equals("true"))
			return DocumentLocaleType.BASELOCALE;
		else
			return DocumentLocaleType.LOCALE;
	}

	// Writes the same property that getFormattingLocale reads, sending a Properties object that
	// holds only that key.
	public void setFormattingLocale(DocumentLocaleType type) {
		Check.isNotNull(type, "type");
		String value;
		if (type == DocumentLocaleType.BASELOCALE)
			value = "true";
		else
			value = "false";
		
		Properties props = new Properties();
		props.put("permanentregionalformatting", value);
		assert diService != null;
		diService.setDocumentProperties(getCtx(), getDoc(), props);
	}
	
	public String getServerInstance() {
		// Requires getDoc to be the engine's DocumentInstance implementation; any other
		// IDocumentInstance fails with ClassCastException.
		return ((com.torvevia.rebean.wi.impl.engine.DocumentInstance) getDoc()).getServerKey()
				.toExternalForm();
	}

	public TrackData getTrackData() {
		assert null != diService;
		return (TrackData) Rebean3.getSimpleWrapper (WITrackData.class, getCtx(), getDoc(), diService.getTrackDataState (getCtx(), getDoc()));  
	}

	public Object getView(OutputFormatType outputFormat, Properties media) throws REException {
		return createView(outputFormat, media);
	}

	// The non-XML overloads pass -1 as the filter, while the XML overloads forward the caller's
	// filter. All of them go through createReportParts, which rejects HTML.
	public ReportParts getReportParts(String[] references, OutputFormatType formatType, Properties media) {
		return createReportParts(references, formatType, -1, media);
	}

	public ReportParts getReportParts(String[] references, OutputFormatType formatType) {
		return createReportParts(references, formatType, -1, null);
	}

	public ReportParts getXmlReportParts(String[] references, int filter, Properties media) {
		return createReportParts(references, OutputFormatType.XML, filter, media);
	}

	public ReportParts getXmlReportParts(String[] references, int filter) {
		return createReportParts(references, OutputFormatType.XML, filter, null);
	}

	// Fetches one part in XML listing mode at the stored DPI, then navigates to it through its
	// temporary reference. The assert checks that navigation landed on the part's own report.
	public ReportPart setReportPart(String reference) {
		Check.isNotNull(reference, "reference");
		Check.isNotEmpty(reference, "reference");
		
		assert null != reportPartService;
		IReportEngineOutputProperties partProperties = new OutputMedia(OutputFormatType.XML, ReportEnginePaginationMode.LISTING, internalGetMediaDPI(), null).getMedia();
		final IReportPartsOutput reportPartsResult;

		try {
			reportPartsResult = reportPartService.getReportParts(getCtx(), getDoc(), partProperties, new String [] {reference});
		} catch (ReportExceptions.EmptyPermanentReferenceException e) {
			final IReportPartsOutput emptypermanentReferenceParam = (IReportPartsOutput) e.getParam();
			final IReportPart reportPart = emptypermanentReferenceParam.getReportPart().get(0);
			final String rid = navService.navigateToReportElement(getCtx(), getDoc(), reportPart.getTemporaryReference());
			assert reportPart.getReportID().equals(rid);
			e.setParam(Rebean3.getSimpleWrapper(WIReportPart.class, this.getCtx(), this.getDoc(), reportPart));
			throw e;
		}

		final IReportPart reportPart = reportPartsResult.getReportPart().get(0);
		
		final String rid = navService.navigateToReportElement(getCtx(), getDoc(), reportPart.getTemporaryReference());
		assert reportPart.getReportID().equals(rid);

		return (ReportPart) Rebean3.getSimpleWrapper(WIReportPart.class, this.getCtx(), this.getDoc(), reportPart);
	}

	public ResourceManager getResourceManager() {
		throw ExceptionBuilder
				.make(NotImplementedException.class);
	}

	public Lov getLOV(String objectID, LovType type, DataProvider dataProvider) {
		com.torvevia.rebean.wi.model.data.LovType ilovtype = null;
		// Maps public LovType values 0 to 2 onto the model enum. Value 3 is rejected with
		// IllegalArgumentException.
		switch (type.value()) {
		case 0: {
			ilovtype = com.torvevia.rebean.wi.model.data.LovType.CUBE;
			break;
			}
		case 1: {
			ilovtype = com.torvevia.rebean.wi.model.data.LovType.DATA_SOURCE;
			break;
			}
		case 2: {
			ilovtype = com.torvevia.rebean.wi.model.data.LovType.LOV_OBJECT;
			break;
		}
		case 3: {
			throw ExceptionBuilder
					.make(IllegalArgumentException.class, "type");
		}
		}
		
		// For data source ID "DS" and objectID "DP1.Customer", parseObjectID gives source ID "DP1"
		// and object ID "DS.Customer". These values fill a DATASOURCE-type LovInfo.
		String[] astrObjectInfo = parseObjectID(dataProvider.getDataSource().getID(), objectID);
		LovInfoImpl info = (LovInfoImpl) LovFactory.eINSTANCE.createLovInfo();
		info.setLovType(com.sap.sl.lov.LovType.DATASOURCE);
		info.setSourceID(astrObjectInfo[0]);
		info.setObjectID(astrObjectInfo[1]);
		
		LovService objLovService = (LovService) Core.getService(LovContextualService.class, this.getCtx());
        // The provider must be a WISQLDataProvider, because its wrapped engine provider is what
        // the LOV service opens.
        LovProvider lovProvider = objLovService.open(((WISQLDataProvider)dataProvider).getWrapped(), info);
		return (Lov) Rebean3.getPoolManager().getSimpleWrapper(WILov.class, new Object[] {this.getCtx(), this.getDoc(), "", 0, lovProvider});
	}
	
	// Splits the key at its last dot: the part before is the source id, the part after is qualified with the data source id
	private static String[] parseObjectID(String strDataSourceNickName, String strKey) {
			// With no dot in the key, lastIndexOf gives -1, so the whole key is appended after the
			// data source ID, and substring(0, -1) then throws StringIndexOutOfBoundsException.
			String[] astrObjectInfo = new String[2];

			int iDotPosition = strKey.lastIndexOf('.');
			StringBuffer objStringBufferDataSourceObjectId = new StringBuffer(strDataSourceNickName);
			objStringBufferDataSourceObjectId.append('.');
			objStringBufferDataSourceObjectId.append(strKey.substring(iDotPosition + 1));

			astrObjectInfo[0] = strKey.substring(0, iDotPosition);
			astrObjectInfo[1] = objStringBufferDataSourceObjectId.toString();
	return astrObjectInfo;
}
	
	// Returns null when values is null or when no workspace data provider matches values' provider
	// ID; if several match, the last wins. LOV_DRILL is rejected before any service is looked up.
	public Lov getLOV(String objectID, LovType type, DataSourceParameterValues values) {
		Check.isNotEmpty(objectID, "objectID");
		if (LovType.LOV_DRILL == type) {
			throw ExceptionBuilder
					.make(IllegalArgumentException.class, "type");
		}
		
		WorkspaceService workspaceService = (WorkspaceService) Core.getService(WorkspaceContextualService.class, this.getCtx());
		LovService lovService = (LovService) Core.getService(LovContextualService.class, this.getCtx());
		ParameterService parameterService = (ParameterService) Core.getService(ParameterContextualService.class, this.getCtx());
		DictionaryService dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, this.getCtx());
		DataProviderService dpService = (DataProviderService) Core.getService(DataProviderContextualService.class, this.getCtx());
		
		if (null != values) {
			String dpID = values.getDataProvider().getID();
			
			com.sap.sl.dataprovider.DataProvider dp = null;
			List<com.sap.sl.dataprovider.DataProvider> listDP = workspaceService.getDataProviders(getWorkSpace());
			for (com.sap.sl.dataprovider.DataProvider curDP : listDP) {
				if (curDP.getID().equals(dpID))
					dp = curDP;
			}
			
			if (null == dp)
				return null;
			
			List<Parameter> parameters = workspaceService.getParametersList(getWorkSpace());
			// Exactly one key-date variable is expected for this data provider. Its answer is
			// needed below if opening the LOV reports a missing key date.
			List<Parameter> keyDates = ParametersHelper.filterKeyDateParameters(parameters, dpID, null);
			assert (1 == keyDates.size());
			SapBwVariable keydate = (SapBwVariable) keyDates.get(0);

			Dictionary dictionary = dictService.getDictionary(getWorkSpace());

			LovInfo lovInfo = null;
			
			// DATA_SOURCE builds the LOV from the data source element, which is cast to
			// BusinessObject. Other types try a dictionary expression first and then a link. If
			// neither is found, lovInfo stays null.
			if (type == LovType.DATA_SOURCE) {
				DataSource ds = dpService.getDataSource(dp);
				DataSourceElement dse = ds.getDataSourceElement(objectID);
				lovInfo = LovInfoFactory.INSTANCE.build(dp, (BusinessObject) dse);
			}
			else {
				DPExpression dpExpr = dictionary.getDPExpressionByID(objectID);
				if (null != dpExpr) {
					lovInfo = LovInfoFactory.INSTANCE.build(dpExpr);
				}
				else {
					Link link = dictionary.getLinkByID(objectID);
					if (null != link) {
						lovInfo = LovInfoFactory.INSTANCE.build(link);
					}
				}
			}

			LovProvider lovProvider = null;
			
			try {
				lovProvider = lovService.open(dp, lovInfo);
			} catch (LovCommandFactory.MissingKeyDateForLovException mkdfle) {
				if (null != lovProvider) {
					lovProvider.getLovProviderSettings().setForceRefresh(true);
					lovService.refresh(lovProvider);
				}
				else {
					List<Answer> parameterAnswers = new ArrayList<Answer>();
					parameterAnswers.add(ParameterAnswerFactory.createSingleAnswer(keydate, (Date) values.getValue(0).getValue()));
					parameterService.provideAnswers(getWorkSpace(), parameterAnswers);
					lovProvider = lovService.open(dp, lovInfo);
				}
			}
			
	        return (Lov) Rebean3.getPoolManager().getSimpleWrapper(WILov.class, new Object[] {this.getCtx(), this.getDoc(), "", 0, lovProvider});
		}
		else
			return null;
	}

	// Uses the UI locale from the context's shared data. getDocumentFormatNumber uses the
	// document's own locale instead.
	public FormatNumber getDefaultFormatNumber(FormatNumberType type) {
		
		final Locale uiLocale = (Locale) CoreContext.getSharedData(getCtx(), ContextParams.LOCALE);

		IFormatNumber dftFormatNumber = fnService.getDefaultFormatNumber(getCtx(), WIFormatNumber.toNewType(type), uiLocale);
		return (FormatNumber) Rebean3.getSimpleWrapper(WIFormatNumber.class, this.getCtx(), dftFormatNumber);
	}
	
	public FormatNumber getDocumentFormatNumber(FormatNumberType type) {
		
		// The locale comes from the service obtained through ServiceProvider, not from the
		// injected diService field.
		IDocumentInstanceService dis = ServiceProvider.getDocumentInstanceService();
		Locale locale = dis.getDocumentLocale(this.getCtx(), this.getDoc());
		IFormatNumber dftFormatNumber = fnService.getDefaultFormatNumber(getCtx(), WIFormatNumber.toNewType(type), locale);
		return (FormatNumber) Rebean3.getSimpleWrapper(WIFormatNumber.class, this.getCtx(), dftFormatNumber);
	}
	
	public int getAutoSaveDocumentID() {
		return diService.getAutoSaveDocumentId(getCtx(), getDoc());
		
	}

	public boolean keepAlive() {
		return docMgrService.keepAlive(this.getCtx(), this.getDoc());
	}

	private final ReportParts createReportParts(String[] references, OutputFormatType formatType, int filterType, Properties media) {
		assert null != reportPartService;
		// HTML is refused for report parts; Check.isTrue fails with the name "formatType".
		Check.isTrue((formatType != OutputFormatType.HTML), "formatType");

		IReportEngineOutputProperties actualProperties = new OutputMedia(formatType, 
				ReportEnginePaginationMode.LISTING, internalGetMediaDPI(), filterType, media).getMedia();

		WIReportParts reportParts = null;
		
		try {
			reportParts = Rebean3.getSimpleWrapper(WIReportParts.class, this.getCtx(), 
					this.getDoc(), reportPartService.getReportParts(this.getCtx(), this.getDoc(), actualProperties, references));
		} catch (ReportExceptions.EmptyPermanentReferenceException e) {
			final IReportPartsOutput emptypermanentReferenceParam = (IReportPartsOutput) e.getParam();
			reportParts = Rebean3.getSimpleWrapper(WIReportParts.class, this.getCtx(), 
					this.getDoc(), emptypermanentReferenceParam);
			reportParts.setOutputFormatType(formatType);
			e.setParam(reportParts);
			throw e;
		}
		reportParts.setOutputFormatType(formatType);
		return reportParts;
	}

	private final Object createView(OutputFormatType outputFormat, Properties extraProperties) {
		assert outputService != null;
		ReportEnginePaginationMode mode = ReportEnginePaginationMode.LISTING;
		// Format value 1 selects PAGE mode. Values 2, 5 and 8 to 11 select LISTING mode. Any other
		// value raises IllegalArgumentException carrying the format.
		switch (outputFormat.value()) {
		case 1:
			mode = ReportEnginePaginationMode.PAGE;
			break;
		case 2:
		case 5:
		case 8:
		case 9:
		case 10:
		case 11:
			mode = ReportEnginePaginationMode.LISTING;
			break;
		default:
			throw ExceptionBuilder
					.make(IllegalArgumentException.class, outputFormat);
		}

		// Merges the format, pagination mode, stored DPI and the caller's extra properties into
		// one set of engine output properties.
		IReportEngineOutputProperties actualProperties = new OutputMedia(outputFormat, 
				mode, internalGetMediaDPI(), extraProperties).getMedia();

		return Rebean3.getSimpleWrapper(WIBinaryView.class, this.getCtx(), this.getDoc(), 
				outputService.getDocumentOutput(this.getCtx(), this.getDoc(), 
						Core.create(IReportEngineOutputSourceFactory.class).createDocumentOutputSource(), 
						actualProperties, false));
	}

	// Returns -1 when no DPI was stored; getMediaDPI turns this into 96, while output media
	// receive the -1 as is.
	private final int internalGetMediaDPI() {
		AdapterStorage  storage = new AdapterStorage(this.getCtx(), this.getDoc());
		return storage.valueExists("document.dpi") ? storage.getValue("document.dpi", Integer.class).intValue() : -1;
	}
	
	// Prepares the workspace before asking which parameters still need answers. A null class skips
	// filtering and returns all of them.
	private final List<Parameter> getRequiredParameters(Class<? extends Parameter> parameterClass) {
		checkPrepare();
		ParameterContextualService ps = Core.getService(ParameterContextualService.class, this.getCtx());
		List<Parameter> parameters = ps.getNeededParameters(getWorkSpace());
		return null == parameterClass ? parameters : ParametersHelper.filterParameters(parameters, parameterClass);
	}

	// Prepares the workspace at most once between runs. The flag is cleared after each run so that
	// new parameter needs are computed again.
	private final void checkPrepare() {
		if (!this.prepareWasCalled) {
			WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, this.getCtx());
			workspaceService.prepare(getWorkSpace());
			this.prepareWasCalled = true;
		}
	}
	
	// Reads the full workspace parameter list without preparing, answered parameters included, and
	// keeps only instances of the given class.
	private final List<Parameter> getParameters(Class<? extends Parameter> parameterClass) {
		WorkspaceContextualService workspaceService = Core.getService(WorkspaceContextualService.class, this.getCtx());
		List<Parameter> parameters = workspaceService.getParametersList(getWorkSpace());
		return ParametersHelper.filterParameters(parameters, parameterClass);
	}
	
	// Same as getRequiredParameters, except that filtering is always applied.
	private final List<Parameter> getNeededParameters(Class<? extends Parameter> parameterClass) {
		checkPrepare();
		ParameterContextualService ps = Core.getService(ParameterContextualService.class, this.getCtx());
		List<Parameter> parameters = ps.getNeededParameters(getWorkSpace());
		return ParametersHelper.filterParameters(parameters, parameterClass);
	}

}
