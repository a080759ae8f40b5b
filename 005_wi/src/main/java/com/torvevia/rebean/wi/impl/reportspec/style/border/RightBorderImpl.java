package com.torvevia.rebean.wi.impl.reportspec.style.border;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;

/**
 * The right border of a style. Its properties (RightBorderColor, RightBorderSize,
 * RightBorderStyle) read and write the border's color, size and type.
 */
@WrapperOf(IProperties.class)
public class RightBorderImpl extends AbstractBorderImpl<RightBorderImpl> implements IBorder.IRightBorder
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String getSide()
    {
        return "right";
    }

    public RGBColor getRightBorderColor()
    {
        return getColor();
    }

    public void setRightBorderColor(RGBColor color)
    {
        setColor(color);
    }

    public BorderSize getRightBorderSize()
    {
        return getSize();
    }

    public void setRightBorderSize(BorderSize size)
    {
        setSize(size);
    }

    public BorderType getRightBorderStyle()
    {
        return getBorderType();
    }

    public void setRightBorderStyle(BorderType type)
    {
        setBordertype(type);
    }

    /**
     * Clones the underlying style element and wraps the clone rather than this element.
     */
    public RightBorderImpl clone()
    {
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(RightBorderImpl.class, copy);
    }
}
