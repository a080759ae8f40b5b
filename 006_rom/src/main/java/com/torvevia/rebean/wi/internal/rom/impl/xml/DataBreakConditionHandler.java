/*
 * Builds an IDataBreakCondition from a DATA_BREAK_CONDITION element. The condition is created in
 * the given session before any attribute is read, so setKey checks the key against that session's
 * expression manager. Each child tag becomes one break value, in document order. XML errors come
 * back as a ROMException in the session's locale, which needs the session to be a DocumentSession.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

/**
 * Parser for IDataBreakCondition: a DATA_BREAK_CONDITION element with an optional KEY, an ADD_SORT
 * flag and one BREAK_VALUE child (LABEL, optional KEY) per break value.
 */
public class DataBreakConditionHandler implements IParser {

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader, on the DATA_BREAK_CONDITION start tag
   * @return IDataBreakCondition
   */
  public IDataBreakCondition parse(IDocumentSession session, XmlReader reader) {
    IDataBreakCondition condition = (IDataBreakCondition) ReportSpecFactory.getInstance().createElement(session,
        "wi.tag.databreakcondition"); //$NON-NLS-1$

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "DATA_BREAK_CONDITION"); //$NON-NLS-1$

      String key = XmlUtilities.getStringAttribute(reader, null, "KEY", null); //$NON-NLS-1$
      if (key != null) {
        // The identifier comes from this session's own expression manager, called with true as the
        // second argument, as the DataBreakCondition copy constructor does; setKey compares a
        // non-virtual key against the instance that same manager holds.
        condition.setKey(session.getExpressionManager().getObjectIdentifier(key, true));
      }
      // ADD_SORT defaults to "yes", as on DATA_BREAK.
      condition.setSort("yes".equals(XmlUtilities.getStringAttribute(reader, null, "ADD_SORT", "yes"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      // BREAK_VALUE is put into the reader's name table once, so that each child name below can be
      // matched by reference rather than by string content.
      Object xmlBreakValue = reader.getNameTable().add("BREAK_VALUE"); //$NON-NLS-1$
      XmlReaderState state = new XmlReaderState(reader);
      while (state.next()) {
        // Only start tags matter here; text, end tags and other events between the children are
        // skipped.
        if (reader.getEventType() != XmlEventType.START_ELEMENT) continue;

        Object name = reader.getName();
        if (Cmp.equalsByReference(name, xmlBreakValue)) {
          String caption = XmlUtilities.getRequiredAttribute(reader, null, "LABEL"); //$NON-NLS-1$
          // A BREAK_VALUE without KEY gives a FilterValue whose key is null.
          String valueKey = XmlUtilities.getStringAttribute(reader, null, "KEY", null); //$NON-NLS-1$
          condition.getBreakValues().add(new FilterValue(caption, valueKey));
        } else {
          // Any other child aborts the parse, and the error names the unexpected tag.
          String[] params = { "data break condition", name.toString() }; //$NON-NLS-1$
          throw new ROMException(DataBreakConditionHandler.class, ((DocumentSession) session).getLocale(),
              ErrorKeys.failedToParse0InvalidTags1, params);
        }
      }
      // The reader moves to the closing tag and must then sit on it, so the caller goes on after
      // this element.
      reader.readToEndElement(null, "DATA_BREAK_CONDITION"); //$NON-NLS-1$
      reader.require(XmlEventType.END_ELEMENT, null, "DATA_BREAK_CONDITION"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      // Both XML failure kinds get the same generic message and keep the original exception as the
      // cause.
      String[] params = { "data break condition" }; //$NON-NLS-1$
      throw new ROMException(ex, DataBreakConditionHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data break condition" }; //$NON-NLS-1$
      throw new ROMException(ex, DataBreakConditionHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    }
    return condition;
  }
}
