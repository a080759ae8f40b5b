/*
 * Reads a TR element of the report XML into a TRContext and writes such a row back out as an HTML
 * tr. read takes the type, cid, r and fold attributes from the tr start tag. It then hands each td
 * start tag to TableDataElement.readTableData and stops with the reader on the tr end tag. write
 * emits the tr attributes and then each collected cell in order, rethrowing HtmlException as
 * AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * This class provides utility methods to read and write a TR element
 */
public final class TableRowElement
{
	private static final ILogger LOGGER = LoggerFactory.getLogger(TableRowElement.class);
	
	/**
	 * Read a TR element (from the xml input stream)
	 * @param tableContext The table the row belongs to
	 */
	public static TRContext read(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, TableContext tableContext)
	{
		boolean isTableHeader = false;
		
		try {
			// Any non-empty type other than "body", such as "header", marks the row as a header
			// row. A missing or empty type counts as body.
			String stype = reader.getAttributeValue("type") , cid, rowIndex, fold;
			
			if (!Strings.isEmpty(stype))
			{
				if (!stype.equals("body"))
					isTableHeader = true;
			}
		
			cid = reader.getAttributeValue("cid");
				
			rowIndex = reader.getAttributeValue("r");
			fold = reader.getAttributeValue("fold");
			
			TRContext trContext = new TRContext(tableContext, isTableHeader, cid, rowIndex, fold);
		
			// Read the cells
			while (true)
			{
				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getTd() == reader.getName())
					{
						 // readTableData returns on the td end tag, so the next() below moves past
						 // the cell.
						 TableDataElement.readTableData(htmlGenerator, reader, trContext);
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					// Breaking here leaves the reader on the tr end tag, and the calling table
					// loop advances past it.
					if (reader.getView().getTr() == reader.getName())
						break;
				}

				reader.next();
			}
			
			return trContext;
		} 
		catch (XmlException e) {
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
	}
	
	/**
	 * This method calls the Write methods
	 * for table rows and table data
	 * @param context The row to write
	 */
	public static void write(HtmlGenerator htmlGenerator, HtmlWriter writer, TRContext context)
	{	
		try 
		{
			writer.startElement("tr");
			// cid, r and fold are written only when non-empty. Scope, spans and empty-cell output
			// are handled per cell by TableDataElement.writeTableData.
			writer.attributeIfNotEmpty("cid", context.getCid());
			writer.attributeIfNotEmpty("r", context.getRow());
			writer.attributeIfNotEmpty("fold", context.getFold());

    		for (TDContext tdContext : context.getTdContexts())
    		{
    			TableDataElement.writeTableData(htmlGenerator, writer, tdContext);
    		}
    		
    		writer.endElement("tr");
    	}
    	catch (HtmlException he)
    	{
    		LOGGER.log(Level.ERROR, "TableRowElement.Generate failed", he);
    		throw ExceptionBuilder.make(AssertException.class, he);
    	}
	}
}
