/*
 * Contract for the content held by one TD. TDContext stores one implementation, either a cell or
 * an X element, and the isCellContext and isXElementContext flags tell the two apart. Borders,
 * return code, dimensional context and extra TD attributes are all read through this interface.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

import java.util.Map;

public interface ITDContentContext
{
    public TableContext getTableContext();

    public HtmlHelper.IBorder getBorder();

    public void setEffectiveBorder(HtmlHelper.IBorder effectiveBorder);

    public HtmlHelper.ElementInfo getElementInfo();

    public boolean isCellContext();

    public boolean isXElementContext();

    public String getRet();

    public AbstractCellContext.DimensionalContext getDimensionalContext();

    public Map<String,String> getAdditionalTDAttributes();
}
