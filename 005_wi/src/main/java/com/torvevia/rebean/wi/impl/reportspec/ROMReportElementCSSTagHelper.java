package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.model.reportspec.CapType;

/**
 * Gives ROM cells the class tag of their role, so that a document reset to its style sheet (see
 * ResetToCssHandler) styles each cell by what it is. Tags are added to the space separated
 * "class" property, the way the toolbox adds its own tags:
 * <ul>
 * <li>"ia-table-header", "ia-table-body" or "ia-table-footer" for a cell of a table, after the
 * zone of its wob (a header or footer on either axis wins over body);</li>
 * <li>"ia-section-cell" for a cell placed directly in a section;</li>
 * <li>"ia-free-cell" for any other cell.</li>
 * </ul>
 */
public final class ROMReportElementCSSTagHelper
{
    public static final String TABLE_HEADER = "ia-table-header";
    public static final String TABLE_BODY = "ia-table-body";
    public static final String TABLE_FOOTER = "ia-table-footer";
    public static final String SECTION_CELL = "ia-section-cell";
    public static final String FREE_CELL = "ia-free-cell";

    private ROMReportElementCSSTagHelper()
    {
    }

    /**
     * Adds the role tag of the cell to its class tags, when not there yet.
     */
    public static void addCssTag(ICell cell)
    {
        if (cell == null)
        {
            return;
        }
        addTag(cell, getCssTag(cell));
    }

    /**
     * @return the role tag of the cell
     */
    public static String getCssTag(ICell cell)
    {
        IDesignElement parent = cell.getParentElement();
        if (parent instanceof ISection)
        {
            return SECTION_CELL;
        }
        if (parent instanceof IReportElement)
        {
            IDesignElement grandParent = parent.getParentElement();
            if (grandParent instanceof ITable)
            {
                ITable.Zone zone = ((ITable) grandParent).getZoneOfElement((IReportElement) parent);
                if (zone != null)
                {
                    if (zone.getHorizontalType() == CapType.HEADER || zone.getVerticalType() == CapType.HEADER)
                    {
                        return TABLE_HEADER;
                    }
                    if (zone.getHorizontalType() == CapType.FOOTER || zone.getVerticalType() == CapType.FOOTER)
                    {
                        return TABLE_FOOTER;
                    }
                }
                return TABLE_BODY;
            }
        }
        return FREE_CELL;
    }

    private static void addTag(ICell cell, String tag)
    {
        IPropertyValue value = cell.getPropertyByName(IPropertiesName.CLASS);
        String tags = (value == null || value.getValue() == null) ? "" : value.getValue().toString();
        for (String t : tags.trim().split("\\s+"))
        {
            if (t.equals(tag))
            {
                return;
            }
        }
        cell.setPropertyByName(IPropertiesName.CLASS, tags.length() > 0 ? tags + " " + tag : tag);
    }
}
