package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.toolbox.impl.blockbreak.BreakElementImpl;
import com.torvevia.sdk.core.model.Instanciable;
import com.google.inject.ImplementedBy;

/**
 * 
 * A break element is used into the {@link MovableList} of the
 * {@link ISliceNDiceZone} to describe/manipulate an {@link IGenericBreak}.
 * 
 */
@ImplementedBy(BreakElementImpl.class)
public interface IBreakElement extends com.torvevia.rebean.common.model.Cloneable, Instanciable {

	/**
	 * 
	 * @return the corresponding {@link IGenericBreak}
	 */
	public IGenericBreak getBreak();

	/**
	 * Sets the break header visibility.
	 */
	public void setHeaderVisible(boolean b);

	/**
	 * Sets the break footer visibility.
	 */
	public void setFooterVisible(boolean b);

	/**
	 * 
	 * @return Whether header is visible or not
	 */
	public boolean getHeaderVisible();

	/**
	 * Sets the repeat value for this {@link IBreakElement}
	 */
	public void setHeaderOnEveryPage(boolean b);

	/**
	 * 
	 * @return the repeat value for this {@link IBreakElement}
	 */
	public boolean getHeaderOnEveryPage();

	/**
	 * 
	 * @return Whether footer is visible or not
	 */
	public boolean getFooterVisible();

	/**
	 * 
	 * @return the {@link BreakDuplicateType} of this {@link IBreakElement}
	 */
	public BreakDuplicateType getDuplicateType();

	/**
	 * Sets the duplicate type for this {@link IBreakElement}
	 */
	public void setDuplicateType(BreakDuplicateType duplicateType);

	/**
	 * 
	 * @return true if this {@link IBreakElement} has a separation bar, false
	 *         otherwise.
	 */
	public boolean hasSeparator();

	/**
	 * Set this {@link IBreakElement} as having a separation bar.
	 */
	@Deprecated
	public void setSeparator(boolean hasSeparator);

	/**
	 * Whether this break applies to rows. It is declared as a separate flag from isAxisBreak and
	 * is not defined here as its opposite.
	 */
	public boolean isRowBreak();

	/**
	 * Whether this break lies on an axis. Implementations decide how it combines with isRowBreak.
	 */
	public boolean isAxisBreak();

}
