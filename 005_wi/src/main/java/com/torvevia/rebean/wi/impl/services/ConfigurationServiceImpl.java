/*
 * Exposes server configuration, user and application settings, user attributes and secured
 * commands for a report engine context. Server configuration values come from
 * getServerConfiguration, which fetches and parses the server's settings XML once per platform
 * type and keeps the result in the context, so most getters are a cached lookup after the first
 * call. User-level data is read from maps cached on the context after getUserFacade is called. The
 * setters send an update request to the server before merging the new values into those cached
 * maps under a lock on the context.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.engine.settings.ServerConfiguration;
import com.torvevia.rebean.wi.impl.xml.parser.settings.SettingsParser;
import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;
import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.rebean.wi.model.engine.settings.PlatformType;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;
import com.torvevia.rebean.wi.server.requests.ServerConfigurationRequest;
import com.torvevia.rebean.wi.server.user.requests.UpdateAppSettingsRequest;
import com.torvevia.rebean.wi.server.user.requests.UpdateUserSettingsRequest;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Implements the methods of the configuration service
 * {@link IConfigurationService}
 * 
 * 
 */
public class ConfigurationServiceImpl extends AbstractRebeanService implements
		IConfigurationService {

	private final static ILogger LOGGER = LoggerFactory
			.getLogger(ConfigurationServiceImpl.class);

	/**
	 * Key prefix of application property entries; getAppSetting reads the path segment after it to
	 * find the matching value entry.
	 */
	private static final String APP_SETTING_PREFIX = "SI_WEBI_APPLICATION_PROPERTIES/"; //$NON-NLS-1$

	/**
	 * Suffix appended to that segment to form the key of the entry that holds the property value.
	 */
	private static final String PROPERTY_VALUE_SUFFIX = "/SI_WEBI_PROPERTY_VALUE"; //$NON-NLS-1$

	/**
	 * {@inheritDoc}
	 */
	public int getCustomSortMaxSize(IContext ctx) {
		// Admin parameters are read from the HTML platform configuration, because passing null
		// selects HTML.
		return getServerConfiguration(ctx, null).getAdminParams()
				.getCustomSortMaxSize();
	}

	/**
	 * {@inheritDoc}
	 */
	public int getDefaultBatchSize(IContext ctx) {
		return getServerConfiguration(ctx, null).getAdminParams()
				.getListOfValuesBatchSize();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getProxyUrl(IContext ctx) {
		return getServerConfiguration(ctx, null).getAdminParams()
				.getProxyUrl();
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getUserAttributes(IContext ctx) {
		ReportEngineContext reCtx = getContext(ctx);
		// The facade is fetched and its result discarded before the cached map is read, so
		// whatever getUserFacade sets up on the context is in place first.
		reCtx.getUserFacade();
		// The cached map is wrapped read-only, so callers cannot change the context's copy through
		// it.
		return Collections.unmodifiableMap(reCtx.getCachedUserAttributes());
	}

	/**
	 * {@inheritDoc}
	 */
	public String getHostName(IContext ctx) {
		return getServerConfiguration(ctx, null).getHostName();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getVersion(IContext ctx) {
		return getServerConfiguration(ctx, null).getServerVersion();
	}

	/**
	 * {@inheritDoc}
	 */
	public String getVersionDescription(IContext ctx) {
		return getServerConfiguration(ctx, null).getServerVersionDescription();
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getServerFontNames(IContext ctx) {
		return getServerConfiguration(ctx, null).getServerFontNames();
	}

	/**
	 * {@inheritDoc}
	 */
	public IFontMapping[] getInstalledFontNames(IContext ctx,
			PlatformType platform) {

		return getServerConfiguration(ctx, platform).getFontMapping(platform);
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getLocales(IContext ctx) {
		return Collections.unmodifiableMap(getServerConfiguration(ctx, null)
				.getLocales());
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getCharsets(IContext ctx) {
		return Collections.unmodifiableMap(getServerConfiguration(ctx, null)
				.getCharsets());
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getDatePatterns(IContext ctx) {
		return Collections.unmodifiableList(getServerConfiguration(ctx, null)
				.getDatePatterns());
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getUserSettings(IContext ctx) {
		ReportEngineContext reCtx = getContext(ctx);
		reCtx.getUserFacade();
		// The cached map is returned without a read-only wrapper, unlike the attribute, locale and
		// command getters.
		return reCtx.getCachedUserSettings();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setUserSettings(IContext ctx, Map<String, String> settings) {
		ReportEngineContext reCtx = getContext(ctx);
		// Locking the context keeps the server update and the cache merge together, so two setters
		// on the same context do not interleave.
		synchronized (reCtx) {
			reCtx.getUserFacade().process(
					new UpdateUserSettingsRequest(settings));
			// When the caller passes the cached map itself, it already holds the new values and no
			// merge is needed.
			if (settings != reCtx.getCachedUserSettings()) {
				reCtx.getCachedUserSettings().putAll(settings);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, String> getAppSettings(IContext ctx) {
		ReportEngineContext reCtx = getContext(ctx);
		reCtx.getUserFacade();
		return reCtx.getCachedAppSettings();
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAppSettings(IContext ctx, Map<String, String> settings) {
		ReportEngineContext reCtx = getContext(ctx);
		synchronized (reCtx) {
			reCtx.getUserFacade().process(
					new UpdateAppSettingsRequest(settings));
			if (settings != reCtx.getCachedAppSettings()) {
				reCtx.getCachedAppSettings().putAll(settings);
			}

		}
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getUserSecuredCommands(IContext ctx) {
		ReportEngineContext reCtx = getContext(ctx);
		reCtx.getUserFacade();
		return Collections.unmodifiableList(reCtx.getCachedUserSecCommands());
	}

	/**
	 * {@inheritDoc}
	 */
	public final List<ISkin> getSkins(IContext ctx, SkinType type) {
		// Skins returned for the type are filtered again, keeping only those whose type set
		// contains the requested type.
		List<ISkin> skinList = new ArrayList<ISkin>();
		List<ISkin> allSkins = getServerConfiguration(ctx, null)
				.getSkinList(type);
		for (ISkin skin : allSkins) {
			if (skin.getTypes().contains(type)) {
				skinList.add(skin);
			}
		}
		return skinList;
	}

	private ServerConfiguration getServerConfiguration(IContext ctx,
			PlatformType platform) {
		// The user locale is sent with the request, but the cache key below is only the platform,
		// so a configuration fetched under one locale is reused for later calls in that context.
		Locale userLocale = (Locale) CoreContext.getSharedData(
				getContext(ctx), ContextParams.LOCALE);
		IServer webiServer = getContext(ctx).getWebiServiceServer();
		ServerConfiguration serverConfiguration = null;
		// Null selects HTML, so every getter that passes no platform shares the HTML
		// configuration.
		if (platform == null) {
			platform = PlatformType.HTML;
		}
		serverConfiguration = getContext(ctx)
				.getServerConfigurations().get(platform);

		if (serverConfiguration == null) {
			ServerConfigurationRequest request = new ServerConfigurationRequest(
					getXmlNameForPlatform(platform));
			request.setLocale(userLocale);
			XmlReader reader = sendRequest(webiServer, request);
			try {
				Map<String, Object> parsingContext = new HashMap<String, Object>();
				// The parser receives the platform in its context map under CTXKEY_PLATFORM.
				parsingContext.put("CTXKEY_PLATFORM", //$NON-NLS-1$
						platform);
				SettingsParser parser = new SettingsParser(reader,
						parsingContext);
				serverConfiguration = parser.parse();
			} catch (XmlException e) {
				throw ExceptionBuilder.make(
						CommunicationException.InvalidServerResponseException.class, e);
			}
			// The result is stored under the resolved platform so the next call for it skips the
			// server.
			getContext(ctx).getServerConfigurations().put(platform,
					serverConfiguration);
		}
		return serverConfiguration;
	}

	private String getXmlNameForPlatform(PlatformType platform) {
		String name;
		// Maps the platform to the name used in the configuration request: html, java or win.
		switch (platform) {
		case HTML:
			name = "html"; //$NON-NLS-1$
			break;
		case JAVA:
			name = "java"; //$NON-NLS-1$
			break;
		case WINDOWS:
			name = "win"; //$NON-NLS-1$
			break;
		default:
			// Any other platform is logged and rejected with an AssertException.
			LOGGER.log(Level.ERROR, "Unknown platform: " + platform); //$NON-NLS-1$
			throw ExceptionBuilder.make(AssertException.class);
		}
		return name;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAppSetting(IContext ctx, String settingkey) {
		if (settingkey == null) {
			return null;
		}
		Map<String, String> settings = getAppSettings(ctx);
		String settingvalue = null;
		for (Map.Entry<String, String> entry : settings.entrySet()) {
			// The setting key is matched against entry values, not keys: the entry whose value
			// equals the key names the property.
			if (!settingkey.equals(entry.getValue())) {
				continue;
			}
			String key = entry.getKey();
			// Only keys below the application prefix that have something after it are considered.
			if (key == null || !key.startsWith(APP_SETTING_PREFIX)
					|| key.length() <= APP_SETTING_PREFIX.length()) {
				continue;
			}

			// The segment between the prefix and the next slash identifies the property, and the
			// value is read from prefix plus segment plus suffix. Example: an entry
			// SI_WEBI_APPLICATION_PROPERTIES/7/N whose value equals the key yields the value
			// stored under SI_WEBI_APPLICATION_PROPERTIES/7/SI_WEBI_PROPERTY_VALUE, or null if
			// that entry is absent.
			int index = key.indexOf('/', APP_SETTING_PREFIX.length());
			// A matching key with no further slash is skipped, and the search continues.
			if (index > -1) {
				settingvalue = settings.get(APP_SETTING_PREFIX
						+ key.substring(APP_SETTING_PREFIX.length(), index)
						+ PROPERTY_VALUE_SUFFIX);
				break;
			}
		}
		return settingvalue;
	}

}
