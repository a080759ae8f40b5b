/*
 * Writes one table cell, as th on a table header and td otherwise, from a TDContext and the
 * content context it carries. writeTD emits the cell element, its attributes and its size styles,
 * then calls writeTDInside. writeTDInside builds an optional clipping div and an inner div sized
 * to the cell's internal box. It then passes the content to CellElement or XElement, depending on
 * the content context's type. Both methods log writer errors and rethrow them as AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.AbstractCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.ITDContentContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableXElementContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.Map;

public class TDContentWrite
{
	private static final ILogger LOGGER = LoggerFactory.getLogger(TDContentWrite.class);

	/**
	 * The closing tag is chosen by the same isOnTableHeader() test as the opening one, so the two
	 * always match.
	 */
	public static void writeTD(HtmlGenerator htmlGenerator, HtmlWriter writer, TDContext tdContext)
	{
		StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
		HtmlGeneratorArguments arguments = htmlGenerator.getContext().getArguments();
		ITDContentContext contentContext = tdContext.getContentContext();

		try
		{
		    if (tdContext.isOnTableHeader()) {
		        writer.startElement("th");
		    }
		    else {
		        writer.startElement("td");
		    }

		    writer.attributeIfNotEmpty("ret", contentContext.getRet());
			writer.attributeIfNotEmpty("class", tdContext.getCssClass());
			writer.attributeIfNotEmpty("scope", tdContext.getScope());
			writer.attributeIfNotEmpty("colspan", tdContext.getColSpan());
			writer.attributeIfNotEmpty("rowspan", tdContext.getRowSpan());
			writer.attributeIfNotEmpty("c", tdContext.getCol());
			writer.attributeIfNotEmpty("bid", contentContext.getElementInfo().getBid());


            htmlGenerator.writeIdrefRelative(writer, contentContext.getElementInfo());

			StringBuilder inlineStyleTd = new StringBuilder();

            String sid = contentContext.getElementInfo().getStyleInfo().getID();

			if (null != sid)
			{
				// With an inline dictionary the flags become 1056 | 0x1000 = 5152 and the style
				// text goes into the style attribute. Otherwise the unchanged 1056 yields a class
				// attribute.
				int additionalStyles = 1056;
								
				if (styleDictionary.isInline())
				{
					additionalStyles |= 0x1000;
					inlineStyleTd.append(styleDictionary.generateInlineStyle(sid, additionalStyles));
				}
				else
				{
					String classValue = styleDictionary.generateCssClassSelectors(sid, additionalStyles);

					writer.attribute("class", classValue);
				}
			}

			int width = tdContext.getWidth();
			int height = tdContext.getHeight();

			// max-width and max-height are always written. For width 120 and height 30 outside
			// Mozilla the style is max-width:120px;max-height:30px;width:120px;height:30px;.
			inlineStyleTd.append("max-width:").append(width).append("px;");
			inlineStyleTd.append("max-height:").append(height).append("px;");

			// The plain width is left out only for Mozilla when the W3C argument is off.
			if (arguments.getUserAgent() != UserAgentFamily.Mozilla || arguments.isW3C())
				inlineStyleTd.append("width:").append(width).append("px;");

			inlineStyleTd.append("height:").append(height).append("px;");
			writer.attribute("style", inlineStyleTd.toString());

			writeAdditionalTDAttributes(writer, contentContext);

			writeTDInside(htmlGenerator, writer, tdContext);

			if (tdContext.isOnTableHeader()) {
                writer.endElement("th");
            }
            else {
                writer.endElement("td");
            }
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "TDContentWrite.writeTableCell failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

	private static void writeAdditionalTDAttributes(HtmlWriter writer, ITDContentContext contentContext) {

	    Map<String, String> atts = contentContext.getAdditionalTDAttributes();
		// A null map writes nothing, and attributeIfNotEmpty drops empty values.
		if (atts != null)	{
		    for (Map.Entry<String, String> att : atts.entrySet())	{
		        writer.attributeIfNotEmpty(att.getKey(), att.getValue());
		    }
		}

	}

	private static void writeTDInside(HtmlGenerator htmlGenerator, HtmlWriter writer, TDContext tdContext)
	{
	    GeneratorContext gContext = htmlGenerator.getContext();
		StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
		HtmlGeneratorArguments arguments = htmlGenerator.getContext().getArguments();

		ITDContentContext contentContext = tdContext.getContentContext();

		try
		{
			int internalWidth = tdContext.getInternalWidth();
			int internalHeight = tdContext.getInternalHeight();

			HtmlHelper.ClipPositionInfo pi = contentContext.getElementInfo().getPositionInfo();
			HtmlHelper.IBorder border = contentContext.getBorder();

			// The outer div is placed at the clipped x and y and sized internalWidth by
			// internalHeight. It is closed after the inner div at the end of this method.
			if (pi.hasClip())
			{
				StringBuilder cssPosition = HtmlHelper.constructCssPositionString(gContext, pi.getClippedX(), pi.getClippedY(), internalWidth, internalHeight, false);

	            // writes a <div> tag that represents the clipping rectangle
	            writer.startElement("div");
	            writer.attribute("class", "vai dib ovh rp");
	            writer.attribute("style", cssPosition.toString());
			}
			writer.startElement("div");

			// For a row-spanned, clipped cell the flags become 1152 | 8 = 1160.
			int selector = 1152;
            
			if (tdContext.isRowSpanned() && pi.hasClip()) {
                // it's a rowspanned table cell and it has a clipping rectangle => generate clipping for it
                selector |= 8;
            }

			String classValue;
			// In MHTML mode the text from generateInlineStyle serves as the class value. In both
			// modes an empty result becomes null.
			if (htmlGenerator.isMHtmlMode())
			{
				classValue = Strings.nullForEmpty(styleDictionary.generateInlineStyle(null, selector));
			}
			else
			{
				classValue = Strings.nullForEmpty(styleDictionary.generateCssClassSelectors(null, selector));
            }

            if (!Strings.isEmpty(classValue))
            	writer.attribute("class", classValue );

            StringBuilder inlineStyle = new StringBuilder();
            // When no class value came back, the same flags are written as inline style instead.
            if (null == classValue) {
                inlineStyle.append(styleDictionary.generateInlineStyle(null, selector));
            }

			if (pi.hasClip()) {
				// Clipped content is placed at the clipping-switch x and y with the
				// border-adjusted size.
				inlineStyle.append(HtmlHelper.constructCssPositionString(gContext, pi.getClippingSwitchX(), pi.getClippingSwitchY(), pi.getBorderAdjustedW(border), pi.getBorderAdjustedH(border), true));
			}
			else
			{
				AbstractCellContext.DimensionalContext dimContext = contentContext.getDimensionalContext();
				if (dimContext != null)
				{
					String margin;

					// A horizontal indent uses the context's left-margin prefix. Otherwise the
					// prefix is margin-top: and the value below is always 0.
					if (dimContext.useMIndentHorizontal())
						margin = gContext.getCSSMarginLeft();
					else
						margin = "margin-top:";

					inlineStyle.append(margin);

					// Example, horizontal indent 10: internalWidth 100 gives margin 10px and width
					// 90px. internalWidth 5 gives margin 0 and width 5px, because cellW is
					// negative.
					if (dimContext.useMIndentHorizontal() && internalWidth >= dimContext.getIndent())
						inlineStyle.append(dimContext.getIndent());
					else
						inlineStyle.append(0);
					inlineStyle.append("px;");

					int cellW = internalWidth - dimContext.getIndent();

					inlineStyle.append("width:");
					// A cellW of 0 or less falls back to the full internal width, so equal width
					// and indent of 10 give width 10px.
					if (0 < (cellW) && dimContext.useMIndentHorizontal())
						inlineStyle.append(cellW);
					else
						inlineStyle.append(internalWidth);

					inlineStyle.append("px;");

					inlineStyle.append("max-height:").append(internalHeight).append("px;");
				}
				else
				{
					// Only Msie9p gets an explicit width when there is no dimensional context;
					// every agent gets the max limits.
					if (arguments.getUserAgent() == UserAgentFamily.Msie9p)
						inlineStyle.append("width:").append(internalWidth).append("px;");

					inlineStyle.append("max-width:").append(internalWidth).append("px;");
					inlineStyle.append("max-height:").append(internalHeight).append("px;");
				}
			}

			// This uses the fixed flags 1152 rather than selector, so the row-span bit does not
			// reach this inline text.
			if (!Strings.isEmpty(classValue))
			{
				inlineStyle.append(styleDictionary.generateInlineStyle(null, 1152));
			}

            writer.attribute("style", inlineStyle.toString());

            // Any other content context type leaves the inner div empty.
            if (contentContext instanceof TableCellContext) {
            	CellElement.writeCellContent(htmlGenerator, writer, (TableCellContext)contentContext);
            } else if (contentContext instanceof TableXElementContext) {
            	XElement.writeXElementContent(htmlGenerator, writer, (TableXElementContext)contentContext);
            }

            // Closing follows the opening order in reverse: the inner div first, then the clip
            // container only when one was opened.
            writer.endElement("div"); // clip inner

            if (pi.hasClip())
				writer.endElement("div");	// clip container
		}
		catch(HtmlException he)
		{
			LOGGER.log(Level.ERROR, "TDContentWrite.writeTableCellInside failed", he);
			throw ExceptionBuilder.make(AssertException.class, he);
		}
	}

}
