package com.torvevia.rebean.wi.model.reportspec.visualization;

/**
 * This enum represents the desired detail level for geo data.
 *
 */
public enum GeoLevel {
    /** Country views */
    Country,
    /** Sublevel 1 */
    Region,
    /** Sublevel 2 */
    SubRegion,
    /** The best detail */
    City;
    
    @Override
    public String toString() {
        // Returns the stored key, not the constant name: Region gives "SUBLEVEL1" and SubRegion
        // gives "SUBLEVEL2". fromString is the inverse, so change both together.
        switch(this) {
            case City:
                return CITIES;
            case Country:
                return COUNTRIES;
            case Region:
                return SUBLEVEL1;
            case SubRegion:
                return SUBLEVEL2;
        }
        // Unreachable, since every constant has a case, but the compiler still requires a return.
        return "";
    }
    
    /**
     * Returns the GeoLevel represented by the value given in parameter
     * 
     * @param level  the String representation
     * @return the GeoLevel corresponding to the String, or null if none matches
     */
    public static GeoLevel fromString(String level) {
        // Case-sensitive. Null or any other text yields null.
        if(CITIES.equals(level)) {
            return City;
        }
        
        if(COUNTRIES.equals(level)) {
            return Country;
        }
        
        if(SUBLEVEL1.equals(level)) {
            return Region;
        }
        
        if(SUBLEVEL2.equals(level)) {
            return SubRegion;
        }
        
        return null;
    }

    /**
     * String value for the region level
     */
    private static final String SUBLEVEL1 = "SUBLEVEL1";
    
    /**
     * String value for the sub region level
     */
    private static final String SUBLEVEL2 = "SUBLEVEL2";
    
    /**
     * String value for the Country level
     */
    private static final String COUNTRIES = "COUNTRIES";
    
    /**
     * String value for the City level
     */
    private static final String CITIES = "CITIES";
}
