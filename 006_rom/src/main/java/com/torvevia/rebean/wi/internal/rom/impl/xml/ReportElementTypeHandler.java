/*
 * Reads the optional integer BID attribute from the current start tag and, when it is present,
 * stores it as the given element's ID; the reader is not advanced, so the caller can go on reading
 * the same element afterwards.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElement;

/**
 * REPORT_ELEMENT_TYPE element parser.
 */
public class ReportElementTypeHandler
{
  /**
   * Reads the optional BID attribute and sets it as the element's ID.
   */
  public void parseAttributes(IDocumentSession session, XmlReader reader, IReportElement element)
  {
    try {

      //<REPORT_ELEMENT_TYPE BID="$7074">
      Integer id = XmlUtilities.getIntOptionalAttribute(reader, null, "BID");
      // An absent BID leaves the ID untouched; a present one needs the element to be a
      // ReportElement for the cast to succeed.
      if (id != null) {
        ((ReportElement) element).setID(id);
      }

    } catch (XmlValidationException ex) {
      String[] params = new String[] { "report element properties" };
      throw new ROMException(ex, ReportElementTypeHandler.class, ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
    }
  }
}
