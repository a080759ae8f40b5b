/*
 * Presents a report style element's font, text alignment, text wrapping, four borders and
 * background as typed getters and setters over the wrapped property set, reading and writing named
 * properties such as "text-align" or "border-top-color" through getWrapped(). Font, border and
 * background reads return wrapper objects built by RSManager.getSimpleWrapper over the same
 * element, cast to IDesignElement. Each per-side border setter writes style, width and colour for
 * its side, or removes all three when given null, while setBorder writes one border to all four
 * sides. setBackground branches on the background's fill type and writes only the properties that
 * type uses. The nested T subclass narrows getWrapped() to a specific properties type.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.model.props.OverrideType;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.wi.impl.model.props.SDKCrossROMPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyName;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.style.border.AbstractBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.BottomBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.LeftBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.RightBorderImpl;
import com.torvevia.rebean.wi.impl.reportspec.style.border.TopBorderImpl;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.IBackground;
import com.torvevia.rebean.wi.model.reportspec.IBitmapBackground;
import com.torvevia.rebean.wi.model.reportspec.IBitmapColorBackground;
import com.torvevia.rebean.wi.model.reportspec.IBorder;
import com.torvevia.rebean.wi.model.reportspec.IColorBackground;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.IRSStyle;
import com.torvevia.rebean.wi.model.reportspec.ISkinBackground;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

/**
 * Abstract Style Base. This class is the super class of the style element classes.
 */
@PropertyScanner(SDKCrossROMPropertyScanner.class)
public abstract class AbstractStyle extends AbstractROMPropertiesWrapper<IProperties, AbstractStyle> implements IRSStyle, Serializable
{

    private static final long serialVersionUID = 1L;

    protected AbstractStyle()
    {
        super();
    }  

    /**
     * Wraps this style's own element as a StyleFont. The cast to IDesignElement requires the
     * wrapped properties object to also be a design element; otherwise a ClassCastException is
     * thrown here and in every other getter that makes the same cast.
     */
    @Override
    @OverrideType(IFont.class)
    public StyleFont getFont()
    {   	
        return RSManager.getSimpleWrapper(StyleFont.class, (IDesignElement) getWrapped());
    }

    /**
     * Delegates to the font wrapper, so the font's values land as properties on this style's
     * element rather than in a field of this object.
     */
    public void setFont(IFont font)
    {
        getFont().setFont(font);
    }

    @ROMPropertyName("text-v-align")
    public TextVAlign getTextVerticalAlignment()
    {
        // The raw property value is cast directly, so a value of another type stored under
        // "text-v-align" raises ClassCastException.
        return (TextVAlign) getWrapped().getPropertyByName("text-v-align").getValue();        
    }

    public void setTextVerticalAlignment(TextVAlign type)
    {      
        getWrapped().setPropertyByName("text-v-align", type);
    }

    @ROMPropertyName("text-align")
    public TextHAlign getTextHorizontalAlignment()
    {
        return (TextHAlign) getWrapped().getPropertyByName("text-align").getValue();
    }

    @Override
    public void setTextHorizontalAlignment(TextHAlign type)
    {
        getWrapped().setPropertyByName("text-align", type);
    }

    @ROMPropertyName("text-wrap")
    public boolean getWrapText()
    {
        // The Boolean is unboxed to a primitive, so a null property value throws
        // NullPointerException instead of reading as false.
        return (Boolean) getWrapped().getPropertyByName("text-wrap").getValue();
    }

    public void setWrapText(boolean b)
    {
        // Stored boxed, which matches the Boolean cast that getWrapText applies when reading.
        getWrapped().setPropertyByName("text-wrap", Boolean.valueOf(b));
    }

    /**
     * Compares each of the bottom, left and right borders with the top one through Cmp.equals, so
     * a single differing side makes the result false. Each getter call builds a fresh side
     * wrapper, so the result depends on how Cmp.equals compares those wrappers.
     */
    public boolean isSimpleBorder()
    {
        IBorder.ITopBorder topBorder = getTopBorder();
        return Cmp.equals(topBorder, getBottomBorder()) && Cmp.equals(topBorder, getLeftBorder())
        && Cmp.equals(topBorder, getRightBorder());
    }

