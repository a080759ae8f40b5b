/*
 * Exposes a wrapped list of engine track data options by index. Each option's name is its type's
 * enum constant name, its active flag is read and set on the option itself, and its style is
 * wrapped as a WITDCDecoration.
 */
package com.torvevia.rebean.wi.internal.viewing.trackdata;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Decoration;
import com.torvevia.rebean.wi.TrackDataOptions;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * The options of the document's track data state, in their order. Changes are made on the state's
 * options.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WITrackDataOptions extends AbstractContextedObjectWrapper<List<ITrackDataOption>, WITrackDataOptions>
        implements TrackDataOptions {

    public int getCount() {
        return getWrapped().size();
    }

    public String getName(int index) {
        // The name is Enum.name() of the option's type, so it is the exact constant name, not a
        // display label.
        return getWrapped().get(index).getType().name();
    }

    public boolean isActive(int index) {
        return getWrapped().get(index).isActive();
    }

    public void setActive(int index, boolean active) {
        // The flag is set on the option object held in the list; no copy is made here.
        getWrapped().get(index).setActive(active);
    }

    public Decoration getDecoration(int index) {
        return Rebean3.getSimpleWrapper(WITDCDecoration.class, getCtx(), getDoc(), getWrapped().get(index).getStyle());
    }
}
