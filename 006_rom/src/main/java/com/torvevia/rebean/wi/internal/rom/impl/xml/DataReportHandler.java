/*
 * Parses a DATA_REPORT element into a data report with an optional data filter and a list of drill
 * filters. Under DATA_FILTER, each WHERE child is passed to the session's data filter handler and
 * set on the report. Under DATA_DRILL, every child element, whatever its name, is parsed by the
 * drill filter handler and appended in order. Any other tag at either checked level aborts the
 * parse, and XML errors are wrapped in a ROMException naming the data report.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IDataDrillFilter;
import com.torvevia.rebean.wi.internal.rom.IDataFilter;
import com.torvevia.rebean.wi.internal.rom.IDataReport;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

public class DataReportHandler implements IParser
{
    /**
     * {@inheritDoc}
     */
    public IDataReport parse(IDocumentSession documentSession, XmlReader reader)
    {
    
        IDataReport dataReport;
        String m_tagName = "DATA_REPORT";
        
        dataReport = (IDataReport)ReportSpecFactory.getInstance().createElement(documentSession,	"wi.tag.datareport");
		
        try
        {
            //Require the start tag
            reader.require(XmlEventType.START_ELEMENT, null, m_tagName);
                        
            // DATA_FILTER and DATA_DRILL are added to the reader's name table so element names can
            // be compared by reference.
            IXmlNameTable nameTable = reader.getNameTable();
            Object nameFilter = nameTable.add("DATA_FILTER");
            Object nameDrill = nameTable.add("DATA_DRILL");
            XmlReaderState state = new XmlReaderState(reader);
            while (state.next())
            {
                if (reader.getEventType() == XmlEventType.START_ELEMENT)
                {
                    Object elementName = reader.getName();
                    if(Cmp.equalsByReference(elementName, nameFilter))
                    {
	                    //new nametable for data filter
	                    IXmlNameTable innerNameTable = reader.getNameTable();
	                    Object filterParser = innerNameTable.add("WHERE");
	                    // A nested state walks the contents of DATA_FILTER, and only its start
	                    // tags are inspected.
	                    XmlReaderState innerState = new XmlReaderState(reader);
	                    
	                    while (innerState.next())
	                    {
	                        if (reader.getEventType() == XmlEventType.START_ELEMENT)
	                        {
	                            Object elName = reader.getName();
	                            if(Cmp.equalsByReference(elName, filterParser))
	                            {
	                                IDataFilter filter = ((DocumentSession)documentSession).getParsers().getDataFilterHandler().parse(documentSession, reader);
	                                // setDataFilter is called once for each WHERE element, so with
	                                // more than one WHERE, each call passes the next parsed filter
	                                // to the report.
	                                dataReport.setDataFilter(filter);
	                            }
	                            else
	                            {
	                                String[] paramArray = new String[]{"data report/data filter", elName.toString()};
	                                throw new ROMException(DataReportHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
	                            }
	                        }
	                    }
                    }
                    else if (Cmp.equalsByReference(elementName, nameDrill))
                    {
                        // Inside DATA_DRILL no name check is made. Each start tag is handed to the
                        // drill filter handler and the result is added to the drill filter list in
                        // document order, so two drill children give a list of two.
                        XmlReaderState state2 = new XmlReaderState(reader);
	                    while (state2.next())
	                    {
	                        switch (reader.getEventType())
	                        {
	                        	case START_ELEMENT:

		                            IDataDrillFilter ddf = ((DocumentSession)documentSession).getParsers().getDataDrillFilterHandler().parse(documentSession, reader);
		                            dataReport.getDrillFilterList().add(ddf);	                                
	                            break;
	                        }
	                    }
                    }
                    else
                    {
                        String[] paramArray = new String[]{"data report", elementName.toString()};
                        // Unknown direct children of DATA_REPORT are rejected rather than skipped,
                        // unlike in the DATA_SPEC handler.
                        throw new ROMException(DataReportHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0InvalidTags1, paramArray);
                    }
                }
            }
            reader.readToEndElement(null, m_tagName);
            reader.require(XmlEventType.END_ELEMENT, null, m_tagName);
			// The report is returned from inside the try only after the closing DATA_REPORT tag
			// has been found and checked; every catch path throws, so no partly parsed report is
			// returned.
			return dataReport;
		}
 		catch (XmlValidationException ex)
 		{
			String[] paramArray = new String[] { "data report" };
			throw new ROMException(ex, DataReportHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
        catch (XmlException ex)
 		{
			String[] paramArray = new String[] { "data report" };
			throw new ROMException(ex, DataReportHandler.class, ((DocumentSession)documentSession).getLocale(), ErrorKeys.failedToParse0, paramArray);
		}
    } //parse
} //DataReportHandler
