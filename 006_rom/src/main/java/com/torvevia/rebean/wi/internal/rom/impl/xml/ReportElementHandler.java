/*
 * Parses one report element by looking at the start tag under the reader and handing the reader to
 * the matching child parser from the session's parser registry, which builds and returns the
 * element. Nine tags are recognised, from CELL and FORM through the three table kinds to WOB and
 * XELEMENT. Any failure, an unknown tag included, reaches the caller as a ROMException with the
 * failedToParse0 key.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * REPORT_ELEMENT element parser.
 */
public class ReportElementHandler implements IParser
{
  /**
   * @see com.torvevia.rebean.wi.internal.rom.impl.xml.IParser#parse(com.torvevia.rebean.wi.internal.rom.IDocumentSession,
   *      com.torvevia.rebean.internal.xml.XmlReader)
   */
  public IReportElement parse(IDocumentSession session, XmlReader reader)
  {
    IReportElement element = null;

    try {
      // cache all the names in the nameTable
      IXmlNameTable nameTable = reader.getNameTable();
      // Adding each name returns the table's shared instance for that string, which is what lets
      // the tests below compare by reference; this holds only if the reader's getName draws from
      // the same table.
      Object xmlCell = nameTable.add("CELL");
      Object xmlForm = nameTable.add("FORM");
      Object xmlHTable = nameTable.add("HTABLE");
      Object xmlVTable = nameTable.add("VTABLE");
      Object xmlXTable = nameTable.add("XTABLE");
      Object xmlSection = nameTable.add("SECTION");
      Object xmlBag = nameTable.add("BAG");
      Object xmlWob = nameTable.add("WOB");
      Object xmlXELement = nameTable.add("XELEMENT");

      Object name;

      // When the reader is not on a start tag nothing is read or moved and the method returns
      // null, so callers must check the result.
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {
        name = reader.getName();
        // if <Cell>
        if (Cmp.equalsByReference(name, xmlCell)) {
          // parse the cell
          element = ((DocumentSession) session).getParsers().getCellHandler().parse(session, reader);
        }
        // If <XELEMENT>
        else if (Cmp.equalsByReference(name, xmlXELement)) {
          element = ((DocumentSession) session).getParsers().getXElementHandler().parse(session, reader);
        }
        // else if <Form>
        else if (Cmp.equalsByReference(name, xmlForm)) {
          // parse the FORM
          element = ((DocumentSession) session).getParsers().getFormHandler().parse(session, reader);

        }

        // else if <VTABLE>
        else if (Cmp.equalsByReference(name, xmlVTable)) {
          element = ((DocumentSession) session).getParsers().getVTableHandler().parse(session, reader);
        }
        // else if <HTABLE>
        else if (Cmp.equalsByReference(name, xmlHTable)) {
          element = ((DocumentSession) session).getParsers().getHTableHandler().parse(session, reader);
        }
        // else if <XTABLE>
        else if (Cmp.equalsByReference(name, xmlXTable)) {
          element = ((DocumentSession) session).getParsers().getXTableHandler().parse(session, reader);
        }
        // else if <SECTION>
        else if (Cmp.equalsByReference(name, xmlSection)) {
          element = ((DocumentSession) session).getParsers().getSectionHandler().parse(session, reader);
        }
        // else if <BAG>
        else if (Cmp.equalsByReference(name, xmlBag)) {
          element = ((DocumentSession) session).getParsers().getBagHandler().parse(session, reader);
        }
        // else if <WOB>
        else if (Cmp.equalsByReference(name, xmlWob)) {
          element = ((DocumentSession) session).getParsers().getWobHandler().parse(session, reader);
        } else {
          // Thrown inside the try, so the catch below wraps it: the caller sees a failedToParse0
          // error whose cause carries the invalid-tags key and the offending name.
          String[] params = new String[] { "report element", name.toString() };
          throw new ROMException(ReportElementHandler.class, ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
        }
      }
    } catch (Exception ex) {
      // Catching Exception also wraps ROMExceptions raised by the child parsers, since
      // ROMException is unchecked here, so one error may hold several nested layers of the same
      // type.
      String[] params = new String[] { "report element" };
      throw new ROMException(ex, ReportElementHandler.class, ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
    }

    return element;
  }
}
