/*
 * Describes cell content placed in a TD. The header flag, row spanning, table lookup and all four
 * sizes come from the parent TDContext, so the sizes only mean something after
 * TDContext.calculateSize has run. A caller sets the effective border, and getBorder returns it.
 * setDrillContext registers drill information with the owning TableContext and keeps a local
 * DrillContext summary. Dimensional context, when present, becomes extra TD attributes.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class TableCellContext extends AbstractCellContext implements ITDContentContext
{
    private final TDContext parent;
    private DrillContext drillContext;
    private HtmlHelper.IBorder effectiveBorder;

    public TableCellContext(HtmlHelper.ElementInfo ei, TDContext parent)
    {
        super(ei);
        this.parent = parent;
    }

    public boolean isRowSpanned()
    {
        return this.parent.isRowSpanned();
    }

    public boolean isOnTableHeader()
    {
        return this.parent.isOnTableHeader();
    }

    public boolean isClipped()
    {
        return this.getElementInfo().getPositionInfo().hasClip();
    }

    public TableContext getTableContext()
    {
        return this.parent.getTableContext();
    }

    public DrillContext getDrillContext()
    {
        return this.drillContext;
    }

    /**
     * Registers the raw drill string with the table even when it is empty. The local DrillContext
     * gets true as its second flag only for a non-empty string. Each call adds one more entry to
     * the table's list.
     */
    public void setDrillContext(boolean hasDrillUpIcon, String drillCtx)
    {
        this.getTableContext().addDrillContext(new DrillContextInfo(this, drillCtx));
        this.drillContext = new DrillContext(hasDrillUpIcon, !Strings.isEmpty(drillCtx));
    }

    public int getWidth()
    {
        return this.parent.getWidth();
    }

    public int getInternalWidth()
    {
        return this.parent.getInternalWidth();
    }

    public int getHeight()
    {
        return this.parent.getHeight();
    }

    public int getInternalHeight()
    {
        return this.parent.getInternalHeight();
    }

    public boolean isCellContext()
    {
        return true;
    }

    public boolean isXElementContext()
    {
        return false;
    }

    @Override
    public HtmlHelper.IBorder getBorder()
    {
        // Returns null until setEffectiveBorder is called.
        return this.effectiveBorder;
    }

    @Override
    public void setEffectiveBorder(HtmlHelper.IBorder effectiveBorder)
    {
        this.effectiveBorder = effectiveBorder;
    }

    @Override
    public String getRet()
    {
        // Header cells return "1" and body cells "2"; X element content returns "4" instead.
        if (this.isOnTableHeader())
        {
            return "1";
        }
        return "2";
    }

    /**
     * Pairs a cell with its raw drill string so the table can list every drill context registered
     * by its cells.
     */
    public static class DrillContextInfo
    {
        private final TableCellContext cellContext;
        private final String drillContext;

        public DrillContextInfo(TableCellContext cellContext, String drillContext)
        {
            this.cellContext = cellContext;
            this.drillContext = drillContext;
        }

        public TableCellContext getCellContext()
        {
            return this.cellContext;
        }

        public String getDrillContext()
        {
            return this.drillContext;
        }
    }

    @Override
    public Map<String, String> getAdditionalTDAttributes()
    {
        DimensionalContext dimContext = this.getDimensionalContext();
        // Without a dimensional context there are no extra attributes and null is returned.
        // Otherwise mid, mpid and maid are returned in that order, kept by the LinkedHashMap.
        if (null != dimContext)
        {
            Map<String, String> atts = new LinkedHashMap<String, String>(3);

            atts.put("mid", dimContext.getMid());
            atts.put("mpid", dimContext.getPid());
            atts.put("maid", dimContext.getAid());
          
            return atts;
        }
          
        return null;
    }
}
