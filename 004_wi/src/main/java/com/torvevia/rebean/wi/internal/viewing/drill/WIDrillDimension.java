/*
 * Adapts a drill element of a document instance to the rebean DrillDimension interface, passing
 * description, filter, ID, name and the ambiguity and scope flags straight through from the
 * wrapped element on each call.
 */
package com.torvevia.rebean.wi.internal.viewing.drill;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DrillDimension;
import com.torvevia.rebean.wi.Lov;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

@WrapperOf( { IContext.class, IDocumentInstance.class, IDrillElement.class })
public class WIDrillDimension extends AbstractContextedObjectWrapper<IDrillElement, WIDrillDimension> implements
		DrillDimension {

	public final String getDescription() {
		return this.getWrapped().getDescription();
	}

	public final String getFilter() {
		return this.getWrapped().getFilter();
	}

	public final String getID() {
		// The wrapped element's ID is cast to String, so an element whose ID has another type
		// fails here with a ClassCastException.
		return (String) this.getWrapped().getID();
	}

	public Lov getLOV() {
		throw ExceptionBuilder.make(NotImplementedException.class);
	}

	public final String getName() {
		return this.getWrapped().getName();
	}

	// Ambiguity is decided by the wrapped element; this wrapper adds no check of its own.
	public boolean isAmbiguous() {
		return this.getWrapped().isAmbiguous();
	}

	// Scope likewise comes from the wrapped element, evaluated at each call.
	public boolean isInScope() {
		return this.getWrapped().isInScope();
	}

}
