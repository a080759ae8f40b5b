package com.torvevia.rebean.wi.impl.reportspec.pagesetting;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReport;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;

/**
 * Adds to the document's page setting dictionary the page settings that reports reference but the
 * dictionary does not hold (typically a report pasted from another document). A copy of the
 * referenced page setting is added and the report is pointed at it. A reference whose page
 * setting cannot be reached any more is removed. Never records an exception.
 */
public class PageSettingDictAddResolver extends RSErrorResolver
{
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
        if (ref == null)
        {
            return;
        }
        IPage inDict = dict.getPageByID(ref.getId().intValue());
        IDesignElement target = ref.getDesignElement();
        if (inDict != null && (target == null || target == inDict))
        {
            return;
        }
        if (target instanceof IPage)
        {
            IPage copy = ((IPage) target).copy(report.getSession());
            dict.addPage(copy);
            report.setPropertyByName(IPropertiesName.PAGE, copy);
        }
        else if (inDict == null)
        {
            report.removePropertyByName(IPropertiesName.PAGE);
        }
    }
}
