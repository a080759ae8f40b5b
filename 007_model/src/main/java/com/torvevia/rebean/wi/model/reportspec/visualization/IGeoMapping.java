package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Instanciable;

/**
 * One candidate geographic feature proposed for a value, with its official name, feature ID, score
 * and coordinates. The score expresses how likely it is that the candidate is the intended
 * feature. IGeoMappings.getFilteredSuggestions(double) uses it as a lower bound to keep only
 * decent candidates. Every property has a getter and a setter, so an instance can change after
 * creation.
 */
public interface IGeoMapping extends Instanciable {
    
    /**
     * Set the official name of the expected GeoObject for the geo mapping.
     * 
     * @param officialName            A String containing the official geographic
     *                                feature name like a City Name.
     */
    public void setOfficialName(String officialName);
    
    /**
     * Set Feature Id of the mapping.
     * 
     * @param featureId               A String of the ID of the suggestion.
     */
    public void setFeatureId(String featureId);

    /**
     * Set the score that represents the probalbility that the suggestion is in
     * fact the geographic feature designated by the official name.
     * 
     * @param score                   A double value corresponding to the score
     *                                of the suggestion.
     */
    public void setScore(double score);

    /** 
     * Set the longitude of the object represented by this suggestion.
     * 
     * @param longitude               A double representing the longitude of the
     * 	                              suggestion.
     */
    public void setLongitude(double longitude);

    /** 
     * Set the latitude of the object represented by this suggestion.
     * 
     * @param latitude                A double representing the latitude of the
     * 	                              suggestion.
     */
    public void setLatitude(double latitude);
    /**
     * Get the official name of the expected GeoObject for the geo mapping.
     *  
     * @return                        A String containing the official geographic
     *     feature name like a City Name.
     */
    public String getOfficialName();

    /**
     * Get the FeatureId of the mapping.
     * 
     * @return                        A String of the ID of the suggestion.
     */
    public String getFeatureId();

    /**
     * Get the score that represents the probalbility that the suggestion is in
     * fact the geographic feature designated by the official name.
     * 
     * @return                        A double value corresponding to the score
     *                                of the suggestion.
     */
    public double getScore();

    /** 
     * Get the longitude of the object represented by this suggestion.
     * 
     * @return                        A double representing the longitude of the
     * 	                              suggestion.
     */
    public double getLongitude();

    /** 
     * Get the latitude of the object represented by this suggestion.
     * 
     * @return                        A double representing the latitude of the
     * 	                              suggestion.
     */
    public double getLatitude();
    
}
