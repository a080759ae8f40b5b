/*
 * Builds the default HTML sanitizing policy once, when the class is first used, and creates
 * sanitizer helpers per context. The helper's mode comes from the application setting named by
 * WEBI_ENABLE_JAVASCRIPT and is cached in the context's shared data under JAVASCRIPT_ENABLE_MODE,
 * so the configuration is read once per context. Only WhiteList mode causes a repository query.
 * That query looks for a system object of kind HTMLWhiteList, and its JSON is turned into a policy
 * by JsonWhiteListParser; the helper uses the default policy in the other modes. The sole instance
 * is reached through instance(), and the mode lookup is synchronized on it.
 */
package com.torvevia.rebean.wi.impl.viewing;

import com.torvevia.rebean.wi.app.RepoItemFacade;
import com.torvevia.rebean.wi.impl.services.JsonWhiteListParser;
import com.torvevia.rebean.wi.model.viewing.JavascriptExportMode;
import com.torvevia.rebean.wi.server.user.requests.types.Bip;
import com.torvevia.rebean.wi.server.user.requests.types.Item;
import com.torvevia.rebean.wi.server.user.requests.types.ItemPropMap;
import com.torvevia.rebean.wi.server.user.requests.types.ItemTable;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParam;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.internal.service.CoreContextOwner;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.util.List;

import org.owasp.html.HtmlPolicyBuilder;
import org.owasp.html.PolicyFactory;
import org.owasp.html.Sanitizers;

public class PolicyReader {

	private static final ILogger LOGGER = LoggerFactory
			.getLogger(PolicyReader.class);

	private static final PolicyReader INSTANCE = new PolicyReader();

	/**
	 * Default policy, also used by OwaspSanitizerHelper for Disable mode and as the fallback when
	 * no policy is given.
	 */
	public static final PolicyFactory HTML_SANITIZER_POLICY;

	static {

		// Links are allowed only on "a" elements, only with these attributes, and only with URLs
		// that use one of the listed protocols.
		PolicyFactory p = new HtmlPolicyBuilder()
				.allowUrlProtocols("http", "https", "ftp", "ftps", "sftp",
						"mailto", "gopher", "telnet", "file", "nntp", "sapbi")
				.allowElements("a")
				.allowAttributes("href", "title", "target", "nav", "rel")
				.onElements("a")

				.toFactory();

		// The link rules are merged with the library's formatting, image, style, block and table
		// sanitizers. Any element not allowed by one of these parts is removed.
		HTML_SANITIZER_POLICY = p.and(Sanitizers.FORMATTING)
				.and(Sanitizers.IMAGES).and(Sanitizers.STYLES)
				.and(Sanitizers.BLOCKS).and(Sanitizers.TABLES);

	}

	/**
	 * Key for the cached mode in a context's shared data. Each context keeps its own value, so a
	 * change to the setting is not picked up by a context that has already cached a mode.
	 */
	private static final ContextParam JAVASCRIPT_ENABLE_MODE = new ContextParam(
			OwaspSanitizerHelper.class, "javascript.enable.mode",
			JavascriptExportMode.class);

	private static final String WEBI_ENABLE_JAVASCRIPT = "WEBI_ENABLE_JAVASCRIPT";

	private static final ItemPropMap.SiString SI_HTML_WHITE_LIST = ItemPropMap.SiString
			.of("SI_HTML_WHITE_LIST");

	private PolicyReader() {
		if (LOGGER.isEnabled(Level.INFO)) {
			LOGGER.log(Level.INFO, "Initizalize sanitizer policy reader.");
		}
	}

	public static final PolicyReader instance() {
		return INSTANCE;
	}

	/**
	 * Always returns true. Calling it first runs the class's static initialisation, so the default
	 * policy has been built by the time it returns.
	 */
	public boolean testLoad() {
		return true;
	}

	/**
	 * Reads the mode first and builds a whitelist policy only for WhiteList. The helper then falls
	 * back to the default policy when this stays null.
	 */
	public OwaspSanitizerHelper createSanitizerHelper(IContext context) {
		JavascriptExportMode mode = this.readSanitizeSetting(context);
		PolicyFactory policy = null;
		if (mode.equals(JavascriptExportMode.WhiteList)) {
			policy = getWhiteListPolicy(context);
		}
		return new OwaspSanitizerHelper(mode, policy);
	}

	/**
	 * Synchronized on the singleton, so the check-then-store of the cached mode cannot run in two
	 * threads at once.
	 */
	private final synchronized JavascriptExportMode readSanitizeSetting(
			IContext context) {

		JavascriptExportMode mode = (JavascriptExportMode) CoreContext
				.getSharedData(context, JAVASCRIPT_ENABLE_MODE);

		if (mode == null) {
			IConfigurationService cServ = Core
					.getService(IConfigurationService.class);
			String sSanitize = cServ.getAppSetting(context,
					WEBI_ENABLE_JAVASCRIPT);
			if (sSanitize != null) {
				if (LOGGER.isEnabled(Level.INFO)) {
					LOGGER.log(Level.INFO,
							"Read the sanitizer configuration, the value is "
									+ sSanitize);
				}
				// Values map as follows: "1" gives EnableAll, "2" gives WhiteList, and anything
				// else, such as "0" or "true", gives Disable. A missing setting also gives
				// Disable.
				if (sSanitize.equals("1")) {
					mode = JavascriptExportMode.EnableAll;
				} else if (sSanitize.equals("2")) {
					mode = JavascriptExportMode.WhiteList;
				} else {
					mode = JavascriptExportMode.Disable;
				}
			} else {
				if (LOGGER.isEnabled(Level.INFO)) {
					LOGGER.log(Level.INFO,
							"No sanitizer configuration is read. HTML will be sanitized.");
				}
				mode = JavascriptExportMode.Disable;
			}
			// The context must implement CoreContextOwner; otherwise this cast throws
			// ClassCastException.
			CoreContext cc = ((CoreContextOwner) context).getCoreContext();
			cc.getSharedData().put(JAVASCRIPT_ENABLE_MODE, mode);
		}

		return mode;
	}

	private static PolicyFactory getWhiteListPolicy(IContext context) {
		String jsonWhiteList = getWhiteListInfoObject(context);
		return JsonWhiteListParser.buildPolicyFromJson(jsonWhiteList);
	}

	/**
	 * Returns "{}" unless exactly one HTMLWhiteList system object is found. With zero or several
	 * matches, none of them is used.
	 */
	private static String getWhiteListInfoObject(IContext context) {
		// contains the white list at runtime
		String jsonWhiteList = "{}";

		// loads the info object SI_HTML_WHITE_LIST that contains the white list
		final List<Item> items = RepoItemFacade.of(context).list()
				.select(SI_HTML_WHITE_LIST).from(ItemTable.CI_SYSTEMOBJECTS)
				.where(Bip.Props.SI_KIND.eq("HTMLWhiteList")).get();

		// found one white list
		if (items.size() == 1) {
			// reads whitelist if it exists
			final Item itemWhiteList = items.get(0);
			// The stored property value replaces the "{}" default, so the parser receives whatever
			// string the repository holds.
			jsonWhiteList = itemWhiteList.get(SI_HTML_WHITE_LIST);
		}
		return jsonWhiteList;
	}

}
