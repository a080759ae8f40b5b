/*
 * Parses a DATA_SPEC element into a data spec whose data context list holds one entry per
 * DATA_CTXT child. Each entry is built by the session's data context handler and appended in
 * document order. Unlike the filter node, ranking and report handlers, an unrecognised child does
 * not abort the parse: it is logged at ERROR level with its location and skipped.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

public class DataSpecHandler implements IParser
{
    private static final ILogger LOGGER =LoggerFactory.getLogger(DataSpecHandler.class);
    /**
     * {@inheritDoc}
     */
    public IDataSpec parse(IDocumentSession documentSession, XmlReader reader)
    {
        IDataSpec dataspec;
        String m_tagName = "DATA_SPEC";
         
    	dataspec = (IDataSpec)ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.dataspec");    	
		
        try
        {
            //Require the start tag
            reader.require(XmlEventType.START_ELEMENT, null, m_tagName);

            // data context child
            IXmlNameTable nameTable = reader.getNameTable();
            Object contextNameTable = nameTable.add("DATA_CTXT");
            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                Object elementName = reader.getName();

                if(Cmp.equalsByReference(elementName, contextNameTable))
                {
	                IDataContext dc = ((DocumentSession)documentSession).getParsers().getDataContextHandler().parse(documentSession, reader);
	                dataspec.getDataContextList().add(dc);
	            }
	            else
	            {
                    //Skipping unknown element
	                LOGGER.log(Level.ERROR,"Parsing error on DATA_SPEC. Unknown sub-element: \""+elementName.toString()+"\" at "+reader.getLocationDescription());
	                // skip moves the reader past the unknown element, so the loop does not treat
	                // that element's contents as children of DATA_SPEC.
	                reader.skip();
	            }
            }

            // The closing tag is checked straight after the loop, with no readToEndElement call as
            // in the filter node, ranking and report handlers, so the loop must leave the reader
            // on the DATA_SPEC end tag.
            reader.require(XmlEventType.END_ELEMENT, null, m_tagName);
			return dataspec;
		}
        catch (XmlValidationException ex)
 		{
			// Both XML exception kinds become a ROMException with the original kept as its cause.
			String[] paramArray = new String[] {"xelement"};
			throw new ROMException(ex, DataSpecHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        catch (XmlException ex)
 		{
			String[] paramArray = new String[] {"xelement"};
			throw new ROMException(ex, DataSpecHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}

    } //parse    

}//class DataSpecHandler
