/*
 * Builds drill and filter action objects for the report engine. Each factory method first
 * validates its arguments with Check, then wraps them in the matching implementation:
 * FilterAction, DrillAction, DrillFromElement or DrillToElement. The two filter methods differ in
 * which action types they accept and in when objectID must be non-empty.
 */
package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.model.viewing.drill.DrillActionType;
import com.torvevia.rebean.wi.model.viewing.drill.FilterActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillAction;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillFromElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillToElement;
import com.torvevia.rebean.wi.model.viewing.drill.IFilterAction;
import com.torvevia.rebean.wi.model.viewing.drill.IReportEngineDrillFactory;
import com.torvevia.sdk.core.contract.Check;

/**
 * The ReportEngineDrillFactory implementation class.
 */
public class ReportEngineDrillFactory implements IReportEngineDrillFactory
{
   /**
    * {@inheritDoc}
    */
   public final IFilterAction createDrillFilterAction(FilterActionType actionType,
         String objectID, String filterValue)
   {
      Check.isNotNull(actionType, "actionType");
      // INSERT, REMOVE and SET fall through to the objectID check. Any other type, such as
      // REMOVEALL, skips it, so objectID may then be empty or null.
      switch (actionType)
      {
         case INSERT:
         case REMOVE:
         case SET:
            Check.isNotEmpty(objectID, "objectID");
      }
      return new FilterAction(actionType, objectID, filterValue);
   }
   
   /**
    * {@inheritDoc}
    */
   public IDrillAction createDrillAction(DrillActionType drillActionType, String blockID)
   {
      Check.isNotNull(drillActionType, "drillActionType");
      // blockID is not checked and is passed on as given.
      return new DrillAction(drillActionType, blockID);
   }

   /**
    * {@inheritDoc}
    */
   public final IDrillFromElement createDrillFromElement(String dimensionID, String filterValue)
   {
      Check.isNotNull(dimensionID, "dimID");
      // filterValue may be null; only the dimension ID is required.
      return new DrillFromElement(dimensionID, filterValue);
   }

   /**
    * {@inheritDoc}
    */
   public final IDrillToElement createDrillToElement(String dimensionID, String hierarchyID)
   {
      Check.isNotNull(dimensionID, "dimID");
      Check.isNotNull(hierarchyID, "hierID");
      return new DrillToElement(dimensionID, hierarchyID);
   }

   /**
    * {@inheritDoc}
    */
   public final IFilterAction createFilterQueryCondition(FilterActionType actionType,
         String objectID, String filterValue)
   {
      Check.isNotNull(actionType, "actionType");
      Check.isNotEmpty(objectID, "objectID");
      // Only INSERT and REMOVE reach construction. REMOVEALL and SET always throw, and any
      // unlisted type also falls through to construction.
      switch (actionType)
      {
         case INSERT:
         case REMOVE:
            Check.isNotEmpty(objectID, "objectID");
            break;
         case REMOVEALL:
         case SET:
            throw new UnsupportedOperationException("actionType");
      }
      return new FilterAction(actionType, objectID, filterValue);
   }
}
