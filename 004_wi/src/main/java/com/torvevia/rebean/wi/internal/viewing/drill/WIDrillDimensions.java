/*
 * Exposes a wrapped list of engine drill elements as the DrillDimensions collection. Each element
 * is wrapped on request as a WIDrillDimension sharing this object's context and document.
 */
package com.torvevia.rebean.wi.internal.viewing.drill;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DrillDimension;
import com.torvevia.rebean.wi.DrillDimensions;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * A list of drill elements, each given as a drill dimension.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, List.class })
public class WIDrillDimensions extends AbstractContextedObjectWrapper<List<IDrillElement>, WIDrillDimensions> implements
		DrillDimensions {

	public int getCount() {
		return getWrapped().size();
	}

	public DrillDimension getItem(int index) {
		// Each call asks Rebean3 for a wrapper of the element at index; an index outside
		// 0..count-1 throws IndexOutOfBoundsException from the list.
		return Rebean3.getSimpleWrapper(WIDrillDimension.class, getCtx(), getDoc(), getWrapped().get(index));
	}
}
