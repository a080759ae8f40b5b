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
 * The top border of a style. Its properties (TopBorderColor, TopBorderSize,
 * TopBorderStyle) read and write the border's color, size and type.
 */
@WrapperOf(IProperties.class)
public class TopBorderImpl extends AbstractBorderImpl<TopBorderImpl> implements IBorder.ITopBorder
{
    private static final long serialVersionUID = 1L;

    @Override
    protected String getSide()
    {
        return "top";
    }

    public RGBColor getTopBorderColor()
    {
        return getColor();
    }

    public void setTopBorderColor(RGBColor color)
    {
        setColor(color);
    }

    public BorderSize getTopBorderSize()
    {
        return getSize();
    }

    public void setTopBorderSize(BorderSize size)
    {
        setSize(size);
    }

    public BorderType getTopBorderStyle()
    {
        return getBorderType();
    }

    public void setTopBorderStyle(BorderType type)
    {
        setBordertype(type);
    }

    /**
     * Clones the underlying style element and wraps the clone rather than this element.
     */
    public TopBorderImpl clone()
    {
        IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
        return RSManager.getSimpleWrapper(TopBorderImpl.class, copy);
    }
}
