package com.torvevia.rebean.wi.model.reportspec;

import java.util.Collection;

/**
 * Each dictionary belongs to one report structure, returned by getReportStructure. Alerters can be
 * listed all together or fetched by integer ID.
 */
public interface IAlerterDictionary extends IReportSpecElement, IExportable{
	
	/**
     * Return the owning report structure of this alerter dictionary
     * 
     * @return The IRSReportStructure for this alerter dictionary.
     */
    public IRSReportStructure getReportStructure();
    
    /**
     * Get all the alerters of the dictionary
     * 
     * @return A collection of all the alerters
     */
    public Collection<IRSAlerter> getAlerters();
    
    /**
     * Find an alerter in the dictionary using it's ID
     * 
     * @param id ID of the alerter to find
     * @return The matching alerter in the dictionary
     */
    public IRSAlerter getAlerterByID(int id);

}
