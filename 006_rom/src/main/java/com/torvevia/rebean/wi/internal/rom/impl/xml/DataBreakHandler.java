package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Parser for IDataBreak
 */
public class DataBreakHandler implements IParser {
  /**
   * constructor
   */
  public DataBreakHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataBreak
   */
  public IDataBreak parse(IDocumentSession session, XmlReader reader) {
    // The reader must already be positioned on the DATA_BREAK start tag. If it is not, require
    // throws, and the catch blocks below wrap that in a ROMException.
    final String tag = "DATA_BREAK"; //$NON-NLS-1$
    IDataBreak dataBreak = (IDataBreak) ReportSpecFactory.getInstance().createElement(session,
        "wi.tag.databreak"); //$NON-NLS-1$

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "DATA_BREAK"); //$NON-NLS-1$

      // EXPR is mandatory. It is parsed into a formula through the session's expression manager
      // before any other attribute is read.
      String expr = XmlUtilities.getRequiredAttribute(reader, null, "EXPR"); //$NON-NLS-1$
      IFormula formula = session.getExpressionManager().parseFormula(expr);
      dataBreak.setExpression(formula);

      String addSort = XmlUtilities.getStringAttribute(reader, null,
          "ADD_SORT", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
      // ADD_SORT defaults to "yes" when absent. Only the exact lowercase "yes" turns sorting on,
      // so "YES" or "true" turns it off.
      boolean result = addSort.equals("yes"); //$NON-NLS-1$
      dataBreak.setSort(result);

      // Any content inside DATA_BREAK is skipped. This leaves the reader on the matching end tag
      // for the caller.
      reader.readToEndElement(null, "DATA_BREAK"); //$NON-NLS-1$
      reader.require(XmlEventType.END_ELEMENT, null, "DATA_BREAK"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      String[] params = { "data break" }; //$NON-NLS-1$
      throw new ROMException(ex, DataBreakHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data break" }; //$NON-NLS-1$
      throw new ROMException(ex, DataBreakHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    }

    return dataBreak;
  }
}
