package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.AbstractCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.FreeCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TDContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.TableCellContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.data.MetaDataDictionary;
import com.torvevia.rebean.wi.model.reportspec.ContentWhat;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.StringWriter;
import java.util.List;

/**
 * This class groups functionalities used by the cell element parser and the
 * cell element serializer.
 */
public final class CellElement {
    private static final ILogger LOGGER = LoggerFactory.getLogger(CellElement.class);

    /**
     * Reads the cell information and generates a cell context from the table
     * cell context (<code>tdContext</code> parameter). If there is no table
     * cell context (<code>tdContext</code> is null), it means its not a table
     * cell, it is a free cell.
     * 
     * @param htmlGenerator Html generator used to recover the style information
     *        from the style dictionary.
     * @param reader The xml reader used to read the elements.
     * @param tdContext The cell context or null if it is a free cell.
     * @return The the cell context generate.
     */
    public static AbstractCellContext read(HtmlGenerator htmlGenerator, ReportOutputXmlReader reader, TDContext tdContext) {
        StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
        GeneratorContext gContext = htmlGenerator.getContext();
        HtmlHelper.ElementInfo ei = HtmlHelper.getElementInfo(reader, styleDictionary);
        AbstractCellContext cellContext;
        if (tdContext == null) {
            // The parsed element, a cell element, is known to not be part of a
            // table,
            // it must be a free cell.
            cellContext = new FreeCellContext(ei);
        } else {
            // The element parsed is known to be part of a table. The table cell
            // context is
            // needed to generate the cell context.
            cellContext = tdContext.createCellContext(ei);
        }
        // Dimensional attributes are read from the cell start element, so this must run before the
        // loop calls reader.next() and moves past it.
        readDimensionalAttributes(reader, cellContext);
        try {
            while (true) {
                if (XmlEventType.START_ELEMENT == reader.getEventType()) {
                    // Names are compared by reference, so they must be the same instances the view
                    // returns. Reading stops at the first content element, so block info placed
                    // after it inside the cell is never read.
                    if (reader.getView().getCt() == reader.getName()) {
                        cellContext.setContentWhat(Strings.emptyForNull(reader.getAttributeValue("what")));
                        cellContext.setContent(Strings.emptyForNull(reader.readTextElement(XMLTags.Namespace, "ct")));
                        return cellContext;
                    }
                    // Cell metadata is read only when drill is enabled and the context asks for
                    // metadata. Otherwise block info elements are stepped over.
                    if (gContext.isDrillEnabled() && reader.getView().getBlockInfos() == reader.getName()
                            && gContext.isReadMetaData()) {
                        MetaDataDictionary.readCellMetaData(reader, cellContext);
                    }
                } else if (XmlEventType.END_ELEMENT == reader.getEventType()) {
                    // A cell with no content element ends here, with its content and content type
                    // left unset by this method.
                    if (reader.getView().getCell() == reader.getName()) {
                        return cellContext;
                    }
                }
                reader.next();
            }
        } catch (XmlException e) {
            // Parse errors surface as InvalidROException, with the XmlException as cause.
            throw ExceptionBuilder.make(InvalidROException.class, e);
        }
    }

