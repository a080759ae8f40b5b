/*
 * Base for background wrappers that read and write the background-* properties of a wrapped
 * property set, with each accessor mapped to one named property through getROMValue and
 * setROMValue. Heights and widths are stored as metric Unit objects and returned as ints, reading
 * 0 when absent. The image property holds either a plain URL or a formula, the latter set through
 * the three-argument setROMValue. getBackgroundImageType classifies the image from the fill type
 * and the URL prefix. Subclasses supply clone, returning their own type through the
 * self-referencing parameter S.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BackgroundHAlign;
import com.torvevia.rebean.wi.model.reportspec.BackgroundImageType;
import com.torvevia.rebean.wi.model.reportspec.BackgroundType;
import com.torvevia.rebean.wi.model.reportspec.BackgroundVAlign;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.IBackground;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

@PropertyBinding(ROMPropertyBinding.class)
public abstract class BackgroundImpl<S extends BackgroundImpl<S>> extends AbstractROMPropertiesWrapper<IProperties, S> implements IBackground, Serializable
{
    private static final long serialVersionUID = 1L;    
   
    @Override
    @ROMPropertyName("background-fill")
    public FillType getFillType()
    {
        return (FillType) getROMValue("background-fill");       
    }
    
    public void setFillType(FillType filltype)
    {
        setROMValue("background-fill", filltype);
    }
    
    @ROMPropertyName("background-inner-height")
    public int getHeight()
    {
        // A missing size reads as 0, so the result cannot tell an unset height from an explicit
        // zero.
        Unit size = (Unit) getROMValue("background-inner-height");
        return size == null ? 0 : size.getMetricValue();
    }

    public void setHeight(int height)
    {
        // The height is stored as a metric Unit, which getHeight converts back with
        // getMetricValue.
        Unit unit = new Unit(height, Unit.UnitType.metric);
        setROMValue("background-inner-height", unit);
    }
    
    @ROMPropertyName("background-inner-width")
    public int getWidth()
    {
        // Uses the same null-as-zero rule as getHeight.
        Unit size = (Unit) getROMValue("background-inner-width");
        return size == null ? 0 : size.getMetricValue();
    }
       
    public void setWidth(int width)
    {
        Unit unit = new Unit(width, Unit.UnitType.metric);
        setROMValue("background-inner-width", unit);
    }
    
    /**
     * Shared read used by every getter here. The value is returned uncast, and each caller casts
     * it to its expected type.
     */
    protected Object getROMValue(String tagName)
    {
        return getWrapped().<Object> getPropertyByName(tagName).getValue();
    }

    protected void setROMValue(String tagName, Object value)
    {
        getWrapped().setPropertyByName(tagName, value);
    }
    
    /**
     * Formula variant: the expression must be a FormulaExpression, or Check.isInstanceOf rejects
     * it, and its ROM formula is stored alongside the literal value.
     */
    protected void setROMValue(String tagName, Object value, IFormulaExpression expression)
    {        
        FormulaExpression f = Check.isInstanceOf(expression, FormulaExpression.class, "expr");
        IFormula formula = f.getROMFormula();
        getWrapped().setPropertyByName(tagName, value, formula);
    }
    
    @ROMPropertyName("background-color")
    public RGBColor getColor()
    {
        return (RGBColor) getROMValue("background-color");
    }

    public void setColor(RGBColor color)
    {
        setROMValue("background-color", color);
    }
    
    @ROMPropertyName("background-name")
    public String getName()
    {        
        return (String) getROMValue("background-name");        
    }

    public void setName(String name)
    {
        setROMValue("background-name", name);
    }

    @ROMPropertyName("background-h-align")
    public BackgroundHAlign getHorizontalAlignment()
    {       
        return (BackgroundHAlign) getROMValue("background-h-align");
    }

    @ROMPropertyName("background-type")
    public BackgroundType getTiletype()
    {
        return  (BackgroundType) getROMValue("background-type");
    }

    @ROMPropertyName("background-image")
    public String getUrl()
    {
        return (String) getROMValue("background-image");
    }
    
    @ROMPropertyName("background-image")
    public IFormulaExpression getUrlExpression()
    {        
        // Reads the same "background-image" property as getUrl, but returns its expression
        // converted through FormulaUtils using the element's session.
        return FormulaUtils.getREBeanFormula(getWrapped().getSession(), getWrapped().getPropertyByName("background-image").getExpression());        
    }
   
    @ROMPropertyName("background-v-align")
    public BackgroundVAlign getVerticalAlignment()
    {
        return (BackgroundVAlign) getROMValue("background-v-align");
    }
    
    public void setHorizontalAlignment(BackgroundHAlign halign)
    {
        setROMValue("background-h-align", halign);
    }

    public void setTiletype(BackgroundType tiletype)
    {
        setROMValue("background-type", tiletype);
    }     
       
    public void setUrl(String url)
    {
        setROMValue("background-image", url);
    }

    public void setUrlExpression(IFormulaExpression expr)
    {
        // Stores an empty literal together with the formula, the same form that AbstractStyle's
        // setBackgroundURL writes for expression-based images.
        setROMValue("background-image", "", expr);       
    }
   
    public void setVerticalAlignment(BackgroundVAlign valign)
    {
        setROMValue("background-v-align", valign);
    }

    public final BackgroundImageType getBackgroundImageType()
    {
        switch (getFillType())
        {
        case NONE:
            return BackgroundImageType.NONE;
        case COLOR:
            return BackgroundImageType.NONE;
        case SKIN:
            return BackgroundImageType.SKIN;
        default:
            String url = getUrl();
            if (url != null && url.startsWith("bores://"))
            {
                return BackgroundImageType.EMBEDDED;
            }
        return BackgroundImageType.URL;
        } 
    }

    /**
     * Abstract with a covariant return, so each subclass must produce a copy of its own type.
     */
    @Override
    public abstract BackgroundImpl<S> clone();   
}
