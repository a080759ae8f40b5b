package com.torvevia.rebean.wi;

/*-------------------------------------------------------------------
Class CreateDefaultTablesParameters
Define parameters for creating default tables.
--------------------------------------------------------------------*/
public final class CreateDefaultTablesParameters {
   /**
    * Constructs a new CreateDefaultTableParameters object.
    */
   public CreateDefaultTablesParameters() {
      // Duplicate rows are aggregated unless this is turned off. applyQuerySorts keeps its Java
      // default, false.
      this.aggregateDuplicateRows = true;
   }

   /**
    * Storage for an applyQuerySorts value.
    *
    * @param applyQuerySorts a Boolean to set
    */
   public void setApplyQuerySorts(boolean applyQuerySorts) {
      this.applyQuerySorts = applyQuerySorts;
   }

   public boolean getApplyQuerySorts() {
      return this.applyQuerySorts;
   }
    public boolean getDuplicateRowAggregation() {
      return this.aggregateDuplicateRows;
    }
    public void setDuplicateRowAggregation(boolean aggregate){
        this.aggregateDuplicateRows = aggregate;
    }

   private boolean applyQuerySorts;
    private boolean aggregateDuplicateRows;
}
