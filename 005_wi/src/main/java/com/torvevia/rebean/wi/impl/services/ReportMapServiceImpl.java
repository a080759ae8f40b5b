package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.viewing.reportmap.ReportMapNodeImpl;
import com.torvevia.rebean.wi.impl.xml.parser.GetDocumentMapParser;
import com.torvevia.rebean.wi.impl.xml.parser.GetDocumentMapResponse;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.server.requests.DocumentMapRequest;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.ServerException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class implements some report map service.
 */
public class ReportMapServiceImpl extends AbstractRebeanService implements IReportMapService {

	/**
	 * Default constructor.
	 */
	public ReportMapServiceImpl() {
	}


	/**
	 * Get a {@link GetDocumentMapResponse} object with the specified parameters.
	 *
	 * @param context
	 * @param document
	 * @param reference
	 * @param startIndex
	 * @param maxCount
	 * @return
	 * @throws CommunicationException.InvalidServerResponseException if server's
	 *             response cannot be parsed.
	 */
	private GetDocumentMapResponse getDocumentMap(final IContext context,
			final IDocumentInstance document, final String reference,
			final int startIndex, final int maxCount) {

		Check.isNotNull(context, "context"); //$NON-NLS-1$
		Check.isNotNull(document, "document"); //$NON-NLS-1$
		Check.isNotNull(reference, "reference"); //$NON-NLS-1$

		final XmlReader reader = sendRequest(getServer(context, document), new DocumentMapRequest(reference, startIndex, maxCount));

		GetDocumentMapResponse response = null;

		try {
			response = new GetDocumentMapParser(reader).parse();
		} catch (XmlException e) {
			throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, e);
		}

		return response;
	}

	/**
	 * Get a {@link GetDocumentMapResponse} object with the specified parameters.
	 *
	 * @param context
	 * @param document
	 * @param reference
	 * @return
	 * @throws CommunicationException.InvalidServerResponseException if server's
	 *             response cannot be parsed.
	 */
	private GetDocumentMapResponse getDocumentMap(final IContext context, final IDocumentInstance document, final String reference) {
		// Passes start 0 and count -1 unchanged to the request.
		return getDocumentMap(context, document, reference, 0, -1);
	}

	/**
	 * Gets the report map of the document.
	 *
	 * @param context
	 * @param document
	 * @return
	 */
	@Override
	public List<IReportNode> getReportMap(final IContext context, final IDocumentInstance document) {
		return this.getInternalReportMap(context, document);
	}

	/**
	 * Gets the child index nodes of a report map node.
	 *
	 * @param context
	 * @param document
	 * @param parentNode
	 * @return
	 */
	@Override
	public List<IReportMapNode> getIndexNodes(final IContext context,
			final IDocumentInstance document, final IReportMapNode parentNode) {
		Check.isNotNull(context, "context"); //$NON-NLS-1$
		Check.isNotNull(document, "document"); //$NON-NLS-1$
		final ReportMapNodeImpl node = Check.isInstanceOf(parentNode, ReportMapNodeImpl.class, "parentNode"); //$NON-NLS-1$

		// Children are fetched once and kept on the parent node, so later calls make no server
		// request. A node flagged without children returns an empty list and keeps nothing.
		if (node.getNodes() != null)
			return node.getNodes();

		if (!node.hasChild())
			return Collections.emptyList();

		GetDocumentMapResponse response = getDocumentMap(context, document,
				node.getReference());

		final List<IReportMapNode> indexes = response.getIndexes();
		final List<IReportMapNode> nodes = new ArrayList<IReportMapNode>(indexes.size());

		for (IReportMapNode index : indexes) {
			// Each fetched node is rebuilt as a ReportMapNodeImpl with this parent, so it can
			// itself be passed back to getIndexNodes.
			ReportMapNodeImpl rmn = new ReportMapNodeImpl(node,
					index.getNodeName(), index.getReference(),
					index.hasChild());
			nodes.add(rmn);
		}
		node.setNodes(nodes);
		return node.getNodes();
	}

	/**
	 * Get the report map value holded by the document.
	 * If not available, performs the corresponding server's request.
	 *
	 * @param context
	 * @param document
	 * @return report map
	 */
	private List<IReportNode> getInternalReportMap(final IContext context, final IDocumentInstance document) {
		Check.isNotNull(context, "context"); //$NON-NLS-1$

		final DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document"); //$NON-NLS-1$
		List<IReportNode> map = doc.getReportMap();

		if (null == map) {
			try{
				// The map is cached on the document, so the server is asked only while the
				// document holds none.
				final GetDocumentMapResponse response = this.getDocumentMap(context, document, "");  //$NON-NLS-1$
				final List<IReportNode> reports = response.getReports();
				doc.setReportMap(reports);
				map = doc.getReportMap();
			}
			catch(ServerException se){
				// This error code yields an empty list that is not cached, so the next call asks
				// the server again.
				if (se.getInfo().getFormattedCode().equals("WIS 30370")){ //$NON-NLS-1$
					return Collections.emptyList();
				}
				throw se;
			}
		}

		return map;
	}
}
