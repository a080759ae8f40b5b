package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;
import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.rebean.wi.model.engine.settings.PlatformType;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Map;

/**
 * Please refer to the corresponding R2 methods.
 * 
 */
public interface IConfigurationService extends IRebeanService {

	/**
	 * Returns the host name of the Webi server (with the port information).This URL can be provided to the client.
	 * 
	 * @param context
	 *            IContext
	 */
	String getHostName(IContext context);

	/**
	 * Returns The default REPORT_ENGINES fetching batch size.
	 * 
	 * @param context
	 *            IContext
	 */
	int getDefaultBatchSize(IContext context);

	/**
	 * 
	 * Returns the maximum number of custom sorts allowed on a column.
	 * 
	 * @param context
	 *            IContext
	 */
	int getCustomSortMaxSize(IContext context);

	/**
	 * Give Boe Version Id
	 * 
	 * @param context
	 *            IContext
	 * 
	 */
	String getVersion(IContext context);

	/**
	 * Get the Boe Version Description.
	 * 
	 * @param context
	 *            IContext
	 * 
	 * @return The Boe Version Description
	 */
	String getVersionDescription(IContext context);

	/**
	 * Retrieves from current CMS the list of supported fonts available on the server platform.
	 * 
	 * @param context
	 *            IContext
	 * @return List of installed fonts available on the Server system (returns null if any error occurs)
	 */
	String[] getServerFontNames(IContext context);

	/**
	 * Gets the supported font names on selected server platform.
	 * 
	 * @param context
	 *            IContext
	 * @param platform
	 *            The platform of the Server (Unix, Windows, MacOSX)
	 * @return List of installed fonts available on the Server system (returns null if any error occurs)
	 */
	IFontMapping[] getInstalledFontNames(IContext context, PlatformType platform);

	/**
	 * Retrieves the list of supported locales on selected Webi server configuration. This List of IDs will change according to product type
	 * 
	 * @param context
	 *            IContext
	 * @return locales list of supported locales
	 */
	Map<String, String> getLocales(IContext context);

	/**
	 * Retrieves the list of supported encodings on selected Webi server configuration. This List of IDs will change according to product type
	 * 
	 * @param context
	 *            IContext
	 * @return encodings list of supported encodings
	 */
	Map<String, String> getCharsets(IContext context);

	/**
	 * Retrieves the Date Patterns
	 * 
	 * @param context
	 *            IContext
	 * @return the list of Date Patterns
	 */
	List<String> getDatePatterns(IContext context);

	/**
	 * Retrieve user preferred settings attached to current user folder in current Business Objects infoStore
	 * 
	 * @param context
	 *            IContext
	 * @return userSettings Returns null if any system error occurs
	 */
	Map<String, String> getUserSettings(IContext context);

	/**
	 * Saves user preferred settings for current user folder in current Business Objects infoStore
	 * 
	 * @param context
	 *            IContext
	 * @param userSettings
	 *            hirearchy of name/value conatiners to be saved (must represent a valid hierarchy)
	 * @exception Throws
	 *                if any error occurs (e.g. if current user account does not allow settings to be saved)
	 */
	void setUserSettings(IContext context, Map<String, String> userSettings);

	/**
	 * Retrieves the WI Configuration parameters used to initialize the session (parameters like: pageSpan, 110_StartPageSpan,etc.). This is mainly used during
	 * migration.
	 * 
	 * @param context
	 *            IContext
	 * @return appSettings Returns null if any system error occurs
	 */
	Map<String, String> getAppSettings(IContext context);

	/**
	 * retrieve the value of parameter appSetting corresponding to key.
	 * 
	 * @param context
	 *            IContext
	 * @param key
	 *            key of the parameter for which you want to get the app setting value
	 * @return value of the given parameter
	 */
	String getAppSetting(IContext context, String key);

	/**
	 * Reset the list of user configurable settings (pageSpan, 110_Search_Max_Rows,etc.). Settings for which value specified is null will be reset to their default
	 * value (default value = value used by the server when settings not provided explicitely).
	 * 
	 * @param context
	 *            IContext
	 * @param appSettings
	 *            user configurable settings(must represent a valid hierarchy)
	 */
	void setAppSettings(IContext context, Map<String, String> appSettings);

	/**
	 * Retrieves the list of user secured BoE/WI commands.
	 * 
	 * @param context
	 *            IContext
	 * @return refresh, documentPublishing,etc.
	 */
	List<String> getUserSecuredCommands(IContext context);

	/**
	 * Lists available skins on selected server with their display name.
	 * 
	 * @param context
	 *            IContext
	 * @param platform
	 *            The skin type
	 * @return list The list of skins available on selected server
	 */
	List<ISkin> getSkins(IContext context, SkinType platform);

	/**
	 * Retrieves user attributes from Universe for current Document. e.g. 123456 for @Select(Users\id)
	 * 
	 * @return A String Map containing a list of pairs ( &lt;StringKey&gt;, &lt;StringValue&gt;).
	 */
	Map<String, String> getUserAttributes(IContext context);

	/**
	 * Get the Web intelligence Proxy URL, set in the preferences of the application
	 * 
	 * @param context
	 * @return proxyURL
	 */
	String getProxyUrl(IContext context);

}
