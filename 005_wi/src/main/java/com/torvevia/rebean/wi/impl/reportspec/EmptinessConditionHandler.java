package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.ISection;

/**
 * Keeps the emptiness settings consistent with the document:
 * <ul>
 * <li>the blocks emptiness list of a section (ids of the blocks whose emptiness hides the
 * section) loses the ids of blocks that are no longer in the section;</li>
 * <li>a data axis loses the emptiness conditions that have no expression left.</li>
 * </ul>
 * Never records an exception; there is no strategy for this category.
 */
public class EmptinessConditionHandler extends RSErrorResolver
{
    @Override
    public void handle(ISection section)
    {
        int index = section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW);
        if (index < 0)
        {
            return;
        }
        IAxis axis = section.getAxis(index);
        IDataAxis dataAxis = axis == null ? null : axis.getDataAxis();
        if (dataAxis == null)
        {
            return;
        }
        IList<Integer> blocks = dataAxis.getBlocksEmptinessList();
        if (blocks == null)
        {
            return;
        }
        for (int i = blocks.size() - 1; i >= 0; i--)
        {
            Integer id = blocks.get(i);
            if (id == null || section.getElementByID(id.intValue()) == null)
            {
                blocks.remove(i);
            }
        }
    }

    @Override
    public void handle(IDataAxis dataAxis)
    {
        IList<IDataEmptinessCondition> conditions = dataAxis.getEmptinessCondition();
        if (conditions == null)
        {
            return;
        }
        for (int i = conditions.size() - 1; i >= 0; i--)
        {
            IDataEmptinessCondition condition = conditions.get(i);
            if (condition == null || condition.getExpression() == null)
            {
                conditions.remove(i);
            }
        }
    }
}
