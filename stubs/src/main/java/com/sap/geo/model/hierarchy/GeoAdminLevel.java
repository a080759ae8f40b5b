// Stand-in for the maker's geographic library: administrative levels, from the largest down.
package com.sap.geo.model.hierarchy;

public enum GeoAdminLevel {
    COUNTRY, REGION, SUBREGION, CITY
}
