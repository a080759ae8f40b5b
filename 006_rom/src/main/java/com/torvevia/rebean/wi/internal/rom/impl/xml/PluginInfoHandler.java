/*
 * Builds a plugin-info object from one PLUGINFO element: the optional NAME, CLSID and VERSION
 * attributes are copied only when present, any text content becomes the plugin data, and the
 * reader must finish on the matching end tag. XML failures are rethrown as ROMException carrying
 * the tag name and the session locale.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * PLUGINFO element parser.
 */
public class PluginInfoHandler implements IParser
{
  /**
   * @see IParser#parse(IDocumentSession, XmlReader)
   */
  public IPluginInfo parse(IDocumentSession session, XmlReader reader)
  {
    final String tag = "PLUGINFO";
    // Created before the try block, so a failure in the factory is not wrapped as a parse error.
    IPluginInfo pluginfo = (IPluginInfo) ReportSpecFactory.getInstance().createElement(session, "wi.tag.pluginfo");
    try {
      // <PLUGINFO>
      reader.require(XmlEventType.START_ELEMENT, null, tag);

      String tmp = XmlUtilities.getStringAttribute(reader, null, "NAME", null);
      if (tmp != null) {
        pluginfo.setName(tmp);
      }
      tmp = XmlUtilities.getStringAttribute(reader, null, "CLSID", null);
      if (tmp != null) {
        pluginfo.setCLSID(tmp);
      }
      tmp = XmlUtilities.getStringAttribute(reader, null, "VERSION", null);
      if (tmp != null) {
        pluginfo.setVersion(tmp);
      }
      // Moves off the start tag; when getText then gives non-null text it is stored and the reader
      // advances once more, so in both cases the next event checked must be the PLUGINFO end tag.
      reader.next();
      tmp = reader.getText();
      if (tmp != null) {
        pluginfo.setPluginData(tmp);
        reader.next();
      }

      // </PLUGINFO>
      reader.require(XmlEventType.END_ELEMENT, null, tag);

    } catch (XmlValidationException ex) {
      String[] params = new String[] { tag };
      // Both catch blocks build the same error, keyed by failedToParse0 with the tag name as its
      // only parameter, and both cast the session to DocumentSession for the locale.
      throw new ROMException(ex, PluginInfoHandler.class, ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = new String[] { tag };
      throw new ROMException(ex, PluginInfoHandler.class, ((DocumentSession) session).getLocale(), ErrorKeys.failedToParse0, params);
    }

    return pluginfo;
  }
}
