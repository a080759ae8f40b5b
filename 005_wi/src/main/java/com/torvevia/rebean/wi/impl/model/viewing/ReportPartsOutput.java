/*
 * Collects the report parts produced under one blob ID. setReportParts turns each parsed Output
 * into a ReportPart and appends it, and getReportPart exposes the result as a read-only list.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.exception.InvalidReportPartReferenceException;
import com.torvevia.rebean.wi.impl.xml.parser.Output;
import com.torvevia.rebean.wi.impl.xml.parser.PartOutput;
import com.torvevia.rebean.wi.model.viewing.IReportPart;
import com.torvevia.rebean.wi.model.viewing.IReportPartsOutput;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ReportPartsOutput implements IReportPartsOutput {
    private final String blobID;
    /**
     * Starts empty. Each setReportParts call appends to it rather than replacing it.
     */
    private List<IReportPart> reportPartList = new ArrayList<IReportPart>(1);

    public ReportPartsOutput(String blobID) {
        Check.isNotEmpty(blobID, "blobID");
        this.blobID = blobID;
    }

    public final String getBlobID() {
        return blobID;
    }

    public List<IReportPart> getReportPart() {
        return Collections.unmodifiableList(reportPartList);
    }

    public void setReportParts(List<Output> partOutputs) {
        Iterator<Output> outputIterator = partOutputs.iterator();
        // An empty list is asserted against; without assertions, nothing is added.
        assert outputIterator.hasNext();
        while (outputIterator.hasNext()) {
            Output output = outputIterator.next();
            // Any invalid or empty output aborts with InvalidReportPartReferenceException, and
            // parts added earlier in the same call stay in the list.
            if (output.isValid() == false || output.isEmpty()) {
                throw ExceptionBuilder.make(InvalidReportPartReferenceException.class);
            }
            // The cast relies on each valid output being a PartOutput.
            assert output instanceof PartOutput;
            PartOutput partOutput = (PartOutput)output;
            ReportPart reportPart = new ReportPart(partOutput);
            reportPartList.add(reportPart);
        }
    }
}
