/*
 * Turns free cells and free X elements read from the report-output XML into positioned HTML. Each
 * public generate method first reads its element into a context through CellElement.read or
 * XElement.read, then a private writer emits it. The writer adds an outer div sized to the
 * clipping box when the position info has a clip, then writes the element itself: a one-cell table
 * for a cell, or a div for an X element. Styling follows one pattern: class selectors from the
 * style dictionary are used when non-empty, and the inline style text is appended to the style
 * attribute otherwise. An HtmlException during writing is logged and rethrown as AssertException.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.FreeCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.FreeXElementContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * Writing functionality of free content HTML.
 */
public class FreeContentWrite
{
	/**
	 * Logger.
	 */
    private static final ILogger LOGGER = LoggerFactory.getLogger(FreeContentWrite.class);

    /**
     * Create a FreeCell from given XML.
     * 
     * @param a_htmlGen
     * @param a_reader
     * @param a_writer
     */
    public static void generateFreeCell(
    		HtmlGenerator a_htmlGen,
    		ReportOutputXmlReader a_reader,
    		HtmlWriter a_writer )
    {
        // The cast requires CellElement.read to return a FreeCellContext for the element at the
        // reader's position. Reading finishes before any HTML is written.
        final FreeCellContext l_cellContext = (FreeCellContext) CellElement
                .read(a_htmlGen, a_reader, null);
        writeFreeCell(a_htmlGen, a_writer, l_cellContext);
    }