    /**
     * Copies one border's type, size and colour onto all four sides. Size goes through
     * AbstractBorderImpl.getMetricValue before it is stored, the same conversion the per-side
     * setters use. A null border is not checked, so the first getter call throws
     * NullPointerException, whereas the per-side setters treat null as removal.
     */
    public void setBorder(IBorder border)
    {     
        getWrapped().setPropertyByName("border-top-style", border.getBorderType());                
        getWrapped().setPropertyByName("border-top-width", AbstractBorderImpl.getMetricValue(border.getSize()));               
        getWrapped().setPropertyByName("border-top-color", border.getColor());
        getWrapped().setPropertyByName("border-bottom-style", border.getBorderType());
        getWrapped().setPropertyByName("border-bottom-width", AbstractBorderImpl.getMetricValue(border.getSize()));
        getWrapped().setPropertyByName("border-bottom-color", border.getColor());
        getWrapped().setPropertyByName("border-left-style", border.getBorderType());
        getWrapped().setPropertyByName("border-left-width", AbstractBorderImpl.getMetricValue(border.getSize()));
        getWrapped().setPropertyByName("border-left-color", border.getColor());
        getWrapped().setPropertyByName("border-right-style", border.getBorderType());
        getWrapped().setPropertyByName("border-right-width", AbstractBorderImpl.getMetricValue(border.getSize()));
        getWrapped().setPropertyByName("border-right-color", border.getColor());
    }

    
    /**
     * Each side getter returns a wrapper of the matching side class over this same element, so it
     * reads the "border-<side>-*" properties currently stored there.
     */
    @Override
    public IBorder.ITopBorder getTopBorder()
    {        
        return RSManager.getSimpleWrapper(TopBorderImpl.class, (IDesignElement) getWrapped());
    }

    @Override
    public IBorder.IBottomBorder getBottomBorder()
    {
        return RSManager.getSimpleWrapper(BottomBorderImpl.class, (IDesignElement) getWrapped());
    }

    @Override
    public IBorder.ILeftBorder getLeftBorder()
    {
      	return RSManager.getSimpleWrapper(LeftBorderImpl.class, (IDesignElement) getWrapped());        
    }

    @Override
    public IBorder.IRightBorder getRightBorder()
    {
        return RSManager.getSimpleWrapper(RightBorderImpl.class, (IDesignElement) getWrapped());
    }

    /**
     * A null border removes the top side's style, width and colour properties. Otherwise all three
     * are overwritten from the given border, cast to IBorder to reach the getters shared by all
     * sides, with the size converted through AbstractBorderImpl.getMetricValue.
     */
    public void setTopBorder(IBorder.ITopBorder border)
    {     
        IBorder.ITopBorder topBorder = border;
        if (topBorder == null)
        {           
            getWrapped().removePropertyByName("border-top-style");
            getWrapped().removePropertyByName("border-top-width");
            getWrapped().removePropertyByName("border-top-color");
        }
        else
        {         
            getWrapped().setPropertyByName("border-top-style" , ((IBorder) topBorder).getBorderType());
            getWrapped().setPropertyByName("border-top-width",AbstractBorderImpl.getMetricValue(((IBorder) topBorder).getSize()));
            getWrapped().setPropertyByName("border-top-color", ((IBorder) topBorder).getColor());
        }
    }

    /**
     * Follows the same rule as setTopBorder for the bottom side: null removes the three bottom
     * properties, and anything else overwrites them.
     */
    public void setBottomBorder(IBorder.IBottomBorder border)
    {     
        IBorder.IBottomBorder bottomBorder = border;
        if (bottomBorder == null)
        {     
            getWrapped().removePropertyByName("border-bottom-style");
            getWrapped().removePropertyByName("border-bottom-width");
            getWrapped().removePropertyByName("border-bottom-color");
        }
        else
        {     
            getWrapped().setPropertyByName("border-bottom-style" ,((IBorder) bottomBorder).getBorderType());
            getWrapped().setPropertyByName("border-bottom-width", AbstractBorderImpl.getMetricValue(((IBorder) bottomBorder).getSize()));
            getWrapped().setPropertyByName("border-bottom-color", ((IBorder) bottomBorder).getColor());
        }
    }

    /**
     * Follows the same removal-or-overwrite rule for the left side's style, width and colour.
     */
    public void setLeftBorder(IBorder.ILeftBorder border)
    {     
        IBorder.ILeftBorder leftBorder = border;
        if (leftBorder == null)
        {           
            getWrapped().removePropertyByName("border-left-style");
            getWrapped().removePropertyByName("border-left-width");
            getWrapped().removePropertyByName("border-left-color");
        }
        else
        {          
            getWrapped().setPropertyByName("border-left-style" ,((IBorder) leftBorder).getBorderType());
            getWrapped().setPropertyByName("border-left-width" ,AbstractBorderImpl.getMetricValue(((IBorder) leftBorder).getSize()));
            getWrapped().setPropertyByName("border-left-color", ((IBorder) leftBorder).getColor());
        }
    }

