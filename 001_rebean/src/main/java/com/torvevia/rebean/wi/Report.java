package com.torvevia.rebean.wi;

import java.util.Properties;

/**
 * A report of a document.
 */

public interface 
   Report 
   extends Dynamic
{
   /**
    * returns the current report name of the document
    */
   public java.lang.String
   getName();
   
   /**
   * returns the report's source object's name
   * @return the report's source object's name.
   */
   public String 
   getSourceName();
   
   /**
    * returns the report's id
    * @return the report's ID
    */
   public String
   getID();
   
   /**
    * returns the current mode of the report (viewing/analysis)
    */
   public ReportMode
   getReportMode();
   
   /**
    * Sets the report's mode 
    */
   @Deprecated
   public void
   setReportMode(ReportMode mode);
   
   /**
    * sets the pagination mode of the report
    * @throws REException if the pagination mode cannot be set
    */
   public void
   setPaginationMode(PaginationMode mode)
   throws 
      REException;
   
   /**
    * The pagination mode of the report
    */
   public PaginationMode
   getPaginationMode();
   
   /**
    *  returns the current path of the Report
    */
   public java.lang.String
   getPath();
   
   /**
    * Return the container of the objects needed to navigate in the pagination
    */
   public PageNavigation
   getPageNavigation();
   
   /**
    * No REException is declared here. Because REException is unchecked, it can still be thrown,
    * and the throws clauses on other methods are informational only.
    */
   public BlockInfo
   getBlockInfo();

   /**
    * returns an exported version of this report under a specified format
    */
   public Object 
   getView(OutputFormatType outputFormatType) 
      throws REException;

   /**
    * returns an exported version of this report under a specified format, using the given properties
    */
   public Object 
   getView(OutputFormatType outputFormatType, Properties properties) 
      throws REException;
   
   /**
    * Returns an XML view of this report
    * @param filterOptions the filter options of the view
    */

   public Object 
   getXMLView(int filterOptions) 
      throws REException;
   /**
    * Returns an XML view of this report
    * @param filterOptions the filter options of the view
    * @param j2eeProperties additional properties of the view
    */
   public Object
   getXMLView(int filterOptions, java.util.Properties j2eeProperties) 
      throws REException;

   /**
    * Return this report's tracked data information.
    */
   public TrackDataInfo getTrackDataInfo();

   /**
    * Activates or deactivates outline mode in report
    * @param enabled true to activate outline mode
    */
   public void setOutlineMode(boolean enabled);
   /**
    * Checks if outline mode is enabled for this report
    * @return true if the outline mode is enabled
    */
   public boolean getOutlineMode();
}
