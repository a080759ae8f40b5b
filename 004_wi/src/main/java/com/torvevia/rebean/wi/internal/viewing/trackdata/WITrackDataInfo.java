/*
 * Wraps one report's track-data state for the public TrackDataInfo interface. The active flag is
 * read from that state, and a request to show changes is sent to the injected track-data service
 * for that single report.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.TrackDataInfo;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.tdc.IReportTrackDataState;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, IReportTrackDataState.class })
public class WITrackDataInfo extends AbstractContextedObjectWrapper<IReportTrackDataState, WITrackDataInfo> implements TrackDataInfo {

    @Inject
    private final ITrackDataService tdcService = null;

    /**
     * @see com.torvevia.rebean.wi.TrackDataInfo#isActive()
     */
    public boolean isActive() {
        return getWrapped().isActive();
    }

    /**
     * @see com.torvevia.rebean.wi.TrackDataInfo#showChanges(boolean)
     */
    public void showChanges(boolean show) {
        assert null != tdcService;
        // The report's ID is cast to String and sent as the only element of the ID array, limiting
        // the ID list to this report.
        tdcService.showChanges(getCtx(), getDoc(), show, new String[]
        { (String) getWrapped().getID() });
    }

}
