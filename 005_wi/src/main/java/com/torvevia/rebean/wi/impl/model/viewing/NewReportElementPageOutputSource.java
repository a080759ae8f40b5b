/*
 * Page range for an element under a parent reference. Both values must be non-empty, and
 * getPageRange joins them as "iref2:" + elementID + ":" + parentReference.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

class NewReportElementPageOutputSource implements IReportEngineOutputSource {
    private final String parentReference;
    private final String elementID;

    /**
     * Parent reference and elementId
     * 
     * @param parentReference
     * @param elementID
     */
    public NewReportElementPageOutputSource(String parentReference, String elementID) {
        Check.isNotEmpty(parentReference, "parentReference");
        Check.isNotEmpty(elementID, "elementID");

        this.parentReference = parentReference;
        this.elementID = elementID;
    }

    public String getPageRange() {
        assert !Strings.isEmpty(parentReference);
        assert !Strings.isEmpty(elementID);

        // iref2:<elementid>:<refrence>
        return new StringBuilder().append("iref2:").append(this.elementID).append(':').append(this.parentReference).toString();
    }
}
