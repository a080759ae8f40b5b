/*
 * Adapts a drill hierarchy of a document instance to the rebean DrillHierarchy interface. ID and
 * name pass straight through from the wrapped hierarchy, while getDrillDimensions hands the
 * hierarchy's drill elements to Rebean3, which wraps them as a WIDrillDimensions collection with
 * the same context and document as this wrapper.
 */
package com.torvevia.rebean.wi.internal.viewing.drill;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DataProvider;
import com.torvevia.rebean.wi.DrillDimensions;
import com.torvevia.rebean.wi.DrillHierarchy;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

@WrapperOf( { IContext.class, IDocumentInstance.class, IDrillHierarchy.class })
public class WIDrillHierarchy extends AbstractContextedObjectWrapper<IDrillHierarchy, WIDrillHierarchy> implements
		DrillHierarchy {

	public final DataProvider getDataProvider() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public final DrillDimensions getDrillDimensions() {
		// Goes through Rebean3 on every call, passing the drill elements as the wrapped hierarchy
		// returns them at that moment.
		return Rebean3.getSimpleWrapper(WIDrillDimensions.class, this.getCtx(), this.getDoc(), this.getWrapped()
				.getDrillElements());
	}

	public final String getID() {
		// Cast to String as in WIDrillDimension; an ID of another type fails with a
		// ClassCastException.
		return (String) this.getWrapped().getID();
	}

	public final String getName() {
		return this.getWrapped().getName();
	}

}
