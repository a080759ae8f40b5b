// Stand-in for the maker's charting library: the unchecked error of the charting library.
package com.torvevia.visualization.common.exceptions;

public class VisualizationRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VisualizationRuntimeException(String message) {
        super(message);
    }

    public VisualizationRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
