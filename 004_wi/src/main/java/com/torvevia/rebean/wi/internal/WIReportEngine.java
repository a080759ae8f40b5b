package com.torvevia.rebean.wi.internal;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.storage.ClusterStorageManager;
import com.torvevia.rebean.internal.util.storage.StorageConfiguration;
import com.torvevia.rebean.wi.DocumentInstance;
import com.torvevia.rebean.wi.FontMapping;
import com.torvevia.rebean.wi.FormatNumber;
import com.torvevia.rebean.wi.FormatNumberType;
import com.torvevia.rebean.wi.NewDocumentParameters;
import com.torvevia.rebean.wi.OpenDocumentParameters;
import com.torvevia.rebean.wi.OutputCacheEntry;
import com.torvevia.rebean.wi.PlatformType;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.ReportEngine;
import com.torvevia.rebean.wi.Skin;
import com.torvevia.rebean.wi.SkinReportElementType;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.internal.adapt.AbstractLegacyObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.internal.format.WIFormatNumber;
import com.torvevia.rebean.wi.internal.viewing.views.OutputMedia;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.engine.settings.IFontMapping;
import com.torvevia.rebean.wi.model.engine.settings.ISkin;
import com.torvevia.rebean.wi.model.engine.settings.SkinType;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntry;
import com.torvevia.rebean.wi.model.outputcache.IOutputCacheEntryFactory;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.model.Destroyable;
import com.torvevia.sdk.core.session.ISession;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.google.inject.Inject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The report engine of the web engine for one context: documents are opened, created and restored
 * through the document management service, and wrapped with {@link Rebean3#getDocument}. The
 * engine is pooled on its context, so one context gives one engine.
 */
@WrapperOf({ IContext.class })
public class WIReportEngine extends AbstractLegacyObjectWrapper<IContext, WIReportEngine> implements ReportEngine,
		Serializable {

	private static final long serialVersionUID = 1L;

	private static final ILogger LOGGER = LoggerFactory.getLogger(WIReportEngine.class);

	// Guice sets these final fields by field injection after construction.
	@Inject
	private final IDocumentInstanceManagementService docMgrService = null;

	@Inject
	private final IFormatNumberService fnService = null;

	@Inject
	private final IConfigurationService configService = null;

	@Inject
	private final IReportEngineOutputService outputService = null;

	public WIReportEngine() {
		super();
	}

	private ReportEngineContext getReportEngineContext() {
		return CoreContext.getSubContext(getCtx(), ReportEngineContext.class);
	}

	private Locale getUILocale() {
		return (Locale) CoreContext.getSharedData(getCtx(), ContextParams.LOCALE);
	}

	// The engine works as soon as its context exists, so it is always ready and init does nothing.
	public boolean isReady() {
		return true;
	}

	public void init(Object context, String locale) throws REException {
	}

	public void init(Object sessionContext) throws REException {
	}

	public String getLocale() {
		return getReportEngineContext().getLocale().toString();
	}

	// Locales are written language_COUNTRY_variant, for example "fr_FR".
	public void setLocale(String locale) {
		String[] parts = locale.split("_", 3);
		getReportEngineContext().setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : "",
				parts.length > 2 ? parts[2] : ""));
	}

	// The preferred viewing locale of the context when one is set, else the engine's locale.
	public String getUserFormattingLocale() {
		Locale pvl = (Locale) CoreContext.getSharedData(getCtx(), ContextParams.PVL);
		return pvl != null ? pvl.toString() : getLocale();
	}

	// The id of the signed-in session, empty when the context has no session.
	public String getSessionID() {
		ISession session = (ISession) CoreContext.getSharedData(getCtx(), IScheme.SESSION);
		return (session == null || session.getID() == null) ? "" : session.getID().toString();
	}

	/**
	 * A source URI made of digits is the id of a document of the repository; any other is the path
	 * of a local document. The locale, user and password of the URI's document are those of the
	 * engine's context.
	 */
	public DocumentInstance openDocument(String sourceURI, String locale, String userID, String userPass)
			throws REException {
		if (sourceURI.matches("[0-9]+"))
			return openDocument(Integer.parseInt(sourceURI));
		return Rebean3.getDocument(getCtx(), docMgrService.openLocalDocument(getCtx(), sourceURI));
	}

	public DocumentInstance openDocument(int reportID) throws REException {
		return openDocument(reportID, null);
	}

	public DocumentInstance openDocument(int reportID, OpenDocumentParameters args) {
		if (LOGGER.isEnabled(Level.DEBUG)) {
			LOGGER.log(Level.DEBUG, "openDocument(" + reportID + ')');
		}
		Map<String, String> options = new HashMap<String, String>();
		if (args != null && args.isForScheduling())
			options.put("OpenForScheduling", "true");
		if (args != null && args.isIgnoreRefreshOnOpen())
			options.put("SkipRefreshOnOpen", "true");
		if (args != null && args.getTrackDataReferenceDocId() > 0)
			options.put("TrackDataReference", String.valueOf(args.getTrackDataReferenceDocId()));
		return Rebean3.getDocument(getCtx(), docMgrService.openDocument(getCtx(), reportID, options));
	}

	// The document keeps the token it was restored from as its current storage key.
	public DocumentInstance getDocumentFromStorageToken(String storageToken) throws REException {
		IDocumentInstance doc = docMgrService.getDocumentFromStorageToken(getCtx(), storageToken);
		WIDocumentInstance document = Rebean3.getDocument(getCtx(), doc);
		document.setCurrentStorageKey(storageToken);
		return document;
	}

	// A new document takes the locale of the engine's context.
	public DocumentInstance newDocument(String locale) throws REException {
		return Rebean3.getDocument(getCtx(), docMgrService.newDocument(getCtx()));
	}

	public DocumentInstance newDocument(String locale, NewDocumentParameters newDocumentParameters) {
		return newDocument(locale);
	}

	// Closing the engine ends its context, with the sessions the context holds on the servers.
	public void close() throws REException {
		if (LOGGER.isEnabled(Level.DEBUG)) {
			LOGGER.log(Level.DEBUG, "close()");
		}
		if (getCtx() instanceof Destroyable)
			((Destroyable) getCtx()).destroy();
	}

	public String[] getInstalledFontNames() {
		return configService.getServerFontNames(getCtx());
	}

	public FontMapping[] getInstalledFontNames(PlatformType platformType) {
		IFontMapping[] mappings = configService.getInstalledFontNames(getCtx(),
				Rebean3.adaptOldEnum(platformType, com.torvevia.rebean.wi.model.engine.settings.PlatformType.class));
		FontMapping[] result = new FontMapping[mappings.length];
		for (int i = 0; i < mappings.length; i++) {
			result[i] = Rebean3.getSimpleWrapper(WIFontMapping.class, getCtx(), mappings[i]);
		}
		return result;
	}

	public FormatNumber[] getFormatNumbers(FormatNumberType formatNumberType) {
		IFormatNumber[] formats = fnService.getFormatNumbers(getCtx(), WIFormatNumber.toNewType(formatNumberType),
				getUILocale());
		FormatNumber[] result = new FormatNumber[formats.length];
		for (int i = 0; i < formats.length; i++) {
			result[i] = Rebean3.getSimpleWrapper(WIFormatNumber.class, getCtx(), formats[i]);
		}
		return result;
	}

	public FormatNumber getDefaultFormatNumber(FormatNumberType formatNumberType) {
		IFormatNumber format = fnService.getDefaultFormatNumber(getCtx(), WIFormatNumber.toNewType(formatNumberType),
				getUILocale());
		return Rebean3.getSimpleWrapper(WIFormatNumber.class, getCtx(), format);
	}

	// The element types of the API are CELL, BLOCK, SECTION, REPORT from 0; the engine's from 1.
	public Skin[] getBackgroundSkins(SkinReportElementType skinReportElementType) {
		SkinType type = SkinType.values()[skinReportElementType.value()];
		List<ISkin> skins = configService.getSkins(getCtx(), type);
		Skin[] result = new Skin[skins.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = Rebean3.getSimpleWrapper(WISkin.class, getCtx(), skins.get(i));
		}
		return result;
	}

	public String getVersion() {
		return getReportEngineContext().getVersion();
	}

	// The server instance of the engine is its session on the server, opened on first use.
	public String createServerInstance() {
		getReportEngineContext().getUserFacade();
		return getSessionID();
	}

	public String createServerInstance(int options) {
		return createServerInstance();
	}

	public boolean getCanDrillInDocument() {
		return true;
	}

	// Documents are read, refreshed and saved here; their structure is not edited.
	public boolean getCanEditDocument() {
		return false;
	}

	public boolean getCanCreateNewDocument() {
		return true;
	}

	public int getStorageTokenStackSize() {
		return StorageConfiguration.getInstance().getMaxTokenStackSize(ClusterStorageManager.WID_TYPE_CONFIG);
	}

	public boolean isStorageTokenValid(String token) {
		return docMgrService.isStorageTokenValid(getCtx(), token);
	}

	public boolean getCanTrackData() {
		return true;
	}

	public boolean getCanPreloadOutputCache() {
		return true;
	}

	/**
	 * Preloads the outputs of the document of id port into the output cache of the server named
	 * IID.
	 */
	public void preloadOutputCache(int port, String IID, OutputCacheEntry[] cacheEntries) {
		IOutputCacheEntryFactory factory = Core.create(IOutputCacheEntryFactory.class);
		List<IOutputCacheEntry> entries = new ArrayList<IOutputCacheEntry>();
		for (OutputCacheEntry entry : cacheEntries) {
			entries.add(factory.create(OutputMedia.toEngineFormat(entry.getFormat()), entry.getLocales()));
		}
		outputService.preloadCache(getCtx(), port, entries.toArray(new IOutputCacheEntry[entries.size()]), IID);
	}
}
