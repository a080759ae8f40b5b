/*
 * Describes a named document indicator whose value has kind builtin or custom.
 */
package com.torvevia.rebean.wi.model.engine;

public interface IDocumentIndicator {
	public static enum Kind {
		BUILTIN, 
		CUSTOM;

		/**
		 * Only the exact strings "builtin" and "custom" map to a constant; other text, another
		 * case or null returns null.
		 */
		public static IDocumentIndicator.Kind fromValue(String kind) {
			IDocumentIndicator.Kind eKind = null;
			if("builtin".equals(kind))  {
				eKind = BUILTIN;
			} else if("custom".equals(kind)) {
				eKind = CUSTOM;
			}
			return eKind;
		}
	}

	public abstract String getName();

	public abstract IDocumentIndicator.Kind getKind();

	public abstract Object getValue();
}