    /**
     * Follows the same removal-or-overwrite rule for the right side's style, width and colour.
     */
    public void setRightBorder(IBorder.IRightBorder border)
    {
      	IBorder.IRightBorder rightBorder = border;
        if (rightBorder == null)
        {           
            getWrapped().removePropertyByName("border-right-style");
            getWrapped().removePropertyByName("border-right-width");
            getWrapped().removePropertyByName("border-right-color");
        }
        else
        {           
            getWrapped().setPropertyByName("border-right-style" ,((IBorder) rightBorder).getBorderType());
            getWrapped().setPropertyByName("border-right-width", AbstractBorderImpl.getMetricValue(((IBorder) rightBorder).getSize()));
            getWrapped().setPropertyByName("border-right-color", ((IBorder) rightBorder).getColor());
        }
    }

    /**
     * Picks the wrapper class from the stored "background-fill" value. COLOR, BITMAP, SKIN and
     * BITMAPANDCOLOR each map to their own implementation, and any other constant, such as NONE,
     * yields EmptyBackgroundImpl. A null fill value makes the switch throw NullPointerException
     * before the default branch is reached.
     */
    @Override    
    public IBackground getBackground()
    {                
        FillType filltype = (FillType) getWrapped().getPropertyByName("background-fill").getValue();
        switch (filltype)
        {

        case COLOR:
        	return RSManager.getSimpleWrapper(ColorBackgroundImpl.class, (IDesignElement) getWrapped());
        case BITMAP: 
        	return RSManager.getSimpleWrapper(UrlImageImpl.class, (IDesignElement) getWrapped());
        case SKIN:
        	return RSManager.getSimpleWrapper(SkinImpl.class, (IDesignElement) getWrapped());
        case BITMAPANDCOLOR:
        	return RSManager.getSimpleWrapper(BitmapColorBackgroundImpl.class, (IDesignElement) getWrapped());
        	default:
        	return RSManager.getSimpleWrapper(EmptyBackgroundImpl.class, (IDesignElement) getWrapped());
        }
        
    
    }
        
    /**
     * Null removes every background property, fill included. Otherwise the branch is chosen by the
     * background's reported fill type and the object is cast to that type's interface, so a fill
     * type that does not match the object's class throws ClassCastException.
     */
    public void setBackground(IBackground background)
    {
    	IBackground bg = background;
        if (background == null)
        {      
            getWrapped().removePropertyByName("background-fill");
            getWrapped().removePropertyByName("background-inner-height");
            getWrapped().removePropertyByName("background-inner-width");
            getWrapped().removePropertyByName("background-color");
            getWrapped().removePropertyByName("background-image");
            getWrapped().removePropertyByName("background-type");
            getWrapped().removePropertyByName("background-h-align");
            getWrapped().removePropertyByName("background-v-align");
            getWrapped().removePropertyByName("background-name");
            return;
        }        
        switch (bg.getFillType())
        {
        case COLOR:
            // Size and colour go through setBackgroundProperty, which copies a value only when it
            // is set locally on the source and removes the property here otherwise.
            IColorBackground cbackground = (IColorBackground)bg;
            getWrapped().setPropertyByName("background-fill", FillType.COLOR);
            setBackgroundProperty(cbackground, "background-inner-height");
            setBackgroundProperty(cbackground, "background-inner-width");
            setBackgroundProperty(cbackground, "background-color");
            break;
        case BITMAPANDCOLOR:
            // The colour part is copied as in the COLOR case. Image, tiling and alignment then
            // come from the nested bitmap background, not from the outer object.
            IBitmapColorBackground bcbackground = (IBitmapColorBackground) bg;
            getWrapped().setPropertyByName("background-fill", FillType.BITMAPANDCOLOR);
            setBackgroundProperty(bcbackground, "background-inner-height");
            setBackgroundProperty(bcbackground, "background-inner-width");
            setBackgroundProperty(bcbackground, "background-color");
            IBitmapBackground bitmap = bcbackground.getBitmapBackground();
            // Writes the image either as a plain URL or as a formula, depending on whether the
            // nested bitmap has a URL expression.
            setBackgroundURL(bitmap);
            getWrapped().setPropertyByName("background-type", bitmap.getTiletype());
            getWrapped().setPropertyByName("background-h-align", bitmap.getHorizontalAlignment());
            getWrapped().setPropertyByName("background-v-align", bitmap.getVerticalAlignment()); 
            // background-name holds the skin name when the nested bitmap is a skin; otherwise any
            // existing name is cleared.
            if(bitmap instanceof ISkinBackground)
            {
                String skinName=((ISkinBackground)bitmap).getName();
                getWrapped().setPropertyByName("background-name", skinName);
            }
            else
            {
                getWrapped().setPropertyByName("background-name", "");
            }
            break;
        case BITMAP:
            // Height and width are read through the bitmap's getters and written unconditionally,
            // unlike the COLOR case, where non-local values are removed instead.
            IBitmapBackground bbackground = (IBitmapBackground)bg;
            getWrapped().setPropertyByName("background-fill", FillType.BITMAP);
            getWrapped().setPropertyByName("background-inner-height", Integer.valueOf(bbackground.getHeight()));
            getWrapped().setPropertyByName("background-inner-width", Integer.valueOf(bbackground.getWidth()));
            setBackgroundURL(bg);
            getWrapped().setPropertyByName("background-type", bbackground.getTiletype());
            getWrapped().setPropertyByName("background-h-align", bbackground.getHorizontalAlignment());
            getWrapped().setPropertyByName("background-v-align", bbackground.getVerticalAlignment());
            // "background-name" is written only when the bitmap is also a skin; otherwise its
            // current value is left as it is.
            if(bg instanceof ISkinBackground)
            {
                String skName=((ISkinBackground)bg).getName();
                getWrapped().setPropertyByName("background-name", skName);
            }
            break;
        case SKIN:
        	// The skin's URL is written directly rather than through setBackgroundURL, so a URL
        	// expression on the skin is not carried over.
        	ISkinBackground skbackground = (ISkinBackground) bg;
            getWrapped().setPropertyByName("background-fill", FillType.SKIN);
            getWrapped().setPropertyByName("background-inner-height", Integer.valueOf(skbackground.getHeight()));
            getWrapped().setPropertyByName("background-inner-width", Integer.valueOf(skbackground.getWidth()));
            getWrapped().setPropertyByName("background-image", skbackground.getUrl());
            getWrapped().setPropertyByName("background-type", skbackground.getTiletype());
            getWrapped().setPropertyByName("background-h-align", skbackground.getHorizontalAlignment());
            getWrapped().setPropertyByName("background-v-align", skbackground.getVerticalAlignment());            
            String skName=((ISkinBackground)bg).getName();
            getWrapped().setPropertyByName("background-name", skName);
            break;
        default:
            // Any other fill type only sets the fill to NONE and leaves the remaining background
            // properties unchanged.
            getWrapped().setPropertyByName("background-fill", FillType.NONE);
            break;
        }
        
    }

