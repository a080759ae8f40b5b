// Stand-in for the semantic layer's sampling mode of a query.
package com.sap.sl.queryspec;

public enum SamplingMode {
    NONE, FIXED, RANDOM
}
