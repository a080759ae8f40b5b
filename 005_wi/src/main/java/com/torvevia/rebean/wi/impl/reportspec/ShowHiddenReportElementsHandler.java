package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

/**
 * Shows every visited report element that is hidden, always or by a formula: its "hide" property
 * goes back to its default, shown.
 */
public class ShowHiddenReportElementsHandler extends BasicVisitorHandler
{
    @Override
    public void handle(IReportElement reportElement)
    {
        if (ContainsHiddenReportElementsHandler.isHidden(reportElement))
        {
            reportElement.removePropertyByName("hide");
        }
    }
}
