package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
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

      // A break on one expression holds it in EXPR, a break on several in BREAK_EXPR children.
      // EXPR is parsed into a formula through the session's expression manager before any other
      // attribute is read.
      String expr = XmlUtilities.getStringAttribute(reader, null, "EXPR", null); //$NON-NLS-1$
      if (expr != null) {
        IFormula formula = session.getExpressionManager().parseFormula(expr);
        dataBreak.setExpression(formula);
      }

      String addSort = XmlUtilities.getStringAttribute(reader, null,
          "ADD_SORT", "yes"); //$NON-NLS-1$ //$NON-NLS-2$
      // ADD_SORT defaults to "yes" when absent. Only the exact lowercase "yes" turns sorting on,
      // so "YES" or "true" turns it off.
      boolean result = addSort.equals("yes"); //$NON-NLS-1$
      dataBreak.setSort(result);

      // Each BREAK_EXPR appends one formula; any other content inside DATA_BREAK is skipped. This
      // leaves the reader on the matching end tag for the caller.
      Object xmlBreakExpr = reader.getNameTable().add("BREAK_EXPR"); //$NON-NLS-1$
      XmlReaderState state = new XmlReaderState(reader);
      while (state.next()) {
        if (reader.getEventType() == XmlEventType.START_ELEMENT
            && Cmp.equalsByReference(reader.getName(), xmlBreakExpr)) {
          reader.next();
          dataBreak.getExpressionsList().add(session.getExpressionManager().parseFormula(reader.getText()));
        }
      }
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
