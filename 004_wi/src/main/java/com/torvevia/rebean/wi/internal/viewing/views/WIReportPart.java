/*
 * Wraps a report part and resolves the report it belongs to by scanning the document's report map
 * from the injected service. The two reference getters pass the wrapped part's temporary and
 * permanent references straight through, and getUniqueReference returns the permanent one.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Report;
import com.torvevia.rebean.wi.ReportPart;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.viewing.reports.WIReport;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.IReportPart;
import com.torvevia.rebean.wi.services.IReportMapService;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, IReportPart.class })
public class WIReportPart extends AbstractContextedObjectWrapper<IReportPart, WIReportPart> implements ReportPart {

    @Inject
    private IReportMapService reportMapService = null;

    /**
     * @see com.torvevia.rebean.wi.ReportPart#getReport()
     */
    public Report getReport() {
        assert null != getWrapped();
        assert null != reportMapService;
        // Searches the report map in order, comparing the part's report ID with each node's ID
        // using equals. The first match is wrapped as a WIReport and returned, and null is
        // returned when no node matches.
        for (IReportNode reportNode : reportMapService.getReportMap(getCtx(), getDoc())) {
            if (getWrapped().getReportID().equals(reportNode.getID())) {
                return Rebean3.getSimpleWrapper(WIReport.class, getCtx(), getDoc(), reportNode);
            }
        }
        return null;
    }

    /**
     * @see com.torvevia.rebean.wi.ReportPart#getTemporaryReference()
     */
    public String getTemporaryReference() {
        assert null != getWrapped();
        return getWrapped().getTemporaryReference();
    }

    /**
     * @see com.torvevia.rebean.wi.ReportPart#getUniqueReference()
     */
    public String getUniqueReference() {
        assert null != getWrapped();
        return getWrapped().getPermanentReference();
    }

}
