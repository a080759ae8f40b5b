/*
 * Describes one property: its name, description, category (standard or custom), value definition,
 * optional fixed choices, default value, and intrinsic, read-only and expression flags.
 * Definitions are comparable, which gives them a natural order.
 */
package com.torvevia.rebean.wi.internal.rom;

import java.util.Collection;

public interface IPropertyDef extends Comparable<IPropertyDef> {
	public enum Category {
		STANDARD, CUSTOM;
	}

	String getName();

	String getDescription();

	IPropertyDef.Category getCategory();

	IValueDef getValueDef();

	boolean hasChoices();

	Collection<Object> getChoices();

	Object getDefaultValue();

	boolean isIntrinsic();

	boolean isReadOnly();

	boolean supportExpression();
}