    /**
     * Reads the dimensional attributes of the cell and store the content into
     * the cell context.
     * 
     * @param reader The XML reader representing the content to read.
     * @param cellContext The cell context where the dimensional information
     *        will be stored.
     */
    private static void readDimensionalAttributes(ReportOutputXmlReader reader, AbstractCellContext cellContext) {
        // MID is an attribute used to associate an id for dimensional
        // cell.
        String mid = reader.getAttributeValue("mid");
        // Without a non-empty mid, the other dimensional attributes are ignored and no dimensional
        // context is set.
        if (!Strings.isEmpty(mid)) {
            // If the cell is associated to a parent cell, it has a parent id.
            String pid = reader.getAttributeValue("mpid");
            // 'maid' attribute, if given.
            String aid = reader.getAttributeValue("maid");
            // level of indentation.
            int indent = 0;
            String xmlAttribute = reader.getAttributeValue("mindent");
            if (!Strings.isEmpty(xmlAttribute)) {
                // A non-numeric value throws NumberFormatException, which the XmlException handler
                // in read does not catch.
                indent = Integer.parseInt(xmlAttribute);
            }
            // row: whether or not the stack is horizontal.
            boolean useMIndentHorizontal = false;
            xmlAttribute = reader.getAttributeValue("mrow");
            if (!Strings.isEmpty(xmlAttribute)) {
                // Any value other than "true", in any case, gives false.
                useMIndentHorizontal = Boolean.parseBoolean(xmlAttribute);
            }
            // msign: sign of the dimensional icon if it is a parent member.
            AbstractCellContext.DimensionReportingModelIcon dimensionalReportingModelIcon = AbstractCellContext.DimensionReportingModelIcon.Unknown;
            xmlAttribute = reader.getAttributeValue("msign");
            if (!Strings.isEmpty(xmlAttribute)) {
                // An unrecognized sign keeps Unknown, for which writeDimensionalIcon draws no
                // icon.
                if ("+".equals(xmlAttribute)) { //$NON-NLS-1$
                    dimensionalReportingModelIcon = AbstractCellContext.DimensionReportingModelIcon.Collapsed;
                } else if ("-".equals(xmlAttribute)) { //$NON-NLS-1$
                    dimensionalReportingModelIcon = AbstractCellContext.DimensionReportingModelIcon.Expanded;
                } else if (".".equals(xmlAttribute)) { //$NON-NLS-1$
                    dimensionalReportingModelIcon = AbstractCellContext.DimensionReportingModelIcon.NoDescendant;
                }
            }
            cellContext.setDimensionalContext(mid, pid, aid, indent, useMIndentHorizontal, dimensionalReportingModelIcon);
        }
    }

