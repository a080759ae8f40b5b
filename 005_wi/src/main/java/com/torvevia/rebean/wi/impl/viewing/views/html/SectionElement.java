/*
 * Turns a section table from the report-output XML into HTML, moving the reader forward from the
 * section's start to its matching table end element. generateSection writes the outer container
 * and one second-level element per tr, and hands each td to generateSectionData.
 * generateSectionData walks the cell's children in generateSectionSubElements, and
 * writeFinalTableDataElement opens the cell markup just before each child. One SectionContext,
 * built from the section's element info, is shared by these helpers and records whether children
 * were seen and which td attributes to write. For Msie9p the layout uses table/tr markup; for
 * other agents it uses nested divs.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.SectionContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.data.MetaDataDictionary;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

public class SectionElement
{

	private static final ILogger LOGGER = LoggerFactory.getLogger(SectionElement.class);

	/**
	 * Consumes XML events until the end element of the table. XML errors become
	 * InvalidROException, and writer errors are logged and rethrown as AssertException.
	 */
	public static void generateSection(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer)
	{
		GeneratorContext gContext = htmlGenerator.getContext();
		StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();

		// Rows get the outline attributes cid, r and fold except in MHTML output.
		boolean mustGenerateOutline = !gContext.isMhtml();

		boolean isIE = gContext.getArguments().getUserAgent() == UserAgentFamily.Msie9p;

        String firstLevelTag, secondLevelTag;
        // Both tag names are reused when closing, so each endElement below matches the element
        // opened here.
        if (isIE)	{ firstLevelTag = "table";  secondLevelTag = "tr"; }
        else 	{ firstLevelTag = "div"; 	secondLevelTag = "div"; }

		try
		{
			SectionContext sectionContext = new SectionContext(HtmlHelper.getElementInfo(reader, styleDictionary));

			writer.startElement(firstLevelTag);
			writer.attribute("ret", "5");

			if (isIE)
			{
				// Zero cellpadding and cellspacing stop the IE table from adding space around its
				// rows.
				writer.attribute("cellpadding", "0");
				writer.attribute("cellspacing", "0");
			}

			HtmlHelper.StyleInfo styleInfo = sectionContext.getElementInfo().getStyleInfo();
			if (null != styleInfo.getID())
			{
				int styleFlags;
				// The only difference between right-to-left and left-to-right output is the flag
				// value passed to the dictionary: 512 or 256.
				if (gContext.isRtl())
					styleFlags = 512;
				else
					styleFlags = 256;
				writer.attribute("class", styleDictionary.generateCssClassSelectors(styleInfo.getID(), styleFlags));
			}

			// Empty erow and ecol values become null, so attributeIfNotEmpty leaves them out.
			String sERow = Strings.nullForEmpty(reader.getAttributeValue("erow"));
			String sECol = Strings.nullForEmpty(reader.getAttributeValue("ecol"));

			// WRITE POSITION ATTRIBUTES
			HtmlHelper.ClipPositionInfo pi = sectionContext.getElementInfo().getPositionInfo();
			HtmlHelper.IBorder border = sectionContext.getElementInfo().getBorder();
			HtmlHelper.Padding padding = sectionContext.getElementInfo().getPadding();

			Integer w, h;
			// The IE table takes the raw box size, while the div layout subtracts the border
			// through getBorderAdjustedW and getBorderAdjustedH.
			if (isIE) {
				w = pi.w();
				h = pi.h();
			}
			else {
				w = pi.getBorderAdjustedW(border);
				h = pi.getBorderAdjustedH(border);
			}
			StringBuilder inlineStyle = HtmlHelper.constructCssPositionString(htmlGenerator.getContext(), pi.x(), pi.y(), w, h, true);
				inlineStyle.append(HtmlHelper.constructPaddingString(border, padding));
            // Right alignment is used only for IE in right-to-left mode; every other case,
            // including right-to-left divs, aligns left.
            if (isIE && gContext.isRtl())
                inlineStyle.append("text-align:right;");
            else
			    inlineStyle.append("text-align:left;");

			writer.attributeIfNotEmpty("bid", sectionContext.getElementInfo().getBid());
			writer.attributeIfNotEmpty("erow", sERow);
			writer.attributeIfNotEmpty("ecol", sECol);
			writer.attribute("style", inlineStyle.toString());

            htmlGenerator.writeIdrefRelative(writer, sectionContext.getElementInfo());

            // This is set on any tr start, so the filler row at the table end is written only for
            // sections that have no rows.
            boolean hasOneOrMoreTableRows = false;
			// Each pass examines the reader's current event before advancing, so the first pass
			// sees the event the reader was on when this method was called.
			do
			{
				String tagName = reader.getName();

				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{
					// Tag names are compared by reference with the names returned by
					// reader.getView() and reader.getData().
					if (reader.getView().getTr() == tagName)
					{
						HtmlHelper.ElementInfo trEi = HtmlHelper.getElementInfo(reader, styleDictionary);

						hasOneOrMoreTableRows = true;

						writer.startElement(secondLevelTag);
						HtmlHelper.StyleInfo styleInfoTr = trEi.getStyleInfo();

						// Rows pass flag 0, unlike the section's direction-dependent flag.
						if (null != styleInfoTr.getID())
							writer.attribute("class", styleDictionary.generateCssClassSelectors(styleInfoTr.getID(), 0));

						HtmlHelper.ClipPositionInfo piTr = trEi.getPositionInfo();
                        StringBuilder inlineStyleTr = HtmlHelper.constructCssPositionString(htmlGenerator.getContext(), piTr.x(), piTr.y(), piTr.w(), piTr.h(), true);
                        inlineStyleTr.append("text-align:left;");
						writer.attribute("style", inlineStyleTr.toString());

						// The outline attributes are read from the tr element the reader is still
						// positioned on.
						if (mustGenerateOutline)
							generateSectionOutlineAttributes(reader, writer);
					}
					else if (reader.getView().getTd() == tagName)
					{
						// generateSectionData returns with the reader on the td end element, so
						// the reader.next() below moves past it.
						generateSectionData(htmlGenerator, reader, writer, sectionContext);
					}
					else if ((reader.getData().getCBand() == tagName || reader.getData().getRBand() == tagName
						|| reader.getData().getCCtx() == tagName || reader.getData().getRCtx() == tagName)
						&& gContext.isReadMetaData())
					{
						// Band and context elements are read only when metadata reading is on;
						// otherwise nothing is written for them and reader.next() moves on.
						HtmlHelper.ElementInfo ei = sectionContext.getElementInfo();
						HtmlGenerationInfo.Outline outlineCtx = new HtmlGenerationInfo.Outline(ei.getIdRef(), ei.getBid());
						MetaDataDictionary.readOutline(reader, outlineCtx);
						MetaDataDictionary.writeOutline(gContext, writer, outlineCtx);
						// In a do-while, continue jumps to the loop test and skips reader.next(),
						// so the event that readOutline leaves the reader on is examined on the
						// next pass instead of being skipped.
						continue;
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					// The table end element closes the first-level element and ends the loop,
					// leaving the reader on that end element.
					if (reader.getView().getTable() == tagName) {

                        if (isIE && !hasOneOrMoreTableRows) {
                            // a table without rows still gets one empty row
                            writer.startElement("tr");
                            writer.startElement("td");
                            writer.writeRaw(" ");
                            writer.endElement("td");
                            writer.endElement("tr");
                        }

                        writer.endElement(firstLevelTag);
						break;
					}
					else if (reader.getView().getTr() == tagName)
					{
						// Closes the second-level element opened at the matching tr start.
						writer.endElement(secondLevelTag);
					}
				}

				reader.next();
			}
			while (true);

		}
		catch(XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "SectionElement.generateSection failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

	// Generates the CId, R and Fold attributes for nested content
	private static void generateSectionOutlineAttributes(ReportOutputXmlReader reader, HtmlWriter writer)
	{
		// read CId
		String xmlAttribute = reader.getAttributeValue("cid");
		// Each of the three attributes is copied on its own, and only when present and non-empty.
		if (!Strings.isEmpty(xmlAttribute))
			writer.attribute("cid", xmlAttribute);

		// read R (replacement field)
		xmlAttribute = reader.getAttributeValue("r");
		if (!Strings.isEmpty(xmlAttribute))
			writer.attribute("r", xmlAttribute);

		// Fold
		xmlAttribute = reader.getAttributeValue("fold");
		if (!Strings.isEmpty(xmlAttribute))
			writer.attribute("fold", xmlAttribute);
	}

	/**
	 * Two paths. With a bid and a non-IE agent, the td attributes are not read and no td end is
	 * written here. Otherwise the td attributes are first read into a new TD context, and the td
	 * is closed here once a child was written.
	 */
	private static void generateSectionData(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, SectionContext sectionContext)
	{
		try
		{
			// This binds as (agent == Msie9p) == false, so the first branch needs a non-null bid
			// and a non-IE agent.
			if (null != sectionContext.getElementInfo().getBid() && htmlGenerator.getContext().getArguments().getUserAgent() == UserAgentFamily.Msie9p == false)
			{
				generateSectionSubElements(htmlGenerator, reader, writer, sectionContext);

				if (!sectionContext.hasChild())
					writeEmptyTableDataElement(writer);
			}
			else
			{
				// The TD context is created before the walk because writeFinalTableDataElement
				// reads it when the first child appears.
				TableDataElement.readTableDataAttributes(htmlGenerator, reader, sectionContext.createTDContext());

				generateSectionSubElements(htmlGenerator, reader, writer, sectionContext);

				// When the walk found no child, writeEmptyTableDataElement writes a complete
				// zero-width td instead of closing one.
				if (sectionContext.hasChild())
				    writer.endElement("td");
				else
					writeEmptyTableDataElement(writer);
			}
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "SectionElement.GenerateTableData failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

	/**
	 * Advances through the current td's descendants and returns on the td end element without
	 * moving past it. Each recognized child sets hasChild, emits the td start through
	 * writeFinalTableDataElement and is handed to its own generator.
	 */
	private static void generateSectionSubElements(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, HtmlWriter writer, SectionContext sectionContext)
	{
		try
		{
			while (true)
			{
				if (XmlEventType.START_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getBag() == reader.getName())
					{
						sectionContext.setHasChild(true);
						writeFinalTableDataElement(writer, sectionContext);
						BagElement.generate(htmlGenerator, reader, writer, sectionContext.getElementInfo().getBid());
					}
					else if (reader.getView().getGraph() == reader.getName())
					{
						sectionContext.setHasChild(true);
						writeFinalTableDataElement(writer, sectionContext);
						GraphElement.generate(htmlGenerator, reader, writer, true);
					}
					else if (reader.getView().getXElement() == reader.getName())
					{
						sectionContext.setHasChild(true);
						writeFinalTableDataElement(writer, sectionContext);
						FreeContentWrite.generateFreeXElement(htmlGenerator, reader, writer);
					}
					else if (reader.getView().getCell() == reader.getName())
					{
						sectionContext.setHasChild(true);
						// Cells also set writeCell on the shared context.
						sectionContext.setWriteCell(true);
						writeFinalTableDataElement(writer, sectionContext);
						FreeContentWrite.generateFreeCell(htmlGenerator, reader, writer);
					}
					else if (reader.getView().getTable() == reader.getName())
					{
						sectionContext.setHasChild(true);
						writeFinalTableDataElement(writer, sectionContext);

						// A table with no class attribute still counts as a child, but nothing is
						// generated for it here; it is read through to its own end element.
						String xmlAttribute = Strings.nullForEmpty(reader.getAttributeValue("class"));
						if (null != xmlAttribute)
						{
							// A class of exactly "section" recurses into generateSection; any
							// other non-empty class goes to TableElement.generateTable.
							if (xmlAttribute.equals("section"))
								generateSection(htmlGenerator, reader, writer);
							else
								TableElement.generateTable(htmlGenerator, reader, writer);
						}
						else
							reader.skip();
					}
				}
				else if (XmlEventType.END_ELEMENT == reader.getEventType())
				{
					if (reader.getView().getTd() == reader.getName()) {

						return;
					}
				}

				reader.next();
			}
		}
		catch(XmlException e)
		{
			throw ExceptionBuilder.make(InvalidROException.class, e);
		}

	}

	/**
	 * Writes only the td start tag and its attributes and leaves the element open. Nothing is
	 * written unless isWriteTD() is true.
	 */
	private static void writeFinalTableDataElement(HtmlWriter writer, SectionContext sectionContext)
	{
		try
		{
			if (sectionContext.isWriteTD())
			{
				SectionContext.SectionTDContext tdContext = sectionContext.getTDContext();

			    writer.startElement("td");
				writer.attributeIfNotEmpty("class", tdContext.getCssClass());
				writer.attributeIfNotEmpty("scope", tdContext.getScope());
				writer.attributeIfNotEmpty("colspan", tdContext.getColSpan());
				writer.attributeIfNotEmpty("rowspan", tdContext.getRowSpan());
				writer.attributeIfNotEmpty("c", tdContext.getCol());
			}
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "SectionElement.FinalTableDataElementWrite failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

	/**
	 * Writes a complete td styled width:0px;, used when a cell had no child.
	 */
	private static void writeEmptyTableDataElement(HtmlWriter writer)
	{
		try
		{
		    writer.startElement("td");

			StringBuilder inlineStyle = new StringBuilder();
			inlineStyle.append("width:");
			inlineStyle.append("0px;");
			writer.attribute("style", inlineStyle.toString());

		    writer.endElement("td");
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "SectionElement.WriteEmptyTableDataElement failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

}
