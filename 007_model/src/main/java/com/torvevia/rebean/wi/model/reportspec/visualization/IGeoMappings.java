package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Instanciable;

import java.util.List;

/**
 * All suggestions for one LOV value, such as "London" with London, Canada and London, UK. It also
 * holds the mapping chosen earlier and the resolved mapping. Its MatchingStatus is Resolved,
 * Unresolved or Missing when no suggestions were computed. getFilteredSuggestions(double) keeps
 * only suggestions whose score reaches the given minimum.
 */
public interface IGeoMappings extends Instanciable {
    
    /**
     * Get the value of the Lov Value stored on the IGeoMappings. 
     *  
     * @return                        A String containing the value contained on
     *  the LOV.
     */
    public String getLovValue();
    
    /**
     * Get the suggestions stored on the IGeoMappings. A classical example of 
     * a List of suggestions is: <i>London, Canada </i> and 
     * <i>London, UK</i>.
     * 
     * @return                        A List containing the suggestions
     *                                provided for the current geographic
     *                                feature.
     */
    public List<IGeoMapping> getSuggestions();
    
    /**
     * Add a new suggestion to the IGeoMappings.
     * 
     * @param mapSuggestion           An IGeoMapping to be added to the
     * 	suggestion's List.
     */
    public void addSuggestion(IGeoMapping mapSuggestion);
    
    /**
     * Returns the mapping previously chosen by the user.
     * 
     * @return                        An IGeoMapping that has been chosen 
     *                                by the user.
     */
    public IGeoMapping getPreviousMapping();

    /**
     * Sets the previous choosen mapping, available through the #getPreviousMapping
     * method
     * 
     * @param mapping            The previously chosen mapping.
     */
    public void setPreviousMapping(IGeoMapping mapping);
    
    /**
     * Set a new value to the IGeoMappings. 
     * 
     * @param lovValue              A String of the new value which will
     *                              replace the old one currently stored on the
     *                              IGeoMappings.
     */
    public void setLovValue(String lovValue);
    
    /**
     * Get the MatchingStatus of the geoFeature.
     * 
     * @return                        The matching status.
     */
    public MatchingStatus getMatchingStatus();

    /**
     * Get the resolved mapping that has been chosen.
     * 
     * @return                    An IGeoMapping chosen as the resolved one.
     */
    public IGeoMapping getResolvedMapping();
    
    /**
     * Gets the filtered mappings.
     * 
     * @return the filtered mappings of this occurence
     */
    public List<IGeoMapping> getFilteredSuggestions();
    
    /**
     * Gets the filtered mappings.
     * @param limit a limit on the minimal score (if you want only decent suggestions)
     * @return the filtered mappings of this occurence
     */
    public List<IGeoMapping> getFilteredSuggestions(double limit);
}
