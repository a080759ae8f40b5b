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
 * The left border of a style. Its properties (LeftBorderColor, LeftBorderSize,
 * LeftBorderStyle) read and write the border's color, size and type.
 */
@WrapperOf(IProperties.class)
public class LeftBorderImpl extends AbstractBorderImpl<LeftBorderImpl> implements IBorder.ILeftBorder
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String getSide()
    {
        return "left";
    }

    public RGBColor getLeftBorderColor()
    {
        return getColor();
    }

    public void setLeftBorderColor(RGBColor color)
    {
        setColor(color);
    }

    public BorderSize getLeftBorderSize()
    {
        return getSize();
    }

    public void setLeftBorderSize(BorderSize size)
    {
        setSize(size);
    }

    public BorderType getLeftBorderStyle()
    {
        return getBorderType();
    }

    public void setLeftBorderStyle(BorderType type)
    {
        setBordertype(type);
    }

    /**
     * Clones the underlying style element and wraps the clone rather than this element.
     */
    public LeftBorderImpl clone()
    {
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(LeftBorderImpl.class, copy);
    }
}
