/*
 * Builds the parts of a drill request: drill actions on a block, the elements drilled from and to,
 * and filter actions. A filter action serves either as a drill filter or as a query condition.
 */
package com.torvevia.rebean.wi.model.viewing.drill;

/**
 * Creates drill actions and elements.
 */
public interface IReportEngineDrillFactory {

    IFilterAction createDrillFilterAction(FilterActionType actionType, String objectID, String filterValue);

    IDrillAction createDrillAction(DrillActionType drillActionType, String blockID);

    IDrillFromElement createDrillFromElement(String dimensionID, String filterValue);

    IDrillToElement createDrillToElement(String dimensionID, String hierarchyID);

    /**
     * Takes the same arguments as createDrillFilterAction but builds a query condition.
     */
    IFilterAction createFilterQueryCondition(FilterActionType actionType, String objectID, String filterValue);
}
