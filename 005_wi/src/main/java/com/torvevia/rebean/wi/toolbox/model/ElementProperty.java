package com.torvevia.rebean.wi.toolbox.model;

/**
 * The properties that can be set on a slice and dice element.
 */
public enum ElementProperty {
	HIDDEN
}
