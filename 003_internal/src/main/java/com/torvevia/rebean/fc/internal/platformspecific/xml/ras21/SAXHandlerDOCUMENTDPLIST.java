/*
 * Collects the data providers of a DOCUMENTDPLIST into a DataProvidersImpl by handing each
 * DOCUMENTDP element to one SAXHandlerDOCUMENTDP. The inherited base class does the routing, and
 * this class's own hooks do nothing.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DataProvidersImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling;

/**
 * Use this handler to translate document data provider list xml data into the
 * model
 * 
 */
public class SAXHandlerDOCUMENTDPLIST extends SXMLHandling.StructuredSAXDefaultHandler
{
   private SAXHandlerDOCUMENTDP m_handlerDocDP;

   private String m_locale = null;

   /**
    * @param locale
    */
   public SAXHandlerDOCUMENTDPLIST(String locale)
   {
      super(null);
      m_locale = locale;
      m_handlerDocDP = new SAXHandlerDOCUMENTDP(locale);
      // The child handler can only be built after super() has run, so it is installed here, and
      // every DOCUMENTDP element goes to this single instance.
      setHandlers(new SXMLHandling.StructuredSAXHandler[]
      {  m_handlerDocDP});
   }

   public String getTag()
   {
      return "DOCUMENTDPLIST";
   }

   public DataProvidersImpl getDataProviders()
   {
      // Each call builds a new wrapper around the child handler's accumulated list.
      return new DataProvidersImpl(m_locale, m_handlerDocDP.getDataProviderArr());
   }
}
