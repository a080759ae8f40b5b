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
 * The bottom border of a style. Its properties (BottomBorderColor, BottomBorderSize,
 * BottomBorderStyle) read and write the border's color, size and type.
 */
@WrapperOf(IProperties.class)
public class BottomBorderImpl extends AbstractBorderImpl<BottomBorderImpl> implements IBorder.IBottomBorder
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String getSide()
    {
        return "bottom";
    }

    public RGBColor getBottomBorderColor()
    {
        return getColor();
    }

    public void setBottomBorderColor(RGBColor color)
    {
        setColor(color);
    }

    public BorderSize getBottomBorderSize()
    {
        return getSize();
    }

    public void setBottomBorderSize(BorderSize size)
    {
        setSize(size);
    }

    public BorderType getBottomBorderStyle()
    {
        return getBorderType();
    }

    public void setBottomBorderStyle(BorderType type)
    {
        setBordertype(type);
    }

    /**
     * Clones the underlying style element and wraps the clone rather than this element.
     */
    public BottomBorderImpl clone()
    {
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(BottomBorderImpl.class, copy);
    }
}
