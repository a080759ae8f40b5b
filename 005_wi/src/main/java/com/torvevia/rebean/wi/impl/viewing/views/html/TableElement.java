/*
 * Streams a TABLE element of the report XML into an HTML table, advancing one reader event at a
 * time until the table end tag. The table start tag becomes a table element carrying spacing,
 * padding, column count, class and position style. Col tags become col elements. Each tr is read
 * whole by TableRowElement and passed to the table context's cache writer. Band and context data
 * elements, and block infos, become metadata only when the generator context asks for it. The
 * TableContext built at the table start tag is used by the later branches, so the table tag must
 * come before its rows and metadata.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.BlockInfosContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TRContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.data.MetaDataDictionary;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

public final class TableElement {

	private static final ILogger LOGGER = LoggerFactory.getLogger(TableElement.class);

	public static void generateTable(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader,
			HtmlWriter writer) {
        GeneratorContext gContext = htmlGenerator.getContext();
        StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
		TableContext tableContext = null;
		
		try {
			while (true)
			{
				// The name is taken before the event type is tested, and it is compared by
				// reference against the view's and data's tag names.
				String tagName = reader.getName();
				
				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{										
					if (reader.getView().getTable() == tagName) 
					{						
						// Missing or empty nbcol and nbrow stay 0, and a column count of 0 writes
						// no cols attribute. Non-numeric text makes Integer.parseInt throw
						// NumberFormatException, which neither catch block below handles.
						int nbCol = 0, nbRow = 0;
						String sNbCol = reader.getAttributeValue("nbcol");

						if (!Strings.isEmpty(sNbCol))
							nbCol  = Integer.parseInt(sNbCol);

						String sNbRow = reader.getAttributeValue("nbrow");

						if (!Strings.isEmpty(sNbRow))
							nbRow = Integer.parseInt(sNbRow);

						tableContext = new TableContext(HtmlHelper.getElementInfo(reader, styleDictionary), nbRow, nbCol);
						
						writer.startElement("table");
						writer.attributeIfNotEmpty("bid", tableContext.getElementInfo().getBid());
						writer.attribute("ret", "0");						
						htmlGenerator.writeIdrefRelative(writer, tableContext.getElementInfo());

						String xmlAttribute;

						xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("erow"));
						
						if (null != xmlAttribute)
						  writer.attribute("erow", xmlAttribute);
									
						xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("ecol"));
						
						if (null != xmlAttribute)
						  writer.attribute("ecol", xmlAttribute);
									
						boolean noSpacing = true;
						
						xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("spacing"));
						
						StringBuilder tableCellSpacing = new StringBuilder();

						// A spacing of "0", or none at all, writes cellspacing="0" and builds no
						// spacing CSS. Otherwise "4,2" gives
						// border-collapse:separate;border-spacing:4px 2px; and "3" gives
						// border-spacing:3px;. Text after the first comma is the second value.
						if (null != xmlAttribute && !xmlAttribute.equals("0"))
						{							
							tableCellSpacing.append("border-collapse:separate;");
							tableCellSpacing.append("border-spacing:");
							
							int commaIdx = xmlAttribute.indexOf(',');
							
							if (commaIdx > -1)
							{
								tableCellSpacing.append(xmlAttribute.substring(0, commaIdx));
								tableCellSpacing.append("px ");
								tableCellSpacing.append(xmlAttribute.substring(commaIdx +1));
								tableCellSpacing.append("px;");
							} 
							else
							{
								tableCellSpacing.append(xmlAttribute);
								tableCellSpacing.append("px;");
							}
							noSpacing = false;
						} else  {
							writer.attribute("cellspacing", "0");
						}
						
						// always on 0 padding !
						writer.attribute("cellpadding", "0");									

						// number of columns
						if (tableContext.getNbCol() != 0)
							writer.attribute("cols", Integer.toString(tableContext.getNbCol()));
						
						String classValue = "";
						
						// now write the style class selectors
						int styleSelector = 0;
						
						// attribution de la classe
						if (noSpacing) {
							// The selector code depends on whether spacing CSS was built: 3
							// without it, 1 with it. Both the class and the inline-style lookups
							// below use this same code.
							styleSelector = 3;
						} else {
							styleSelector = 1;
						}
						
						HtmlHelper.StyleInfo styleInfo = tableContext.getElementInfo().getStyleInfo();
								
						if (null != styleInfo.getID()) {
							classValue = styleDictionary.generateCssClassSelectors(styleInfo.getID(), styleSelector);		
							// ecriture de la classe
							if (!Strings.isEmpty(classValue))
								writer.attribute("class", classValue);
						}
									
						// position (left,top)
						HtmlHelper.ClipPositionInfo pi = tableContext.getElementInfo().getPositionInfo();
						// The inline style starts with the left/top position from the element
						// info. The spacing CSS is appended after it, and then the style rules
						// when no class was produced.
						StringBuilder inlineStyle = HtmlHelper.constructCssPositionString(gContext, pi.x(), pi.y(), null, null, true);

						// si on spacing 0 pas besoin
						if (tableCellSpacing.length() > 0)
							inlineStyle.append(tableCellSpacing.toString());
	
						// Fallback for a style ID whose class selectors come back empty: its rules
						// are written inline, so the style still reaches the table.
						if (Strings.isEmpty(classValue) && null != styleInfo.getID())
							inlineStyle.append(styleDictionary.generateInlineStyle(styleInfo.getID(), styleSelector));

						writer.attribute("style", inlineStyle.toString());
					} 
					else if (reader.getView().getCol() == tagName) 
					{
						// The col start tag is opened here and closed only when the col end event
						// arrives below.
						writer.startElement("col");
										
						// Position style
						String xmlAttribute;

						// A width w of "120" becomes style width:120px;. The attributes cid, c and
						// fold are copied only when non-empty.
						xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("w"));
						
						if (null != xmlAttribute)
						{							
							StringBuilder inlineStyle = new StringBuilder();
							inlineStyle.append("width:");
							inlineStyle.append(xmlAttribute);
							inlineStyle.append("px;");
							writer.attribute("style", inlineStyle.toString());	
							
						}
												
						xmlAttribute = reader.getAttributeValue("cid");
						if (!Strings.isEmpty(xmlAttribute))
						{								
							writer.attribute("cid", xmlAttribute);
						}		

						xmlAttribute = reader.getAttributeValue("c");
						if (!Strings.isEmpty(xmlAttribute))
						{							
							writer.attribute("c", xmlAttribute);
						}	
						
						xmlAttribute = reader.getAttributeValue("fold");
						if (!Strings.isEmpty(xmlAttribute))
						{							
							writer.attribute("fold", xmlAttribute);
						}							
					}
					else if (reader.getView().getTr() == tagName)
					{
						// TableRowElement.read consumes the whole row up to its tr end tag. The
						// row is then handed to the table's cache writer rather than written
						// directly here.
						TRContext trContext = TableRowElement.read(htmlGenerator, reader, tableContext);
						tableContext.getCachewriter().outputCachedRows(htmlGenerator, writer, trContext);
					}
					else if (!(reader.getData().getCBand() == tagName || reader.getData().getRBand() == tagName ||
							reader.getData().getCCtx() == tagName || reader.getData().getRCtx() == tagName))
					{
						// Start tags other than band, context or block infos fall through to
						// reader.next() and produce no output. Block infos are also skipped this
						// way when metadata reading is off.
						if (reader.getView().getBlockInfos() == tagName && gContext.isReadMetaData()) 
						{
							// The block infos contain more information than required.
							// We get all the block infos and then write in the metadata only what we need.
							BlockInfosContext blockInfosContext = readBlockInfos(reader);
							// continue skips reader.next() because readBlockInfos has already
							// moved the reader. It returns either on an object start tag, which
							// this loop must still handle, or on the block infos end tag, which
							// the next pass steps over.
							writeBlockInfosMetaData(htmlGenerator, writer, tableContext.getElementInfo(), blockInfosContext);
							continue;
						}
					}
					else if (gContext.isReadMetaData()) 
					{
						// Reached for band and context start tags with metadata reading on. The
						// outline is keyed by the table's idref and bid, filled from the data
						// elements and written at once. continue leaves the reader where
						// readOutline stopped.
						HtmlHelper.ElementInfo ei = tableContext.getElementInfo();
						HtmlGenerationInfo.Outline outline = new HtmlGenerationInfo.Outline(ei.getIdRef(), ei.getBid());

						// read data/band elements to know if there is band informations
						MetaDataDictionary.readOutline(reader, outline);
						
						MetaDataDictionary.writeOutline(gContext, writer, outline);
						continue;
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getTable() == tagName)
					{
				        // Drill contexts gathered for the table are written inside it, just before
				        // the closing tag. The reader is left on the table end tag.
				        MetaDataDictionary.writeTableDrillContext(gContext, writer, tableContext.getDrillContexts());
						writer.endElement("table");
						return;
					}					
					else if (reader.getView().getCol() == tagName)
					{
						writer.endElement("col");
					}
				}
				
				reader.next();
			} 
		} 
		catch (XmlException e) {
			throw ExceptionBuilder.make(InvalidROException.class, e);
		} 
    	catch (HtmlException he)
    	{    		
    		LOGGER.log(Level.ERROR, "TableElement.GenerateTable failed", he);
    		throw ExceptionBuilder.make(AssertException.class, he);
    	}
	}
	
	// The blockinfos contain a lot of useless information, and we just need a little portion of it.
	private static BlockInfosContext readBlockInfos(ReportOutputXmlReader reader)
	{
		// Starts on the block infos start tag, which marks the context as holding block infos.
		// Each pval is collected as a name/value entry, and a missing name becomes "". Stops at
		// the block infos end tag, or earlier at an object start tag, without consuming either.
		BlockInfosContext context = new BlockInfosContext();

		while (true)
		{
			if (XmlEventType.START_ELEMENT == reader.getEventType()) 
			{
				if (reader.getView().getObject() == reader.getName())
				{
					return context;
				}
								
				if (reader.getView().getBlockInfos() == reader.getName())
				{
					context.setBlockInfos();
				}
					
				if (reader.getView().getPVal() == reader.getName())
				{
					String name = Strings.emptyForNull(reader.getAttributeValue("name"));
					String value = reader.readTextElement(XMLTags.Namespace, "pval");
					context.addInfos(new HtmlGenerationInfo.BlockInfo.Entry(name, value));
					// continue skips reader.next(), so the loop rechecks whatever event
					// readTextElement left current.
					continue;
				}				
			}
			else if (XmlEventType.END_ELEMENT == reader.getEventType())
			{
				if (reader.getView().getBlockInfos() == reader.getName())
				{
					return context;
				}	
			}

			reader.next();
		} 
	}
	
	// Encodes a value for use inside a double-quoted JavaScript string within a script element.
	private static String toJsStringContent(String s)
	{
		// A null value is returned unchanged.
		if (s == null)
			return s;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
					|| c == (char) 0x2028 || c == (char) 0x2029)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}
	
	/**
	 * Emits block infos only when readBlockInfos saw the block infos tag. It writes a script
	 * calling JSONDATA.addBlockInfos when JSON metadata is on, and adds a BlockInfo to the
	 * generator's return info when return metadata is on. Entries named ho_query_str, in any
	 * letter case, are left out of both.
	 */
	private static void writeBlockInfosMetaData(HtmlGenerator htmlGenerator, HtmlWriter writer, 
			HtmlHelper.ElementInfo ei, BlockInfosContext blockinfosContext)
	{
		if (blockinfosContext.hasBlockInfos())
		{
			// write a javascript string for JSONDATA
	    	if (htmlGenerator.getContext().isWriteMetaDataJson())
	    	{
	    		writer.startElement("script");
	    		writer.attribute("type", "text/javascript");
	    		writer.writeRaw("JSONDATA.addBlockInfos");
	    		writer.writeRaw("({");
	    		
				// valueOpen records that a string value has been opened but its closing quote not
				// yet written. Before each new key the code writes that quote and a comma, and at
				// the end it writes the quote alone. With bid b1, idref r and one entry k=v the
				// output is JSONDATA.addBlockInfos({"bid":"b1","ref":"r","k":"v"}); with nothing
				// to write it is JSONDATA.addBlockInfos({}).
				boolean valueOpen = !Strings.isEmpty(ei.getIdRef()) || !Strings.isEmpty(ei.getBid());
				// A non-empty idref writes both bid and ref, even when bid is empty. Otherwise bid
				// alone is written if it is non-empty.
				if (!Strings.isEmpty(ei.getIdRef()))
				{
					writer.writeRaw("\"bid\":\"");
					writer.writeRaw(toJsStringContent(ei.getBid()));
					writer.writeRaw("\",");
					writer.writeRaw("\"ref\":\"");
					writer.writeRaw(toJsStringContent(ei.getIdRef()));
	     		}
				else if (!Strings.isEmpty(ei.getBid()))
				{
					writer.writeRaw("\"bid\":\"");
					writer.writeRaw(toJsStringContent(ei.getBid()));
	     		}
				
				for (HtmlGenerationInfo.BlockInfo.Entry info : blockinfosContext.getInfos()) {
					
						if (!info.getName().equalsIgnoreCase("ho_query_str"))
						{
							if (valueOpen)
								writer.writeRaw("\",");
							valueOpen = true;
							writer.writeRaw("\"" + toJsStringContent(info.getName()) + "\":\"");
							writer.writeRaw(toJsStringContent(info.getValue()));
						}
			    }
				
				if (valueOpen)
					writer.writeRaw("\"");
				
	    		writer.writeRaw("})");		    		
	    		writer.endElement("script");
	    	}
	
	    	// add to return info for the viewer
	    	if (htmlGenerator.getContext().isReturnMetaData())
	    	{
	    		// The BlockInfo gets the same entries, filtered the same way, whether or not the
	    		// script was written.
	    		HtmlGenerationInfo.BlockInfo binfo = new HtmlGenerationInfo.BlockInfo(ei.getBid(), ei.getIdRef());

				for (HtmlGenerationInfo.BlockInfo.Entry info : blockinfosContext.getInfos()) {
					
					if (!info.getName().equalsIgnoreCase("ho_query_str"))
					{
						binfo.getEntries().add(info);
					}
			    }
				
				HtmlGenerationInfo ginfo = htmlGenerator.getContext().getReturnInfo();
	    	   	
				ginfo.getBlockInfos().add(binfo);
	    	}
		}
	}
}
