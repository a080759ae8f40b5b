/*
 * Shared single instance of a sanitizer helper that returns every string unchanged and reports the
 * export mode as EnableAll.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.JavascriptExportMode;

public class EnableAllSanitizerHelper implements ISanitizerHelper {
	private static final EnableAllSanitizerHelper INSTANCE = new EnableAllSanitizerHelper();

	private EnableAllSanitizerHelper() {

	}

	public static final EnableAllSanitizerHelper instance() {
		return INSTANCE;
	}

	@Override
	public String sanitize(String stringToSanitize) {
		// No filtering of any kind: the input, null included, is returned as is.
		return stringToSanitize;
	}

	@Override
	public JavascriptExportMode getEnableJavascriptMode() {
		return JavascriptExportMode.EnableAll;
	}
}
