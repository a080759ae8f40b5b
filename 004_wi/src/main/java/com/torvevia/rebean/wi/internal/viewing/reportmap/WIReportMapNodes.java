/*
 * Wraps the list of top-level report nodes of a document's report map as an indexed collection,
 * handing out each entry as a WIReportMapNode built with this wrapper's context and document.
 * WIReportMap.getStructure creates it, and getNodeFromPath uses its count and entries to resolve
 * the first index of a path.
 */
package com.torvevia.rebean.wi.internal.viewing.reportmap;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ReportMapNode;
import com.torvevia.rebean.wi.ReportMapNodes;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportMapNode;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

@WrapperOf( { IContext.class, IDocumentInstance.class, List.class })
public class WIReportMapNodes extends AbstractContextedObjectWrapper<List<IReportNode>, WIReportMapNodes> implements
		ReportMapNodes {

	public ReportMapNode getChildAt(int index) throws REException {
		// Each list entry is cast to IReportMapNode so it can be wrapped as a map node; an index
		// outside 0 to size minus one throws from List.get.
		return Rebean3.getSimpleWrapper(WIReportMapNode.class, this.getCtx(), this.getDoc(), (IReportMapNode) this.getWrapped()
				.get(index));
	}

	public int getChildCount() {
		// The count is the list size, so with an empty report list every non-empty path fails at
		// its first index in WIReportMap.
		return this.getWrapped().size();
	}

}
