// Stand-in for the maker's geographic library: a source of feature names to index.
package com.sap.geo.repository.names;

import java.util.Iterator;

public interface IndexableByNames {

    Iterator<AdminFeatureBean> getFeaturesToIndex();

    /** Tells when the source last changed; the index is rebuilt when it differs. */
    String getTimestamp();
}
