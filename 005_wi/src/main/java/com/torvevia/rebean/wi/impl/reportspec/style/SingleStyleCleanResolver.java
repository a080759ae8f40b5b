package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;

/**
 * Removes from the document the references to dictionary entries that the document's
 * dictionaries do not hold: the "style" of report elements (style dictionary) and the "page" of
 * reports (page setting dictionary). The element then falls back to the inherited value. Never
 * records an exception.
 */
public class SingleStyleCleanResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        IRootContainer root = getRootContainer(reportElement);
        IStyleDict dict = root == null ? null : root.getStyleDictionary();
        if (dict == null)
        {
            return;
        }
        IReferenceValue ref = getLocalReference(reportElement, IPropertiesName.STYLE);
        if (ref != null && dict.getStyle(ref.getId().intValue()) == null)
        {
            reportElement.removePropertyByName(IPropertiesName.STYLE);
        }
    }

    @Override
    public void handle(IReport report)
    {
        IRootContainer root = getRootContainer(report);
        IPageDict dict = root == null ? null : root.getPageDictionary();
        if (dict == null)
        {
            return;
        }
        IReferenceValue ref = getLocalReference(report, IPropertiesName.PAGE);
        if (ref != null && dict.getPageByID(ref.getId().intValue()) == null)
        {
            report.removePropertyByName(IPropertiesName.PAGE);
        }
    }
}
