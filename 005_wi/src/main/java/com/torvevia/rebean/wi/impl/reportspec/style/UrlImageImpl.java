package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.ROMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.FillType;
import com.torvevia.rebean.wi.model.reportspec.IUrlImageBackground;

/**
 * A background showing an image reached by url, or stored in the document.
 */
@PropertyBinding(ROMPropertyBinding.class)
@WrapperOf(IProperties.class)
public class UrlImageImpl extends BackgroundImpl<UrlImageImpl> implements IUrlImageBackground
{
   private static final long serialVersionUID = 1;

   /**
    * An image stored in the document ("bores://" url) is embedded, any other is reached by url.
    */
   @Deprecated
   public UrlImageType getImageType()
   {
      String url = getUrl();
      return (url != null && url.startsWith("bores://")) ? UrlImageType.EMBEDDED : UrlImageType.URL;
   }

   /**
    * A new background gets its fill type here.
    */
   public void postInitializer()
   {
      super.postInitializer();
      setROMValue("background-fill", FillType.BITMAP);
   }

   /**
    * Clones the underlying element and wraps the clone rather than this element.
    */
   public UrlImageImpl clone()
   {
      IProperties copy = (IProperties) RSManager.clone((IDesignElement) getWrapped());
      return RSManager.getSimpleWrapper(UrlImageImpl.class, copy);
   }
}
