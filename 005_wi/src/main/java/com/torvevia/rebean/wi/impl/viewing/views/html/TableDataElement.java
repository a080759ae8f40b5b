/*
 * Converts TD elements of the report XML into TDContext cells and turns those cells back into HTML
 * table cells. readTableData adds a cell to the given row and copies the td attributes into it. It
 * then walks the child elements, hands cell and X elements to their own readers, and stops on the
 * td end tag. writeTableData later emits either full content through TDContentWrite or an empty
 * placeholder cell. It logs any HtmlException and rethrows it as AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.AbstractTDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * Several static utilities to read and write TD report elements.
 */
public class TableDataElement
{
	private static final ILogger LOGGER = LoggerFactory.getLogger(TableDataElement.class);
	
	/**
	 * Read a TD report element
	 * @param trContext The row the read cell is added to
	 */
	public static TDContext readTableData(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, TRContext trContext)
	{
		// Attributes are read first, while the reader still sits on the td start tag.
		// readTableSubElements then advances the reader away from it.
		TDContext tContext = trContext.addTDContext();
		// Read the attributes
		readTableDataAttributes(htmlGenerator, reader, tContext);		
		// Read the subelements
		readTableSubElements(htmlGenerator, reader, tContext);

		return tContext;
	}	
	
	/**
	 * Write a TD report element.
	 * @param context The cell to write
	 */
	public static void writeTableData(HtmlGenerator htmlGenerator, HtmlWriter writer, TDContext context)
	{
		try 
		{
			// hasContent is set during reading by readTableSubElements: it becomes true once a
			// cell or X child was seen.
			if (context.hasContent())
				TDContentWrite.writeTD(htmlGenerator, writer, context);
			else
				writeEmptyTableDataElement(writer, context);
    	}
    	catch (HtmlException he)
    	{
    		LOGGER.log(Level.ERROR, "TableDataElement.GenerateTableData failed", he);
    		throw ExceptionBuilder.make(AssertException.class, he);
    	}
	}
	
	/**
	 * Copies the style class, scope, spans and column index from the current start tag onto the
	 * context. Absent or empty attributes leave the matching context value untouched.
	 */
	public static void readTableDataAttributes(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, AbstractTDContext context)
	{
		String xmlAttribute;
		StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
		// And style ID
		HtmlHelper.StyleInfo styleInfo = styleDictionary.parseStyleInfo(reader);
		
		// Without a style ID no CSS class is set. The selector code 1056 is passed to the style
		// dictionary unchanged.
		if (null != styleInfo.getID())
			context.setCssClass(styleDictionary.generateCssClassSelectors(styleInfo.getID(), 1056));
			
		// Add the scope attribute if necessary
		xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("vtype"));
		
		// Any non-empty vtype marks a column header and wins over htype. htype is only consulted
		// when vtype is missing or empty.
		if (null != xmlAttribute)
			context.setScope("col");
		else 
		{
			xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("htype"));
			
			if (null != xmlAttribute)
				context.setScope("row");
		}

		// Add colspan if necessary
		xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("colspan"));
	
		// A span of "1" is the HTML default, so it stays unset and no colspan attribute is written
		// later. A value such as "3" is stored as the given string, without any numeric check.
		if (null != xmlAttribute && !xmlAttribute.equals("1"))
			context.setColSpan(xmlAttribute);		

		// Add rowspan if necessary
		xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("rowspan"));
	
		if (null != xmlAttribute && !xmlAttribute.equals("1"))
			context.setRowSpan(xmlAttribute);		

		xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("c"));
	
		if (!Strings.isEmpty(xmlAttribute))
			context.setCol(xmlAttribute);
	}	
	
	/**
	 * Starts on the td start tag itself, which resets hasContent to false; each cell or X child
	 * then sets it to true. Returns with the reader on the matching td end tag, so the caller's
	 * next() moves past it. An XmlException is rethrown as InvalidROException.
	 */
	private static void readTableSubElements(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, TDContext tableDataContext)
	{
		try {
			// Create the attributes depending on the subelements
			while (true)
			{
				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getCell() == reader.getName())
					{
						tableDataContext.setHasContent(true);
						CellElement.read(htmlGenerator, reader, tableDataContext);
					}
					else if (reader.getView().getXElement() == reader.getName())
					{
						tableDataContext.setHasContent(true);
						XElement.read(htmlGenerator, reader, tableDataContext);
					}
					else if (reader.getView().getTd() == reader.getName())
					{
						tableDataContext.setHasContent(false);
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getTd() == reader.getName())
						return;
				}
				
				// After CellElement.read or XElement.read, this advances from wherever those
				// readers stopped.
				reader.next();
			}
		} 
		catch (XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
	}
	
	/**
	 * Writes a th (for a header row) or a td with no content. It carries only scope, colspan and
	 * rowspan when non-empty, plus the style width:0px;.
	 */
	private static void writeEmptyTableDataElement(HtmlWriter writer, AbstractTDContext tableDataContext)
	{
		try
		{
			if (tableDataContext.isOnTableHeader())
	    		writer.startElement("th");
			else
				writer.startElement("td");
				
			writer.attributeIfNotEmpty("scope", tableDataContext.getScope());
			writer.attributeIfNotEmpty("colspan", tableDataContext.getColSpan());
			writer.attributeIfNotEmpty("rowspan", tableDataContext.getRowSpan());
			 		
			// Create an empty style
			StringBuilder inlineStyle = new StringBuilder();
			inlineStyle.append("width:");
			 
			inlineStyle.append("0px;");
			
			writer.attribute("style", inlineStyle.toString());
			
			if (tableDataContext.isOnTableHeader())
				writer.endElement("th");
			else
				writer.endElement("td");
		}
		catch (HtmlException he)
		{    		
			LOGGER.log(Level.ERROR, "TableDataElement.WriteEmptyTableDataElement failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}
}
