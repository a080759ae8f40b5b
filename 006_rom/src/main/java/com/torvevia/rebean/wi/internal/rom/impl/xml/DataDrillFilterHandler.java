/*
 * Reads a drill filter from either an ONLY or an ANY element. The element name alone decides the
 * kind: ONLY carries a value in its text, and ANY has none. The KEY attribute is turned into an
 * object identifier through the session's expression manager. The reader is then advanced to the
 * end tag matching whichever name was seen. XML errors are wrapped in a ROMException.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Parser for IDataDrillFilter
 */
public class DataDrillFilterHandler implements IParser {

  /**
   * constructor
   */
  public DataDrillFilterHandler() {
    super();
  }

  /**
   * isAllValues_
   */
  private boolean isAllValues_;

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataDrillFilter
   */
  public IDataDrillFilter parse(IDocumentSession session, XmlReader reader) {
    String tag = null;

    final IXmlNameTable nameTable = reader.getNameTable();
    Object xmlOnly = nameTable.add("ONLY"); //$NON-NLS-1$
    Object xmlAny = nameTable.add("ANY"); //$NON-NLS-1$

    IDataDrillFilter result = (IDataDrillFilter) ReportSpecFactory.getInstance().createElement(session, 
        "wi.tag.datadrillfilter"); //$NON-NLS-1$

    try {
      // There is no start-tag check here, so the caller must leave the reader on an ONLY or ANY
      // start tag. Any other name throws a ROMException with badTag and no parameters.
      Object obj = reader.getName();

      if (Cmp.equalsByReference(obj, xmlOnly)) {
        isAllValues_ = false;
        tag = "ONLY"; //$NON-NLS-1$
      } else if (Cmp.equalsByReference(obj, xmlAny)) {
        isAllValues_ = true;
        tag = "ANY"; //$NON-NLS-1$
      } else {
        throw new ROMException(DataDrillFilterHandler.class, ((DocumentSession) session)
            .getLocale(), ErrorKeys.badTag, null);
      }

      // KEY is required for both kinds; the second argument to getObjectIdentifier is passed as
      // true for every drill filter.
      String key = XmlUtilities.getRequiredAttribute(reader, null, "KEY"); //$NON-NLS-1$
      IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(key, true);
      result.setKey(objectId);

      // Only ONLY carries a value. Whitespace is kept while its text is read, then whitespace
      // skipping is switched back on for the rest of the document. A null text, as with <ONLY
      // KEY="k"/>, is stored as "".
      if (!isAllValues_) {
        // For values we need to do something special.
        // The value can include whitespace.
        reader.setIgnoreWhiteSpace(false);
        reader.next();
        String value = reader.getTextDecode();
        if (value == null) {
          value = ""; //$NON-NLS-1$
        }
        reader.setIgnoreWhiteSpace(true);
        result.setValue(value);
      }

      // The tag recorded above ("ONLY" or "ANY") is used here, so the end tag must match the start
      // tag that was seen.
      reader.readToEndElement(null, tag);
      reader.require(XmlEventType.END_ELEMENT, null, tag);
    } catch (XmlValidationException ex) {
      String[] params = { "drill filter" }; //$NON-NLS-1$
      throw new ROMException(ex, DataDrillFilterHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "drill filter" }; //$NON-NLS-1$
      throw new ROMException(ex, DataDrillFilterHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    }

    return result;
  }
}
