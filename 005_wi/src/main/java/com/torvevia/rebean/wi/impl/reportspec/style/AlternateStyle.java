/*
 * Wraps an IAlternateStyle element, adding to the inherited style properties a frequency stored
 * under "alternate-style-frequency" and a link to the axis element that contains it. Parent
 * dictionary-style access is not supported and throws. Cloning copies the underlying element
 * through RSManager and then wraps the copy again.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.internal.rom.IAlternateStyle;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAlternateStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;

@WrapperOf(IAlternateStyle.class)
public class AlternateStyle extends AbstractStyle.T<IAlternateStyle> implements IRSAlternateStyle
{
    private static final long serialVersionUID = 1L;

	/**
	 * Always throws, and getParent delegates here, so it throws as well.
	 */
	public DictStyle getParentDictStyle()
    {
        // AlternateStyle has no parent
        throw new UnsupportedOperationException();
    }

    public void setParent(IDictStyle parent)
    {
        throw new UnsupportedOperationException("Can't set parent for an alternative style.");
    }
    @Override
    public int getAlternateFrequency()
    {
    	// Unboxes the stored Integer, so a missing value throws NullPointerException.
    	return (Integer) getWrapped().getPropertyByName("alternate-style-frequency").getValue();
    }
    
    @Override
    public void setAlternateFrequency(int frequency)
    {
    	getWrapped().setPropertyByName("alternate-style-frequency", frequency);
    }
    
    /**
     * Returns an axis wrapper only when the parent element is an IAxis. Any other parent gives
     * null.
     */
    public IRSAxis getAxis()
    {
    	IDesignElement element = getWrapped().getParentElement();
    	if (element instanceof IAxis)
    	{
        	return RSManager.getSimpleWrapper(RSAxis.class, (IAxis)element);    		
    	}
    	return null;
    }

    @Override      // covariant return
	public AlternateStyle clone()
    {
        // Clones the underlying element, not just this wrapper, and wraps the copy. The cast
        // assumes that RSManager.getStyle returns an AlternateStyle for an IAlternateStyle copy.
        IAlternateStyle copy = RSManager.clone(getWrapped());
        return (AlternateStyle)RSManager.getStyle(copy);
    }

	@Override
	public IDictStyle getParent()
	{
		return getParentDictStyle();
	}
}
