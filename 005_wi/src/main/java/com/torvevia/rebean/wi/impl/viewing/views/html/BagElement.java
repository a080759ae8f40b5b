/*
 * Renders one bag element of the report XML as an HTML div. It writes the div's attributes and an
 * optional named anchor, then walks the children up to the bag's end tag. Nested bags are handled
 * by recursion, and graphs, free elements, cells and tables go to their own generators. A clipped
 * bag gets an extra inner div that is closed before the outer one. XML errors become
 * InvalidROException, while writer errors are logged and rethrown as AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.BagContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

public final class BagElement
{

	public static void generate(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, String sectionBid)
	{
		try
		{
			StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
			// The element info is read from the reader's current position, before
			// readToStartElement moves the reader.
			BagContext bagContext = new BagContext(HtmlHelper.getElementInfo(reader, styleDictionary), sectionBid);
			boolean hasClip = false;
			reader.readToStartElement(XMLTags.Namespace,"bag");
			writer.startElement("div");
			// Called right after the outer div is opened. The returned flag tells whether an inner
			// clip div was also opened and must be closed below.
			hasClip = generateAttributes(htmlGenerator, reader,writer, bagContext);
			if(!Strings.isEmpty(bagContext.getElementInfo().getIdRef()))
			{
				writer.startElement("a");
				writer.attribute("name", bagContext.getElementInfo().getIdRef());
				writer.writeRaw("&nbsp;");
				writer.endElement("a");
			}
			generateSubElements(htmlGenerator, reader, writer);
			// The inner clip div is closed first, so the end tags nest in the same order the divs
			// were opened.
			if(hasClip)
				writer.endElement("div");
			writer.endElement("div");
		}
		catch(XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
			
		} catch (HtmlException e) {
			LOGGER.log(Level.ERROR, "BagElement.Generate failed", e);
			throw ExceptionBuilder.make(AssertException.class, e);
		}
	}
	
	private static boolean generateAttributes(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, BagContext context)
	{
		StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
		HtmlHelper.StyleInfo styleInfo = context.getElementInfo().getStyleInfo();
		HtmlHelper.ClipPositionInfo pi = context.getElementInfo().getPositionInfo();
		// With a clip, the clipped rectangle becomes the outer div's style and a second div is
		// opened. Every attribute written after this, including dhtml, class and style, lands on
		// the inner div.
		if(pi.hasClip())
		{
			StringBuilder cssPosition = HtmlHelper.constructCssPositionString(
					htmlGenerator.getContext(), pi.getClippedX(), 
					pi.getClippedY(), pi.getClippedW(), pi.getClippedH(), true);
			writer.attribute("style", cssPosition.toString());
			writer.startElement("div");
		}
		generateDhtmlAttributes(htmlGenerator, reader, writer, context.getElementInfo().getIdRef(), context);
		try
		{
			String classValue = styleDictionary.generateCssClassSelectors(styleInfo.getID(), 1024);
			if(!Strings.isEmpty(classValue))writer.attribute("class", classValue);
			StringBuilder inlineStyle = new StringBuilder();
			// This position uses the clipping-switch coordinates with the full width and height,
			// not the clipped rectangle.
			inlineStyle.append(HtmlHelper.constructCssPositionString(
						htmlGenerator.getContext(), pi.getClippingSwitchX(),
						pi.getClippingSwitchY(),pi.w(),
						pi.h(), true));
			
			// Inline style is added only when no class came back and the style has an ID, so a
			// style is written as classes or inline, never both.
			if(Strings.isEmpty(classValue) && null != styleInfo.getID())
			{
				inlineStyle.append(styleDictionary.generateInlineStyle(styleInfo.getID(), 1024));
			}
			writer.attribute("style", inlineStyle.toString()); 
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "BagElement.GenerateAttributes failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
		return pi.hasClip();
	}
	
	private static void generateDhtmlAttributes(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader,
			HtmlWriter writer, String idref, BagContext context)
	{
		try
		{
			if(null!=context && context.isSection())
			{
				writer.attribute("bid", context.getSectionBid());
				writer.attribute("isSection", "1");
			}
			if(!Strings.isEmpty(idref))
			{
				htmlGenerator.writeIdrefRelative(writer, context.getElementInfo());
			}
			// Each of the five layout attributes is copied from the XML element only when it is
			// present and non-empty.
			String xmlAttribute = reader.getAttributeValue("index");
			if(!Strings.isEmpty(xmlAttribute))writer.attribute("index", xmlAttribute);
			xmlAttribute = reader.getAttributeValue("rh");
			if(!Strings.isEmpty(xmlAttribute))writer.attribute("rh", xmlAttribute);
			xmlAttribute = reader.getAttributeValue("rw");
			if(!Strings.isEmpty(xmlAttribute))writer.attribute("rw", xmlAttribute);
			xmlAttribute = reader.getAttributeValue("cinfo");
			if(!Strings.isEmpty(xmlAttribute))writer.attribute("cinfo", xmlAttribute);
			xmlAttribute = reader.getAttributeValue("rinfo");
			if(!Strings.isEmpty(xmlAttribute))writer.attribute("rinfo", xmlAttribute);
		}
		catch (HtmlException he)
		{
			LOGGER.log(Level.ERROR, "BagElement.GenerateDhtmlAttributes failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}
	
	private static void generateSubElements(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer)
	{
		try
		{
			// Steps past the bag start tag, so the loop first sees the bag's children.
			reader.next();
			while(true)
			{
				if(XmlEventType.START_ELEMENT == reader.getEventType())
				{
					// Names are compared by reference, so a match needs the reader to return the
					// same object as the view.
					if(reader.getView().getBag() == reader.getName())
					{
						// A nested bag recurses with a null section bid. The recursion consumes
						// the nested bag up to its own end tag, so the check below only matches
						// this bag's end.
						generate(htmlGenerator, reader, writer, null);
					}
					else
					{
						if(reader.getView().getGraph() == reader.getName())
						{
							GraphElement.generate(htmlGenerator, reader, writer, false);
						}
						else
						{
							if(reader.getView().getXElement() == reader.getName())
							{
								FreeContentWrite.generateFreeXElement(htmlGenerator, reader, writer);
							}
							else
							{
								if(reader.getView().getCell() == reader.getName())
								{
									FreeContentWrite.generateFreeCell(htmlGenerator, reader, writer);
								}
								else
								{
									if(reader.getView().getTable() == reader.getName())
									{
										// A table with a missing or empty class writes nothing. A
										// class of exactly section goes to SectionElement, and any
										// other class goes to TableElement.
										String xmlAttribute = reader.getAttributeValue("class");
										if(!Strings.isEmpty(xmlAttribute))
										{
											if(xmlAttribute.equals("section"))
											{
												SectionElement.generateSection(htmlGenerator, reader, writer);
											}
											else
											{
												TableElement.generateTable(htmlGenerator, reader, writer);
											}
										}
									}
								}
							}
						}
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					// Leaves the reader on this bag's end tag, and the caller advances past it.
					if (reader.getView().getBag() == reader.getName())
						break;
				}
				reader.next();
			}
		}
		catch(XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
	}

	private static final ILogger LOGGER = LoggerFactory
	.getLogger(BagElement.class);
}
