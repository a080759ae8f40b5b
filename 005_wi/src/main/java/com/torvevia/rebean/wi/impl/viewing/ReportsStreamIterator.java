/*
 * Walks the reports of one document instance and yields one zip entry per report, each carrying a
 * lazy iterator over that report's rendered pages. The constructor loads the report map once,
 * narrows the requested ids to those in the map, and reads the document's drill state. next() then
 * gives each id its display name, decides whether output goes in drill mode, and builds XML output
 * options for it. Rendering happens only when a page iterator is pulled: each pull asks the shared
 * output service for one page, using the context and document stored here.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.impl.viewing.views.html.zip.HtmlZipGenerator;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSourceFactory;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ReportsStreamIterator implements Iterator<HtmlZipGenerator.ROEntry> {

	/**
	 * Fetched once when the class loads and shared by every instance.
	 */
	private static final IReportMapService reportMapService = Core
			.getService(IReportMapService.class);
	private static final IReportEngineOutputService outputService = Core
			.getService(IReportEngineOutputService.class);
	private static final IDocumentInstanceService docService = Core
			.getService(IDocumentInstanceService.class);

	private final IContext context;
	private final IDocumentInstance document;
	private final String chartFormat;
	private final String customElementFormat;
	private final String dpi;

	private final IReportEngineOutputSourceFactory sourceFactory = Core
			.create(IReportEngineOutputSourceFactory.class);

	private final Iterator<Integer> reportIdIterator;
	private final List<IReportNode> reportNodes;
	private final IDrillState drillState;
	private final ReportEnginePaginationMode pMode;

	public ReportsStreamIterator(final IContext context,
			final IDocumentInstance document,
			final Collection<? extends Integer> reportIds,
			final ReportEnginePaginationMode pMode, final String chartFormat,
			final String customElementFormat, final String dpi) {

		this.context = context;
		this.document = document;
		this.reportNodes = reportMapService.getReportMap(context, document);
		// The id list is fixed here, so reports added to the document later are not visited.
		this.reportIdIterator = checkReportIds(reportIds, reportNodes)
				.iterator();
		this.drillState = docService.getDrillState(context, document);
		this.pMode = pMode;

		// With no chart format given, PNG is used. The custom element format then copies the chart
		// format, so both default to "image/png".
		if (chartFormat == null) {
			this.chartFormat = "image/png";
		} else {
			this.chartFormat = chartFormat;
		}
		if (customElementFormat == null) {
			this.customElementFormat = this.chartFormat;
		} else {
			this.customElementFormat = customElementFormat;
		}
		this.dpi = dpi;
	}

	@Override
	public boolean hasNext() {
		return reportIdIterator.hasNext();
	}

	@Override
	public HtmlZipGenerator.ROEntry next() {
		// Auto-unboxing; the ids come from RID values in the report map.
		final int id = reportIdIterator.next();
		final String name = getReportName(reportNodes, id);
		boolean tempDocumentOutputInDrill = false;

		// Drill state is keyed by the report id as a string. Drill output is used only when the
		// report is both in drill mode and set to output in drill mode.
		if (drillState != null) {
			IReportDrillState reportDrillState = drillState
					.getReportsDrillState().get(String.valueOf(id));
			if (reportDrillState != null && reportDrillState.isInDrillMode()
					&& reportDrillState.isOutputInDrillMode()) {
				tempDocumentOutputInDrill = true;
			}
		}
		// A final copy so the anonymous page iterator can capture it.
		final boolean documentOutputInDrill = tempDocumentOutputInDrill;

		final IReportEngineOutputProperties outputOptions = constructOutputOptions(documentOutputInDrill);

		// Pages are fetched lazily, one per call
		final Iterator<InputStream> iStream = new Iterator<InputStream>() {

			private int pageIndex = 0;

			@Override
			public boolean hasNext() {
				// Never signals an end, so whoever pulls pages from the entry must decide when to
				// stop.
				return true;
			}

			@Override
			public InputStream next() {
				// Page indexes start at 0 and advance by one after each source is created, so the
				// first pull renders page 0, the next page 1, and so on.
				final IReportEngineOutputSource source = sourceFactory
						.createReportPageOutputSource(Integer.toString(id),
								pageIndex);

				pageIndex++;

				// Each call renders a page through the output service, passing the same options
				// and drill flag for every page of this report.
				final IDocumentOutput documentOutput = outputService
						.getDocumentOutput(context, document, source,
								outputOptions, documentOutputInDrill);

				return documentOutput.getInputStream();
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

		};

		final HtmlZipGenerator.ROEntry entry = new HtmlZipGenerator.ROEntry(id, name, false, iStream);

		return entry;
	}

	@Override
	public void remove() {
		// Removes the id from the internal filtered list only; the document's report map is not
		// changed.
		reportIdIterator.remove();
	}

	/**
	 * Linear search of the report map. An id with no matching node falls back to the id itself, so
	 * 7 gives "7".
	 */
	private static String getReportName(final List<IReportNode> reportNodes,
			final int reportId) {
		for (final IReportNode reportNode : reportNodes) {
			if (reportNode.getRID() == reportId) {
				return reportNode.getNodeName();
			}
		}
		return String.valueOf(reportId);
	}

	/**
	 * A null or empty request selects every report in map order. Otherwise the request order is
	 * kept, and unknown ids and repeats are dropped. For example, map ids [1,2,3] and request
	 * [3,9,3,1] give [3,1].
	 */
	private static List<Integer> checkReportIds(
			final Collection<? extends Integer> reportIds,
			final List<IReportNode> reportNodes) {
		final List<Integer> allRIDs = new ArrayList<Integer>(reportNodes.size());
		for (final IReportNode reportNode : reportNodes) {
			allRIDs.add(reportNode.getRID());
		}
		if (reportIds == null || reportIds.isEmpty()) {
			return allRIDs;
		}

		final List<Integer> rIds = new ArrayList<Integer>(reportIds.size());
		for (final Integer i : reportIds) {
			if (allRIDs.contains(i) && !rIds.contains(i)) {
				rIds.add(i);
			}
		}
		return rIds;
	}

	/**
	 * Builds a new property set per report, requesting XML output in the chosen pagination mode,
	 * with pixel units and the chart and custom element formats chosen in the constructor.
	 */
	private IReportEngineOutputProperties constructOutputOptions(
			final boolean documentOutputInDrill) {
		final IReportEngineOutputProperties properties = Core
				.create(IReportEngineOutputProperties.class);

		properties.put("output.selected",
				EnumLiteral.toStr(ReportEngineOutputFormat.XML));
		properties.put("mode.selected",
				EnumLiteral.toStr(this.pMode));
		properties.put("output.format.xml.styledict.fontplatform", "html");
		properties.put("xelement.xml.object", "yes");
		properties.put("xelement.xml.object.usemap", "yes");

		properties.put("xelement.xml.object.usersupportedformat",
				this.chartFormat);
		properties.put("output.unit", "pixel");
		properties.put("output.format.xml.td.bandinfo", "yes");
		properties.put("output.format.xml.option.style", "1");
		properties.put("customelement.xml.object.usersupportedformat",
				this.customElementFormat);
		// The DPI key is set only when a value was given; otherwise it is absent from the options.
		if (this.dpi != null) {
			properties.put("output.dpi", this.dpi);
		}
		// Added only when the drill check in next() passed for this report.
		if (documentOutputInDrill) {
			properties.put("drillmode", "yes");
		}
		properties.put("page.numbering.scheme.strict", "yes");
		return properties;
	}
}
