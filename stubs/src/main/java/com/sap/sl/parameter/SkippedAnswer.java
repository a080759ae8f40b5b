// Stand-in for the semantic layer's skipped answer of an optional parameter.
package com.sap.sl.parameter;

public interface SkippedAnswer extends Answer {
}
