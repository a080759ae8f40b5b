/*
 * Turns the style-dictionary XML events of a report view into CSS rules and HTML style elements,
 * and records per-style data that later lookups return. generateCssStyles walks the reader from
 * its current event to the styledict end element. Style rules go into a CssStyleBuilder, while
 * link rules go into two separate buffers. It then writes the rules, a fixed set of utility
 * classes and two media-specific style blocks. While walking, it fills the parent, alignment,
 * line-height and double-border maps. generateCssClassSelectors, the align getters, getLineHeight
 * and getBorderDoubleInfo read only those maps, so they give empty, zero or null results for any
 * style not yet read.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlException;
import com.torvevia.rebean.internal.markup.HtmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.wi.impl.viewing.views.html.CssTags.Attributes;
import com.torvevia.rebean.wi.impl.viewing.views.html.CssTags.Constant;
import com.torvevia.rebean.wi.impl.viewing.views.html.CssTags.Values;
import com.torvevia.rebean.wi.impl.viewing.views.html.contexts.GeneratorContext;
import com.torvevia.rebean.wi.model.viewing.exception.InvalidROException;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * A <code>CssStyleDictionary</code> implements
 * {@link StyleDictionary} for generating Css stype */
public final class CssStyleDictionary extends StyleDictionary
{
    /** The logger. */
    private static final ILogger LOGGER = LoggerFactory.getLogger(StyleDictionary.class);
    /**
     * Sanitized prefix placed between "s" and each sid. It is used both in the emitted rules and
     * in generateCssClassSelectors, so the class names in markup match the rule selectors.
     */
    private final String stylePrefix;
    /**
     * Child sid to parent sid, recorded only when a style element has a non-empty parent
     * attribute; generateCssClassSelectors walks this chain.
     */
    private final Map<String, String> parentStyleIds = new HashMap<String, String>();
    /**
     * Sid to vertical-align value. A child copies its parent's value at its style start, but only
     * if the parent was read earlier and its value is non-empty; a later valign element of the
     * child overwrites it.
     */
    private final Map<String, String> verticalAlign = new HashMap<String, String>();
    /**
     * Sid to text-align value, filled and inherited the same way as verticalAlign.
     */
    private final Map<String, String> horizontalAlign = new HashMap<String, String>();
    /**
     * Sid to line height in pixels, derived from the font size; it holds only positive heights.
     */
    private final Map<String, Integer> lineHeightPerStyle = new HashMap<String, Integer>();
    /**
     * Sid to the sides that have a double border. Sides from several border elements of one style
     * accumulate here.
     */
    private final Map<String, BorderDoubleInfo> bdInfos = new HashMap<String, BorderDoubleInfo>();

