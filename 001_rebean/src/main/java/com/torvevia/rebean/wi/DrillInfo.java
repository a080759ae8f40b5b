package com.torvevia.rebean.wi;

/**
 * The drill state of a report, given by Report.getNamedInterface("DrillInfo").
 */
public interface DrillInfo
{
   /**
    * @return true when the report is in drill mode
    */
   public boolean isDrillMode();

   /**
    * Puts the report in drill mode.
    */
   public void beginDrill();

   /**
    * Takes the report out of drill mode.
    */
   public void endDrill();

   /**
    * @return the hierarchies the report may be drilled along
    */
   public DrillHierarchy[] getDrillHierarchies();

   /**
    * @return the dimensions of the report that belong to no hierarchy
    */
   public DrillDimensions getFreeDimensions();

   /**
    * @return the dimensions the report is filtered on by drilling
    */
   public DrillDimensions getDrillFilters();

   /**
    * Drills the report.
    *
    * @param type the way to drill (down, up, by, slice)
    * @param blockID the block drilled on
    * @param fromDimensionID the dimension drilled from, null for none
    * @param filterValue the value of the dimension drilled from
    * @param toDimensionID the dimension drilled to, null for none
    * @param hierarchyID the hierarchy of the dimension drilled to
    */
   public void drill(DrillActionType type, String blockID, String fromDimensionID, String filterValue,
         String toDimensionID, String hierarchyID);
}
