/*
 * Exposes a property's value and optional expression, plus default, local, CSS, no-inherit and
 * read-only flags.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface IPropertyValue {
	boolean isDefault();

	boolean isLocal();

	boolean isCss();

	Object getValue();

	IFormula getExpression();

	boolean isNoInherited();

	boolean isReadOnly();
}
