/*
 * Sanitizes HTML according to an export mode. The default constructor uses Disable with the
 * built-in policy, and the second constructor takes a mode plus a policy that falls back to the
 * built-in one when null.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.model.viewing.ISanitizerHelper;
import com.torvevia.rebean.wi.model.viewing.JavascriptExportMode;

import org.owasp.html.PolicyFactory;

public class OwaspSanitizerHelper implements ISanitizerHelper {

	private PolicyFactory calculatedPolicy = null;
	private JavascriptExportMode exportMode = null;

	public OwaspSanitizerHelper() {
		this.calculatedPolicy = PolicyReader.HTML_SANITIZER_POLICY;
		this.exportMode = JavascriptExportMode.Disable;
	}

	public OwaspSanitizerHelper(JavascriptExportMode mode, PolicyFactory policy) {
		this.exportMode = mode;
		this.calculatedPolicy = (policy == null) ? PolicyReader.HTML_SANITIZER_POLICY
				: policy;
	}

	@Override
	public String sanitize(String stringToSanitize) {
		// EnableAll returns the input unchanged, and WhiteList applies the policy chosen at
		// construction. Disable, and any other value, always applies the built-in policy, even
		// when a custom policy was supplied.
		switch (exportMode) {
		case EnableAll:
			return stringToSanitize;
		case WhiteList: {
			return calculatedPolicy.sanitize(stringToSanitize);
		}
		case Disable:
		default: {
			return PolicyReader.HTML_SANITIZER_POLICY.sanitize(
					stringToSanitize);
		}
		}

	}

	@Override
	public JavascriptExportMode getEnableJavascriptMode() {
		return exportMode;
	}
}
