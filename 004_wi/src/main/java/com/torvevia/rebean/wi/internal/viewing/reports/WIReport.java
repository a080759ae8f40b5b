/*
 * Exposes one report node of a document, together with its context and document, as a Report,
 * answering each query from the document, navigation and report-map services rather than from
 * stored fields. Page navigation, drill info and track-data info are handed out as separate
 * wrappers built from the same context and document, so they read the same service state.
 * Rendering goes through createView: it checks the format, picks a view wrapper, builds an engine
 * output source from the report's pagination mode and current page, combines dpi, XML filter and
 * configuration into output properties, fetches the output and wraps it.
 */
package com.torvevia.rebean.wi.internal.viewing.reports;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.BlockInfo;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportMode;
import com.torvevia.rebean.wi.TrackDataInfo;
import com.torvevia.rebean.wi.ViewModeType;
import com.torvevia.rebean.wi.internal.AdapterStorage;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.viewing.drill.WIDrillInfo;
import com.torvevia.rebean.wi.internal.viewing.trackdata.WITrackDataInfo;
import com.torvevia.rebean.wi.internal.viewing.views.OutputMedia;
import com.torvevia.rebean.wi.internal.viewing.views.WIBinaryView;
import com.torvevia.rebean.wi.internal.viewing.views.WIHtmlView;
import com.torvevia.rebean.wi.internal.viewing.views.WISupportedViews;
import com.torvevia.rebean.wi.internal.viewing.views.WIXmlView;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.IReportNavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.IllegalArgumentException;
import com.torvevia.sdk.core.exception.common.NotImplementedException;
import com.google.inject.Inject;

import java.io.Serializable;
import java.util.List;
import java.util.Properties;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, IReportNode.class })
public class WIReport extends AbstractContextedObjectWrapper<IReportNode, WIReport> implements Report
{

	// The three service fields are filled by Guice field injection after construction, so the null
	// initializers are only placeholders, and the asserts below check that injection happened.
	@Inject
	private final IDocumentInstanceService	documentService	= null;
	@Inject
	private final INavigationService		navigationService	= null;
	@Inject
	private final IReportEngineOutputService	outputService		= null;	
	
	// Names returned by getNamedInterfaces; only "DrillInfo" yields an object from
	// getNamedInterface, while "ReportInfo" throws NotImplementedException.
	private static final String[]			interfaceNames				= { "ReportInfo", "DrillInfo" };

