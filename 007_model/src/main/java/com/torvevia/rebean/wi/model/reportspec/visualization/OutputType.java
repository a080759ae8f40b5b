package com.torvevia.rebean.wi.model.reportspec.visualization;

/**
 * Gives information on the render output format.
 *
 */
public enum OutputType{
	/** PNG output */
    PNG,
    /** XML output */
    XML
}
