package com.torvevia.rebean.wi.model.data;

public enum ScopeLevel {
    /** Custom. */
    CUSTOM(-1),
    /** Scope of indentation - Level 0. */
    LEVEL_0(0), // root node is level 0
    /** Scope of indentation - Level 1. */
    LEVEL_1(1), // sub node is level 1
    /** Scope of indentation - Level 2. */
    LEVEL_2(2),
    /** Scope of indentation - Level 3. */
    LEVEL_3(3), ;

    private int level;

    private ScopeLevel(int level)
    {
        this.level = level;
    }

    public int toIntValue()
    {
        return this.level;
    }

    /**
     * This is the inverse of toIntValue for -1 to 3. Any other value, such as 4, returns null
     * instead of throwing.
     */
    public static ScopeLevel fromIntValue(int value)
    {
        switch (value)
        {
        case -1:
            return CUSTOM;
        case 0:
            return LEVEL_0;
        case 1:
            return LEVEL_1;
        case 2:
            return LEVEL_2;
        case 3:
            return LEVEL_3;
        }
        return null;
    }
}