	/**
	 * Returns block information. Currently not implemented.
	 * 
	 * @throws NotImplementedException
	 * @return BlockInfo
	 */
	public BlockInfo getBlockInfo()
	{
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getID()
	 */
	public String getID()
	{
		return getWrapped().getID();
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getName()
	 */
	public String getName()
	{
		return getWrapped().getNodeName();
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getPageNavigation()
	 */
	public PageNavigation getPageNavigation()
	{
		// A new navigation wrapper over the same node; it reads the page position from the
		// document service on each call, so it follows page changes made through this report.
		return Rebean3.getSimpleWrapper(WIPageNavigation.class, getCtx(), getDoc(), getWrapped());
	}

	public PaginationMode getPaginationMode()
	{
		assert documentService!=null;
		IReportNavigationState reportState = documentService.getReportNavigationState(getCtx(), getDoc(), getID());
		ReportEnginePaginationMode engineMode = reportState.getPaginationMode();

		// Maps the engine's three pagination modes to the public enum; any other engine value
		// throws IllegalStateException rather than guessing a mode.
		switch (engineMode)
		{
			case LISTING:
				return PaginationMode.Listing;

			case PAGE:
				return PaginationMode.Page;

			case QUICK_DISPLAY:
				return PaginationMode.QuickDisplay;

			default:
				throw new IllegalStateException();
		}
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getPath()
	 */
	public String getPath()
	{
		assert documentService!=null;
		
		// The report-map service is looked up from Core here instead of being injected like the
		// other services.
		IReportMapService reportMapService= Core.getService(IReportMapService.class);
		List<IReportNode> nodes = reportMapService.getReportMap(getCtx(), getDoc());
		int count=nodes.size();
		// The path is the report's position in the document's report map, so a report found as the
		// third node yields "2"; null is returned when its ID is absent from the map.
		for (int i = 0; i < count; i++)
		{
			String currentID = getWrapped().getID();
			if (currentID.equals(nodes.get(i).getID()))
			{			
				return Integer.toString(i);
			}
		}
		
		return null;
	}

	public ReportMode getReportMode()
	{
		assert null != documentService;

		IDrillState drillState = documentService.getDrillState(getCtx(), getDoc());
		// A report with no entry in the drill-state map is treated as not drilled, so only a
		// present entry that reports drill mode gives Analysis.
		IReportDrillState state = drillState.getReportsDrillState().get(getWrapped().getID());
		
		if (state != null && state.isInDrillMode())
		{
			return ReportMode.Analysis;
		}
		else
			return ReportMode.Viewing;
	}

	public TrackDataInfo getTrackDataInfo()
	{
		assert null != documentService;

		List<IReportTrackDataState> reportsTDCState = documentService.getTrackDataState(getCtx(), getDoc())
				.getReportsState();

		IReportTrackDataState currentReportState = null;
		// Linear search over every report's track-data state; the first state whose ID matches
		// this report's ID is wrapped.
		for (IReportTrackDataState reportTDCState : reportsTDCState)
		{
			if (reportTDCState.getID().equals(getWrapped().getID()))
			{
				currentReportState = reportTDCState;
				break;
			}
		}
		assert null != currentReportState;

		return Rebean3.getSimpleWrapper(WITrackDataInfo.class, getCtx(), getDoc(), currentReportState);
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getView(com.torvevia.rebean.wi.OutputFormatType)
	 */
	public Object getView(OutputFormatType outputFormat) throws REException
	{
		// -1 stands for no XML filter; the XML-only overloads below are the only callers that pass
		// a real filter.
		return createView(outputFormat, -1, null);
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getView(com.torvevia.rebean.wi.OutputFormatType, java.util.Properties)
	 */
	public Object getView(OutputFormatType outputFormat, Properties formatConfiguration) throws REException
	{
		return createView(outputFormat, -1, formatConfiguration);
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getXMLView(int)
	 */
	public Object getXMLView(int xmlFilter) throws REException
	{
		// Accepted when none of bits 1, 2 and 4 is set, or when bit 8 is set; for example 0 and 9
		// pass while 3 (bits 1 and 2, no bit 8) throws IllegalArgumentException naming "filter".
		if (((xmlFilter & 4) == 0 && (xmlFilter & 2) == 0 && (xmlFilter & 1) == 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 16) != 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 32) != 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 64) != 0)
				|| ((xmlFilter & 8) != 0))
		{
			return createView(OutputFormatType.XML, xmlFilter, null);
		}
		throw ExceptionBuilder.make(IllegalArgumentException.class,
				new Serializable[] { "filter" });
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getXMLView(int, java.util.Properties)
	 */
	public Object getXMLView(int xmlFilter, Properties formatConfiguration) throws REException
	{
		// Same filter test as the overload without configuration; both must change together to
		// keep the overloads consistent.
		if (((xmlFilter & 4) == 0 && (xmlFilter & 2) == 0 && (xmlFilter & 1) == 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 16) != 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 32) != 0)
				|| ((xmlFilter & 8) != 0 && (xmlFilter & 64) != 0)
				|| ((xmlFilter & 8) != 0))
		{
			return createView(OutputFormatType.XML, xmlFilter, formatConfiguration);
		}
		throw ExceptionBuilder.make(IllegalArgumentException.class,
				new Serializable[] { "filter" });
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#setPaginationMode(com.torvevia.rebean.wi.PaginationMode)
	 */
	public void setPaginationMode(PaginationMode paginationMode)
	{
		assert navigationService!=null;

		// The public enum is converted to the engine enum before the navigation service stores the
		// new mode for this report.
		navigationService.setReportPaginationMode(getCtx(), getDoc(), getID(), Rebean3.adaptOldEnum(paginationMode,
				ReportEnginePaginationMode.class));
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#setReportMode(com.torvevia.rebean.wi.ReportMode)
	 */
	public void setReportMode(ReportMode reportMode)
	{
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getNamedInterface(java.lang.String)
	 */
	public Object getNamedInterface(String interfaceName) throws REException
	{
		assert null != interfaceName;

		if (interfaceName.equals("DrillInfo"))
		{
			return Rebean3.getSimpleWrapper(WIDrillInfo.class, getCtx(), getDoc(), getWrapped());
		}
		else if (interfaceName.equals("ReportInfo"))
		{
			throw ExceptionBuilder.make(NotImplementedException.class);
		}
		else
			throw ExceptionBuilder.make(IllegalArgumentException.class,
					new Serializable[] { "interfaceName" });
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getNamedInterfaces()
	 */
	public String[] getNamedInterfaces()
	{
		return interfaceNames;
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getOutlineMode()
	 */
	public boolean getOutlineMode()
	{
		return false;
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#getSourceName()
	 */
	public String getSourceName()
	{

		return null;
	}

	/*
	 * @see com.torvevia.rebean.wi.Report#setOutlineMode(boolean)
	 */
	public void setOutlineMode(boolean outlineMode)
	{
	}

	// Order matters: the supported-views check runs before any service call, so an unsupported
	// format fails without touching document state.
	private final Object createView(OutputFormatType outputFormat, int xmlFilterType, Properties formatConfiguration)
	{
		assert null != documentService;
		assert null!=outputService;
		
		// Check if this configuration is supported
		if ( !WISupportedViews.getInstance().isSupported(outputFormat, ViewModeType.Report))
		{
			throw ExceptionBuilder.make(IllegalArgumentException.class,
					new Serializable[] { "outputFormat" });
		}
		
		// What is the type of object that will be returned by this method?
		Class<?> viewClass = null;
		// Format values are grouped by the wrapper that will hold the engine output: 1, 2, 5 and 8
		// to 11 give a binary view, 4 an XML view, and 0, 3 and 7 an HTML view; any other value is
		// rejected even if listed as supported.
		switch (outputFormat.value())
		{
			case 1:
			case 2:
			case 5:
			case 8:
			case 9:
			case 10:
			case 11:
				viewClass = WIBinaryView.class;
				break;
			case 4:
				viewClass = WIXmlView.class;
				break;
			case 0:
			case 3:
			case 7:
			{
				viewClass = WIHtmlView.class;
				break;
			}
				
			default:
				throw ExceptionBuilder.make(IllegalArgumentException.class,
						new Serializable[] { "outputFormat" });
		}
		
		// The pagination mode read here decides whether the whole report or a single page is sent
		// to the engine.
		IReportNavigationState reportState = documentService.getReportNavigationState(getCtx(), getDoc(), getID());
		ReportEnginePaginationMode engineMode = null;
		IReportEngineOutputSourceFactory sourceFactory = Core.create(IReportEngineOutputSourceFactory.class);		
		IReportEngineOutputSource outputSource = null;
		
		// What kind of source does the engine need?
		switch (reportState.getPaginationMode())
		{
			// In Listing mode we need a whole report source.
			case LISTING:	
			{
				// A PDF request in Listing mode still uses a whole-report source but asks the
				// engine for PAGE pagination; every other format keeps LISTING.
				engineMode = (outputFormat == OutputFormatType.PDF) ? ReportEnginePaginationMode.PAGE : ReportEnginePaginationMode.LISTING;
				outputSource = sourceFactory.createReportOutputSource(getID());
				break;
			}
			
			// In Page mode we need a page source
			case PAGE:
			{
				engineMode = ReportEnginePaginationMode.PAGE;
				// Both page modes render only the current page index read from the navigation
				// state, the first page while none is chosen yet (-1, which the source reads as
				// the last page).
				outputSource = sourceFactory.createReportPageOutputSource(getID(), Math.max(reportState.getCurrentPageIndex(), 0));
				break;
			}
			
			// In QuickDisplay mode we also need a page source
			case QUICK_DISPLAY:
			{

				// Quick display uses the same page source as Page mode and differs only in the
				// engine mode passed on.
				engineMode = ReportEnginePaginationMode.QUICK_DISPLAY;
				outputSource = sourceFactory.createReportPageOutputSource(getID(), Math.max(reportState.getCurrentPageIndex(), 0));
				break;
			}
			
			default:
			{
				assert(false);
				break;
			}
		}
		assert (null != outputSource);
		
		// Create the properties
		AdapterStorage storage = new AdapterStorage(getCtx(), getDoc());
		// -1 is passed as the dpi when the document storage holds no "document.dpi" value.
		int dpi = storage.valueExists("document.dpi") ? 
				 storage.getValue("document.dpi", Integer.class).intValue() : 
				 -1;  
		// The output properties combine format, engine mode, dpi, XML filter and the caller's
		// configuration, which may be null when getView was called without one.
		OutputMedia media = new OutputMedia(outputFormat, engineMode, dpi, xmlFilterType, formatConfiguration);
		IReportEngineOutputProperties outputProperties = media.getMedia();
		
		// Retrieve the document output from the engine
		IDocumentOutput documentOutput = outputService.getDocumentOutput(getCtx(), getDoc(), outputSource, outputProperties, isReportInDrillMode(outputFormat));
		
		// Wrap it into the correct view class
		Object result = null;
		// Wrapping is chosen from viewClass set in the earlier switch, so the format grouping and
		// this chain must stay in step.
		if (viewClass == WIBinaryView.class)
		{
			result = Rebean3.getSimpleWrapper(WIBinaryView.class, getCtx(), getDoc(), documentOutput);
		}
		else
		if (viewClass == WIXmlView.class)
		{
			result = Rebean3.getSimpleWrapper(WIXmlView.class, getCtx(), getDoc(), documentOutput);
		}
		else
		if (viewClass == WIHtmlView.class)
		{
			WIHtmlView htmlView = Rebean3.getSimpleWrapper(WIHtmlView.class, getCtx(), getDoc(), documentOutput);
			// Only the HTML wrapper receives the requested format, since formats 0, 3 and 7 share
			// this one view class.
			htmlView.setOutputFormat(outputFormat);
			
			result = htmlView;
		}
	
		return result;
	}
	
	private boolean isReportInDrillMode(OutputFormatType format)
	{
		assert null != documentService;

		// Only HTML and XML outputs can be rendered in drill mode
		switch (format.value())
		{
			case 0:
			case 3:
			case 4:
			case 7:
			{
				IDrillState documentDrillState = documentService.getDrillState(getCtx(), getDoc());
				IReportDrillState reportDrillState = documentDrillState.getReportsDrillState().get(getID());
				// A report without a drill-state entry falls through to false, the same result as
				// a non-HTML format.
				if (reportDrillState != null)
				{
					return reportDrillState.isOutputInDrillMode();
				}
			}
		}
		return false;
	}
}
