package com.torvevia.rebean.wi;

/**
* A part of a report.
*/
public interface ReportPart
{
   /**
    * Returns a temporary reference of the object.
    * 
    * @return the temporary reference within the given report.
    */
   String getTemporaryReference();

   /**
    * Returns a reference that uniquely identifies this object.
    * 
    * @return a <code>String</code> value representing the unique ID.
    */
   String getUniqueReference();

   /**
    * Returns the report to which this object belongs.
    * 
    * @return <code>Report</code> object.
    */
   Report getReport();
}
