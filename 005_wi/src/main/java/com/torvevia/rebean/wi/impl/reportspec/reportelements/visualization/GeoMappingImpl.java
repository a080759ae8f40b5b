/*
 * Mutable holder behind IGeoMapping: each setter stores one value as given and each getter returns
 * it unchanged, with no checks, conversion or derived values.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMapping;

/**
 * A geographic feature suggested for a value: its official name, feature id, matching score and
 * position.
 */
public class GeoMappingImpl implements IGeoMapping
{
    /**
     * Stays null until its setter is called, as does featureId.
     */
    private String officialName;
    private String featureId;
    /**
     * No range is enforced; whatever the caller sets is returned as is.
     */
    private double score;
    /**
     * Unset coordinates read as 0.0, so they cannot be told apart from a real position at 0, 0.
     */
    private double longitude;
    private double latitude;

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getOfficialName() {
        return officialName;
    }

    public String getFeatureId() {
        return featureId;
    }

    public double getScore() {
        return score;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
