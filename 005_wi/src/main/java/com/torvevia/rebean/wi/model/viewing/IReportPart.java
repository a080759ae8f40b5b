package com.torvevia.rebean.wi.model.viewing;

/**
 * A report part of a document output.
 */
public interface IReportPart {

    String getPermanentReference();

    String getReportID();

    String getTemporaryReference();
}
