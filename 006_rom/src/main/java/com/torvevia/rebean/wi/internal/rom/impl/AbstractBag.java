/*
 * Abstract layout container written under the XML name BAG. Its copy constructor only forwards to
 * the layout container copy. It reports the property definitions registered in the session's
 * dictionary for ILayoutContainer, so bags share the definition set of layout containers.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAbstractBag;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

import java.io.Serializable;
import java.util.Map;

@SuppressWarnings( { "PMD.AbstractNaming", "serial" } )
public abstract class AbstractBag extends LayoutContainer implements IAbstractBag, Serializable
{
   private static final long serialVersionUID = 1L;
   
   public AbstractBag()
   {
      super();
   }

   public AbstractBag( AbstractBag bag, IDocumentSession session )
   {
      super( bag, session );
   }

   @Override
   public String getXmlName()
   {
      return "BAG";
   }
   
   /**
    * {@inheritDoc}
    */
   public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
   {
      // The cast requires the element's session to be a DocumentSession; any other
      // IDocumentSession implementation raises ClassCastException here.
      return ( (DocumentSession) this.getSession() ).getPropertyDict().getSupportedPropertyDefinitions( ILayoutContainer.class );
   }
   
   
}
