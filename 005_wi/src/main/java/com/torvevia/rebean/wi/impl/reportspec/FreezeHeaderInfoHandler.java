/*
 * As a visitor walks the document, each report visit records that report's id, and each later
 * table visit appends a freeze-header record if the recorded id is at least the starting one.
 * Tables are therefore judged by the most recently visited report. A vertical table records its
 * horizontal-header flag and frozen column count, and a horizontal table its vertical-header flag
 * and row count. A crosstab records both header flags. All records gather in one list that the
 * getter exposes.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IHTable;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IVTable;
import com.torvevia.rebean.wi.internal.rom.IXTable;
import com.torvevia.rebean.wi.toolbox.impl.model.FreezeHeaderInfoImpl;
import com.torvevia.rebean.wi.toolbox.model.IFreezeHeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the freeze state of the headers of the tables of the visited reports, for the reports
 * whose id is at least the starting one.
 */
public class FreezeHeaderInfoHandler extends BasicVisitorHandler
{
    private final int startingRID;

    /**
     * Stays -1 until the first report visit, so tables met before any report count only when
     * startingRID is -1 or lower.
     */
    private int currentRID = -1;

    private final List<IFreezeHeaderInfo> infos = new ArrayList<IFreezeHeaderInfo>();

    public FreezeHeaderInfoHandler(int startingRID)
    {
        this.startingRID = startingRID;
    }

    /**
     * Returns the live list, not a copy; it keeps growing while visiting continues.
     */
    public List<IFreezeHeaderInfo> getFreezeHeaderInfos()
    {
        return infos;
    }

    @Override
    public void handle(IReport report)
    {
        currentRID = report.getID();
    }

    @Override
    public void handle(IVTable table)
    {
        if (currentRID >= startingRID)
        {
            infos.add(FreezeHeaderInfoImpl.createFreezeHeaderInfoForVTable(table.getID(),
                getBoolean(table, "freeze-horizontal-header"), getInt(table, "freeze-column-number")));
        }
    }

    @Override
    public void handle(IHTable table)
    {
        if (currentRID >= startingRID)
        {
            infos.add(FreezeHeaderInfoImpl.createFreezeHeaderInfoForHTable(table.getID(),
                getBoolean(table, "freeze-vertical-header"), getInt(table, "freeze-row-number")));
        }
    }

    @Override
    public void handle(IXTable table)
    {
        if (currentRID >= startingRID)
        {
            infos.add(FreezeHeaderInfoImpl.createFreezeHeaderInfoForXTable(table.getID(),
                getBoolean(table, "freeze-horizontal-header"), getBoolean(table, "freeze-vertical-header")));
        }
    }

    private static boolean getBoolean(IReportElement element, String name)
    {
        IPropertyValue value = element.getPropertyByName(name);
        // An absent property, or any value other than Boolean.TRUE, reads as false.
        return value != null && Boolean.TRUE.equals(value.getValue());
    }

    private static int getInt(IReportElement element, String name)
    {
        IPropertyValue value = element.getPropertyByName(name);
        // A missing property or a non-Integer value gives 0; for example, an absent
        // freeze-column-number records 0 frozen columns.
        return (value != null && value.getValue() instanceof Integer) ? ((Integer) value.getValue()).intValue() : 0;
    }
}
