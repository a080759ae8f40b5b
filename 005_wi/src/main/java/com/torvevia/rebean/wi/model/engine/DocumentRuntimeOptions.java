/*
 * Holds two runtime option names as constants; both values are mixed case.
 */
package com.torvevia.rebean.wi.model.engine;

public interface DocumentRuntimeOptions {
	public static final String NO_APPLY_FORMAT = "NoApplyFormat";

	public static final String OPEN_FOR_AUTOREFREASH = "OpenForAutoRefresh";
}
