package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.context.IContext;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the light report structure XML, the format ReportStructureLightParser reads back: tags,
 * attributes and text, plus the attribute sets and STYLE / PROPERTIES elements of report elements,
 * named as the parser names them. ROM property values are written in their ROM text form (the
 * property's value definition), references as the id they point to, labels as their text.
 * <p>
 * A start tag stays open for attributes until text, a child tag or its end tag is written.
 */
public class ReportStructureLightDumper
{
    private final StringWriter buffer = new StringWriter();
    private final XmlWriter writer = new XmlWriter(buffer, StandardCharsets.UTF_8);

    // ------------------------------------------------------------------ raw XML

    public void writeStartTag(String tag)
    {
        writer.startElement(tag);
    }

    public void writeEndTag(String tag)
    {
        writer.endElement(tag);
    }

    /**
     * Writes the attribute on the open start tag; a null value writes nothing.
     */
    public void writeAsAttribute(String name, String value)
    {
        if (value != null)
        {
            writer.attribute(name, value);
        }
    }

    /**
     * Writes the text (escaped) as content of the open element; null writes nothing.
     */
    public void writeAsText(String text)
    {
        if (text != null)
        {
            writer.text(text);
        }
    }

    /**
     * @return everything written so far
     */
    public String getContent()
    {
        writer.flush();
        return buffer.toString();
    }

    // ------------------------------------------------------------------ properties

    /**
     * Writes a ROM property of the element as an attribute.
     * @param localOnly true to write it only when set on the element itself, false to write its
     *            resolved value (inherited or default)
     */
    public void writePropertyAsAttribute(IProperties element, String romName, String attrName, boolean localOnly)
    {
        writeAsAttribute(attrName, getPropertyText(element, romName, localOnly));
    }

    /**
     * Writes the attributes of a free report element or block: id, name, style id and class,
     * pagination, position and attachments, and hide settings.
     */
    public void writeAttributeForFreeReportElement(IReportElement element, IFormulaService formulaService, IContext context)
    {
        if (element.getID() > 0)
        {
            writeAsAttribute("bId", Integer.toString(element.getID()));
        }
        writePropertyAsAttribute(element, "name", "name", true);
        writePropertyAsAttribute(element, "style", "styleId", true);
        writePropertyAsAttribute(element, "class", "class", true);

        writePropertyAsAttribute(element, "v-everypage", "onEveryPage", true);
        writePropertyAsAttribute(element, "h-everypage", "horizontalOnEveryPage", true);
        writePropertyAsAttribute(element, "v-onepage", "verticalOnePage", true);
        // the parser reads the vertical new page flag under this name
        writePropertyAsAttribute(element, "v-newpage", "verticalNewPageE", true);
        writePropertyAsAttribute(element, "h-onepage", "horizontalOnePage", true);
        writePropertyAsAttribute(element, "h-newpage", "horizontalNewPage", true);

        writePropertyAsAttribute(element, "x", "x", true);
        writePropertyAsAttribute(element, "y", "y", true);
        writePropertyAsAttribute(element, "v-attach-to", "verticalAttachTo", true);
        writePropertyAsAttribute(element, "h-attach-to", "horizontalAttachTo", true);
        writePropertyAsAttribute(element, "v-attach-type", "verticalAttachType", true);
        writePropertyAsAttribute(element, "h-attach-type", "horizontalAttachType", true);

        writeHideAttributes(element, formulaService, context);
    }

    /**
     * Writes the attributes common to free and table cells: alerter, "what", padding and size.
     */
    public void writeAttributeForCellElement(ICell cell)
    {
        List<String> alerters = getReferenceIds(cell, "alerters");
        if (!alerters.isEmpty())
        {
            // the parser reads a single alerter id
            writeAsAttribute("alertId", alerters.get(0));
        }
        writePropertyAsAttribute(cell, "cell-what", "what", true);

        writePropertyAsAttribute(cell, "padding-left", "leftPadding", true);
        // the parser reads the right padding under this name
        writePropertyAsAttribute(cell, "padding-right", "rigthPadding", true);
        writePropertyAsAttribute(cell, "padding-top", "topPadding", true);
        writePropertyAsAttribute(cell, "padding-bottom", "bottomPadding", true);

        writePropertyAsAttribute(cell, "min-width", "width", true);
        writePropertyAsAttribute(cell, "min-height", "height", true);
        writePropertyAsAttribute(cell, "autofit-height", "autofitHeight", true);
        writePropertyAsAttribute(cell, "autofit-width", "autofitWidth", true);
    }

    /**
     * Writes the STYLE element of a report element (nothing when it would be empty): BORDER per
     * side, BACKGROUND, FONT (only withFont: cells and custom elements), TEXTHALIGN and TEXTVALIGN.
     * @param localOnly true to write only the properties set on the element itself
     */
    public void writeElementSTYLE(IProperties element, boolean withFont, boolean localOnly)
    {
        List<String[]> parts = new ArrayList<String[]>();
        for (String side : new String[] { "top", "bottom", "left", "right" })
        {
            parts.add(new String[] { "BORDER", "side", side, "color", text(element, "border-" + side + "-color", localOnly),
                "width", text(element, "border-" + side + "-width", localOnly), "style",
                text(element, "border-" + side + "-style", localOnly) });
        }
        parts.add(new String[] { "BACKGROUND", "color", text(element, "background-color", localOnly), "skinName",
            text(element, "background-name", localOnly), "fill", text(element, "background-fill", localOnly), "image",
            text(element, "background-image", localOnly), "hAlign", text(element, "background-h-align", localOnly),
            "vAlign", text(element, "background-v-align", localOnly), "type", text(element, "background-type", localOnly),
            "innerWidth", text(element, "background-inner-width", localOnly), "innerHeight",
            text(element, "background-inner-height", localOnly) });
        if (withFont)
        {
            parts.add(new String[] { "FONT", "face", text(element, "font-family", localOnly), "size",
                text(element, "font-size", localOnly), "italic", text(element, "font-style-italic", localOnly), "bold",
                text(element, "font-weight-bold", localOnly), "strike",
                text(element, "text-decoration-line-through", localOnly), "underline",
                text(element, "text-decoration-underline", localOnly), "color", text(element, "color", localOnly),
                "wrapText", text(element, "text-wrap", localOnly) });
        }
        parts.add(new String[] { "TEXTHALIGN", "value", text(element, "text-align", localOnly) });
        parts.add(new String[] { "TEXTVALIGN", "value", text(element, "text-v-align", localOnly) });
        writeStyle(parts);
    }

    /**
     * Writes the STYLE element of a report: its hyperlink colors (nothing when none is set).
     */
    public void writeReportSTYLE(IReport report)
    {
        List<String[]> parts = new ArrayList<String[]>();
        parts.add(new String[] { "HYPERLINKCOLOR", "link", text(report, "link-color", true), "active",
            text(report, "active-color", true), "hover", text(report, "hover-color", true), "visited",
            text(report, "visited-color", true) });
        writeStyle(parts);
    }

    /**
     * Writes the PROPERTIES element holding the custom (not predefined) properties set on the
     * element, one PROPERTY name/value each; nothing when there are none.
     */
    public void writeElementCustomProperties(IProperties element)
    {
        boolean open = false;
        for (IPropertyDef def : element.getLocalPropertiesDefs())
        {
            if (def.getCategory() != IPropertyDef.Category.CUSTOM)
            {
                continue;
            }
            String value = getPropertyText(element, def.getName(), true);
            if (value == null || value.length() == 0)
            {
                continue;
            }
            if (!open)
            {
                writeStartTag("PROPERTIES");
                open = true;
            }
            writeStartTag("PROPERTY");
            writeAsAttribute("name", def.getName());
            writeAsAttribute("value", value);
            writeEndTag("PROPERTY");
        }
        if (open)
        {
            writeEndTag("PROPERTIES");
        }
    }

    // ------------------------------------------------------------------ internals

    private void writeHideAttributes(IReportElement element, IFormulaService formulaService, IContext context)
    {
        IPropertyValue hide = element.findPropertyDefinition("hide") == null ? null : element.getLocalPropertyByName("hide");
        if (hide == null)
        {
            return;
        }
        IFormula expression = hide.getExpression();
        if (expression != null && formulaService != null)
        {
            IFormulaExpression formula = FormulaUtils.getREBeanFormula(element.getSession(), expression);
            writeAsAttribute("hideExpr", formulaService.getFormulaDisplayText(context, formula));
        }
        else
        {
            writeAsAttribute("hideAlways", getPropertyText(element, "hide", true));
        }
    }

    /**
     * Each part is {tag, name1, value1, name2, value2...}; a part whose values are all null (the
     * side of BORDER aside) is not written, and STYLE is written only around some part.
     */
    private void writeStyle(List<String[]> parts)
    {
        boolean open = false;
        for (String[] part : parts)
        {
            boolean any = false;
            for (int i = 2; i < part.length; i += 2)
            {
                if (part[i] != null && !(part[0].equals("BORDER") && part[i - 1].equals("side")))
                {
                    any = true;
                }
            }
            if (!any)
            {
                continue;
            }
            if (!open)
            {
                writeStartTag("STYLE");
                open = true;
            }
            writeStartTag(part[0]);
            for (int i = 1; i + 1 < part.length; i += 2)
            {
                writeAsAttribute(part[i], part[i + 1]);
            }
            writeEndTag(part[0]);
        }
        if (open)
        {
            writeEndTag("STYLE");
        }
    }

    private String text(IProperties element, String romName, boolean localOnly)
    {
        return getPropertyText(element, romName, localOnly);
    }

    /**
     * @return the ROM text form of the property, null when the element does not support it or
     *         (localOnly) does not set it
     */
    private static String getPropertyText(IProperties element, String romName, boolean localOnly)
    {
        IPropertyDef def = element.findPropertyDefinition(romName);
        if (def == null)
        {
            return null;
        }
        IPropertyValue value = localOnly ? element.getLocalPropertyByName(romName) : element.getPropertyByName(romName);
        if (value == null || value.getValue() == null)
        {
            return null;
        }
        Object v = value.getValue();
        if (v instanceof IReferenceValue)
        {
            Integer id = ((IReferenceValue) v).getId();
            return (id == null || id.intValue() == 0) ? null : id.toString();
        }
        if (v instanceof LocalizedLabel)
        {
            return ((LocalizedLabel) v).getLabel();
        }
        String s = def.getValueDef() == null ? null : def.getValueDef().toString(v);
        return s != null ? s : v.toString();
    }

    private static List<String> getReferenceIds(IProperties element, String romName)
    {
        List<String> ids = new ArrayList<String>();
        if (element.findPropertyDefinition(romName) == null)
        {
            return ids;
        }
        IPropertyValue value = element.getLocalPropertyByName(romName);
        if (value != null && value.getValue() instanceof List)
        {
            for (Object o : (List<?>) value.getValue())
            {
                if (o instanceof IReferenceValue && ((IReferenceValue) o).getId() != null)
                {
                    ids.add(((IReferenceValue) o).getId().toString());
                }
            }
        }
        return ids;
    }
}
