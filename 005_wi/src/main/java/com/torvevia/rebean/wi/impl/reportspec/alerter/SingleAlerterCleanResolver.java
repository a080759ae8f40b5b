/*
 * Walks report elements and drops each alerter id that the document's alerter dictionary cannot
 * resolve. Elements are left alone when no root container or dictionary is found, when the
 * alerters property is not defined or not set locally, or when the id list is null or empty.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes from each report element the alerter ids that the document's alerter dictionary does not
 * hold. Never records an exception.
 */
public class SingleAlerterCleanResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        IRootContainer root = getRootContainer(reportElement);
        IAlerterDict dict = root == null ? null : root.getAlerterDict();
        if (dict == null)
        {
            return;
        }
        // Both checks are needed: a property must be defined for the element and set on the
        // element itself before its ids are read.
        if (reportElement.findPropertyDefinition(IPropertiesName.ALERTERS) == null
            || reportElement.getLocalPropertyByName(IPropertiesName.ALERTERS) == null)
        {
            return;
        }
        List<Integer> ids = reportElement.getAlertersID();
        if (ids == null || ids.isEmpty())
        {
            return;
        }
        List<Integer> kept = new ArrayList<Integer>(ids.size());
        for (Integer id : ids)
        {
            // Null ids and ids unknown to the dictionary are dropped; the others keep their order.
            // With ids [3, 7, 9] and only 3 and 9 in the dictionary, kept is [3, 9].
            if (id != null && dict.getAlerterByID(id.intValue()) != null)
            {
                kept.add(id);
            }
        }
        // The ids are written back only when one was dropped, so an element whose ids all resolve
        // is not modified.
        if (kept.size() != ids.size())
        {
            reportElement.setAlertersID(kept);
        }
    }
}
