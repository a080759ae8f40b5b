/*
 * Reads a DATA_CTXT element into a data context. It takes an optional name and ID from its
 * attributes, then walks its children. Each DATA_EXPR child goes to the data expression handler
 * and each AXIS_ATT child to the data context attachment handler. The session's parser registry
 * supplies both handlers. Each sub-handler consumes its own child, and the results are appended to
 * the context's expression and attachment lists in document order. Unknown children are logged and
 * skipped rather than failing the parse. XML errors are wrapped in a ROMException.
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
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DataContext;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * Parser for IDataContext
 */
public class DataContextHandler implements IParser {

  /**
   * logger
   */
  private static final ILogger LOGGER = LoggerFactory.getLogger(DataContextHandler.class);

  /**
   * constructor
   */
  public DataContextHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataContext
   */
  public IDataContext parse(IDocumentSession session, XmlReader reader) {
    final String tag = "DATA_CTXT"; //$NON-NLS-1$
    IDataContext datacontext = (IDataContext) ReportSpecFactory.getInstance().createElement(
        session, "wi.tag.datacontext"); //$NON-NLS-1$

    try {
      reader.require(XmlEventType.START_ELEMENT, null, "DATA_CTXT"); //$NON-NLS-1$

      // NAME is optional; when it is absent, setName is never called and the context keeps
      // whatever name the factory gave it.
      String cname = XmlUtilities.getStringAttribute(reader, null, "NAME", null); //$NON-NLS-1$
      if (cname != null) {
        datacontext.setName(cname);
      }

      // BID is optional. The cast means the factory must return the DataContext implementation for
      // this tag, or a ClassCastException is thrown here.
      Integer id = XmlUtilities.getIntOptionalAttribute(reader, null, "BID"); //$NON-NLS-1$
      if (id != null) {
        ((DataContext) datacontext).setID(id);
      }

      // Atomized sub-element names, compared by reference.
      final IXmlNameTable nameTable = reader.getNameTable();
      Object xmlDataExpr = nameTable.add("DATA_EXPR"); //$NON-NLS-1$
      Object xmlAxisAtt = nameTable.add("AXIS_ATT"); //$NON-NLS-1$

      XmlReaderState state = new XmlReaderState(reader);
      // The loop visits content inside DATA_CTXT. Names are matched against the atomized names
      // above, so a child reaches a sub-handler only when its name is the same atom.
      while (state.next()) {
        String name = reader.getName();

        if (Cmp.equalsByReference(name, xmlDataExpr)) {
          // The sub-handler parses the whole DATA_EXPR child, including its own end tag, so the
          // loop resumes after it.
          IDataExpression de = ((DocumentSession) session).getParsers()
              .getDataExpressionHandler().parse(session, reader);
          datacontext.getExpressionsList().add(de);
        } else if (Cmp.equalsByReference(name, xmlAxisAtt)) {
          IDataContextAttachment dca = ((DocumentSession) session).getParsers()
              .getDataContextAttachmentHandler().parse(session, reader);
          datacontext.getAttachmentList().add(dca);
        } else {
          // An unknown child does not stop parsing. It is logged at ERROR with its name and
          // location, then skipped as a whole.
          LOGGER.log(Level.ERROR, "Parsing error on DATA_CTXT" //$NON-NLS-1$
              + ". Unknown sub-element: \"" + name.toString() //$NON-NLS-1$
              + "\" at " + reader.getLocationDescription()); //$NON-NLS-1$
          reader.skip();
        }
      }

      // The loop must end with the reader on the DATA_CTXT end tag, or this check fails and
      // becomes a ROMException.
      reader.require(XmlEventType.END_ELEMENT, null, "DATA_CTXT"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      // Validation and general XML errors are wrapped the same way, with "data context" as the
      // message parameter.
      String[] params = { "data context" }; //$NON-NLS-1$
      throw new ROMException(ex, DataContextHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data context" }; //$NON-NLS-1$
      throw new ROMException(ex, DataContextHandler.class, ((DocumentSession) session).getLocale(),
          ErrorKeys.failedToParse0, params);
    }

    return datacontext;
  }

}
