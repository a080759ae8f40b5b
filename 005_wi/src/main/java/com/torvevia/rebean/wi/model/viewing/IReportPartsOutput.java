package com.torvevia.rebean.wi.model.viewing;

import java.util.List;

/**
 * The report parts of an output and the blob holding them.
 */
public interface IReportPartsOutput {

    String getBlobID();

    List<IReportPart> getReportPart();
}