    /**
     * The cast on entry requires an IBitmapBackground. A null URL expression stores the plain URL.
     * Otherwise Check.isInstanceOf requires the expression to be a FormulaExpression, and its ROM
     * formula is stored together with an empty literal value.
     */
    private void setBackgroundURL(IBackground background)
    {    	
        IBitmapBackground bbackground = (IBitmapBackground)background;
        if (bbackground.getUrlExpression() == null)
        {
            getWrapped().setPropertyByName("background-image", bbackground.getUrl());
        }
        else
        {
            FormulaExpression f = Check.isInstanceOf(bbackground.getUrlExpression(), FormulaExpression.class, "expr");        
            getWrapped().setPropertyByName("background-image",  "", f.getROMFormula());
        }
    }

    /**
     * Copies one property from the source background's own property set only when isCss() is false
     * and isLocal() is true. Otherwise the property is removed here, so values the source does not
     * hold locally do not become local values on this style. The source must be a BackgroundImpl
     * so that its wrapped properties can be reached.
     */
    private void setBackgroundProperty(IBackground newBg, String propertyId)
    {
        BackgroundImpl<? extends BackgroundImpl<?>> bg = (BackgroundImpl<?>)Check.isInstanceOf(newBg, BackgroundImpl.class, "newBg"); 
        IPropertyValue propertyValue = bg.getWrapped().getPropertyByName(propertyId);
        if (!propertyValue.isCss() && propertyValue.isLocal())
        {
           getWrapped().setPropertyByName(propertyId, propertyValue.getValue());
        }
        else
        {
            getWrapped().removePropertyByName(propertyId);
        }
    }

    @ROMPropertyName("background-fill")
    public FillType getBackgroundFillType()
    {        
        return (FillType) getWrapped().getPropertyByName("background-fill").getValue();
    }

    /**
     * Changes only the fill marker and leaves the other background properties in place.
     * getBackground then picks the wrapper class for the new fill type.
     */
    public void setBackgroundFillType(FillType fillType)
    {
        getWrapped().setPropertyByName("background-fill", fillType);
    }


    /**
     * Generic variant that narrows getWrapped() to K. AlternateStyle extends it with K set to
     * IAlternateStyle. The cast is unchecked, so K must match the properties object actually
     * wrapped, or the ClassCastException appears at the caller.
     */
    public static abstract class T<K extends IProperties> extends AbstractStyle
    {
        private static final long serialVersionUID = 1L;

        protected T()
        {
            super();
        }

        @Override
		public K getWrapped()
	    {
	        return (K) super.getWrapped();
	    }
    }
}
