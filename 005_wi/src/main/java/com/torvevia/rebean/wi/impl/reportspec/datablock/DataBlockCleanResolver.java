package com.torvevia.rebean.wi.impl.reportspec.datablock;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataBlockContainer;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;

/**
 * Removes the data blocks that carry nothing (no filter, no ranking, no alias) from the
 * containers that can live without one (free cells, custom elements...). Dynamic blocks
 * (tables, sections) always keep theirs, since it holds their axes' data context. Never records
 * an exception.
 */
public class DataBlockCleanResolver extends RSErrorResolver
{
    @Override
    public void handle(IDataBlockContainer dbc)
    {
        if (dbc instanceof IDynamicBlock)
        {
            return;
        }
        IDataBlock dataBlock = dbc.getDataBlock();
        if (dataBlock != null && isEmpty(dataBlock))
        {
            dbc.setDataBlock(null);
        }
    }

    /**
     * @return true when the data block has no filter, no ranking and no alias.
     */
    static boolean isEmpty(IDataBlock dataBlock)
    {
        return dataBlock.getDataFilter() == null
            && dataBlock.getRanking() == null
            && (dataBlock.getAliasKeys() == null || dataBlock.getAliasKeys().isEmpty());
    }
}
