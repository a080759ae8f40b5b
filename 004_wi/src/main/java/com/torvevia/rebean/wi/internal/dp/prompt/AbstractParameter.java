package com.torvevia.rebean.wi.internal.dp.prompt;

import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.sap.sl.parameter.Parameter;

/**
 * Base of the wrappers of the parameters of a workspace (prompts and contexts), built from a
 * context, a document and the parameter.
 */
public abstract class AbstractParameter extends AbstractContextedObjectWrapper<Parameter, AbstractParameter> {

	protected AbstractParameter() {
		super();
	}

	// Narrows getWrapped to a parameter subtype K, as AbstractDataProvider.T does for providers.
	public static abstract class T<K extends Parameter> extends AbstractParameter {
		@SuppressWarnings("unchecked")
		public K getWrapped() {
			return (K) super.getWrapped();
		}

		protected T() {
			super();
		}
	}

	/**
	 * @return the key under which the answers of this parameter are kept in the adapter storage
	 */
	protected abstract String getPromptUniqueKey();
}
