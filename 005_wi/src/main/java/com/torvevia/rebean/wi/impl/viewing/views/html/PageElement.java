/*
 * Turns one page of the report-output XML into nested HTML div elements, starting with the reader
 * on the page start element and returning once that page's end element has been read. generate
 * walks the event stream. It opens divs for the page and for each page element, and fills the
 * PageInfo stored in the generator's return info from the page attributes. It hands bags, cells,
 * graphs, extra elements, sections and tables to their own generators. Element names are matched
 * by reference against the reader's name-table strings. parseBlockInfos reads one sizing value
 * into the generator context, and writePageCustomization emits the frame div that precedes an
 * absolutely positioned page.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.PageContext;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.PageElementContext;
import com.torvevia.rebean.wi.model.viewing.HtmlGenerationInfo;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * 
 * generate the html page element
 */
public final class PageElement {

    private static final ILogger LOGGER = LoggerFactory.getLogger(PageElement.class);

    /**
     * 
     * generate html page element
     * 
     * @param htmlGenerator the generator in use
     * @param reader the RO reader
     * @param writer the html writer
     */
    public static void generate(final HtmlGenerator htmlGenerator, final ReportOutputXmlReader reader,
            final HtmlWriter writer) {
        // One dictionary serves both the page and its page elements, so class selectors and inline
        // styles for both come from the same style set.
        final StyleDictionary styleDictionary = htmlGenerator.getStyleDictionary();

        // Tracks whether the page element now open has had any content written into it. It is
        // reset on each page element start and decides at its end whether a placeholder is
        // written.
        boolean isPageElementEmpty = true;
        // Set only when the container branch runs, so the page end can close exactly the number of
        // divs that were opened.
        boolean isPageCustomizationActive = false;

        // The info is registered before parsing, and page attributes are written into this same
        // object later. A page with no attributes therefore still reports PageInfo(true, true).
        final HtmlGenerationInfo.PageInfo info = new HtmlGenerationInfo.PageInfo(true, true);
        htmlGenerator.getContext().getReturnInfo().setPageInfo(info);

        try {
            // The loop has no exit condition of its own: only the page end element returns, and
            // parse and markup errors leave through the catch blocks.
            while (true) {
                if (XmlEventType.START_ELEMENT == reader.getEventType()) {
                    // The == comparison is intended, because ReportOutputXmlReader adds each name
                    // to the reader's name table, so a matching name is the same string instance.
                    if (reader.getView().getPage() == reader.getName()) {
                        // Cache page context
                        final PageContext pageContext = new PageContext(HtmlHelper.getElementInfo(reader,
                                styleDictionary));

                        // Only the exact text "true" marks the last page; a missing, empty or
                        // other value gives false.
                        final boolean lastpage = ("true".equals(Strings.nullForEmpty(reader
                                .getAttributeValue("lastpage"))) ? true : false);
                        final String px = reader.getAttributeValue("px");
                        final String py = reader.getAttributeValue("py");
                        final String lastpx = reader.getAttributeValue("lastpx");
                        final String lastpy = reader.getAttributeValue("lastpy");
                        final String num = reader.getAttributeValue("num");
                        final String format = reader.getAttributeValue("format");

                        info.setLastPage(lastpage);
                        info.setPx(px);
                        info.setPy(py);
                        info.setLastPx(lastpx);
                        info.setLastPy(lastpy);
                        info.setNum(num);
                        info.setFormat(format);

                        String classValue = null;

                        final HtmlHelper.StyleInfo styleInfo = pageContext.getElementInfo().getStyleInfo();
                        if (null != styleInfo.getID()) {
                            // The page asks for selectors with 0, while page elements pass 1024,
                            // so the two levels can produce different class text from the same
                            // style ID.
                            classValue = styleDictionary.generateCssClassSelectors(styleInfo.getID(), 0);
                        }

                        final HtmlHelper.ClipPositionInfo pi = pageContext.getElementInfo().getPositionInfo();

                        // Missing sizes become 0, so the style below always has numeric width and
                        // height, for example "width:0px;height:0px;".
                        final int width = pi.wNullTo0();
                        final int height = pi.hNullTo0();

                        info.setWidth(width);
                        info.setHeight(height);

                        final StringBuilder inlineStyle = new StringBuilder();

                        // The inline branch runs only when a style ID exists but yields no class
                        // text. It uses relative positioning, adds the full inline style, and
                        // writes no frame or container. Any other case, including a page without a
                        // style ID, takes the container branch.
                        if (Strings.isEmpty(classValue) && null != styleInfo.getID()) {
                            // no container-div to write; write page style
                            // inline!
                            inlineStyle.append("position:" + "relative;");
                            inlineStyle.append("width:").append(width).append("px;");
                            inlineStyle.append("height:").append(height).append("px;");
                            inlineStyle.append(styleDictionary.generateInlineStyle(styleInfo.getID(), 1024));
                        }
                        else {
                            // write a container-div first
                            inlineStyle.append("position:" + "absolute;");
                            inlineStyle.append("width:").append(width).append("px;");
                            inlineStyle.append("height:").append(height).append("px;");

                            // In this branch the same absolute width/height style goes to both the
                            // container div and the inner page div opened below.
                            isPageCustomizationActive = true;

                            // The frame div is written as a sibling just before the container, not
                            // inside it.
                            writePageCustomization(writer);

                            writer.startElement("div");
                            writer.attribute("id", "pageContainer");
                            writer.attribute("style", inlineStyle.toString());

                            // Always include width and height
                            writer.attributeIfNotEmpty("data-width", String.valueOf(width));
                            // Width and height are always non-empty strings here, even "0", so
                            // these two data attributes are written in every case. The position
                            // and page-number attributes are skipped when the RO leaves them
                            // empty.
                            writer.attributeIfNotEmpty("data-height", String.valueOf(height));
                            // Page position attributes
                            writer.attributeIfNotEmpty("data-px", px);
                            writer.attributeIfNotEmpty("data-py", py);
                            writer.attributeIfNotEmpty("data-lastpx", lastpx);
                            writer.attributeIfNotEmpty("data-lastpy", lastpy);
                            writer.attributeIfNotEmpty("data-page", num);
                        }

                        // This inner div is opened in both branches and is the element that page
                        // content goes into. In the container branch it nests inside
                        // pageContainer.
                        writer.startElement("div");
                        // The direction attribute is written only for report-part generation, and
                        // only once the document element carried dir="rtl".
                        if (htmlGenerator.getContext().isRtl() && htmlGenerator.isReportPart()) {
                            writer.attribute("dir", "rtl");
                        }
                        if (!Strings.isEmpty(classValue)) {
                            writer.attribute("class", classValue);
                        }
                        writer.attribute("style", inlineStyle.toString());
                    }
                    else if (reader.getView().getPageElement() == reader.getName()) {
                        final PageElementContext pageElementContext = new PageElementContext(
                                HtmlHelper.getElementInfo(reader, styleDictionary));
                        // Head
                        isPageElementEmpty = true;
                        // Each page element becomes its own div. It stays open until the matching
                        // page_element end event, so content handled in between is nested inside
                        // it.
                        writer.startElement("div");

                        writer.attributeIfNotEmpty("type",
                                Strings.nullForEmpty(reader.getAttributeValue("type")));
                        writer.attributeIfNotEmpty("bid", pageElementContext.getElementInfo().getBid());
                        htmlGenerator.writeIdrefRelative(writer, pageElementContext.getElementInfo());

                        writer.attributeIfNotEmpty("rh",
                                Strings.nullForEmpty(reader.getAttributeValue("rh")));
                        writer.attributeIfNotEmpty("rw", reader.getAttributeValue("rw"));
                        writer.attributeIfNotEmpty("cinfo", reader.getAttributeValue("cinfo"));
                        writer.attributeIfNotEmpty("rinfo", reader.getAttributeValue("rinfo"));
                        // A missing or empty pscale is written as "1", so the attribute is always
                        // present on page element divs.
                        final String sPScale = Strings.nullForEmpty(reader.getAttributeValue("pscale"));
                        if (null != sPScale) {
                            writer.attribute("pscale", sPScale);
                        }
                        else {
                            writer.attribute("pscale", "1");
                        }

                        String classValue = null;

                        final HtmlHelper.StyleInfo styleInfo = pageElementContext.getElementInfo().getStyleInfo();
                        if (null != styleInfo.getID()) {
                            classValue = styleDictionary.generateCssClassSelectors(styleInfo.getID(), 1024);
                            if (!Strings.isEmpty(classValue)) {
                                writer.attribute("class", classValue);
                            }
                        }

                        final HtmlHelper.ClipPositionInfo pi = pageElementContext.getElementInfo().getPositionInfo();
                        final HtmlHelper.IBorder border = pageElementContext.getElementInfo().getBorder();
                        final Integer w = pi.getBorderAdjustedW(border);
                        final Integer h = pi.getBorderAdjustedH(border);
                        // The border-adjusted sizes are passed so the CSS box size accounts for
                        // the element's border. Clipping switches come from the same position
                        // info.
                        final StringBuilder inlineStyle = HtmlHelper.constructCssPositionString(
                                htmlGenerator.getContext(), pi.getClippingSwitchX(), pi.getClippingSwitchY(), w, h,
                                true);

                        // As with the page, inline styles are appended only when a style ID yields
                        // no class. Otherwise the class carries the styling and the style holds
                        // just the position.
                        if (Strings.isEmpty(classValue) && null != styleInfo.getID()) {
                            // generate only the inline style
                            inlineStyle.append(styleDictionary.generateInlineStyle(styleInfo.getID(), 1024));
                        }
                        writer.attribute("style", inlineStyle.toString());
                    }
                    else if (reader.getView().getBlockInfos() == reader.getName()) {
                        // Nothing is written for block infos; the parsed value only updates the
                        // generator context.
                        parseBlockInfos(htmlGenerator, reader);
                    }
                    else if (reader.getView().getBag() == reader.getName()) {
                        // The null last argument and the false passed to GraphElement are fixed
                        // for page-level generation.
                        BagElement.generate(htmlGenerator, reader, writer, null);
                        isPageElementEmpty = false;
                    }
                    else if (reader.getView().getCell() == reader.getName()) {
                        FreeContentWrite.generateFreeCell(htmlGenerator, reader, writer);
                        isPageElementEmpty = false;
                    }
                    else if (reader.getView().getGraph() == reader.getName()) {
                        GraphElement.generate(htmlGenerator, reader, writer, false);
                        isPageElementEmpty = false;
                    }
                    else if (reader.getView().getXElement() == reader.getName()) {
                        FreeContentWrite.generateFreeXElement(htmlGenerator, reader, writer);
                        isPageElementEmpty = false;
                    }
                    else if (reader.getView().getTable() == reader.getName()) {
                        // A table whose class is "section" becomes a section, and any other
                        // non-empty class becomes a table. A missing class writes nothing, yet the
                        // element is still flagged as non-empty below.
                        final String sClass = Strings.nullForEmpty(reader.getAttributeValue("class"));
                        if (null != sClass) {
                            if (sClass.equals("section")) {
                                SectionElement.generateSection(htmlGenerator, reader, writer);
                            }
                            else {
                                TableElement.generateTable(htmlGenerator, reader, writer);
                            }
                        }
                        isPageElementEmpty = false;
                    }
                }
                else if (XmlEventType.END_ELEMENT == reader.getEventType()) {
                    if (reader.getView().getPage() == reader.getName()) {
                        // The inner page div is closed first, then pageContainer if it was opened.
                        // This keeps opens and closes balanced in both branches.
                        writer.endElement("div");
                        if (isPageCustomizationActive) {
                            writer.endElement("div");
                        }

                        // Returning on the page end leaves the reader positioned on that end
                        // element for the caller.
                        return;
                    }
                    else if (reader.getView().getPageElement() == reader.getName()) {
                        // An empty page element gets a non-breaking space so its div is not
                        // written with no content.
                        if (isPageElementEmpty) {
                            writer.writeRaw("&nbsp;");
                        }
                        writer.endElement("div");
                    }
                }
                // Each pass moves one event forward; events that match no branch, such as text or
                // unknown elements, are simply skipped.
                reader.next();
            }
        }
        catch (final XmlException e) {
            // XML read errors are reported as an invalid report output rather than as an HTML
            // failure.
            throw ExceptionBuilder.make(InvalidROException.class, e);
        }
        catch (final HtmlException he) {
            // Markup write errors are logged and then rethrown as an assertion failure, which
            // stops the generation.
            LOGGER.log(Level.ERROR, "PageElement.GenerateHtmlBody failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * write page customization in html
     * 
     * @param writer the html writer
     */
    private static void writePageCustomization(final HtmlWriter writer) {
        try {
            // Write the frame
            writer.startElement("div");
            writer.attribute("id", "pageFrame");
            writer.attribute("style", "position:" + "absolute;");
            // The space keeps the frame div from being written with no content.
            writer.writeRaw("&nbsp;");
            writer.endElement("div");
        }
        catch (final HtmlException he) {
            LOGGER.log(Level.ERROR, "PageElement.writePageCustomization failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * parse block information in ro
     * 
     * @param htmlGenerator the generator in use
     * @param reader the RO reader
     */
    private static void parseBlockInfos(final HtmlGenerator htmlGenerator, final ReportOutputXmlReader reader) {
        // The context fetched here receives the hierarchical icon size, which later generation
        // steps can read from the shared generator context.
        final GeneratorContext gContext = htmlGenerator.getContext();
        // Stops at the block-infos end element, or earlier once a usable hier-sign-size value has
        // been stored.
        while (true) {
            if (XmlEventType.START_ELEMENT == reader.getEventType()) {
                if (reader.getView().getPVal() == reader.getName()) {
                    String xmlAttribute = reader.getAttributeValue("name");
                    if (!Strings.isEmpty(xmlAttribute)) {
                        // Only the pval named hier-sign-size is read. Others are passed over event
                        // by event.
                        if ("hier-sign-size".equals(xmlAttribute)) {
                            xmlAttribute = reader.readTextElement(XMLTags.Namespace, "pval");
                            if (!Strings.isEmpty(xmlAttribute)) {
                                // The text must be a decimal integer; other text makes
                                // Integer.parseInt throw NumberFormatException, which generate's
                                // catch clauses do not handle.
                                gContext.setHierarchicalIconSize(Integer.parseInt(xmlAttribute));
                                // After this early exit, any remaining block-infos children are
                                // walked by generate's loop, where their names match no branch.
                                break;
                            }
                        }
                    }
                }
            }
            else if (XmlEventType.END_ELEMENT == reader.getEventType()) {
                if (reader.getView().getBlockInfos() == reader.getName()) {
                    break;
                }
            }
            // The next call after an early break is made by generate, so both exit paths leave the
            // reader for its loop to advance.
            reader.next();
        }
    }
}
