// Stand-in for the semantic layer's geographic qualification of a dictionary expression.
package com.sap.sl.dictionary;

public enum GeoQualification {
    GEO_MAPS
}
