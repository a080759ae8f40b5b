package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.exception.ReportExceptions.BreakNotFoundException;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.ITable;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects table cells placed in a break zone (break header or footer) that the table does not
 * have, for instance after the break was removed from the table axis, and records a
 * {@link BreakNotFoundException} for each such table. Nothing is repaired.
 */
public class BreakZoneResolver extends RSErrorResolver
{
    @Override
    public void handle(ITable table)
    {
        if (table.getElements() == null)
        {
            return;
        }
        // copied: the zone lookups must not see a list being changed by another handler
        List<IReportElement> elements = new ArrayList<IReportElement>(table.getElements());
        for (IReportElement element : elements)
        {
            ITable.Zone zone = table.getZoneOfElement(element);
            if (zone != null && !table.isLegalZone(zone))
            {
                addException(new BreakNotFoundException());
                return;
            }
        }
    }
}