    /**
     * Constructor
     *
     * @param htmlGenerator htmlGenerator
     * @param stylePrefix stylePrefix
     */
    public CssStyleDictionary(HtmlPageGenerator htmlGenerator, String stylePrefix) {
        super(htmlGenerator);
        // With no prefix, class names are just "s" followed by the sid.
        if (stylePrefix == null) {
            this.stylePrefix = "";
        } else {
            // only some characters are allowed
            final StringBuilder sb = new StringBuilder();
            // Keeps only ASCII letters, digits, '-' and '_'; anything else is dropped rather than
            // replaced, e.g. "my prefix!" becomes "myprefix".
            for (int i = 0; i < stylePrefix.length(); ++i) {
                char c = stylePrefix.charAt(i);
                if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '-' || c == '_') {
                    sb.append(c);
                }
            }
            this.stylePrefix = sb.toString();
        }
    }

    /**
     * GenerateCssStyles
     *
     * @param reader reader
     *
     * @param writer htmlWriter
     */
    @Override
    public void generateCssStyles(ReportOutputXmlReader reader, HtmlWriter writer) {
        // The context is needed only at the end, where its RTL flag picks which text-align utility
        // class is written.
        GeneratorContext gContext = this.getHtmlGenerator().getContext();

        // Set by each style start element and read by the child-element branches that follow, so
        // font, border, link and align elements apply to the most recently opened style.
        String sid = null;
        // 2048 is the number of styles per chunk: on the 2049th incStyleNumber the count exceeds
        // the limit, so the next append opens a new chunk and resets the count to 1. Each chunk is
        // later written in its own style element.
        CssStyleBuilder style = new CssStyleBuilder(2048);
        // Link rules are buffered apart because they are written after all style chunks. Rules for
        // sid "-1" go into reportLinkStyles, which is written before the others.
        StringBuilder linkStyles = new StringBuilder(256);
        StringBuilder reportLinkStyles = new StringBuilder();
        // These base rules are appended before any incStyleNumber, so they never trigger a new
        // chunk and always land in the first one.
        style.append("iframe{border:0px none;}");
        style.append("\ntd{box-sizing: border-box;}th{box-sizing: border-box;}");
        try {
            // Each pass handles the current event before advancing. The loop ends only through the
            // break at the styledict end element or an exception.
            while (true) {
                if (XmlEventType.START_ELEMENT == reader.getEventType()) {
                    if (reader.getView().getStyle() == reader.getName()) { /// <style>
                        // A missing sid becomes "". incStyleNumber runs before the first append so
                        // that any chunk switch happens at the start of a rule, not in the middle
                        // of one. With prefix "p1" and sid "12", the rule opens as ".sp112{" and
                        // is closed by the style end element.
                        sid = Strings.emptyForNull(reader.getAttributeValue("sid"));
                        style.incStyleNumber();
                        style.append("\n");
                        style.append(".s").append(this.stylePrefix);
                        style.append(cssValue(sid));
                        style.append('{');
                        String parentId = reader.getAttributeValue("parent");
                        // Alignment is copied only from a parent already seen, so parents must
                        // precede their children in the stream for inheritance to work.
                        if (!Strings.isEmpty(parentId)) {
                            parentStyleIds.put(sid, parentId);
                            if (Strings.nullForEmpty(verticalAlign.get(parentId)) != null) {
                                verticalAlign.put(sid, verticalAlign.get(parentId));
                            }
                            if (Strings.nullForEmpty(horizontalAlign.get(parentId)) != null) {
                                horizontalAlign.put(sid, horizontalAlign.get(parentId));
                            }
                        }
                    } else if (reader.getView().getFont() == reader.getName()) { // <font>
                        // Builds the font shorthand "font:<style> normal <weight> [<size>px
                        // ][<face>];", where the middle "normal" fills the font-variant slot. For
                        // example, italic, not bold, size 10 and face Arial give "font:italic
                        // normal normal 10px Arial;".
                        style.append(Attributes.Font);
                        if (Strings.emptyForNull(reader.getAttributeValue("italic")).equals("true")) {
                            style.append(Values.Italic);
                        } else {
                            style.append(Values.Normal);
                        }
                        style.append(' ');
                        style.append(Values.Normal);
                        style.append(' ');
                        if (Strings.emptyForNull(reader.getAttributeValue("bold")).equals("true")) {
                            style.append(Values.Bold);
                        } else {
                            style.append(Values.Normal);
                        }

                        style.append(' ');
                        String fontSize = reader.getAttributeValue("size");
                        if (!Strings.isEmpty(fontSize)) {
                            style.append(cssValue(fontSize));
                            style.append("px ");
                        }
                        String face = reader.getAttributeValue("face");
                        if (!Strings.isEmpty(face)) {
                            style.append(cssValue(face));
                        }
                        style.append(';');

                        if (!Strings.isEmpty(fontSize)) {
                            // Parses the raw size, not the cssValue-filtered one. A non-numeric
                            // size throws NumberFormatException, which neither catch block below
                            // handles.
                            Integer size = Integer.valueOf(fontSize);
                            if (0 < size.intValue()) {
                                // Rounds size times 1.2 half-up, e.g. size 13 gives 15.6 + 0.5 =
                                // 16.1, which truncates to 16px. The height is stored under the
                                // current sid so getLineHeight can return it.
                                int lineHeight = (int) (size.intValue() * Constant.LeadingByPercentage + 0.5);
                                if (0 < lineHeight) {
                                    style.append(Attributes.LineHeight);
                                    style.append(lineHeight);
                                    style.append("px;");
                                    lineHeightPerStyle.put(sid, lineHeight);
                                }
                            }
                        }
                        String color = reader.getAttributeValue("rgb");
                        if (!Strings.isEmpty(color)) {
                            style.append(Attributes.Color);
                            style.append(cssValue(color));
                            style.append(';');
                        }

                        String strike = null;
                        String underline = null;
                        // A text-decoration is always written. It can be "line-through underline",
                        // "line-through " (trailing space), "underline" or "none".
                        style.append(Attributes.TextDecoration);
                        strike = Strings.emptyForNull(reader.getAttributeValue("strike"));
                        if (strike.equals("true")) {
                            style.append(Values.LineThrough);
                            style.append(' ');
                        }
                        underline = Strings.emptyForNull(reader.getAttributeValue("underline"));
                        if (underline.equals("true")) {
                            style.append(Values.Underline);
                        }
                        if (!strike.equals("true") && !underline.equals("true")) {
                            style.append(Values.None);
                        }
                        style.append(';');
                    } else if (reader.getView().getBorder() == reader.getName()) { // <border>
                        // borderSide is "border" for side "all", otherwise "border-<side>". It is
                        // reused as the prefix for each sub-property written below.
                        StringBuilder borderSide = new StringBuilder(24);
                        boolean allBorder = false;
                        String sSide = Strings.emptyForNull(reader.getAttributeValue("side"));
                        if (sSide.equals("all")) {
                            borderSide.append(Attributes.Borders);
                            allBorder = true;
                        } else {
                            borderSide.append(Attributes.BorderMinus);
                            borderSide.append(cssValue(sSide));
                        }
                        style.append(borderSide);
                        String borderStyle = Strings.emptyForNull(reader.getAttributeValue("style"));
                        String borderThick = Strings.emptyForNull(reader.getAttributeValue("thick"));
                        String borderColor = Strings.emptyForNull(reader.getAttributeValue("rgb"));
                        if ((Strings.isEmpty(borderStyle) || borderStyle.equals(Values.None))
                                && (Strings.isEmpty(borderThick) || borderThick.equals("0")) && Strings.isEmpty(borderColor))
                        {

                            style.append(':');
                            style.append(Values.None);
                        } else if (Strings.isEmpty(borderColor)) {
                            if (!Strings.isEmpty(borderThick)) {
                                // For side top, thick 2 and style plain, this branch yields
                                // "border-top-width:2px;border-top-style:solid;". "plain" maps to
                                // the CSS keyword solid.
                                style.append("-width:");

                                style.append(cssValue(borderThick));
                                style.append(Values.PxSemicolon);
                            }
                            style.append(borderSide);
                            if (borderStyle.equals(Values.None) || Strings.isEmpty(borderStyle)) {
                                style.append("-style:");
                                style.append(Values.None);
                            } else {
                                if (borderStyle.equals("plain")) {
                                    style.append("-style:solid");
                                } else {
                                    style.append("-style:");
                                    style.append(cssValue(borderStyle));
                                }
                            }
                        } else if (!Strings.isEmpty(borderThick)) {
                            style.append(':');
                            // A double border is drawn three times as wide, e.g. side all, thick
                            // 1, style double and rgb #000 give "border:3px double #000;". The
                            // side is also merged into this sid's BorderDoubleInfo. The raw
                            // thickness must parse as an integer here.
                            if (borderStyle.equalsIgnoreCase("double")) {
                                boolean top = false;
                                boolean left = false;
                                boolean bottom = false;
                                boolean right = false;
                                BorderDoubleInfo bdInfo = bdInfos.get(sid);
                                if (bdInfo == null) {
                                    top = false;
                                    left = false;
                                    bottom = false;
                                    right = false;
                                } else {
                                    top = bdInfo.top();
                                    left = bdInfo.left();
                                    bottom = bdInfo.bottom();
                                    right = bdInfo.right();
                                }
                                int width = 3 * Integer.parseInt(borderThick);
                                borderThick = Integer.toString(width);
                                if (allBorder) {
                                    top = true;
                                    bottom = true;
                                    left = true;
                                    right = true;
                                } else if ("top".equalsIgnoreCase(sSide)) {
                                    top = true;
                                } else if ("bottom".equalsIgnoreCase(sSide)) {
                                    bottom = true;
                                } else if ("left".equalsIgnoreCase(sSide)) {
                                    left = true;
                                } else if ("right".equalsIgnoreCase(sSide)) {
                                    right = true;
                                }
                                bdInfo = new BorderDoubleInfo(top, left, bottom, right);
                                bdInfos.put(sid, bdInfo);
                            }
                            style.append(cssValue(borderThick));
                            if (Strings.isEmpty(borderStyle) || borderStyle.equals(Values.None)) {
                                style.append(Values.PxSpace);
                                style.append(Values.None);
                                style.append(' ');
                            } else {
                                if (borderStyle.equals("plain")) {
                                    style.append(Values.PxSpace);
                                    style.append("solid");
                                    style.append(' ');
                                } else {
                                    style.append(Values.PxSpace);
                                    style.append(cssValue(borderStyle));
                                    style.append(' ');
                                }
                            }
                            style.append(cssValue(borderColor));
                        } else {
                            // Without a thickness, the width is inherited and the style is forced
                            // to solid, so only the colour comes from the element.
                            style.append("-width:inherit;");
                            style.append(borderSide);
                            style.append("-style:solid;");
                            style.append(borderSide);
                            style.append("-color:");
                            style.append(cssValue(borderColor));
                        }
                        style.append(';');

                    } else if (reader.getView().getBackground() == reader.getName()) { // <background>
                        String color = reader.getAttributeValue("rgb");
                        if (!Strings.isEmpty(color)) {
                            style.append(Attributes.BackgroundColor);
                            style.append(cssValue(color));
                            style.append(';');
                        }
                        String burl = reader.getAttributeValue("url");
                        if (!Strings.isEmpty(burl)) {
                            burl = URLSanitizer.sanitize(burl);
                            style.append(Attributes.BackgroundImage);
                            style.append(Values.Url);
                            // Only URLs with the boimg, bores or boblob schemes are treated as
                            // resources; any other URL is written literally between quotes.
                            if (!burl.startsWith("boimg://") && !burl.startsWith("bores://") && !burl.startsWith("boblob://")) {
                                style.append('"').append(burl).append('"');
                            } else {
                                // In MHTML mode a resource is written as "cid:" plus the URL and
                                // registered with the generator. Otherwise the generator's image
                                // URL replaces it, or nothing if that is null. The generator must
                                // implement the interface matching the mode for these casts to
                                // succeed.
                                if (this.getHtmlGenerator().isMHtmlMode()) {
                                    style.append("cid:");
                                    ((IMHtmlGenerator) this.getHtmlGenerator()).addResourceId(burl);
                                    style.append(burl);
                                } else {
                                    // resolve the resource URL
                                    style.append(Strings.emptyForNull(((IDHtmlGenerator) getHtmlGenerator()).getImageUrl(burl, null)));
                                }
                            }
                            style.append(");");
                            // Type "stretch" writes "background-size:100% 100%". Every other type
                            // writes background-repeat: default and box give no-repeat, tile gives
                            // repeat, htile gives repeat-x and vtile gives repeat-y. Any unknown
                            // type leaves the value empty. Position is handled only inside this
                            // branch, so it needs a type.
                            String type = reader.getAttributeValue("type");
                            boolean isTiledBackground = false;
                            if (!Strings.isEmpty(type)) {
                                if (type.equals("stretch")) {
                                    style.append(Attributes.BackgroundSize);
                                } else {
                                    style.append(Attributes.BackgroundRepeat);
                                }
                                if (type.equals("default") || type.equals("box")) {
                                    style.append(Values.NoRepeat);
                                } else if (type.equals("tile")) {
                                    // Tiling fixes the position at the top left, which is why the
                                    // halign/valign position below is skipped for tiled
                                    // backgrounds.
                                    isTiledBackground = true;
                                    style.append(Values.Repeat);
                                    style.append(';');
                                    style.append(Attributes.BackgroundPosition);
                                    style.append("top left");
                                } else if (type.equals("htile")) {
                                    style.append(Values.RepeatX);
                                } else if (type.equals("vtile")) {
                                    style.append(Values.RepeatY);
                                } else if (type.equals("stretch")) {
                                    style.append("100% 100%");
                                }
                                style.append(';');
                                String halign = Strings.emptyForNull(reader.getAttributeValue("halign"));
                                String valign = Strings.emptyForNull(reader.getAttributeValue("valign"));
                                // halign is written as given, but valign "middle" becomes the CSS
                                // keyword center, e.g. "background-position:left center;".
                                if (!isTiledBackground && (!Strings.isEmpty(halign) || !Strings.isEmpty(valign))) {
                                    style.append(Attributes.BackgroundPosition);
                                    style.append(cssValue(halign));
                                    style.append(' ');
                                    if (valign.equals("middle")) {
                                        style.append(Values.BackGroundAlignCenter);
                                    } else {
                                        style.append(cssValue(valign));
                                    }
                                    style.append(';');
                                }
                            }
                        }
                    } else if (reader.getView().getHlinkColor() == reader.getName()) { // <hlinkcolor>
                        // Builds ".s<prefix><sid> a:<state>{color:<rgb>;}". For example, empty
                        // prefix, sid 4, state hover and rgb red give ".s4 a:hover{color:red;}".
                        // With an empty sid only "a:<state>" is written, and an unrecognised state
                        // leaves "a:" bare.
                        String state = Strings.emptyForNull(reader.getAttributeValue("state"));
                        StringBuilder linksStyle = linkStyles;
                        if (sid.equals("-1")) {
                            linksStyle = reportLinkStyles;
                        }
                        if (!Strings.isEmpty(sid)) {
                            linksStyle.append(".s").append(this.stylePrefix);
                            linksStyle.append(cssValue(sid)).append(' ');
                        }
                        linksStyle.append(Attributes.Anchor);
                        if (state.equals(Values.Link)) {
                            linksStyle.append(Values.Link);
                        } else if (state.equals(Values.Visited)) {
                            linksStyle.append(Values.Visited);
                        } else if (state.equals(Values.Active)) {
                            linksStyle.append(Values.Active);
                        } else if (state.equals(Values.Hover)) {
                            linksStyle.append(Values.Hover);
                        }
                        linksStyle.append('{');
                        String color = reader.getAttributeValue("rgb");
                        if (!Strings.isEmpty(color)) {
                            linksStyle.append(Attributes.Color);
                            linksStyle.append(cssValue(color));
                        }
                        linksStyle.append(";}");
                    } else if (reader.getView().getValign() == reader.getName()) {
                        String alignValue = Strings.emptyForNull(reader.getAttributeValue("value"));
                        // "auto", in any case, writes nothing and keeps any value already
                        // inherited from the parent.
                        if (!"auto".equalsIgnoreCase(alignValue)) {
                            verticalAlign.put(sid, alignValue);
                            style.append(Attributes.VerticalAlign);
                            style.append(cssValue(alignValue));
                            style.append(';');
                        }
                    } else if (reader.getView().getHalign() == reader.getName()) {
                        String alignValue = Strings.emptyForNull(reader.getAttributeValue("value"));
                        if (!"auto".equalsIgnoreCase(alignValue)) {
                            horizontalAlign.put(sid, alignValue);
                            style.append(Attributes.TextAlign);
                            style.append(cssValue(alignValue));
                            style.append(';');
                        }
                    }
                } else if (XmlEventType.END_ELEMENT == reader.getEventType()) {
                    // Closes the rule opened at this style's start element.
                    if (reader.getView().getStyle() == reader.getName()) {
                        style.append('}');
                    } else if (reader.getView().getStyledict() == reader.getName()) {
                        style.toWriter(writer);
                        writer.startElement("style");
                        StringBuilder sb = new StringBuilder();

                        sb.append("\n.ap{position:absolute;}.dt{table-layout:fixed;}.nwt{white-space:nowrap;}.npd{padding:0px;}.dib{display:inline-block;}.db{display:block;}.vai{vertical-align:inherit;}.inv{visibility: hidden;}");
                        if (gContext.isRtl()) {
                            sb.append(".tar{text-align:right;}");
                        } else {
                            sb.append(".tal{text-align:left;}");
                        }
                        sb.append(".rp{position:relative;}");

                        writer.text(sb.toString());

                        writer.text(Constant.ClassSelectorForZoom);
                        writer.text("{}");

                        writer.text(reportLinkStyles.toString());
                        writer.text(linkStyles.toString());
                        writer.text("\n");
                        writer.endElement("style");
                        break;
                    }
                }
                reader.next();
            }
        } catch (XmlException e) {
            throw ExceptionBuilder.make(InvalidROException.class, e);
        } catch (HtmlException he) {
            LOGGER.log(Level.ERROR, "ScriptDictionary.GenerateCssStyles failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
        // Reached only after the break, so the print and screen blocks always follow the
        // dictionary output.
        this.writeExtraCssStyles(writer);
    }

    /**
     * Generate Css class seletors.
     *
     * @param styleId styleId
     * @param extraSelector  extraSelector
     * @return the class selectors of the style, its parents and the extra selector
     */
    @Override
    public String generateCssClassSelectors(String styleId, int extraSelector) {
        // Only a null styleId together with a non-positive extraSelector is rejected. An empty
        // styleId with extraSelector 0 passes and yields "".
        if (null == styleId && 0 >= extraSelector) {
            throw new IllegalArgumentException("styleId and extraSelector");
        }
        StringBuilder className = new StringBuilder();
        // Walks the parent chain, prepending each ancestor's class so the result runs from the
        // root down. For example, with an empty prefix, 3 whose parent is 2 and 2 whose parent is
        // 1, the result is "s1 s2 s3". The chain must end at a style with no recorded parent.
        if (!Strings.isEmpty(styleId)) {
            String currentSid = styleId;
            do {
                String parentSid = this.parentStyleIds.get(currentSid);
                if (!Strings.isEmpty(parentSid)) {
                    className.insert(0, 's');
                    className.insert(1, this.stylePrefix + parentSid);
                    className.insert(1 + this.stylePrefix.length() + parentSid.length(), ' ');
                }
                currentSid = parentSid;
            } while (null != currentSid);
            className.append('s').append(this.stylePrefix);
            className.append(styleId);
        }
        // Any non-zero value, negative ones included, appends the class from
        // CssSelector.GetClassSelector after a space.
        if (0 != extraSelector) {
            className.append(' ');
            className.append(CssSelector.GetClassSelector(extraSelector));
        }
        return className.toString();
    }

    /**
     * Gets the vertical align position.
     *
     * @param styleId styleId
     * @return the vertical align position
     */
    @Override
    public String getVerticalAlignPos(final String styleId) {
        // Unknown styles and styles with no non-auto valign give "".
        final String vAlign = this.verticalAlign.get(styleId);
        return (null != vAlign) ? vAlign : "";
    }

    /**
     * Gets the horizontal align position.
     *
     * @param styleId styleId
     * @return the horizontal align position
     */
    @Override
    public String getHorizontalAlignPos(final String styleId) {
        // Unknown styles and styles with no non-auto halign give "".
        final String hAlign = this.horizontalAlign.get(styleId);
        return (null != hAlign) ? hAlign : "";
    }

    /**
     * Generates an inline style.
     *
     * @param styleId styleId
     * @param extraselector extra selector
     * @return the inline style string of the specified style
     */
    @Override
    public String generateInlineStyle(String styleId, int extraselector) {
        // Always empty, since every style is emitted as a class rule, as isInline reports.
        return "";
    }

    /**
     * Removes '<', '>', '{', '}' and ';', the characters that would end the style element, a rule
     * or a declaration, e.g. "red;x" becomes "redx". null is passed through as null.
     */
    private static String cssValue(String value) {
        if (value == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            if (c != '<' && c != '>' && c != '{' && c != '}' && c != ';') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The same class names get different rules per medium. Print shows overflow and leaves .bc
     * empty; screen hides overflow, collapses borders and sets span to baseline.
     */
    private void writeExtraCssStyles(HtmlWriter writer) {
        try {
            writer.text("\n");
            writer.startElement("style");
            writer.attribute("media", "print");
            writer.text(".ovh{overflow:visible;}.bc{}");
            writer.endElement("style");
            writer.startElement("style");
            writer.attribute("media", "screen");
            writer.text(".ovh{overflow:hidden;}.bc{border-collapse:collapse;}span{vertical-align:baseline;}");
            writer.endElement("style");
        } catch (HtmlException he) {
            LOGGER.log(Level.ERROR, "ScriptDictionary.WriteExtraCssStyles failed", he);
            throw ExceptionBuilder.make(AssertException.class, he);
        }
    }

    /**
     * Gets the line height.
     *
     * @param styleId styleId
     * @return The line height, or 0 if unknown.
     */
    @Override
    public int getLineHeight(String styleId) {
        // Returns 0 for null, for unknown styles and for styles whose font size gave no positive
        // line height.
        if (styleId != null) {
            final Integer value = lineHeightPerStyle.get(styleId);
            if (value != null) {
                return value.intValue();
            }
        }
        return 0;
    }

    /**
     * Gets the border double info.
     *
     * @param styleId styleId
     * @return The border double info.
     */
    @Override
    public BorderDoubleInfo getBorderDoubleInfo(String styleId) {
        // Returns null for styles that had no double border.
        return bdInfos.get(styleId);
    }

    /**
     * Styles are always written as class rules, never inline, which matches generateInlineStyle
     * returning "".
     */
    @Override
    public boolean isInline()
    {
        return false;
    }
}
