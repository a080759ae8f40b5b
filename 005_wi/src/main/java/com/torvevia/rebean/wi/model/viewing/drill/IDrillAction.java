/*
 * Describes one drill action on a block: its type, the elements drilled from and to, the filter
 * conditions for the query, and the scope of analysis.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

import java.util.List;

/**
 * A drill action on a drill element.
 */
public interface IDrillAction {

    String getBlockID();

    DrillActionType getType();

    List<IDrillElement> getFromElement();

    List<IDrillElement> getToElement();

    /**
     * Query conditions are filter actions, built by the drill factory's
     * createFilterQueryCondition.
     */
    List<IFilterAction> getQueryConditions();

    List<String> getScopeOfAnalysis();

    DrillActionType getAction();
}
