package com.torvevia.rebean.wi.impl.reportspec.style.border;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;

/**
 * One side of the border of a style: its color, size and type, kept in the style's
 * "border-&lt;side&gt;-color", "-width" and "-style" properties. Two borders are equal when color,
 * size and type are, whatever their sides.
 */
@PropertyBinding(ROMPropertyBinding.class)
public abstract class AbstractBorderImpl<S extends AbstractBorderImpl<S>> extends AbstractROMPropertiesWrapper<IProperties, S>
    implements IBorder, Serializable
{
    private static final long serialVersionUID = 1L;

    /** The widths of the sizes, in metric units: none 0, thin 50, medium 100, thick 150. */
    private static final int THIN = 50;
    private static final int MEDIUM = 100;
    private static final int THICK = 150;

    /**
     * @return the side of the border in the property names: top, bottom, left or right
     */
    protected abstract String getSide();

    /**
     * @return a border over a copy of the style element (each side gives its own kind)
     */
    @Override
    public abstract AbstractBorderImpl<S> clone();

    private String propertyName(String what)
    {
        return "border-" + getSide() + "-" + what;
    }

    /**
     * @return the width a border size is stored as
     */
    public static Unit getMetricValue(BorderSize size)
    {
        if (size == null)
        {
            return new Unit(0.0);
        }
        switch (size)
        {
            case THIN:
                return new Unit((double) THIN);
            case MEDIUM:
                return new Unit((double) MEDIUM);
            case THICK:
                return new Unit((double) THICK);
            default:
                return new Unit(0.0);
        }
    }

    /**
     * @return the border size nearest to a stored width
     */
    public static BorderSize getBorderSize(Unit width)
    {
        int metric = (width == null) ? 0 : width.getMetricValue();
        if (metric <= 0)
        {
            return BorderSize.NONE;
        }
        if (metric < (THIN + MEDIUM) / 2)
        {
            return BorderSize.THIN;
        }
        if (metric < (MEDIUM + THICK) / 2)
        {
            return BorderSize.MEDIUM;
        }
        return BorderSize.THICK;
    }

    public RGBColor getColor()
    {
        return (RGBColor) getWrapped().getPropertyByName(propertyName("color")).getValue();
    }

    public void setColor(RGBColor color)
    {
        getWrapped().setPropertyByName(propertyName("color"), color);
    }

    public BorderSize getSize()
    {
        return getBorderSize((Unit) getWrapped().getPropertyByName(propertyName("width")).getValue());
    }

    public void setSize(BorderSize size)
    {
        getWrapped().setPropertyByName(propertyName("width"), getMetricValue(size));
    }

    public BorderType getBorderType()
    {
        return (BorderType) getWrapped().getPropertyByName(propertyName("style")).getValue();
    }

    public void setBordertype(BorderType type)
    {
        getWrapped().setPropertyByName(propertyName("style"), type);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof IBorder))
        {
            return false;
        }
        IBorder other = (IBorder) o;
        return Cmp.equals(getColor(), other.getColor()) && getSize() == other.getSize()
            && getBorderType() == other.getBorderType();
    }

    @Override
    public int hashCode()
    {
        int hash = (getColor() == null) ? 0 : getColor().hashCode();
        hash = hash * 37 + (getSize() == null ? 0 : getSize().ordinal());
        hash = hash * 37 + (getBorderType() == null ? 0 : getBorderType().ordinal());
        return hash;
    }
}
