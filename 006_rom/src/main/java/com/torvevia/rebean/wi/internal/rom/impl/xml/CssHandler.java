/*
 * Reads a CSS XML document into a CssDocument. parse locates the DOC element, starts from the
 * session's current CSS document if there is one, and sends REPORT children to parseReport and CSS
 * children to parseProperties. parseReport fills a CssReport per report id from OBJ and CSS
 * children. parseObj collects one CssProperties set and registers it, for each listed element id,
 * as block, vertical or horizontal alternate-style properties according to the what attribute.
 * parseProperties reads PVAL name/value pairs into whichever CssProperties it is given. The
 * private methods read the locale through currentSession_, so they depend on parse having set it
 * first.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.CssDocument;
import com.torvevia.rebean.wi.internal.rom.impl.CssProperties;
import com.torvevia.rebean.wi.internal.rom.impl.CssReport;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * CSS parser
 * 
 * @cigroup ROM parser
 */
public class CssHandler implements IParser
{
    /**
     * Session of the parse in progress; every parse call overwrites it, and the private helpers
     * read it for the error locale.
     */
    DocumentSession currentSession_;

    public CssDocument parse(IDocumentSession session, XmlReader reader)
    {

        String tag = "DOC";
        currentSession_ = ((DocumentSession)session);

        try {
            // Positions the reader on the DOC start tag before the child loop reads its content.
            reader.readToEvent(XmlEventType.START_ELEMENT, null, tag, 0);

            // When the session already holds a CSS document, the new one is constructed from it
            // together with the session; otherwise it is created from the session alone.
            CssDocument cssDocument = (CssDocument)currentSession_.getCssDocument();
            if (cssDocument == null) {
                cssDocument = new CssDocument(currentSession_);
            } else {
                cssDocument = new CssDocument(cssDocument, currentSession_);
            }

            IXmlNameTable nameTable = reader.getNameTable();
            Object xmlReport = nameTable.add("REPORT");
            Object xmlCss = nameTable.add("CSS");

            XmlReaderState state = new XmlReaderState(reader);

            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();

                    // REPORT and CSS are the only accepted children; a CSS child here fills the
                    // document's own properties, since a CssDocument is passed where
                    // parseProperties takes a CssProperties.
                    if (Cmp.equalsByReference(name, xmlReport)) {
                        parseReport(reader, cssDocument);
                    } else if (Cmp.equalsByReference(name, xmlCss)) {
                        parseProperties(reader, cssDocument);
                    } else {
                        String[] params = new String[2];
                        params[0] = "CSS document";
                        params[1] = name.toString();
                        throw new ROMException(CssHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }

            reader.require(XmlEventType.END_ELEMENT, null, tag);
            return cssDocument;

        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0] = "CSS document";
            throw new ROMException(ex, CssHandler.class, ((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        }
    }

    private void parseReport(XmlReader reader, CssDocument document)
    {
        String tag = "REPORT";

        try {
            reader.readToEvent(XmlEventType.START_ELEMENT, null, tag, 0);

            // A REPORT without an id attribute is skipped whole, including its OBJ and CSS
            // children.
            Integer id = XmlUtilities.getIntOptionalAttribute(reader, null, "id");
            if (id == null){
                reader.skip();
                return;
            }

            // An existing report for the same id is reused, so OBJ and CSS entries from several
            // REPORT elements with one id are applied to the same CssReport.
            CssReport cssReport = document.getCssReports().get(id);
            if (cssReport == null) {
                cssReport = new CssReport();
            }

            IXmlNameTable nameTable = reader.getNameTable();
            Object xmlObject = nameTable.add("OBJ");
            Object xmlCss = nameTable.add("CSS");

            XmlReaderState state = new XmlReaderState(reader);

            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();

                    if (Cmp.equalsByReference(name, xmlObject)) {
                        parseObj(reader, cssReport);
                    } else if (Cmp.equalsByReference(name, xmlCss)) {
                        parseProperties(reader, cssReport);
                    } else {
                        String[] params = new String[2];
                        params[0] = "CSS report";
                        params[1] = name.toString();
                        throw new ROMException(CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }

            reader.require(XmlEventType.END_ELEMENT, null, "REPORT");
            // The report is added to the document only after its closing tag has been confirmed.
            document.addReport(id, cssReport);
            return;

        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0] = "CSS report";
            throw new ROMException(ex, CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0, params);
        }
    }

    private void parseObj(XmlReader reader, CssReport report)
    {
        String tag = "OBJ";

        try {
            reader.readToEvent(XmlEventType.START_ELEMENT, null, tag, 0);

            CssProperties cssObject = new CssProperties();
            // The what attribute selects the slot: empty or absent means block properties,
            // "v-altstyle" means vertical alternate style and "h-altstyle" means horizontal
            // alternate style; any other value parses the OBJ but stores nothing.
            final String whatBladeTA = "";
            final String whatBladeAS = "v-altstyle";
            final String whatReportAS = "h-altstyle";

            // An OBJ with a missing or empty ids attribute is skipped, and its children are
            // read past without being parsed.
            String elementIds = XmlUtilities.getStringAttribute(reader, null, "ids", "");
            if (elementIds == null || elementIds.length() == 0) {
                reader.skip();
                return;
            }
            String what = XmlUtilities.getStringAttribute(reader, null, "what", "");

            IXmlNameTable nameTable = reader.getNameTable();
            Object xmlCss = nameTable.add("CSS");

            XmlReaderState state = new XmlReaderState(reader);

            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();

                    if (Cmp.equalsByReference(name, xmlCss)) {
                        // Several CSS children all refill the same cssObject, so only the last
                        // one's values remain.
                        parseProperties(reader, cssObject);
                    } else {
                        String[] params = new String[2];
                        params[0] = "CSS object";
                        params[1] = name.toString();
                        throw new ROMException(CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }

            reader.require(XmlEventType.END_ELEMENT, null, tag);

            // ids is a space-separated list, e.g. "3 7" registers the same cssObject under ids 3
            // and 7; each token goes through Integer.valueOf, so a non-numeric token throws
            // NumberFormatException, which these catch blocks do not wrap.
            String[] ids = elementIds.split(" ");
            if (what.equals(whatBladeTA)) {
                for (String id : ids) {
                    report.putPropertiesOfBlock(Integer.valueOf(id), cssObject);
                }
            }
            else if (what.equals(whatBladeAS)) {
                for (String id : ids) {
                    report.putPropertiesOfVerticalAltStyle(Integer.valueOf(id), cssObject);
                }
            }
            else if (what.equals(whatReportAS)) {
                for (String id : ids) {
                    report.putPropertiesOfHorizontalAltStyle(Integer.valueOf(id), cssObject);
                }
            }

            return;

        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0] = "CSS object";
            throw new ROMException(ex, CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0, params);
        }
    }

    private void parseProperties(XmlReader reader, CssProperties cssProperties)
    {
        String tag = "CSS";
        // Clearing before reading means each CSS element replaces the target's previous contents
        // rather than merging with them.
        cssProperties.clean();

        try {
            reader.readToEvent(XmlEventType.START_ELEMENT, null, tag, 0);

            // key defaults to "" when the attribute is absent, and that value is passed to setKey.
            String key = XmlUtilities.getStringAttribute(reader, null, "key", "");
            if (key != null) {
                cssProperties.setKey(key);
            }

            try {
                IXmlNameTable nameTable = reader.getNameTable();
                Object xmlProperty = nameTable.add("PVAL");

                XmlReaderState state = new XmlReaderState(reader);

                while (state.next()) {
                    if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                        Object name = reader.getName();

                        if (Cmp.equalsByReference(name, xmlProperty)) {
                            // A PVAL's value is its text content: reader.next() moves from the
                            // start tag to the following text, which is stored under the name
                            // attribute, e.g. <PVAL name="color">red</PVAL> puts color -> red.
                            String propName = reader.getAttributeValue("name");
                            reader.next();
                            String value = reader.getText();

                            cssProperties.put(propName, value);
                        } else {
                            String[] params = new String[2];
                            params[0] = "CSS property";
                            params[1] = name.toString();
                            throw new ROMException(CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                        }
                    }
                }
            } catch (XmlException ex) {
                // Errors inside the PVAL loop are reported as "CSS property", while the outer
                // catch reports errors on the CSS start or end tag as "CSS object".
                String[] params = new String[1];
                params[0] = "CSS property";
                throw new ROMException(ex, CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0, params);
            }

            reader.require(XmlEventType.END_ELEMENT, null, tag);
            return;

        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0] = "CSS object";
            throw new ROMException(ex, CssHandler.class, currentSession_.getLocale(), ErrorKeys.failedToParse0, params);
        }
    }

}
