package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

/**
 * Finds whether a visited report element is hidden, always or by a formula.
 */
public class ContainsHiddenReportElementsHandler extends BasicVisitorHandler
{
    private boolean containsHidden;

    @Override
    public void handle(IReportElement reportElement)
    {
        if (isHidden(reportElement))
        {
            containsHidden = true;
        }
    }

    /**
     * @return true when at least one visited element is hidden
     */
    public boolean containsHiddenObjects()
    {
        return containsHidden;
    }

    /**
     * @return true when the element's "hide" property is true or given by a formula
     */
    static boolean isHidden(IReportElement reportElement)
    {
        IPropertyValue hide = reportElement.getPropertyByName("hide");
        return hide != null && (Boolean.TRUE.equals(hide.getValue()) || hide.getExpression() != null);
    }
}
