/*
 * Mutable bean for the track data mode settings, filled one value at a time through its setters
 * and read back through its getters; nothing is checked or derived here.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;

import java.util.Date;

/**
 * The track data mode of a document: its update mode, whether it is on, and its reference date.
 */
public class TDCInfosResponse {

    private ReferenceUpdateMode type;
    /**
     * Until setState is called this is false, and type and both dates stay null until their
     * setters run.
     */
    private boolean state;
    private Date referenceDate;
    /**
     * Stored apart from referenceDate; setting one never updates the other.
     */
    private String referenceFormattedDate;

    public ReferenceUpdateMode getType() {
        return this.type;
    }

    public void setType(final ReferenceUpdateMode type) {
        this.type = type;
    }

    public boolean getState() {
        return this.state;
    }

    public void setState(final boolean state) {
        this.state = state;
    }

    public Date getReferenceDate() {
        return this.referenceDate;
    }

    public void setReferenceDate(final Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    public String getReferenceFormattedDate() {
        return this.referenceFormattedDate;
    }

    public void setReferenceFormattedDate(final String referenceFormattedDate) {
        this.referenceFormattedDate = referenceFormattedDate;
    }
}
