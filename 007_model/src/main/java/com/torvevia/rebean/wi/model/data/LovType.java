package com.torvevia.rebean.wi.model.data;

/**
 * Describes what variable content provides this lov
 * 
 *
 */
public enum LovType {
    /**
     * Lov is a variable hiding a cube
     */
    CUBE,
    /**
     * Lov is a variable hiding an universe
     */
    DATA_SOURCE,
    /**
     * Lov is a classic list of value
     */
    LOV_OBJECT,
    /**
     * Lov is a list of value based on drill intelligence
     */
    LOV_DRILL,
}
