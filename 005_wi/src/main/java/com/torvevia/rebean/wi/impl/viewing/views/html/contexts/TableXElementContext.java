/*
 * Describes X element content placed in a TD, the counterpart of TableCellContext. The table
 * lookup goes through the parent TDContext, and a caller sets the border that getBorder returns.
 * It has no dimensional context and always returns "4" as its return code. Its extra TD attributes
 * are the plugin name and version.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TableXElementContext extends AbstractXElementContext implements ITDContentContext
{
    private final TDContext parent;
    private HtmlHelper.IBorder effectiveBorder;

    public TableXElementContext(HtmlHelper.ElementInfo ei, TDContext parent)
    {
        super(ei);
        this.parent = parent;
    }

    public TableContext getTableContext()
    {
        return this.parent.getTableContext();
    }

    @Override
    public boolean isCellContext()
    {
        return false;
    }

    @Override
    public boolean isXElementContext()
    {
        return true;
    }

    public HtmlHelper.IBorder getBorder()
    {
        return this.effectiveBorder;
    }

    public void setEffectiveBorder(HtmlHelper.IBorder effectiveBorder)
    {
        this.effectiveBorder = effectiveBorder;
    }

    @Override
    public String getRet()
    {
        return "4";
    }
    
    @Override
    public AbstractCellContext.DimensionalContext getDimensionalContext()
    {
        return null;
    }

    @Override
    public Map<String, String> getAdditionalTDAttributes()
    {
        // Builds a new map on each call with plugin_name before plugin_version, holding whatever
        // the inherited getters return.
        Map<String, String> atts = new LinkedHashMap<String, String>(2);

        atts.put("plugin_name", this.getPluginName());
        atts.put("plugin_version", this.getPluginVersion());
        
        return atts;
    }
}
