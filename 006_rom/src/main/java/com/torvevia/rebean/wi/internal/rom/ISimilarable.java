/*
 * Declares a similarity test between objects that is separate from equals.
 */
package com.torvevia.rebean.wi.internal.rom;

public interface ISimilarable {
	boolean isSimilarTo(ISimilarable sim);
}
