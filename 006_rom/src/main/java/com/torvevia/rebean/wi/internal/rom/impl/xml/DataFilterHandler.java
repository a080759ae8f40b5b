/*
 * Reads a WHERE element into a data filter whose root is a single filter component. The first
 * child decides the root's kind. FILTER is parsed by the filter leaf handler. OPERATOR is parsed
 * by the filter node handler, which the session's parser registry supplies. Any other name is
 * rejected. Whatever follows that first child is skipped up to the WHERE end tag. XML errors are
 * wrapped in a ROMException.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilterComponent;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * Parser for IDataFilter elements.
 */
public class DataFilterHandler implements IParser {
  /**
   * constructor
   */
  public DataFilterHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataFilter
   */
  public IDataFilter parse(IDocumentSession session, XmlReader reader) {
    final String tag = "WHERE"; //$NON-NLS-1$
    IDataFilter datafilter = (IDataFilter) ReportSpecFactory.getInstance().createElement(session, 
        "wi.tag.datafilter"); //$NON-NLS-1$

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "WHERE"); //$NON-NLS-1$

      // First subelement is always a filter or an operator
      final IXmlNameTable nameTable = reader.getNameTable();
      Object xmlFilter = nameTable.add("FILTER"); //$NON-NLS-1$
      Object xmlOperator = nameTable.add("OPERATOR"); //$NON-NLS-1$

      // Only one step is taken, so only the first item inside WHERE is examined. An empty WHERE
      // leaves the filter with no root set.
      XmlReaderState state = new XmlReaderState(reader);
      if (state.next()) {
        // If the first item is not a start element, no root is set and the rest of the element is
        // skipped.
        if (reader.getEventType() == XmlEventType.START_ELEMENT) {
          Object name = reader.getName();
          IDataFilterComponent root = null;
          if (Cmp.equalsByReference(name, xmlFilter)) {
            root = ((DocumentSession) session).getParsers().getDataFilterLeafHandler().parse(
                session, reader);
            datafilter.setWhere(root);
          } else if (Cmp.equalsByReference(name, xmlOperator)) {
            root = ((DocumentSession) session).getParsers().getDataFilterNodeHandler().parse(
                session, reader);
            datafilter.setWhere(root);
          } else {
            // An unexpected first child, such as <WHERE><AND/></WHERE>, throws
            // failedToParse0InvalidTags1 with "data filter" and "AND" as parameters.
            String[] params = { "data filter", name.toString() }; //$NON-NLS-1$
            throw new ROMException(DataFilterHandler.class, ((DocumentSession) session).getLocale(),
                ErrorKeys.failedToParse0InvalidTags1, params);
          }
        }
      }
      // Any content after the root, such as a second FILTER, is skipped without being parsed, and
      // the reader ends on the WHERE end tag.
      reader.readToEndElement(null, "WHERE"); //$NON-NLS-1$
      reader.require(XmlEventType.END_ELEMENT, null, "WHERE"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      String[] params = { "data filter" }; //$NON-NLS-1$
      throw new ROMException(ex, DataFilterHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data filter" }; //$NON-NLS-1$
      throw new ROMException(ex, DataFilterHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    }

    return datafilter;
  }
}