    /**
     * Writes the dimensional attributes of a cell context.
     * 
     * @param writer The HTML writer whose current element is the element that
     *        needs to be interpreted as part of the dimensional model.
     * @param cellContext The cell context to be written to the HTML content.
     */
    public static void writeDimensionalAttributes(HtmlWriter writer, AbstractCellContext cellContext) {
        try {
            AbstractCellContext.DimensionalContext dimContext = cellContext.getDimensionalContext();
            if (dimContext != null) {
                // mid is always written once a dimensional context exists. mpid and maid are
                // written only when non-empty, so absent values produce no attribute rather than
                // an empty one.
                writer.attribute("mid", dimContext.getMid());
                if (!Strings.isEmpty(dimContext.getPid())) {
                    writer.attribute("mpid", dimContext.getPid());
                }
                if (!Strings.isEmpty(dimContext.getAid())) {
                    writer.attribute("maid", dimContext.getAid());
                }
            }
        } catch (HtmlException he) {
            // Writer failures are logged and rethrown as AssertException.
            LOGGER.log(Level.ERROR, "CellElement.writeDimensionalAttributes failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * Writes the cell content in the HTML content. This method generates the
     * div putting the content in place as well as the element specifying the
     * content, depending on the HTML generator configuration (drill-down mode,
     * ...).
     * 
     * @param htmlGenerator The HTML generator to be used to generate the HTML
     *        element.
     * @param writer The writer adding the element.
     * @param cellContext The cell context.
     */
    public static void writeCellContent(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractCellContext cellContext) {
        try {
            if (cellContext instanceof FreeCellContext) {
                // must write meta data before div
                MetaDataDictionary.writeFreeCellDrillContext(htmlGenerator.getContext(), writer, (FreeCellContext) cellContext);
            }
            // The img is built in its own buffer so the complete tag can be sanitized before it is
            // written raw.
            if (cellContext.getContentWhat() == ContentWhat.URLPIC) {
                boolean needSanitize = true;
                StringWriter sw = new StringWriter();
                HtmlWriter hw = new HtmlWriter(sw);
                hw.startElement("img");
                String cellContent = cellContext.getContent();
                // Image references with these schemes are resolved by the generator rather than
                // written as given. The generator must implement IMHtmlGenerator in MHTML mode and
                // IDHtmlGenerator otherwise, or the casts fail.
                if (cellContent.startsWith("boimg://") || cellContent.startsWith("boblob://")) { // $NON-NLS-1$ //$NON-NLS-2$
                    if (htmlGenerator.isMHtmlMode()) {
                        StringBuilder srcUrl = new StringBuilder("cid:"); // $NON-NLS-1$
                        srcUrl.append(cellContent);
                        hw.attribute("src", srcUrl.toString()); // $NON-NLS-1$
                        ((IMHtmlGenerator) htmlGenerator).addResourceId(cellContent);
                        needSanitize = false;
                    } else {
                        hw.attribute("src", ((IDHtmlGenerator) htmlGenerator).getImageUrl(cellContent, null)); // $NON-NLS-1$
                    }
                } else {
                    // Any other value is used as the src unchanged, subject only to the sanitize
                    // step below.
                    hw.attribute("src", cellContent); // $NON-NLS-1$
                }
                hw.endElement("img");  // $NON-NLS-1$
                String content = sw.toString();
                if (htmlGenerator.mustSanitize() && needSanitize) {
                    content = htmlGenerator.sanitize(content);
                }
                writer.writeRaw(content);
            } else {
                // Only web links and HTML content are sanitized. Other content types are written
                // without it.
                boolean sanitize = htmlGenerator.mustSanitize() && (cellContext.getContentWhat() == ContentWhat.WEBLINK
                        || cellContext.getContentWhat() == ContentWhat.HTML);  // only sanitize URL or HTML
                writeContent(htmlGenerator, writer, cellContext, sanitize);
            }
        } catch (HtmlException e) {
            LOGGER.log(Level.ERROR, "CellElement.writeCellContent failed");
            throw ExceptionBuilder.make(AssertException.class, e);
        }
    }

    /**
     * Writes the drill icon for the cell context.
     * 
     * @param writer The writer that writes the content.
     * @param drillContext The drill-down context that holds the information
     *        related to the drilling mode of the cell.
     * @throws HtmlException Raised if the HTML writer fails.
     */
    private static void writeDrillIcon(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractCellContext.DrillContext drillContext) {
        writer.startElement("img");  // $NON-NLS-1$
        // get URL
        String url = htmlGenerator.getContext().getArguments().getUrlDrillUpIcon(); // $NON-NLS-1$
        // A relative default icon is used when no URL is configured.
        writer.attribute("src", Strings.isEmpty(url) ? "images/drillUp.gif" : url); // $NON-NLS-1$
        StringBuilder imgStyle = new StringBuilder();
        imgStyle.append("top:"); // $NON-NLS-1$
        imgStyle.append("0;"); // $NON-NLS-1$
        // getCSSRight must yield a property name with its colon, since only the value "0;" follows
        // it.
        imgStyle.append(htmlGenerator.getContext().getCSSRight()); // $NON-NLS-1$
        imgStyle.append("0;"); // $NON-NLS-1$
        imgStyle.append("position:absolute;");  // $NON-NLS-1$
        writer.attribute("style", imgStyle.toString()); // $NON-NLS-1$
        if (drillContext.isDrillableElement()) {
            writer.attribute("drill", "1");  // $NON-NLS-1$ $NON-NLS-2$
        }
        writer.endElement("img");  // $NON-NLS-1$
    }

    /**
     * Writes a span element within the HTML content.
     * 
     * @param htmlGenerator The generator used to generate the HTML content.
     * @param writer The HTML writer that will contain the span.
     * @param drillContext If any, the structure containing the information
     *        related to the drill.
     * @param content The text content of the element.
     * @param spanclasses The css classes to be included in the element.
     * @param inlinespanclasses The inline css classes to be included in the
     *        element.
     * 
     * @throws HtmlException Raised if the writer fails.
     */
    private static void writeSpan(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractCellContext.DrillContext drillContext,
            String content, int spanclasses, int inlinespanclasses) {
        GeneratorContext gContext = htmlGenerator.getContext();
        StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
        
        String contentToWrite;
        boolean isContentEmpty;
        // A trailing space would be collapsed by the browser, so it is replaced by a non-breaking
        // space: "12 " becomes "12&nbsp;". A value of only spaces ending in a space also takes
        // this branch, so it is not marked empty.
        if (content.length() > 0 && content.charAt(content.length() - 1) == ' ') {
            contentToWrite = content.substring(0, content.length() - 1) + "&nbsp;";   // $NON-NLS-1$
            isContentEmpty = false;
        } else if ("".equals(content.trim())) { // $NON-NLS-1$
            contentToWrite = "&nbsp;"; // $NON-NLS-1$
            isContentEmpty = true;
        } else {
            contentToWrite = content;
            isContentEmpty = false;
        }

        int sc = spanclasses;
        int isc = inlinespanclasses;
        if (isContentEmpty) {
            // if inner content is empty, make the span invisible
            sc |= CssSelector.ExtraStyleSelector.INV;
            isc |= CssSelector.ExtraStyleSelector.INV;
        }

        writer.startElement("span");   // $NON-NLS-1$

        // set class if required
        String spanClassesString = styleDictionary.generateCssClassSelectors(null, sc);

        if (!Strings.isEmpty(spanClassesString)) {
            writer.attribute("class", spanClassesString); // $NON-NLS-1$
        }

        // if no class, add inline style
        StringBuilder inlineStyleSpan = new StringBuilder();
        if (gContext.isDrillEnabled() && drillContext != null && drillContext.isDrillableElement()) {
            writer.attribute("drill", "1");  // $NON-NLS-1$ $NON-NLS-2$
        }
        // Inline style is a fallback used only when no class selector was produced. The inline set
        // carries no DB bit, so block display comes only from classes.
        if (Strings.isEmpty(spanClassesString)) {
            inlineStyleSpan.append(styleDictionary.generateInlineStyle(null, isc));
        }
        if (0 < inlineStyleSpan.length()) {
            writer.attribute("style", inlineStyleSpan.toString());  // $NON-NLS-1$
        }
        // Direction is tested on the original content, not on the version with the replaced space.
        if (HtmlHelper.isRtl(content)) {
            writer.attribute("dir", "rtl");  // $NON-NLS-1$
        }
        // Content is written as markup, not escaped. Any sanitizing is done by the caller.
        writer.writeRaw(contentToWrite);
        writer.endElement("span");   // $NON-NLS-1$
    }

    /**
     * Writes the dimensional icon.
     * 
     * @param gContext The context of the generator.
     * @param writer Writer interpreting the icon information and generating the
     *        related html content in the report.
     * @param dimContext The dimensional context to be generated as a dimensional
     *        icon.
     * 
     * @throws HtmlException Raised if the writer fails.
     */
    private static void writeDimensionalIcon(GeneratorContext gContext, HtmlWriter writer, AbstractCellContext.DimensionalContext dimContext) {
        String urlIcon = null;
        String iconType = null;
        boolean useDimensionalReportingModelIcon = false;
        // Each sign read by readDimensionalAttributes maps back to the same "ms" value, so a
        // rendered icon carries the sign it was read with.
        switch (dimContext.getDimensionReportingModelIcon()) {
        case Unknown:
            useDimensionalReportingModelIcon = false;
            break;
        case Collapsed:
            useDimensionalReportingModelIcon = true;
            urlIcon = gContext.getArguments().getUrlCollapsedIcon(); // $NON-NLS-1$
            iconType = "+"; //$NON-NLS-1$
            break;
        case Expanded:
            useDimensionalReportingModelIcon = true;
            urlIcon = gContext.getArguments().getUrlExpandedIcon(); // $NON-NLS-1$
            iconType = "-"; //$NON-NLS-1$
            break;
        case NoDescendant:
            useDimensionalReportingModelIcon = true;
            urlIcon = gContext.getArguments().getUrlNoDescendantIcon(); // $NON-NLS-1$
            iconType = "."; //$NON-NLS-1$
            break;
        default:
            break;
        }
        // For Unknown, nothing is written.
        if (useDimensionalReportingModelIcon) {
            // Get the size of the dimensional reporting model icon and write
            // the
            // HMTL content for that icon.
            String dimensionalReportingModelIconSize = Integer.toString(gContext.getHierarchicalIconSize());
            writer.startElement("img");   // $NON-NLS-1$
            writer.attribute("ms", iconType); // $NON-NLS-1$
            writer.attribute("src", urlIcon); // $NON-NLS-1$
            writer.attribute("width", dimensionalReportingModelIconSize); // $NON-NLS-1$
            writer.attribute("height", dimensionalReportingModelIconSize); // $NON-NLS-1$
            StringBuilder style = new StringBuilder();
            // float is used to push it to the left of the end of the current
            // div.
            style.append("float:"); // $NON-NLS-1$
            // The float value has no trailing semicolon, and nothing else is appended to this
            // style.
            style.append(gContext.getCSSLeftValue());
            writer.attribute("style", style.toString()); // $NON-NLS-1$
            writer.endElement("img");   // $NON-NLS-1$
        }
    }

    /**
     * Sets the max-height property in inline-css style if needed
     * TAG: MAXHEIGHT
     * EFFECT: if the content is greater than the height of the cell then the
     * inner div is limited.
     * 
     * @param styleDictionary The type styleDictionary containing the specific
     *        style.
     * @param cellContext the context of the parent HTML cell
     * @param content the HTML content to be displayed
     * @return the max-height css properties or empty string
     */
    private static String writeHeightStyleProperties(StyleDictionary styleDictionary, AbstractCellContext cellContext, String content) {
        int cellHeight = cellContext.getInternalHeight();
        StringBuilder styleProperties = new StringBuilder();
        int contentHeight = getContentHeight(styleDictionary, cellContext, content);
        if (contentHeight > 0) {
            // The div is clamped once the content is at least as tall as the cell. For example,
            // internal height 20 and top clipping 5 give "max-height:25px;". Zero content height
            // adds nothing.
            if (contentHeight >= cellHeight) {
                styleProperties.append("max-height:"); //$NON-NLS-1$
                styleProperties.append(cellHeight + cellContext.getTopClipping());
                styleProperties.append("px;"); //$NON-NLS-1$
            }
        }
        return styleProperties.toString();
    }

    /**
     * Helper method to get the content height considering the number of lines in content
     * and line-height style
     * 
     * @param styleDictionary The style dictionary giving the line height.
     * @param cellContext The cell context holding the style information.
     * @param content The content whose lines are counted.
     * @return the height in pixels
     */
    private static int getContentHeight(StyleDictionary styleDictionary, AbstractCellContext cellContext, String content) {
        // Lines are counted by "<br/>" separators. String.split drops trailing empty parts, so
        // "a<br/>b<br/>" counts 2 lines and content made only of breaks counts 0. With a line
        // height of 14, 3 lines give 42.
        String[] parts = content.split("<br/>"); // $NON-NLS-1$
        int nbLines = parts.length;
        int lineHeight = styleDictionary.getLineHeight(cellContext.getElementInfo().getStyleInfo().getID());
        return nbLines * lineHeight;
    }

    /**
     * check if the cell has a right HText align style info
     * 
     * @param styleDictionary The type styleDictionary containing the specific
     *        style.
     * @param cellContext the parent HTML cell
     * @return true if alignment is explicitly set to the right
     */
    private static boolean getTextHAlignRight(StyleDictionary styleDictionary, AbstractCellContext cellContext) {
        String styleID = cellContext.getElementInfo().getStyleInfo().getID();
        String pos = styleDictionary.getHorizontalAlignPos(styleID);
        // The comparison ignores case, and a missing alignment yields false.
        if ("right".equalsIgnoreCase(pos)) { //$NON-NLS-1$
            return true;
        }
        return false;
    }

    /**
     * Write the div that separates the dimensional information from the
     * <code>span</code> containing the cell content.
     * 
     * @param htmlGenerator The top-level HTML generator.
     * @param writer The writer generating the elements.
     * @param cellContext The context of the cell containing the div to be
     *        written.
     * @param sanitize Whether the cell content must be sanitized.
     * 
     */
    private static void writeContent(HtmlGenerator htmlGenerator, HtmlWriter writer, AbstractCellContext cellContext,
            boolean sanitize) {
        GeneratorContext gContext = htmlGenerator.getContext();
        StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();
        try {
            if (cellContext.getDimensionalContext() != null) {
                // The icon is written before the div, so it floats beside the content div rather
                // than inside it.
                writeDimensionalIcon(gContext, writer, cellContext.getDimensionalContext());
            }

            // Open element div within which the parent will be written.
            writer.startElement("div");  // $NON-NLS-1$
            
            // put the content of the cell in the div
            String cellContent;
            int classSelectors;
            if (cellContext instanceof TableCellContext && ((TableCellContext) cellContext).isClipped()) {
                // clipped cell is positioned relatively
                classSelectors = CssSelector.ExtraStyleSelector.OVH + CssSelector.ExtraStyleSelector.VAI + CssSelector.ExtraStyleSelector.RP;
            } else {
                classSelectors = CssSelector.ExtraStyleSelector.OVH + CssSelector.ExtraStyleSelector.VAI;
            }
            String divClassValue = styleDictionary.generateCssClassSelectors(null, classSelectors);
            writer.attribute("class", divClassValue);
            
            if (sanitize) {
                cellContent = htmlGenerator.sanitize(cellContext.getContent());
            } else {
                cellContent = cellContext.getContent();
            }
            StringBuilder inlineStyleDiv = new StringBuilder();
            
            int contentHeight = 0; 
            // -1 marks that the vertical padding branch below was not taken. The bottom alignment
            // case reads it.
            int verticalPadding = -1;
            HtmlHelper.IBorder border = cellContext.getBorder();
            HtmlHelper.Padding padding = cellContext.getElementInfo().getPadding();
            
            // We add vertical padding only if the real height
            // (content + padding/border) is bigger than the internal
            // div height.
            contentHeight = getContentHeight(styleDictionary, cellContext, cellContent);

            // cumulate padding top and bottom with content size to see
            // if we are actually into a padding/border/padding mode.
            List<Integer> w3cPaddings = HtmlHelper.getW3cPaddings(border, padding);
            // Paddings come in CSS shorthand order: top, right, bottom, left.
            Integer topPadding = w3cPaddings.get(0);
            Integer rightPadding = w3cPaddings.get(1);
            Integer bottomPadding = w3cPaddings.get(2);
            Integer leftPadding = w3cPaddings.get(3);                  
            int neededHeight = contentHeight + topPadding + bottomPadding;
            // Example: content 30 plus top padding 4 and bottom padding 4 is 38. With an internal
            // height of 36 the space left is 6, so each vertical padding becomes 3 and the rule is
            // "padding:3px Rpx 3px Lpx;". When the content alone is taller than the cell, the
            // difference is negative and 0 is written instead.
            if (neededHeight >= cellContext.getInternalHeight()) {
                // now in padding/border/padding mode
                // calculate the correct padding value along
                // the set of values for the other sides.
                int availableHeight =
                        cellContext.getInternalHeight() - contentHeight;
                verticalPadding = (int) Math.floor(availableHeight / 2);
                StringBuffer cssPadding = new StringBuffer();
                cssPadding.append("padding:");  //$NON-NLS-1$
                cssPadding.append(((verticalPadding > 0) ? verticalPadding : 0) + "px ");   //$NON-NLS-1$
                cssPadding.append(rightPadding + "px ");    //$NON-NLS-1$
                cssPadding.append(((verticalPadding > 0) ? verticalPadding : 0) + "px ");   //$NON-NLS-1$
                cssPadding.append(leftPadding + "px;"); //$NON-NLS-1$
                inlineStyleDiv.append(cssPadding.toString()); 
            } else {
                // no vertical padding adjustment required  
                inlineStyleDiv.append(
                        HtmlHelper.constructPaddingString(border, padding));
            }
            // For a row spanned or clipped cell, make sure its content
            // does not exceed the internal height.
            // TAG: MAXHEIGHT
            if(cellContext instanceof TableCellContext) {
                TableCellContext tcellContext =
                    (TableCellContext) cellContext;
                if (tcellContext.isRowSpanned() || tcellContext.isClipped()) {
                    // cumulate padding to content difference
                    // WITHOUT INCLUDING BORDER.
                    int maxHeight = 
                    contentHeight + padding.top() + padding.bottom();
                    int internalHeight = tcellContext.getInternalHeight();
                    boolean addTopMargin = 
                            tcellContext.isClipped() && 
                            (maxHeight <= internalHeight);
                    // set the internal div max-height
                    inlineStyleDiv.append("max-height:")
                        .append(
                                 internalHeight + tcellContext.getTopClipping())
                        .append("px;");

                    if (addTopMargin) {    
                        String verticalAlignment = 
                                styleDictionary.getVerticalAlignPos(
                                        tcellContext.getElementInfo().
                                        getStyleInfo().getID());
                        if ("middle".equals(verticalAlignment)) {
                            // vertical align style set to middle:
                            // place relative to half the cell height and half the content height.
                            int topmargin = 
                                internalHeight / 2 + 
                                contentHeight / 2;
                            inlineStyleDiv.append("top:").append("100%;"); // $NON-NLS-1$ //$NON-NLS-2$
                            inlineStyleDiv.append("margin-top:").append("-").append((int)Math.floor(topmargin)).append("px;"); // $NON-NLS-1$ //$NON-NLS-2$
                        } else if ("bottom".equals(verticalAlignment)) { //$NON-NLS-1$
                            // adjust if there is a padding and that the content is cut
                            int iNeededHeight = contentHeight;
                            if (verticalPadding == -1) {
                                List<Integer> W3cPadding = HtmlHelper.getW3cPaddings(border, padding);
                                iNeededHeight += W3cPadding.get(0) + W3cPadding.get(2);  // PaddingTop + paddingBottom
                            } else {
                                iNeededHeight += verticalPadding > 1 ? (verticalPadding * 2) : verticalPadding; // cumlate added padding 
                            }
                            // Example: content 14 with paddings 2 and 2 and a bottom border of 2
                            // gives 18 - 1 = 17, so "margin-top:-17px;".
                            int topmargin = (iNeededHeight - (border.bottom() / 2));
                            inlineStyleDiv.append("top:").append("100%;");  //$NON-NLS-1$  //$NON-NLS-2$
                            inlineStyleDiv.append("margin-top:").append("-").append((int)Math.floor(topmargin)).append("px;");  //$NON-NLS-1$ //$NON-NLS-2$
                        } else {
                            // top is assumed
                            inlineStyleDiv.append("top:").append("0%;"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                }
            }

            String wrapTextProperties = writeHeightStyleProperties(styleDictionary, cellContext, cellContent);
            if (!Strings.isEmpty(wrapTextProperties)) {
                inlineStyleDiv.append(wrapTextProperties);
            }
            AbstractCellContext.DrillContext drillContext = cellContext.getDrillContext();
            // This is the same condition as the drill icon written below. The two must stay in
            // step so the absolutely placed icon has a positioned parent.
            if (gContext.isDrillEnabled() && drillContext != null && drillContext.hasDrillUpIcon()) {
                // position the div if a drill up icon is present, the icon
                // being absolutely positioned within it.
                inlineStyleDiv.append("position:relative;");  //$NON-NLS-1$
            }
            // Right-aligned plain text floats right only outside drill mode and without a
            // dimensional context. Pictures, links and HTML never float.
            if (getTextHAlignRight(styleDictionary, cellContext) && !gContext.isDrillEnabled() && cellContext.getDimensionalContext()==null
                    && cellContext.getContentWhat() != ContentWhat.URLPIC
                    && cellContext.getContentWhat() != ContentWhat.WEBLINK
                    && cellContext.getContentWhat() != ContentWhat.HTML) {
                inlineStyleDiv.append("float:right;");  //$NON-NLS-1$
            }
            if (inlineStyleDiv.length() > 0) {
                writer.attribute("style", inlineStyleDiv.toString());   // $NON-NLS-1$
            }
            if (gContext.isDrillEnabled() && drillContext != null && drillContext.hasDrillUpIcon()) {
                writeDrillIcon(htmlGenerator, writer, drillContext);
            }

            // The span classes are 2048 + 16 = 2064.
            int spanclasses = CssSelector.ExtraStyleSelector.DB + CssSelector.ExtraStyleSelector.NWT;
            int inlinespanclasses = CssSelector.ExtraStyleSelector.NWT;

            writeSpan(htmlGenerator, writer, drillContext, cellContent, spanclasses, inlinespanclasses);

            writer.endElement("div");   // $NON-NLS-1$
        } catch (HtmlException e) {
            LOGGER.log(Level.ERROR, "CellElement.writeContent failed");
            throw ExceptionBuilder.make(AssertException.class, e);
        }
    }
}
