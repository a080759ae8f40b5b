package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IBag;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Handles parsing an IBag element.
 * 
 * <pre>
 * &lt;!ELEMENT XXX (PLIST?, CE*)&gt;
 * </pre>
 */
public class BagHandler implements IParser
{
   /**
    * Creates a fresh bag and lets the container element handler fill it from the current element.
    */
   public IBag parse(IDocumentSession session, XmlReader reader)
   {
      // Creates the IBag element
      IBag bag = (IBag)ReportSpecFactory.getInstance().createElement(session, "wi.tag.bag");

      // Parses the tag
      bag = (IBag)((DocumentSession)session).getParsers().getContainerElementTypeHandler().parse(session, reader, bag);

      // Returns what the container handler returned, not necessarily the bag created above. A
      // non-IBag result fails the cast.
      return bag;
   }
}
