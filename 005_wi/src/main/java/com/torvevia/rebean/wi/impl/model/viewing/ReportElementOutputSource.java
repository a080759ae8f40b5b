/*
 * Page range for a report element by reference: a non-empty reference "R" yields "ipart:R".
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

final class ReportElementOutputSource implements IReportEngineOutputSource {
    
    /**
     * Set once in the constructor and checked there as non-empty, which getPageRange relies on.
     */
    private final String reference;
    
    public ReportElementOutputSource(String reference) {
        Check.isNotEmpty(reference, "reference");
        this.reference = reference;
    }
    
    public String getPageRange() {
        assert !Strings.isEmpty(this.reference);
        return new StringBuilder().append("ipart:").append(this.reference).toString();
    }

}