    /**
     * Writes a FreeCell.
     * 
     * @param a_htmlGen
     * @param a_writer
     * @param a_cellContext
     */
    private static void writeFreeCell(
    		HtmlGenerator a_htmlGen,
    		HtmlWriter a_writer,
    		FreeCellContext a_cellContext )
    {
    	// Both the optional clipping div and the table's own position come from this one position
    	// info.
    	final HtmlHelper.ClipPositionInfo l_pi = a_cellContext
                .getElementInfo().getPositionInfo();

        // With a clip, an extra div sized to the clipped box wraps the table and is closed after
        // it. The table inside is positioned with getClippingSwitchX/Y and the full w and h.
        if (l_pi.hasClip())
        {
            StringBuilder l_cssPosition = HtmlHelper
                    .constructCssPositionString(a_htmlGen.getContext(),
                                                l_pi.getClippedX(),
                                                l_pi.getClippedY(),
                                                l_pi.getClippedW(),
                                                l_pi.getClippedH(),
                                                true/*inline*/);
            a_writer.startElement("div");
            a_writer.attribute("style", l_cssPosition.toString());
        }

        final StyleDictionary l_styleDict = a_htmlGen.getStyleDictionary();
        StringBuilder l_inlineStyle = HtmlHelper.constructCssPositionString(
                a_htmlGen.getContext(),
                l_pi.getClippingSwitchX(),
                l_pi.getClippingSwitchY(),
                l_pi.w(),
                l_pi.h(),
                true /* inline */);

        // The table itself is styled with a null style id and mask 3, whatever the cell's style.
        // With FlatStyleDictionary, this gives an inline string holding only the CssSelector text
        // for the mask.
        String l_cssClasses = l_styleDict.generateCssClassSelectors(null,
                3);
        if (Strings.isEmpty(l_cssClasses))
        {
            l_inlineStyle.append(l_styleDict.generateInlineStyle(null,
                    3));
        }
        try
        {
            // write out table
            a_writer.startElement("table");
            a_writer.attribute("ret", "3");
            a_writer.attribute("cellpadding", "0");
            a_writer.attribute("cellspacing", "0");
            if(!Strings.isEmpty(l_cssClasses))
            	a_writer.attribute("class", l_cssClasses);

            // The style attribute is written even when no inline style was added, because it
            // always carries the position string.
            a_writer.attribute("style", l_inlineStyle.toString());
            a_writer.startElement("tr");
            a_writer.startElement("td");
            a_writer.attributeIfNotEmpty("bid",a_cellContext.getElementInfo().getBid());
            a_htmlGen.writeIdrefRelative(a_writer, a_cellContext.getElementInfo());                    
            CellElement.writeDimensionalAttributes(a_writer, a_cellContext);

            l_cssClasses = null;
            // The cell style uses mask 1056 and goes on the td, not the table. Without a style id
            // the td gets neither classes nor inline style.
            if (null != a_cellContext.getElementInfo().getStyleInfo().getID())
            {
                l_cssClasses = l_styleDict.generateCssClassSelectors(a_cellContext.getElementInfo()
                        .getStyleInfo().getID(), 1056);
                if(!Strings.isEmpty(l_cssClasses))
                    a_writer.attribute("class", l_cssClasses);
            }

            final StringBuilder l_inlineStyleTd = new StringBuilder();
            // Example: a context width of 120 starts the td style as "width:120px;", and any
            // inline style text for the cell follows it.
            l_inlineStyleTd.append("width:").append(a_cellContext.getWidth())
                    .append("px;");

			// Inline text is used only when the dictionary returned no classes for an existing
			// style id, so the td never gets both.
			if (Strings.isEmpty(l_cssClasses) && null != a_cellContext.getElementInfo().getStyleInfo().getID())
			{
				l_inlineStyleTd.append(l_styleDict.generateInlineStyle(
				        a_cellContext.getElementInfo().getStyleInfo().getID(),
				        1056));
			}
            a_writer.attribute("style", l_inlineStyleTd.toString());

            // write content and contained elements
            CellElement.writeCellContent(a_htmlGen, a_writer, a_cellContext);
            // Elements close in reverse order of opening, with the clipping div last, under the
            // same hasClip test that opened it.
            a_writer.endElement("td");
            a_writer.endElement("tr");
            a_writer.endElement("table");

            if (l_pi.hasClip())
            {
                a_writer.endElement("div"); // clipping div
            }
        }
        catch (HtmlException he)
        {
            // The failure is logged here and rethrown as an AssertException built from the
            // HtmlException.
            LOGGER.log(Level.ERROR, "FreeContentWrite.WriteFreeCell failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * Create a FreeXElement from given XML.
     * 
     * @param a_htmlGen
     * @param a_reader
     * @param a_writer
     */
    public static void generateFreeXElement(
    		HtmlGenerator a_htmlGen,
    		ReportOutputXmlReader a_reader,
    		HtmlWriter a_writer )
    {
        // As with free cells, the cast requires XElement.read to return a FreeXElementContext, and
        // the element is read in full before writing starts.
        final FreeXElementContext l_xContext = (FreeXElementContext) XElement
                .read(a_htmlGen, a_reader, null);
        writeFreeXElement(a_htmlGen, a_writer, l_xContext);
    }

	/**
	 * Writes Free Element.
	 * 
	 * @param a_htmlGen
	 * @param a_writer
	 * @param a_xContext
	 */
    private static void writeFreeXElement(
    		HtmlGenerator a_htmlGen,
    		HtmlWriter a_writer,
    		FreeXElementContext a_xContext )
    {
        final GeneratorContext l_genContext = a_htmlGen.getContext();
        final StyleDictionary l_styleDictionary = a_htmlGen.getStyleDictionary();
        try
        {
            final HtmlHelper.StyleInfo l_styleInfo = a_xContext.getElementInfo()
                    .getStyleInfo();
            final HtmlHelper.ClipPositionInfo l_pi = a_xContext.getElementInfo()
                    .getPositionInfo();
            final HtmlHelper.IBorder l_border = a_xContext.getBorder();

            // border-adjusted size
            Integer l_dw = l_pi.getBorderAdjustedW(l_border);
            // Free cells use the raw w and h, but here the inner div's size is adjusted for the
            // element's border from getBorder.
            Integer l_dh = l_pi.getBorderAdjustedH(l_border);
            
            if (l_pi.hasClip())
            {
                // write a div with clipping-box position and size
                StringBuilder l_cssPosition = HtmlHelper
                        .constructCssPositionString(l_genContext,
                                                    l_pi.getClippedX(),
                                                    l_pi.getClippedY(),
                                                    l_pi.getClippedW(),
                                                    l_pi.getClippedH(),
                                                    true/*inline*/);
                
                // overflow:hidden (class "ovh") is only set when clipping
                a_writer.startElement("div");   //Free Content
                a_writer.attribute("class","ovh");
                a_writer.attribute("style", l_cssPosition.toString());
            }

            // The inner div is always written. The ret, bid and plugin attributes come before
            // class and style, and empty bid or plugin values are left out.
            a_writer.startElement("div"); //Free Content

            a_writer.attribute("ret", "4");
            a_writer.attributeIfNotEmpty("bid",a_xContext.getElementInfo().getBid());
            a_writer.attributeIfNotEmpty("plugin_name", a_xContext
                    .getPluginName());
            a_writer.attributeIfNotEmpty("plugin_version", a_xContext
                    .getPluginVersion());
            
            a_htmlGen.writeIdrefRelative(a_writer, a_xContext.getElementInfo());
            
            String l_cssClasses = null;
            if (null != l_styleInfo.getID())
            {
                // This uses mask 1024, where free cells use 1056 for their td.
                l_cssClasses = l_styleDictionary.generateCssClassSelectors(l_styleInfo.getID(), 1024);
                if (!Strings.isEmpty(l_cssClasses))
                {
                    a_writer.attribute("class", l_cssClasses);
                }
            }
            
            String l_href = a_xContext.getElementInfo().getIdRef();
            if (l_href == null)
            {
                l_href = a_xContext.getElementInfo().getBid();
            }
            StringBuilder l_inlineStyle = HtmlHelper
                    .constructCssPositionString(a_htmlGen.getContext(),
                                                l_pi.getClippingSwitchX(),
                                                l_pi.getClippingSwitchY(),
                                                l_dw,
                                                l_dh,
                                                true /* inline */);
            
            // Same fallback as for free cells: the inline style is appended only when no classes
            // came back for an existing style id.
            if (Strings.isEmpty(l_cssClasses) && null != l_styleInfo.getID())
            {
                l_inlineStyle.append(l_styleDictionary.generateInlineStyle(l_styleInfo.getID(),
                        1024));
            }

            a_writer.attribute("style", l_inlineStyle.toString());
            // Content is written only after every attribute of the div has been set.
            XElement.writeXElementContent(a_htmlGen, a_writer, a_xContext);
            a_writer.endElement("div");

            if (l_pi.hasClip())
            {
                a_writer.endElement("div"); //Free Content clipping div
            }
        }
        catch (HtmlException he)
        {
            LOGGER.log(Level.ERROR, "FreeContentWrite.writeFreeXElement failed",
                    he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }
}
