/*
 * Backs each custom report element with a CustomElementCache kept in the element's XElementCache,
 * and asks a remote custom element server for visualization types, feeds, setting areas and sample
 * images. Each remote call builds a CVOMServerGetInfoRequest that differs only in its request type
 * and extra fields, sends it through the report engine server, and parses the XML reply with
 * CustomElementSerializer. getCache is the hub: on first access for an element it rebuilds the
 * cache from the data spec and the plugin-info XML, and most other methods reach the cache through
 * it. synchronizeWithRom writes dirty cache state back to the element and its plugin data.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.exception.UnsupportedFeatureException;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.exception.CustomElementExceptions;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementFeedImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementSerializer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementServerImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementCategoryDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementAreaImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementVisualizationType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.IDGenerator;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationStatusImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.xelement.SimpleXElementChecker;
import com.torvevia.rebean.wi.impl.xml.struct.VisualizationConfigurationStruct;
import com.torvevia.rebean.wi.internal.i18n.MessageKeys;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.server.requests.CVOMServerGetInfoRequest;
import com.torvevia.rebean.wi.services.IConfigurationService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.service.ILocalizationService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Provides access to visualization and property management features.
 */
public class CustomElementVisualizationServiceDelegate 
	implements IVisualizationServiceDelegate<IRSCustomElement> {

	/**
	 * Identifier of the palette property that setGlobalPaletteAndFont places in the general
	 * category.
	 */
	public static final String PALETTE_PROPERTY_ID = "palette";
	/**
	 * Identifier of the composite font property; its sub-properties use ids prefixed with "font/".
	 */
	public static final String FONT_PROPERTY_ID = "font";

	private static final ILogger LOGGER = LoggerFactory.getLogger(CustomElementVisualizationServiceDelegate.class);
	  
	/**
	 * Creates the element and attaches a fresh cache holding the given server and type. Because a
	 * cache is already present, a later getCache skips plugin-info parsing and only fills in the
	 * default palette. No feeds are stored here, so the first getFeeds call asks the server for
	 * them.
	 */
	public IRSCustomElement createCustomElement(IContext context, IRSReportStructure structure, ICustomElementServer server, CustomElementVisualizationType type)
	{
		Check.isNotNull(context, "context");
		Check.isNotNull(structure, "structure");
		Check.isNotNull(server, "server");
		Check.isNotNull(type, "type");
		//Create the IRSCustomElement
		IRSCustomElement element = Core.create(IRSCustomElement.class, structure);
		// Check.isInstanceOf returns the argument cast to the implementation class, or throws if
		// it is of another class, so the cache can be reached through getWrapped().
		RSCustomElementImpl rsElement = 
			Check.isInstanceOf(element, RSCustomElementImpl.class, "type");
		CustomElementCache cache = new CustomElementCache();
		((XElementCache) CacheHelper.getCache(rsElement.getWrapped())).setCustomElementCache(cache);
		cache.setServerInfo(server);
		cache.setVisualizationType(type);
		return element;
	}

	@Override
	public void turnTo(IContext context, String visualizationTypeId, IRSCustomElement xElement) 
	{
		Check.isNotNull(xElement, "xElement");
		// Switching the visualization type is not supported for custom elements; every call that
		// passes the null check throws.
		throw new UnsupportedFeatureException();
	}

	@Override
	public List<IFeed> getFeeds(IContext context, IRSCustomElement xElement) 
	{
		Check.isNotNull(xElement, "xElement");
		RSCustomElementImpl rsElement = 
			Check.isInstanceOf(xElement, RSCustomElementImpl.class, "xElement");
		List<IFeed> feeds = null;
		// May build the cache from plugin info on first access, which can contact the server.
		CustomElementCache cache = getCache(context, xElement);
		feeds = cache.getFeeds();
		// Both a missing and an empty feed list lead to a server fetch. getCache stores saved
		// feeds only when there is at least one, so an element saved without feeds also fetches
		// here.
		if (feeds == null || feeds.size() == 0)
		{
			feeds = getFeedsFromCVOMServer(context, xElement);
			cache.setFeeds(feeds);
		}
		// Runs on every call, for cached feeds as well as fetched ones, so each returned feed
		// refers to this element.
		bindFeedsToXElement(feeds, rsElement);
		return feeds;
	}

	@Override
	public CustomElementVisualizationType getVisualizationType(IContext context, IRSCustomElement xElement) 
	{
		Check.isNotNull(xElement, "xElement");
		// Reads the type stored in the cache; it is null when the element had no plugin data to
		// parse.
		return getCache(context, xElement).getVisualizationType();
	}
	
	private ICustomElementServer getCustomElementServerInfo(IContext context, IRSCustomElement xElement) 
	{
		Check.isNotNull(xElement, "xElement");
		return getCache(context, xElement).getServerInfo();
	}

	@Override
	public List<? extends IVisualizationType> getCompatibleVisualization(IContext context, IRSCustomElement xElement) 
	{
		Check.isNotNull(xElement, "xElement");
		// The server comes from the element's cache, so the element must be resolvable through
		// getCache first.
		ICustomElementServer serverInfo = getCustomElementServerInfo(context, xElement);
		return getSupportedVisualizations(context, serverInfo);
	}

	/**
	 * Gets the list of all the visualization types supported by the given custom element server.
	 * 
	 * @param context
	 *            Current context
	 * @param customElementServer
	 *            The custom element server to get visualization types from.
	 * @return The list of supported visualization types.
	 */
	public List<CustomElementVisualizationType> getSupportedVisualizations(IContext context, ICustomElementServer customElementServer)
	{
		// Each call goes to the server; this method keeps no list between calls.
		List<CustomElementVisualizationType> types = null;
		if (types == null)
		{
			types = getSupportedVisualizationsFromCVOMServer(context, customElementServer);
		}
		return types;
	}

	private List<CustomElementVisualizationType> getSupportedVisualizationsFromCVOMServer(IContext context,
			ICustomElementServer customElementServer)
	{
		List<CustomElementVisualizationType> visualizations = null;
		// Every failure, whether network or XML parsing, is wrapped as
		// CustomElementAvailableTypesException, the one type that resolveVisualizationType catches
		// in order to fall back to a placeholder type.
		try
		{
			IServer server = getServer(context);
			CVOMServerGetInfoRequest request = new CVOMServerGetInfoRequest();
			request.setLocale(getLocale(context));
			request.setServerGuid(customElementServer.getID());
			request.setServerUri(customElementServer.getHost().toString());
			// The request type string picks the server operation; the other calls in this class
			// send GET_SETTINGS, GET_FEEDS and GET_SAMPLE with the same common fields.
			request.setRequestType("GET_VISUALIZATION_TYPES");
			request.setProxyUrl(getProxyUrl(context));
			IServerResponse response = server.process(request);
			
			CustomElementSerializer serializer = new CustomElementSerializer(context);
			visualizations = serializer.parseVisualizationTypes(
					new XmlReader(new ByteArrayInputStream(response.getData())), customElementServer.getName());
		}
		catch(Throwable t)
		{
			throw ExceptionBuilder.make(CustomElementExceptions.CustomElementAvailableTypesException.class, t);
		}
		return visualizations;
	}
	
	private Locale getLocale(IContext context)
	{
		// Uses the locale from the context's shared data and falls back to the JVM default when
		// none is set, so requests always carry a locale.
		Locale locale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);
		if (locale == null)
    	{
    		locale = Locale.getDefault();
    	}
		return locale;
	}

	@Override
	public IArea getRootArea(IContext context, IRSCustomElement xElement)
	{
		Check.isNotNull(xElement, "xElement");
		RSCustomElementImpl rsElement = Check.isInstanceOf(xElement, RSCustomElementImpl.class, "element");
		// The root area is built locally under the id "root". It holds the general palette and
		// font category, with the areas parsed from the server reply as its children.
		CustomElementAreaImpl root = new CustomElementAreaImpl(rsElement);
		// Runs before the server call; if that call fails, the exception below is thrown and this
		// root is discarded.
		setGlobalPaletteAndFont(context, rsElement, root);

		root.setID("root");
		ICustomElementServer serverInfo = getCustomElementServerInfo(context, rsElement);
		List<IArea> areas = new ArrayList<IArea>();
		// Any failure to reach the server or parse its reply becomes a
		// CustomElementSettingException.
		try
		{

			IVisualizationType visualizationType = getVisualizationType(context, rsElement);			
			areas = new ArrayList<IArea>();

			IServer server = getServer(context);
			CVOMServerGetInfoRequest request = new CVOMServerGetInfoRequest();
			request.setLocale(getLocale(context));
			request.setServerGuid(serverInfo.getID());
			request.setVisualizationId(visualizationType.getID());
			request.setServerUri(serverInfo.getHost().toString());
			request.setRequestType("GET_SETTINGS");
			request.setProxyUrl(getProxyUrl(context));
			IServerResponse response = server.process(request);
			
			CustomElementSerializer serializer = new CustomElementSerializer(context);
			areas = serializer.parseAreas(new XmlReader(new ByteArrayInputStream(response.getData())), rsElement);
		}
		catch (Throwable t)
		{
				throw ExceptionBuilder.make(CustomElementExceptions.CustomElementSettingException.class, t);
		}

		root.setAreas(areas);
		return root;
	}

	private void setGlobalPaletteAndFont(IContext context, RSCustomElementImpl rsElement, CustomElementAreaImpl root)
	{
		ILocalizationService locService = Core.getService(ILocalizationService.class);
		// Reads the shared locale directly, without the default fallback that getLocale applies.
		Locale locale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);

		List<CustomElementCategoryDef> categories = new ArrayList<CustomElementCategoryDef>();
		List<CustomElementPropertyDef> properties = new ArrayList<CustomElementPropertyDef>();

		// One "General" category holds both the palette property and the font property; it is
		// registered on the root under the key "paletteStyle".
		CustomElementCategoryDef category = new CustomElementCategoryDef(locService.getMessage(
				MessageKeys.General, locale),
				locService.getMessage(MessageKeys.GeneralDescription, locale));
		categories.add(category);

		//Creating Palette property
		CustomElementPropertyDef propertyPaletteDef = new CustomElementPropertyDef();
		propertyPaletteDef.setId(PALETTE_PROPERTY_ID);
		propertyPaletteDef.setName(locService.getMessage(MessageKeys.Palette, locale));
		propertyPaletteDef.setDescription(locService.getMessage(
				MessageKeys.PaletteDescription, locale));
		propertyPaletteDef.setType(IColorPalette.class);
		properties.add(propertyPaletteDef);

		//Creating Font property
		properties.add(getFontProperty(rsElement, locale));
		category.setProperties(properties);
		root.addCategories("paletteStyle", categories);
	}

	/**
	 * Builds the font property as a composite of six sub-properties: name, size, bold, italic,
	 * underline and color. Their defaults come from an IFont newly created through Core.create for
	 * the element's structure and are stored as strings. For example, a size of 10 becomes "10",
	 * bold false becomes "false", and the color uses RGBColor.toString.
	 */
	private CustomElementPropertyDef getFontProperty(RSCustomElementImpl rsElement,	Locale locale)
	{
		ILocalizationService locService = Core.getService(ILocalizationService.class);
		CustomElementPropertyDef propertyFontDef = new CustomElementPropertyDef();
		propertyFontDef.setId(FONT_PROPERTY_ID);
		propertyFontDef.setName(locService.getMessage(MessageKeys.Font, locale));
		propertyFontDef.setDescription(locService.getMessage(MessageKeys.FontDescription, locale));
		propertyFontDef.setType(IFont.class);
		
		IFont font = Core.create(IFont.class, rsElement.getStructure());
		
		CustomElementPropertyDef fontName = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontName);
		fontName.setDefaultValue(font.getFace());
		fontName.setId("font/name");
		fontName.setName(locService.getMessage(MessageKeys.FontName, locale));
		fontName.setDescription(locService.getMessage(MessageKeys.FontNameDescription, locale));
		fontName.setType(String.class);
		
		CustomElementPropertyDef fontSize = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontSize);
		fontSize.setDefaultValue(String.valueOf(font.getSize()));
		fontSize.setId("font/size");
		fontSize.setName(locService.getMessage(MessageKeys.FontSize, locale));
		fontSize.setDescription(locService.getMessage(MessageKeys.FontSizeDescription, locale));
		fontSize.setType(Integer.class);
		
		CustomElementPropertyDef fontBold = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontBold);
		fontBold.setDefaultValue(String.valueOf(font.isBold()));
		fontBold.setId("font/bold");
		fontBold.setName(locService.getMessage(MessageKeys.FontBold, locale));
		fontBold.setDescription(locService.getMessage(MessageKeys.FontBoldDescription, locale));
		fontBold.setType(Boolean.class);
		
		CustomElementPropertyDef fontItalic = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontItalic);
		fontItalic.setDefaultValue(String.valueOf(font.isItalic()));
		fontItalic.setId("font/italic");
		fontItalic.setName(locService.getMessage(MessageKeys.FontItalic, locale));
		fontItalic.setDescription(locService.getMessage(MessageKeys.FontItalicDescription, locale));
		fontItalic.setType(Boolean.class);
		
		CustomElementPropertyDef fontUnderline = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontUnderline);
		fontUnderline.setDefaultValue(String.valueOf(font.isUnderline()));
		fontUnderline.setId("font/underline");
		fontUnderline.setName(locService.getMessage(MessageKeys.FontUnderline, locale));
		fontUnderline.setDescription(locService.getMessage(MessageKeys.FontUnderlineDescription, locale));
		fontUnderline.setType(Boolean.class);
		
		CustomElementPropertyDef fontColor = new CustomElementPropertyDef();
		propertyFontDef.getProperties().add(fontColor);
		fontColor.setDefaultValue(font.getColor().toString());
		fontColor.setId("font/color");
		fontColor.setName(locService.getMessage(MessageKeys.FontColor, locale));
		fontColor.setDescription(locService.getMessage(MessageKeys.FontColorDescription, locale));
		fontColor.setType(RGBColor.class);
		return propertyFontDef;
	}

	/**
	 * Searches the servers registered with IVisualizationService in order and matches the id with
	 * equals. A null or unknown id gives null, which getCache treats as an unknown server.
	 */
	private ICustomElementServer getServerInfo(
		IContext context,
		String serverId)
	{
		IVisualizationService visualizationService =
			Core.getService(IVisualizationService.class);
		List<ICustomElementServer> registeredServers =
			visualizationService.getCustomElementServers(context);
		for (ICustomElementServer server : registeredServers)
		{
			if (((String) server.getID()).equals(serverId))
			{
				return server;
			}
		}
		return null;
	}
	
	/**
	 * Returns a one-entry list holding a server described in code; if its URL cannot be built, the
	 * stack trace is printed and the list comes back empty.
	 */
	public List<ICustomElementServer> getRegisteredServers()
	{
		List<ICustomElementServer> servers = new ArrayList<ICustomElementServer>();
		CustomElementServerImpl server = new CustomElementServerImpl();

		server.setId("luzarches");
		server.setName("luzarches");
		server.setVersion("Alpha 1.3");
		try
		{						
			server.setHost(new URL("http://ce-server.example:8095"));
			servers.add(server);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		return servers;
	}
	
	/**
	 * Each feed must be a CustomElementFeedImpl; the Check throws on the first feed that is not.
	 */
	private void bindFeedsToXElement(List<IFeed> feeds, RSCustomElementImpl rsElement)
	{

		for (IFeed feed: feeds)
		{
			CustomElementFeedImpl cf = Check.isInstanceOf(feed, CustomElementFeedImpl.class, "feeds");
			cf.setXElement(rsElement);
		}
	}

	/**
	 * Sends a GET_FEEDS request for the element's cached server and visualization type, and parses
	 * the reply into feed objects.
	 */
	private List<IFeed> getFeedsFromCVOMServer(IContext context, IRSCustomElement element)
	{
		List<IFeed> feeds = null;
		RSCustomElementImpl rsElement = Check.isInstanceOf(element, RSCustomElementImpl.class, "element");
		ICustomElementServer serverInfo = getCustomElementServerInfo(context, rsElement);
		try
		{
			IVisualizationType visualizationType = getVisualizationType(context, rsElement);

			String feedKey = serverInfo.getID() + "/" + visualizationType.getID();

			if (feeds == null)
			{
				feeds = new ArrayList<IFeed>();
				
				IServer server = getServer(context);
				CVOMServerGetInfoRequest request = new CVOMServerGetInfoRequest();
				request.setLocale(getLocale(context));
				request.setServerGuid(serverInfo.getID());
				request.setVisualizationId(visualizationType.getID());
				request.setServerUri(serverInfo.getHost().toString());
				request.setRequestType("GET_FEEDS");
				request.setProxyUrl(getProxyUrl(context));
				IServerResponse response = server.process(request);
				
				CustomElementSerializer serializer = new CustomElementSerializer(context);
				feeds = serializer.parseFeeds(new XmlReader(new ByteArrayInputStream(response.getData())));
			}

		}
		catch(Throwable t)
		{
			throw
				ExceptionBuilder.make(CustomElementExceptions.CustomElementFeedingException.class, t);
		}
		// An empty reply is also a feeding error, with no cause attached, so getFeeds never caches
		// an empty list obtained from the server.
		if (feeds.size() == 0)
		{
			throw
				ExceptionBuilder.make(CustomElementExceptions.CustomElementFeedingException.class);
			
		
		}
		return feeds;
	}
	
	/**
	 * The proxy URL comes from the configuration service and is set on every server request in
	 * this class.
	 */
	private String getProxyUrl(IContext context)
	{
		IConfigurationService configService = Core.getService(IConfigurationService.class);
		return configService.getProxyUrl(context);
	}

	/**
	 * Returns the element's cache and builds it on first use. It starts with an ID generator taken
	 * from the data spec, then reads server id, visualization type, feeds, properties and palette
	 * from the CUSTOM_ELEMENT plugin XML. If building fails, the cache is detached again so the
	 * next call starts over. Outside that block, a missing palette is always filled in.
	 */
	public CustomElementCache getCache(
		IContext context,
		IRSCustomElement rsElement)
	{
		RSCustomElementImpl customElement =
			Check.isInstanceOf(rsElement, RSCustomElementImpl.class, "element"); //$NON-NLS-1$
		CustomElementCache cache = ((XElementCache) CacheHelper.getCache(customElement.getWrapped())).getCustomElementCache();
		try
		{
			// Only the first call for an element, or the first after a failed build, enters this
			// block.
			if (cache == null)
			{
				cache = new CustomElementCache();
				((XElementCache) CacheHelper.getCache(customElement.getWrapped())).setCustomElementCache(cache);
				IDataSpec dataSpec = customElement.getWrapped().getDataSpec();

				// Initialize cache with data spec content
				// Need to find the ID generator initial value.
				initCacheWithDataSpec(dataSpec, cache);

				IPluginInfo pi = customElement.getPluginInfo();

				// Without plugin data, the cache keeps only its ID generator: server and type stay
				// null and an error is logged.
				if (pi != null && pi.getPluginData() != null)
				{
					// The plugin data is parsed only if it contains a CUSTOM_ELEMENT start
					// element; otherwise nothing is read and the reader is closed.
					XmlReader reader = new XmlReader(new StringReader(pi.getPluginData()));

					// Ensure that it is a SimpleCustomElement descriptor string.
					if (reader.readToStartElement(null, "CUSTOM_ELEMENT"))
					{
						// Parse server info.

						String serverId =
							reader.getAttributeValue("serverId");
						ICustomElementServer serverInfo = getServerInfo(context, serverId);

						// For an unknown server id, the element is flagged unusable and a
						// placeholder server carrying only that id stands in, so loading can go
						// on.
						if (serverInfo == null)
						{

							if (LOGGER.isEnabled(Level.ERROR))
							{
								LOGGER.log(Level.ERROR,"PluginInfo must contain the Custom Element server ID.");
							}
							
							// Unknown server: keep a placeholder and flag the element as unusable.
							cache.setUnusable();
							CustomElementServerImpl noServer = new CustomElementServerImpl();
							noServer.setId(serverId);
							serverInfo = noServer;
						}

						// Parse visualization type.						
						String vizType = reader.getAttributeValue("visualizationType");
						// Returns the matching type, a placeholder type if the server's list
						// cannot be fetched, or null if the list has no such id.
						CustomElementVisualizationType visualizationType = resolveVisualizationType(context, rsElement, serverInfo, vizType);
						
						// A null type means the server answered but does not offer this id. The
						// exception leads the catch below to detach the cache.
						if (visualizationType == null)
						{
							if (LOGGER.isEnabled(Level.ERROR))
							{
								LOGGER.log(Level.ERROR,
										"Invalid visualization type:" + vizType
												+ " for third party server: "
												+ serverInfo.getID());
							}
							throw ExceptionBuilder.make(CustomElementExceptions.CustomElementInvalidTypeException.class);							
						}

						cache.setServerInfo(serverInfo);
						cache.setVisualizationType(visualizationType);
						CustomElementSerializer serializer = new CustomElementSerializer(context);
						// XmlReaderState steps through the rest of the document, and each FEEDS,
						// PROPERTIES or palette start element is handed to the serializer.
						XmlReaderState state = new XmlReaderState(reader);
						// Parse saved feeds, properties and palette.
						while (state.next())
						{
							if (reader.getEventType() == XmlEventType.START_ELEMENT)
							{

								if (reader.getName().equals("FEEDS"))
								{
									List<IFeed> feeds = serializer.parseFeeds(reader, customElement, cache);
									// Saved feeds are kept only when there is at least one, so an
									// empty FEEDS element leaves getFeeds to fetch from the
									// server.
									if (feeds.size() > 0)
									{
										cache.setFeeds(feeds);
									}
								}
								else if (reader.getName().equals("PROPERTIES"))
								{
									serializer.parseSavedProperties(reader, cache);
								}
								else if (reader.getName().equals(VisualizationConfigurationStruct.getInstance().PALETTE.getName()))
								{
									serializer.parseColorPalette(reader, cache);
								}
							}
						}
					}
					// Reached only on the normal path; on an exception the catch below runs
					// instead.
					reader.close();
				}
				else
				{
					if (LOGGER.isEnabled(Level.ERROR))
					{
						LOGGER.log(Level.ERROR,"PluginInfo should not be null for IRSCustomElement " + rsElement.getBID());
					}
				}
			}
		}
		catch(Throwable t)
		{
			((XElementCache) CacheHelper.getCache(customElement.getWrapped())).setCustomElementCache(null);
			// The cache was already detached above. CustomElementException subclasses pass through
			// unchanged, and any other Throwable is wrapped as a
			// CustomElementInitializationException.
			if (t instanceof CustomElementExceptions.CustomElementException)
			{
				throw ((CustomElementExceptions.CustomElementException) t);
			}
			throw ExceptionBuilder.make(CustomElementExceptions.CustomElementInitializationException.class, t);
		}

		// Checked on every call, after the build. The corporate palette is preferred, and the
		// palette service default is used when there is none.
		if (cache.getPalette() == null)
		{
			IVisualizationConfigurationService vizConfigService =	
				Core.getService(IVisualizationConfigurationService.class);
			IColorPalette palette = vizConfigService.getCorporatePalette(context, null);
			if (palette == null)
			{
				PaletteServiceImpl colorPaletteService = Core.getService(PaletteServiceImpl.class);
				palette = colorPaletteService.getDefaultPalette();
			}
			cache.setPalette(palette);
		}
		return cache;
	}

	/**
	 * Finds the server's visualization type whose id equals typeId. If the server list cannot be
	 * fetched, the element is flagged unusable and a placeholder type carrying only typeId, with
	 * the other fields empty, is returned, so a saved element still loads.
	 */
	private CustomElementVisualizationType resolveVisualizationType(IContext context, IRSCustomElement rsElement, ICustomElementServer customElementServer, String typeId)
	{
		try
		{
			List<CustomElementVisualizationType> supportedVisualizations = getSupportedVisualizations(context, customElementServer);
			for (CustomElementVisualizationType type : supportedVisualizations)
			{
				if (type.getID().equals(typeId))
				{
					return type;
				}
			}
		}
		catch (CustomElementExceptions.CustomElementAvailableTypesException e)
		{
			if (LOGGER.isEnabled(Level.ERROR))
			{
				LOGGER.log(Level.ERROR,"Unable to retrieve supported visualization types from TP Server." + e.getMessage());
			}
			//If the server is unavailable, we create a temporary visualization but we 
			//flag the current element as not usable.
			getCache(context, rsElement).setUnusable();
			return new CustomElementVisualizationType("", "", typeId, "");
		}
		return null;
	}

	/**
	 * Starts the ID generator one above the largest "client-id" found across every expression of
	 * every data context. For example, ids 3, 7 and 5 give a maximum of 7, so the generator starts
	 * at 8. With no ids it starts at 1, and negative ids are ignored because max starts at 0.
	 */
	private void initCacheWithDataSpec(IDataSpec dataSpec, CustomElementCache cache)
	{
		int max = 0; 
		for (IDataContext context : dataSpec.getDataContextList())
		{
			for (IDataExpression dexpr: context.getExpressionsList())
			{
				IPropertyValue property = dexpr.getPropertyByName("client-id");
				if (property != null)
				{
					Integer clientId = (Integer) property.getValue();
					if (max < clientId)
					{
						max = clientId;
					}
				}
			}
		}
		cache.setIDGenerator(new IDGenerator(max+1));
	}

	/**
	 * Does nothing unless the element has a cache and it is dirty. Otherwise it removes axes whose
	 * data axis has no expressions, rebuilds one attachment per remaining axis, and stores the
	 * serialized element as plugin data.
	 */
	public static void synchronizeWithRom(IContext context, IRSCustomElement extension)
	{
		RSCustomElementImpl customElement =
			Check.isInstanceOf(extension, RSCustomElementImpl.class, "extension"); //$NON-NLS-1$

		CustomElementCache cache = ((XElementCache) CacheHelper.getCache(customElement.getWrapped())).getCustomElementCache();
		if (cache != null && cache.isDirty())
		{
			int nbAxis = customElement.getWrapped().countAxis();
			// Walks backwards so a removal shifts only axes that were already visited. With four
			// axes, removing index 3 and then index 1 leaves indices 0 and 2 valid when they are
			// reached.
			for (int i = nbAxis - 1; i >= 0; i--)
			{
				IAxis ax = customElement.getWrapped().getAxis(i);
				if (ax != null)
				{
					if (ax.getDataAxis() != null)
					{
						if (ax.getDataAxis().getExpressionsList().size() == 0)
						{
							customElement.getWrapped().removeAxis(i);
						}
					}
				}
			}
			// Recounted after the removals, so the attachment indices below match the compacted
			// axes.
			nbAxis = customElement.getWrapped().countAxis();

			// Rebuild the data context attachments, one per remaining axis.
			IDataContext dc = SimpleXElementChecker.getDataContext(customElement, true, -1, true);
			// The attachments are cleared and recreated with axis indices 0 to n-1, one per
			// remaining axis.
			dc.getAttachmentList().clear();
			for (int i = 0; i < nbAxis; i++)
			{
				IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(dc);
				attachment.setAxisIndex(i);
			}
			// The plugin data now reflects the current element, so a cache rebuilt later by
			// getCache reads up-to-date state. resetDirty runs last, so a failure above leaves the
			// cache dirty.
			customElement.getPluginInfo().setPluginData(XmlUtilities.toString(customElement));
			cache.resetDirty();
		}																																				  																	
	}

    /**
     * The server used for every remote request is the one held by the ReportEngineContext.
     */
    private IServer getServer(IContext context) 
    {
        Check.isNotNull(context, "context");
        return getContext(context).getWebiServiceServer();
    }

    /**
     * Accepts a ReportEngineContext directly, or extracts one from a CoreContext; any other
     * context is rejected with an IllegalArgumentException.
     */
    protected ReportEngineContext getContext(IContext context)
    {
        if (context instanceof ReportEngineContext)
        {
            return (ReportEngineContext) context;
        }
        if (context instanceof CoreContext)
        {
            return CoreContext.getSubContext(context, ReportEngineContext.class);
        }
        throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, new Serializable[] {"context"});
    }
	
	
	/**
	 * Calls the three getters only to load the cache, server, type and feeds, which may flag the
	 * element unusable. Their results are discarded. A feed fetch that fails throws instead of
	 * returning false.
	 */
	public boolean isCustomElementUsable(IContext context, IRSCustomElement xElement)
	{
		//Get usability flag from cache and try to confirm it by looking if the VIZ still exists
		getCustomElementServerInfo(context, xElement);
		getVisualizationType(context, xElement);
		getFeeds(context, xElement);
		return getCache(context, xElement).isUsable();
	}

	/**
	 * Gives each feed a status and combines them into an overall one. An optional feed is USABLE,
	 * or FULLY_SPECIFIED once it has an expression. A required feed is FULLY_SPECIFIED when its
	 * expression count lies within min and max, and ERROR otherwise. The overall status is ERROR
	 * if any required feed fails, else USABLE if any feed is USABLE, else FULLY_SPECIFIED, which
	 * is also the result when there are no feeds.
	 */
	@Override
	public IVisualizationStatus getVisualizationStatus(IContext context, IRSCustomElement xElement)
	{
		Check.isNotNull(context, "context");
		Check.isNotNull(xElement, "xElement");
		List<IFeed> feeds = getFeeds(context, xElement);
		Map<String, IVisualizationStatus.Status> feedsStatus = new HashMap<String, IVisualizationStatus.Status>();
		IVisualizationStatus.Status vizStatus = null;
		for (IFeed feed: feeds)
		{
			List<IFormulaExpression> expressions = feed.getExpressions();
			if (feed.isOptional())
			{
				feedsStatus.put(feed.getID(), IVisualizationStatus.Status.USABLE);
				if (expressions.size() > 0)
				{
					feedsStatus.put(feed.getID(), IVisualizationStatus.Status.FULLY_SPECIFIED);
				}
			}
			else
			{
				if (expressions.size() >= feed.getMinExpressions())
				{
					feedsStatus.put(feed.getID(), IVisualizationStatus.Status.FULLY_SPECIFIED);
				}
				else
				{
					feedsStatus.put(feed.getID(), IVisualizationStatus.Status.ERROR);
					vizStatus = IVisualizationStatus.Status.ERROR;
				}

				// Checked after the minimum, so it can overwrite a FULLY_SPECIFIED result. For
				// example, min 1, max 2 and 3 expressions ends as ERROR.
				if (expressions.size() > feed.getMaxExpressions())
				{
					feedsStatus.put(feed.getID(), IVisualizationStatus.Status.ERROR);
					vizStatus = IVisualizationStatus.Status.ERROR;
				}
			}
		}
		// Optional feeds are never checked against a maximum, so only required feeds can set
		// ERROR.
		if (vizStatus != IVisualizationStatus.Status.ERROR)
		{
			vizStatus = IVisualizationStatus.Status.FULLY_SPECIFIED;
			for (IFeed feed: feeds)
			{
				if (feedsStatus.get(feed.getID()) == IVisualizationStatus.Status.USABLE)
				{
					vizStatus = IVisualizationStatus.Status.USABLE;
					break;
				}
			}
		}
		VisualizationStatusImpl status = new VisualizationStatusImpl();
		status.setVisualizationStatus(vizStatus);
		status.setFeedsStatus(feedsStatus);
		return status;
	}

	/**
	 * Requests a sample rendering at the given size and MIME type. It returns null when the reply
	 * is empty, when the detected content type does not fit the request, or when any exception
	 * occurs, which is logged.
	 */
	public InputStream getSample(IContext context, ICustomElementServer customElementServer, IVisualizationType visualizationType,
			int width, int height, String mimeType)
	{
		ByteArrayInputStream sample = null;
		try
		{
			//Request the appropriate data to the server and set Sample
			IServer server = getServer(context);
			CVOMServerGetInfoRequest request = new CVOMServerGetInfoRequest();
			request.setLocale(getLocale(context));
			request.setServerGuid(customElementServer.getID());
			request.setVisualizationId(visualizationType.getID());
			request.setServerUri(customElementServer.getHost().toString());
			request.setRequestType("GET_SAMPLE");
			request.setProxyUrl(getProxyUrl(context));
			request.setWidth(width);
			request.setHeight(height);
			request.setMimeType(mimeType);
			IServerResponse response = server.process(request);
			// An empty reply leaves the result null.
			if (response.getData().length > 0) 
			{
				sample = new ByteArrayInputStream(response.getData());
				String obtainedMimeType = null;
				try 
				{
					// The content type is guessed from the stream's leading bytes; the finally
					// block rewinds the stream to position 0 so the caller reads the whole sample.
					obtainedMimeType = URLConnection.guessContentTypeFromStream(sample);
				} 
				catch (IOException e) 
				{
					sample = null;
				}
				finally
				{
					sample.reset();
				}
				final String imageType = "image"; 
				if (mimeType.startsWith(imageType))
				{
					if (obtainedMimeType == null || (obtainedMimeType != null && !obtainedMimeType.startsWith(imageType)))
					{
						if (LOGGER.isEnabled(Level.ERROR))
				    	{
				    		LOGGER.log(Level.ERROR, "Received wrong mimetype from CustomElement Service. " +
				    			"Requested " + mimeType + ", but obtained " + obtainedMimeType);
					
				    	}
						sample = null;
					}						
				}
				else
				{
					if (!mimeType.equals(obtainedMimeType))
					{
						if (LOGGER.isEnabled(Level.ERROR))
				    	{
				    		LOGGER.log(Level.ERROR, "Received wrong mimetype from CustomElement Service. " +
				    			"Requested " + mimeType + ", but obtained " + obtainedMimeType);
					
				    	}
						sample = null;
					}							
				}
			}
		}
		catch(Exception e)
		{
			if (LOGGER.isEnabled(Level.ERROR))
	    	{
	    		LOGGER.log(Level.ERROR, e.getMessage());
	    	}
		}
		return sample;
	}

	/**
	 * Copies cached properties only when both elements use servers with the same name and
	 * visualization types with the same id; otherwise it changes nothing.
	 */
	public void copyProperties(IContext context, IRSCustomElement source,	IRSCustomElement destination)
	{
		ICustomElementServer sourceServer = getCustomElementServerInfo(context, source);
		ICustomElementServer destServer = getCustomElementServerInfo(context, destination);
		if (sourceServer.getName().equals(destServer.getName()))
		{
			IVisualizationType sourceType = getVisualizationType(context, source);
			IVisualizationType destType = getVisualizationType(context, destination);
			if (sourceType.getID().equals(destType.getID()))
			{
				// Both caches are loaded, and built if needed, before the destination copies from
				// the source.
				CustomElementCache sourceCache = getCache(context, source);
				CustomElementCache destCache = getCache(context, destination);
				destCache.copyProperties(sourceCache);
			}
		}
	}

}
