/*
 * Reads a DATA_EXPR element into a data expression. It takes an optional ID from BID and hands any
 * PLIST child to the generic properties handler, which writes the properties directly onto the new
 * expression. Other children are logged and skipped, so a DATA_EXPR with unknown content still
 * yields an expression. The data context handler calls this for each DATA_EXPR child. XML errors
 * are wrapped in a ROMException.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DataExpression;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * Parser for IDataExpression elements.
 */
public class DataExpressionHandler implements IParser {
  /**
   * logger
   */
  private static final ILogger LOGGER = LoggerFactory.getLogger(DataExpressionHandler.class);

  /**
   * constructor
   */
  public DataExpressionHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataExpression
   */
  public IDataExpression parse(IDocumentSession session, XmlReader reader) {
    final String tag = "DATA_EXPR"; //$NON-NLS-1$
    IDataExpression de = (IDataExpression) ReportSpecFactory.getInstance().createElement(session, 
        "wi.tag.dataexpression"); //$NON-NLS-1$

    // BID is read from the element the reader is on at entry, before the start-tag check below.
    // The cast needs the factory to return the DataExpression implementation.
    Integer id = XmlUtilities.getIntOptionalAttribute(reader, null, "BID"); //$NON-NLS-1$
    if (id != null) {
      ((DataExpression) de).setID(id);
    }

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "DATA_EXPR"); //$NON-NLS-1$

      // Atomized sub-element names, compared by reference.
      final IXmlNameTable nameTable = reader.getNameTable();
      Object xmlProperties = nameTable.add("PLIST"); //$NON-NLS-1$

      XmlReaderState state = new XmlReaderState(reader);
      // The loop visits content inside DATA_EXPR. More than one PLIST child means
      // parseGenericProperties runs once per PLIST on the same expression.
      while (state.next()) {
        String name = reader.getName();

        if (Cmp.equalsByReference(name, xmlProperties)) {
          ((DocumentSession) session).getParsers().getGenericPropertiesHandler()
              .parseGenericProperties(session, reader, de);
        } else {
          // An unknown child is logged at ERROR with its name and the reader's location, then
          // skipped as a whole so parsing continues.
          LOGGER.log(Level.ERROR, "Parsing error on DATA_EXPR. Unknown sub-element: \"" //$NON-NLS-1$
              + name.toString()
              + "\" at " + reader.getLocationDescription()); //$NON-NLS-1$
          reader.skip();
        }
      }

      // Once the loop ends, the reader must be on the DATA_EXPR end tag, or this fails and becomes
      // a ROMException.
      reader.require(XmlEventType.END_ELEMENT, null, "DATA_EXPR"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      String[] params = { "data expression" }; //$NON-NLS-1$
      throw new ROMException(ex, DataExpressionHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data expression" }; //$NON-NLS-1$
      throw new ROMException(ex, DataExpressionHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    }

    return de;
  }
}
