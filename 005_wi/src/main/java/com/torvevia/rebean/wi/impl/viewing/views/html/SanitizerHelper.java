package com.torvevia.rebean.wi.impl.viewing.views.html;

import org.owasp.html.HtmlPolicyBuilder;
import org.owasp.html.PolicyFactory;
import org.owasp.html.Sanitizers;

/**
 * Helper for HTML syntax cleaning.
 * Uses the OWASP HTML sanitizer.
 */
public class SanitizerHelper
{
	
	public static final PolicyFactory HTML_SANITIZER_POLICY;	
	
    static
    {
        // Link policy restricted to the listed URL protocols.
        PolicyFactory policy = new HtmlPolicyBuilder()
								.allowUrlProtocols("http", "https", "ftp", "ftps", "sftp", "mailto", "gopher", "telnet", "file", "nntp", "sapbi")
								.allowElements("a")
								.allowAttributes("href", "title", "target", "nav", "rel").onElements("a")
								.toFactory();
        // Combined policies allow the union of their elements. Anything outside the links,
        // formatting, images, styles, blocks and tables is stripped.
        HTML_SANITIZER_POLICY = policy.and(Sanitizers.FORMATTING)
        							  .and(Sanitizers.IMAGES)
        							  .and(Sanitizers.STYLES)
        							  .and(Sanitizers.BLOCKS)
        							  .and(Sanitizers.TABLES);
    }

	/**
	 * Checks that the sanitizer policy could be built.
	 * @return true if the policy is available
	 */
	public static boolean testCanLoad()
	{
		// If the static block fails, loading the class throws instead. A call can only return
		// after the block has run.
		return HTML_SANITIZER_POLICY != null;
	}
	
	/**
	 * HTML sanitizing method.
	 * @param s Html to sanitize
	 * @return Sanitized HTML
	 */
    public static String sanitize(String s)
    {
        return HTML_SANITIZER_POLICY.sanitize(s);
    }
}
