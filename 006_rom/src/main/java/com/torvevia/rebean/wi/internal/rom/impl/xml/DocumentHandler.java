/*
 * Parses the root DOCUMENT element into a document and hands reports, dictionaries and generic
 * properties to the other handlers registered on the session. Document attributes are read while
 * the reader sits on the start tag, and then each child is dispatched by name. Reports, styles,
 * pages, alerters and foreign objects are gathered in local lists and copied into the document
 * only after the closing tag has been checked. Generic properties are the exception: they are
 * written straight into the document during the loop.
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
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

import java.util.ArrayList;
import java.util.List;

public class DocumentHandler implements IParser
{
    /**
     * {@inheritDoc}
     */
    public IDocument parse(IDocumentSession documentSession, XmlReader reader)
    {
        IDocument document;
        String m_tagName = "DOCUMENT";

    	document = (IDocument)ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.document");
        
        // Each list starts empty, so a document with no dictionary of a given kind adds nothing
        // for it.
        List<IReport> newReports = new ArrayList<IReport>();
        List<IStyle> newStyles = new ArrayList<IStyle>();
        List<IPage> newPages = new ArrayList<IPage>();
        List<IAlerter> newAlerters = new ArrayList<IAlerter>();
        List<IForeignObject> newForeignObjects = new ArrayList<IForeignObject>();
        String unit;
        boolean ronly; 
        
        try
        {
            //Read until the start tag
            reader.readToEvent(XmlEventType.START_ELEMENT, null, m_tagName, 0);
            
            IXmlNameTable nameTable = reader.getNameTable();
            Object dictionaryStyleName = nameTable.add("STYLEDICT");
            Object dictionaryPageName = nameTable.add("PAGEDICT");
            Object dictionaryAlerterName = nameTable.add("ALERTER_DICT");
            Object dictionaryForeignObjectName = nameTable.add("FOREIGN_OBJECT_DICT");
            Object reportName = nameTable.add("REPORT");
            Object propertiesName = nameTable.add("PLIST");
            IReport newReport;
            
			// UNIT may be absent and then stays null; READONLY is a yes/no attribute that defaults
			// to false when missing.
			unit = reader.getAttributeValue("UNIT");
			ronly = XmlUtilities.getYesNoAttribute(reader, null, "READONLY", false);
            String str = reader.getAttributeValue("RSVERSION");
            // RSVERSION must be present, although its value is not used here; a document without
            // it fails with an RSVersionNotFound error before any child is read.
            if (str == null)
            {
                throw new ROMException(DocumentHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.RSVersionNotFound, null);
            }
           
            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object elementName = reader.getName();

                    if(Cmp.equalsByReference(elementName, reportName))
                    {
                        newReport = ((DocumentSession)documentSession).getParsers().getReportHandler().parse(documentSession, reader);
                        // Reports accumulate, one per REPORT element, in document order.
                        newReports.add(newReport);
                    }
		            else if (Cmp.equalsByReference(elementName, dictionaryStyleName) )
		            {
		            	// Each dictionary assignment replaces the whole list, so if a dictionary
		            	// element appeared twice, only the later one's entries would be kept.
		            	newStyles = ((DocumentSession)documentSession).getParsers().getStyleDictHandler().parse(documentSession, reader);
		            }
		            else if (Cmp.equalsByReference(elementName, dictionaryPageName) )
		            {
		            	newPages = ((DocumentSession)documentSession).getParsers().getPageDictHandler().parse(documentSession, reader);
		            }
            		else if (Cmp.equalsByReference(elementName, dictionaryAlerterName) )
		            {
		            	newAlerters = ((DocumentSession)documentSession).getParsers().getAlerterDictHandler().parse(documentSession, reader);
		            }
		            else if (Cmp.equalsByReference(elementName, dictionaryForeignObjectName) )
		            {
		            	newForeignObjects = ((DocumentSession)documentSession).getParsers().getForeignObjectDictHandler().parse(documentSession, reader);
		            }
		            else if (Cmp.equalsByReference(elementName, propertiesName) )
		            {
		                ((DocumentSession)documentSession).getParsers().getGenericPropertiesHandler().parseGenericProperties(documentSession, reader, document);
		            }
		            else
		            {
                        //Report exception for any unknown element
                        String[] paramArray = new String[]{"document", elementName.toString()};
                        // Any other child of DOCUMENT aborts the whole load.
                        throw new ROMException(DocumentHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
		            }
	            }
            }
            // As in the DATA_SPEC handler, no readToEndElement comes before this check, so the
            // loop must finish on the DOCUMENT end tag.
            reader.require(XmlEventType.END_ELEMENT, null, m_tagName);
		}
        catch (XmlValidationException ex)
 		{
			String[] paramArray = new String[] { "document" };
			throw new ROMException(ex, DocumentHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        catch (XmlException ex)
 		{
			String[] paramArray = new String[] { "document" };
			throw new ROMException(ex, DocumentHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        
        // Reached only when parsing succeeded, since every catch throws; when UNIT is absent, the
        // document's unit is left as created.
        if(unit!=null){
        	((Document)document).setUnit(unit);
        }
        ((Document)document).setReadOnly(ronly);
        
        // Collected items are copied in a fixed order: reports, then styles, pages, alerters and
        // foreign objects, each in the order read.
        for (IReport r : newReports)
		{
           	document.getReports().add(r);
        }
    	for (IStyle s : newStyles)
		{
			document.getStyleDictionary().addStyle(s);
		}
        for (IPage p : newPages)
		{
			document.getPageDictionary().addPage(p);
		}
		for(IAlerter a : newAlerters)
		{
			document.getAlerterDict().addAlerter(a);
		}
		for(IForeignObject fo : newForeignObjects)
		{
			document.getForeignObjectDict().addForeignObject(fo);
		}

        return document;        
    } //parse

} // class DocumentHandler
