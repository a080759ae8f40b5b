/*
 * Reads one AXIS_ATT element into a data context attachment made by the report spec factory. It
 * takes an axis index from AID and a break ID from BRID, and the element must have no content. Any
 * XML failure is rethrown as a ROMException in the session's locale, with the tag name as the
 * message parameter.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Parser for IDataContextAttachment elements.
 */
public class DataContextAttachmentHandler implements IParser {
  /**
   * constructor
   */
  public DataContextAttachmentHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataContextAttachment
   */
  public IDataContextAttachment parse(IDocumentSession session, XmlReader reader) {
    final String tag = "AXIS_ATT"; //$NON-NLS-1$
    IDataContextAttachment dca = (IDataContextAttachment) ReportSpecFactory.getInstance()
        .createElement(session, "wi.tag.datacontextattachment"); //$NON-NLS-1$

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "AXIS_ATT"); //$NON-NLS-1$
      int axisIndex = XmlUtilities.getIntAttribute(reader, null, "AID"); //$NON-NLS-1$
      dca.setAxisIndex(axisIndex);

      // BRID is optional, so an AXIS_ATT without it gets break ID 0.
      int brid = XmlUtilities.getIntAttribute(reader, null, "BRID", 0); //$NON-NLS-1$
      dca.setBreakID(brid);

      // One step must land on the AXIS_ATT end tag. Any child element or text inside it fails the
      // check below and surfaces as a ROMException. On success the reader is left on this end tag
      // for the caller.
      reader.next();
      reader.require(XmlEventType.END_ELEMENT, null, "AXIS_ATT"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      String[] params = { "AXIS_ATT" }; //$NON-NLS-1$
      throw new ROMException(ex, DataContextAttachmentHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "AXIS_ATT" }; //$NON-NLS-1$
      throw new ROMException(ex, DataContextAttachmentHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    }
    return dca;
  }
}
