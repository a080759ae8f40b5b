package com.torvevia.rebean.wi.model.viewing;

import com.torvevia.sdk.core.model.Identifiable;

/**
 * State of a report at one time of the session.
 */
public interface IReportState extends Identifiable<String> {

    int getRID();

    String getName();

    boolean isOutlineVisible();

    String getInputFormXML();
}
