package com.torvevia.rebean.wi.model.data;

/**
 * Represents the data source edition features.
 */
public enum DSEditionFeature
{
    CONTEXT_MULTI_SELECT(null),
    COMBINED_QUERIES(null),
    SUBQUERY(null),
    PERCENTAGE_RANK(null, false),
    /**
     * An implied entry can only name a constant declared above it. This keeps implies from
     * recursing forever.
     */
    RANK(new DSEditionFeature[]{PERCENTAGE_RANK}),
    CALCULATION(null),
    BOTH_EXCEPT_OPERATOR(null),
    NULL_OPERATORS(null),
    OBJECT_COMPARISON(null),
    VIEW_SQL(null),
    DUPLICATE_ROW(null),
    MISSING_ROW(null),
    SAMPLING_REPEATABLE_RANDOM(null, false),
    SAMPLING_FREE_RANDOM(new DSEditionFeature[]{SAMPLING_REPEATABLE_RANDOM}, false),
    QUERYSORT_ON_ANY_OBJECT(null, false),
    EDIT_QUERY(null, false),
    ;

    private DSEditionFeature(DSEditionFeature[] implied)
    {
        // A feature without an explicit flag is simple.
        this(implied, true);
    }

    private DSEditionFeature(DSEditionFeature[] implied, boolean isSimple)
    {
        this.implied = implied;
        this.isSimple = isSimple;
    }

    /**
     * True if feature is this feature, or if this feature implies one of the features implied by feature.
     * 
     * @param feature feature to compare to
     * @return true if this feature implies feature
     */
    public boolean implies(DSEditionFeature feature)
    {
        // Example: PERCENTAGE_RANK.implies(RANK) is true because RANK lists PERCENTAGE_RANK, but
        // RANK.implies(PERCENTAGE_RANK) is false. A null feature throws NullPointerException
        // below.
        if (feature == this)
        {
            return true;
        }
        if ( feature.implied != null )
        {
            for (DSEditionFeature condition : feature.implied)
            {
                if ( implies(condition) )
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if this feature is simple.
     * @return true if this feature is simple
     */
    public boolean isSimple()
    {
        return isSimple;
    }

    // Implied features based on this feature, ORed together.
    private DSEditionFeature[] implied;

    // Is this feature simple.
    private boolean isSimple;
}
