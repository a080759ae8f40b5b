/*
 * Exposes a wrapped list of engine report nodes as the Reports collection. A node is wrapped as a
 * WIReport when it is fetched by position, name or ID.
 */
package com.torvevia.rebean.wi.internal.viewing.reports;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.Reports;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * The reports of a document, in the order of its report map.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WIReports extends AbstractContextedObjectWrapper<List<IReportNode>, WIReports> implements Reports {

	public int getCount() {
		return getWrapped().size();
	}

	public WIReport getItem(int index) {
		// An index outside the list throws IndexOutOfBoundsException, whereas the name and ID
		// lookups return null instead.
		return Rebean3.getSimpleWrapper(WIReport.class, getCtx(), getDoc(), getWrapped().get(index));
	}

	// The first report of this name, null when none has it.
	public Report getItem(String name) {
		for (IReportNode node : getWrapped()) {
			// The comparison is exact and case-sensitive. Nodes with a null name are skipped, so a
			// null name argument never matches.
			if (node.getNodeName() != null && node.getNodeName().equals(name))
				return Rebean3.getSimpleWrapper(WIReport.class, getCtx(), getDoc(), node);
		}
		return null;
	}

	public Report getItemByID(String id) {
		for (IReportNode node : getWrapped()) {
			// Same linear scan, but by ID; when IDs repeat, the first match wins.
			if (node.getID() != null && node.getID().equals(id))
				return Rebean3.getSimpleWrapper(WIReport.class, getCtx(), getDoc(), node);
		}
		return null;
	}
}
