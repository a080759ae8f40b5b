/*
 * Exposes a function category from the underlying library through the rebean FunctionCategory
 * interface, reading its numeric type and name from the wrapped category on each call; WIFunction
 * creates these for a function's primary and ALL categories.
 */
package com.torvevia.rebean.wi.internal.functions;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.function.FunctionCategory;

@WrapperOf( { IContext.class, IDocumentInstance.class, FunctionCategory.class })
public class WIFunctionCategory extends AbstractContextedObjectWrapper<FunctionCategory, WIFunctionCategory> implements
		com.torvevia.rebean.wi.FunctionCategory {

	public int getID() {
		// The ID is the integer value of the category type.
		return this.getWrapped().getType().getValue();
	}

	public String getName() {
		return this.getWrapped().getName();
	}

	@Override
	public String toString() {
		return this.getID() + ": " + this.getName();
	}

}
