package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;

/**
 * Adds to dynamic blocks (tables, sections) the axes their kind requires but that are missing,
 * and an empty data axis to axes that have none. Never records an exception.
 */
public class TableAxisAddResolver extends RSErrorResolver
{
    @Override
    public void handle(IDynamicBlock block)
    {
        for (IDynamicBlock.AxisRole role : IDynamicBlock.AxisRole.values())
        {
            int index = block.getAxisIndexByRole(role);
            if (index < 0)
            {
                continue;
            }
            IAxis axis = block.getAxis(index);
            if (axis == null)
            {
                axis = RSManager.createROMObject(IAxis.class, block.getSession());
                block.setAxis(index, axis);
            }
            if (axis.getDataAxis() == null)
            {
                axis.setDataAxis(RSManager.createROMObject(IDataAxis.class, block.getSession()));
            }
        }
    }
}
