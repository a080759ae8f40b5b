/*
 * Wraps the style dictionary element of a report document and presents its styles as DictStyle
 * wrappers. getStyles builds a converting collection over the element's IStyle list with the
 * shared StyleConverter. getReportStructure returns the wrapper of the document that owns the
 * dictionary.
 */
package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.objectconverter.AddableConversionCollection;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.model.reportspec.IDictStyle;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IStyleDictionary;

import java.io.Serializable;
import java.util.Collection;

/**
 * Style dictionary interface implementation class
 */
@WrapperOf(IStyleDict.class)
public class StyleDictionary extends AbstractROMElementWrapper<IStyleDict, StyleDictionary> implements IStyleDictionary, Serializable

{
   private static final long serialVersionUID = 1;


   public IRSReportStructure getReportStructure()
   {
      IDesignElement element = getWrapped().getParentElement();
      // Only a dictionary whose parent is a document yields a report structure; any other parent
      // gives null.
      if ( element instanceof IDocument)
      {
         return (RSReportStructure) RSManager.getSimpleWrapper(RSReportStructure.class, (IDocument) element);
      }

      return null;
   }

   public Collection<IDictStyle> getStyles()
   {
      // Elements pass through StyleConverter, so callers work with DictStyle wrappers while the
      // element keeps IStyle values.
      return CollectionUtils.notNullCollection(new AddableConversionCollection(StyleConverter.INSTANCE,
         getWrapped().getStyles()));
   }

   /**
    * Converts a IStyle into a DictStyle and vice-versa
    */
   private static class StyleConverter implements ObjectConverter<IStyle, DictStyle>, Serializable

   {
      private static final long serialVersionUID = 1;

      /**
       * The converter holds no state, so one shared instance serves every call to getStyles.
       */
      public static final StyleConverter INSTANCE = new StyleConverter();
      
      public DictStyle convertExt(IStyle t)
      {
         // Maps to the wrapper that RSManager associates with the style element, the same lookup
         // DictStyle uses for parents.
         return (DictStyle) RSManager.getStyle(t);
      }

      public IStyle convertInt(DictStyle s)
      {
         // The reverse direction unwraps a DictStyle to the IStyle it stands over, so only
         // DictStyle instances can be converted back.
         return s.getWrapped();
      }
   }
   
   public StyleDictionary clone()
   {
      IStyleDict copy = (IStyleDict) RSManager.clone((IDesignElement) getWrapped());
      return RSManager.getSimpleWrapper(StyleDictionary.class, copy);
   }
}
