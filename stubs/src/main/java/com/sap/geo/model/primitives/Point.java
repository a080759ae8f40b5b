// Stand-in for the maker's geographic library: a point given by longitude and latitude.
package com.sap.geo.model.primitives;

public final class Point {

    private final double longitude;
    private final double latitude;

    public Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
