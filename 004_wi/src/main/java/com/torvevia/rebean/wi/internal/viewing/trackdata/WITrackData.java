/*
 * Presents a document's track-data state through the public TrackData interface. The reference
 * date and mode are read from the wrapped ITrackDataState, while changes go through injected
 * services called with the current context and document. Modes are translated between the public
 * ReferenceUpdateMode and the model enum of the same name, which is why the model type is written
 * with its full package name. The options are not taken from the wrapped state but fetched again
 * from the document instance service on each call.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.ReferenceUpdateMode;
import com.torvevia.rebean.wi.TrackData;
import com.torvevia.rebean.wi.TrackDataOptions;
import com.torvevia.rebean.wi.exception.IllegalTrackDataChangeStateException;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataState;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.google.inject.Inject;

import java.util.Date;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, ITrackDataState.class })
public class WITrackData extends AbstractContextedObjectWrapper<ITrackDataState, WITrackData> implements TrackData {

    // Injected service used for every write: setting the reference, changing the mode, showing
    // changes and updating options. The null initializer is replaced by the injector.
    @Inject
    private final ITrackDataService tdcService = null;

    // Injected service used only to look up the document's current track-data state for the
    // options wrapper.
    @Inject
    private final IDocumentInstanceService docInstanceService = null;

    /**
     * @see com.torvevia.rebean.wi.TrackData#getFormattedReferenceDate()
     */
    public String getFormattedReferenceDate() {
        return getWrapped().getFormattedReferenceDate();
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#getReferenceDate()
     */
    public Date getReferenceDate() {
        return getWrapped().getReferenceDate();
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#getTrackDataMode()
     */
    public ReferenceUpdateMode getTrackDataMode() {
        // Starts from DISABLED so that a model mode with no matching case still yields a value;
        // the three named cases copy across one to one.
        ReferenceUpdateMode mode = ReferenceUpdateMode.DISABLED;
        switch (getWrapped().getMode()) {
            case AUTO:
                mode = ReferenceUpdateMode.AUTO;
                break;
            case DISABLED:
                mode = ReferenceUpdateMode.DISABLED;
                break;
            case USER_DEFINED:
                mode = ReferenceUpdateMode.USER_DEFINED;
                break;
            default:
                // Nothing
                break;
        }
        return mode;
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#getTrackDataOptions()
     */
    public TrackDataOptions getTrackDataOptions() {
        assert null != docInstanceService;
        // Each call asks the service for the document's track-data state and wraps its options, so
        // the result follows that state rather than the state object this wrapper holds.
        return Rebean3.getSimpleWrapper(WITrackDataOptions.class, getCtx(), getDoc(), docInstanceService.getTrackDataState(getCtx(), getDoc()).getTrackDataOptions());
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#isActive()
     */
    public boolean isActive() {
        // AUTO and USER_DEFINED both count as active, since only DISABLED makes this false.
        return com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode.DISABLED != getWrapped().getMode();
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#setCurrentAsReference()
     */
    public void setCurrentAsReference() {
        assert null != tdcService;
        tdcService.setDocumentAsReference(getCtx(), getDoc());
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#setTrackDataMode(com.torvevia.rebean.wi.ReferenceUpdateMode)
     */
    public void setTrackDataMode(ReferenceUpdateMode mode) {
        Check.isNotNull(mode, "mode");
        assert null != tdcService;

        com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode refUpdateMode = null;
        // Maps by the public mode's numeric value: 0 gives AUTO, 1 gives USER_DEFINED and 2 gives
        // DISABLED. Any other value throws IllegalArgumentException before the service is called.
        switch (mode.value()) {
            case 0:
                refUpdateMode = com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode.AUTO;
                break;
            case 1:
                refUpdateMode = com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode.USER_DEFINED;
                break;
            case 2:
                refUpdateMode = com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode.DISABLED;
                break;
            default:
                throw ExceptionBuilder.make(IllegalArgumentException.class);
        }
        tdcService.setMode(getCtx(), getDoc(), refUpdateMode);
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#showChanges(boolean)
     */
    public void showChanges(boolean enable) {
        assert null != tdcService;
        try {
            // Passes an empty array of IDs, unlike the per-report call in WITrackDataInfo. An
            // IllegalTrackDataChangeStateException raised by the service is caught, so the call
            // returns normally.
            tdcService.showChanges(getCtx(), getDoc(), enable, new String[0]);
        } catch (IllegalTrackDataChangeStateException itdcse) {
            // Nothing to do
        }
    }

    /**
     * @see com.torvevia.rebean.wi.TrackData#update()
     */
    public void update() {
        assert null != tdcService;
        // Delegates the options update for this document to the service; the wrapped state is not
        // touched here.
        tdcService.updateOptions(getCtx(), getDoc());
    }

}
