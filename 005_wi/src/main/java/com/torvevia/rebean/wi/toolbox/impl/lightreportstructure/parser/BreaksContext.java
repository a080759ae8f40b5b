package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure.parser;

import com.torvevia.rebean.wi.model.reportspec.BreakDuplicateType;

import java.util.HashMap;
import java.util.Map;

/**
 * What the BREAK elements of one table axis said that can only be applied once the cells are
 * placed (header repetition, duplicate values), by break id.
 */
public class BreaksContext
{
    private final Map<Integer, BreakInfo> breaks = new HashMap<Integer, BreakInfo>();

    /**
     * @return a new record for the break, in place of any kept before for that id
     */
    public BreakInfo addBreak(int breakId)
    {
        BreakInfo info = new BreakInfo(breakId);
        breaks.put(Integer.valueOf(breakId), info);
        return info;
    }

    /**
     * @return the record of the break, null when no BREAK of that id was read
     */
    public BreakInfo getBreakInfo(Integer breakId)
    {
        return breakId == null ? null : breaks.get(breakId);
    }

    /**
     * Settings of one break read from its BREAK element.
     */
    public static class BreakInfo
    {
        private final int breakId;
        private boolean headerOnEveryPage;
        private BreakDuplicateType duplicateType;

        BreakInfo(int breakId)
        {
            this.breakId = breakId;
        }

        public int getBreakId()
        {
            return breakId;
        }

        public boolean isHeaderOnEveryPage()
        {
            return headerOnEveryPage;
        }

        public void setHeaderOnEveryPage(boolean headerOnEveryPage)
        {
            this.headerOnEveryPage = headerOnEveryPage;
        }

        public BreakDuplicateType getDuplicateType()
        {
            return duplicateType;
        }

        public void setDuplicateType(BreakDuplicateType duplicateType)
        {
            this.duplicateType = duplicateType;
        }
    }
}
