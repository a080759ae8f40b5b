/*
 * Exposes a background that combines a bitmap and a color, as a wrapper over one IProperties
 * element of the report model. The bitmap part is not stored on its own: getBitmapBackground
 * returns either a SkinImpl or a UrlImageImpl view over the same wrapped element, and
 * setBitmapBackground copies a source background's fields into that element. The view is chosen by
 * whether "background-name" holds a non-empty name. equals and hashCode compare the stored values
 * rather than identity, and clone copies the underlying element through RSManager before wrapping
 * it.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.IBitmapBackground;
import com.torvevia.rebean.wi.model.reportspec.IBitmapColorBackground;
import com.torvevia.rebean.wi.model.reportspec.ISkinBackground;
import com.torvevia.sdk.core.contract.Check;

/**
 * Bitmap color background implementation class.
 * @see com.torvevia.rebean.wi.impl.reportspec.style.BackgroundImpl
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class BitmapColorBackgroundImpl extends BackgroundImpl<BitmapColorBackgroundImpl> implements IBitmapColorBackground

{
   private static final long serialVersionUID = 1;

   public IBitmapBackground getBitmapBackground()
   {
      // A non-empty background name marks a skin, and anything else falls through to the URL image
      // view. Both views wrap this same element, so edits made through either one change this
      // background.
      String name = (String) getWrapped().getPropertyByName("background-name").getValue();
      if (!Strings.isEmpty(name))
      {
         return (SkinImpl) RSManager.getSimpleWrapper(SkinImpl.class, (IDesignElement) getWrapped());
      }
      return (UrlImageImpl) RSManager.getSimpleWrapper(UrlImageImpl.class, (IDesignElement) getWrapped());
   }
   
   public void setBitmapBackground(IBitmapBackground background)
   {
      // The URL and the URL expression are not both written: an expression, when the source has
      // one, is used instead of the plain URL.
      Check.isNotNull(background, "background");
      if (background.getUrlExpression() == null)
      {
         setUrl(background.getUrl());
      }
      else
      {
         setUrlExpression(background.getUrlExpression());
      }
      getWrapped().setPropertyByName("background-type", background.getTiletype());
      getWrapped().setPropertyByName("background-h-align", background.getHorizontalAlignment());
      getWrapped().setPropertyByName("background-v-align", background.getVerticalAlignment());
      // Only a skin writes a name into "background-name". For any other background, the name
      // already stored is cleared.
      if (background instanceof ISkinBackground)
      {
         ISkinBackground skb = (ISkinBackground) background;
         String skName = skb.getName();
         getWrapped().setPropertyByName("background-name", skName);
      }
      else
      {
         getWrapped().setPropertyByName("background-name", "");
      }
   }

   public boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      }
      else if (o instanceof BitmapColorBackgroundImpl)
      {
         BitmapColorBackgroundImpl b = (BitmapColorBackgroundImpl) o;
         IBitmapBackground compbb = b.getBitmapBackground();
         // The skin name takes part in the comparison only when the background resolves to a skin
         // view; a URL image contributes null, so two URL backgrounds always match on name.
         String compName = (compbb instanceof ISkinBackground) ? ((ISkinBackground) compbb).getName() : null;
         IBitmapBackground localbb = getBitmapBackground();
         String localName = (localbb instanceof ISkinBackground) ? ((ISkinBackground) localbb).getName() : null;
         return Cmp.equals(localName, compName)
            && Cmp.equals(b.getUrl(), getUrl())
            && b.getHeight() == getHeight()
            && b.getWidth() == getWidth()
            && Cmp.equals(b.getVerticalAlignment(), getVerticalAlignment())
            && Cmp.equals(b.getHorizontalAlignment(), getHorizontalAlignment())
            && Cmp.equals(b.getTiletype(), getTiletype())
            && Cmp.equals(b.getColor(), getColor());
      }
      else
      {
         return false;
      }
   }

   public int hashCode()
   {
      IBitmapBackground localbb = getBitmapBackground();
      String localName = (localbb instanceof ISkinBackground) ? ((ISkinBackground) localbb).getName() : null;

      // Mixes the fields that equals compares, using multiplier 37, enum ordinals, and 0 for null;
      // int overflow simply wraps. For example, with a null color, URL, alignments and tile type,
      // height 10 and width 20, the hash runs 0, 0, 10, 390, 14430, 533910, then 19754670, and no
      // name term is added for a non-skin.
      int hash = getColor() == null ? 0 : getColor().hashCode();
      hash = hash * 37 + (getUrl() == null ? 0 : getUrl().hashCode());
      hash = hash * 37 + getHeight();
      hash = hash * 37 + getWidth();
      hash = hash * 37 + (getVerticalAlignment() == null ? 0: getVerticalAlignment().ordinal());
      hash = hash * 37 + (getHorizontalAlignment() == null ? 0 : getHorizontalAlignment().ordinal());
      hash = hash * 37 + (getTiletype() == null ? 0 : getTiletype().ordinal());
      if (localName != null)
         hash = hash * 37 + localName.hashCode();
      return hash;
   }

   public void postInitializer()
   {
      super.postInitializer();
      // Runs after the superclass initialization and marks the fill as bitmap-and-color, so an
      // element initialized through this class carries that fill type.
      setROMValue("background-fill", FillType.BITMAPANDCOLOR);
   }
   
   public BitmapColorBackgroundImpl clone()
   {
      // The copy is a separate design element, so changes made through the returned wrapper do not
      // reach this one.
      IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
      return RSManager.getSimpleWrapper(BitmapColorBackgroundImpl.class, copy);
   }
}
