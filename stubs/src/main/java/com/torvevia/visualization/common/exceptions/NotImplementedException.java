// Stand-in for the maker's charting library: thrown where a feature is not implemented.
package com.torvevia.visualization.common.exceptions;

public class NotImplementedException extends VisualizationRuntimeException {

    private static final long serialVersionUID = 1L;

    public NotImplementedException() {
        super("not implemented");
    }

    public NotImplementedException(String message) {
        super(message);
    }
}
