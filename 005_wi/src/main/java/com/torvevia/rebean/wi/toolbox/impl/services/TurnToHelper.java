package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSSimpleTable;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDice;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceCreator;
import com.torvevia.rebean.wi.toolbox.impl.slicendice.SliceNDiceScanner;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;

import java.util.EnumSet;

/**
 * Turns a simple table into the other kind of simple table (vertical into horizontal or back)
 * in place: the table is read into a slice and dice, rebuilt as the other kind (its cells,
 * breaks, sorts and calculations follow), and the new table replaces the old one in the report,
 * keeping its position, attachments, alerters, foreign objects and hierarchical order.
 */
public class TurnToHelper
{
    /**
     * @param clazz IRSVTable or IRSHTable
     * @return the new table, or the table itself when it already is of that kind
     * @throws IllegalArgumentException for another target kind
     */
    public IRSSimpleTable turnSimpleTableToSimpletable(IRSSimpleTable table, Class<? extends IRSSimpleTable> clazz)
    {
        Check.isNotNull(table, "table");
        Check.isNotNull(clazz, "clazz");
        SliceNDiceType type;
        if (IRSVTable.class.equals(clazz))
        {
            type = SliceNDiceType.VTABLE;
        }
        else if (IRSHTable.class.equals(clazz))
        {
            type = SliceNDiceType.HTABLE;
        }
        else
        {
            throw new IllegalArgumentException(clazz.getName());
        }
        if (clazz.isInstance(table))
        {
            return table;
        }

        SliceNDiceActionPlan plan = SliceNDiceScanner.getPlan(null, table);
        SliceNDice snd = plan.getCurrentSliceNDice();
        snd.setType(null, type);
        SNDBlockCreationResult result = SliceNDiceCreator.createBlockBySliceNDice(null, snd);
        IRSDynamicBlock block = result == null ? null : result.getBlock();
        if (!(block instanceof IRSSimpleTable))
        {
            return null;
        }

        IReportSpecService rss = Core.getService(IReportSpecService.class);
        rss.replaceReportElement(null, table, block, result.getMapping(),
            EnumSet.of(IReportSpecService.ReplaceCopySetting.ALERTERS,
                IReportSpecService.ReplaceCopySetting.FOREIGNOBJECTS,
                IReportSpecService.ReplaceCopySetting.HIERARCHICALORDER));
        return (IRSSimpleTable) block;
    }
}
