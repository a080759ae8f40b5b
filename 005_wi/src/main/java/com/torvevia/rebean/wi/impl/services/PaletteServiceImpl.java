package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.CustomElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.RSCustomElementImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.ColorPaletteImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomColorPaletteImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomPaletteCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.LegacyPaletteHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.ListUsedCustomPalettesHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.UpdatePaletteHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VizTypeConverter;
import com.torvevia.rebean.wi.impl.xml.parser.CustomPaletteParser;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.model.viewing.ResourceReleaseMode;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationConfigurationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.VisualizationClient;
import com.torvevia.visualization.graphic.CustomValueProxy;
import com.torvevia.visualization.graphic.GraphicResourceProxy;
import com.torvevia.visualization.graphic.IGraphic;
import com.torvevia.visualization.graphic.IGraphicNode;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.IRegion;
import com.torvevia.visualization.graphic.VisuColorPalette;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectManager;
import com.torvevia.visualization.graphic.VisuObjectProxy;
import com.torvevia.visualization.graphic.VisuObjectProxyType;
import com.torvevia.visualization.graphic.VisuObjectType;
import com.torvevia.visualization.graphic.VisuString;
import com.torvevia.visualization.graphic.resource.GraphicResource;
import com.google.inject.Inject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 
 *  The implementation of <code>IColorPaletteService</code>, it is responsible for :
 *  <li>converting between the internal model <code>ColorPalette</code> and the SDK model <code>IColorPalette</code></li>
 *  <li>persisting custom color palettes into document resources</li> 
 *  <li>reading custom color palettes from document resources</li> 
 */
public class PaletteServiceImpl implements IColorPaletteService
{
	/**
	 * Set by field injection. The null initializer is there only because a final field must be
	 * assigned.
	 */
	@Inject
	private final VisualizationServiceImpl vizService =null;

	private static final String PALETTE_RESOURCE_ID = "palette-resource";

	private static final String RESOURCE_NAME = "CustomPalettes";

	private Map<String, IColorPalette> defaultPalettes = null;

	private static final ILogger LOGGER = LoggerFactory.getLogger( PaletteServiceImpl.class );

	/**
	 * Get the default palette list supported
	 * 
	 * @return a list of default palettes
	 */
	@Override
	public List<IColorPalette> getDefaultPalettes()
	{
		return Collections.unmodifiableList( new ArrayList<IColorPalette>( getBuildInPalettes().values() ) );
	}

	/**
	 * Retrieves Build-In Palettes defined in Visualization platform
	 */
	private Map<String, IColorPalette> getBuildInPalettes()
	{
		// Built once on first use and kept afterwards. An empty map, when no resources exist, is
		// kept as well and is not rebuilt.
		if ( this.defaultPalettes == null )
		{
			VisualizationClient client = this.vizService.getVisualizationClient();

			GraphicResource[] resources = client.getResources().getResources( VisuObjectType.COLORPALETTE );

			this.defaultPalettes = new LinkedHashMap<String, IColorPalette>();
			if ( resources != null )
			{
				List<GraphicResource> resourcesList = Arrays.asList( resources );
				// This list is both the display order and a whitelist: resources whose ID is not
				// listed are never exposed.
				final List<String> paletteOrder = Arrays.asList( "belize", "SAP Standard 2011", "spectrum", "basic", "hue1", "hue2", "hue3", "orange", "red", "blue", "green", "violet", "black&white", "dashboard" );

				// Arrays.asList is backed by the array, so this sort also reorders the array
				// returned by getResources.
				Collections.sort( resourcesList, new PaletteComparator( paletteOrder ) );

				for ( GraphicResource resource : resourcesList )
				{
					if ( paletteOrder.contains( resource.getId() ) )
					{
						
						VisuColorPalette vcp = (VisuColorPalette) resource.getVisuObject();
						
						ColorPaletteImpl p = (ColorPaletteImpl) VizTypeConverter.convert( vcp );

						p.setID( resource.getId() );
						// A LinkedHashMap keeps insertion order, so getDefaultPalettes returns the
						// palettes in paletteOrder order.
						this.defaultPalettes.put( p.getID(), p );
					}
				}
			}
		}

		return this.defaultPalettes;
	}

	private class PaletteComparator implements Comparator<GraphicResource>
	{
		private final List<String>	paletteOrder;

		public PaletteComparator( List<String> paletteOrder )
		{
			this.paletteOrder = paletteOrder;
		}

		@Override
		public int compare( GraphicResource o1, GraphicResource o2 )
		{
			// Sorts by position in paletteOrder. Ids missing from the list get index -1 and sort
			// before all listed ones, but the loop below drops them.
			return ( Integer.valueOf( paletteOrder.indexOf( o1.getId() ) ).compareTo( Integer.valueOf( paletteOrder.indexOf( o2.getId() ) ) ) );
		}
	}

	/**
	 * Gets the palette corresponding to the ID.
	 * 
	 * <p>
	 * The supported IDs are:
	 * <ul>
	 * <li>spectrum, basic, hue1, hue2, hue3, orange, red, blue, green, violet, black&white, dashboard, SAP Standard 2011, belize(new default palette).</li>
	 * </ul>
	 * 
	 * @return a {@link IColorPalette} with the ID specified, or null if no palette is found.
	 */
	@Override
	public IColorPalette getDefaultPalette( String paletteID )
	{
		return getBuildInPalettes().get( paletteID );
	}

	/**
	 * @return the default palette which is latest versions default palette
	 */
	public IColorPalette getDefaultPalette()
	{
		// Returns null if "belize" is missing from paletteOrder or from the platform resources.
		return getBuildInPalettes().get( "belize" );
	}

	/**
	 * Retrieve a Virtual color palette.
	 * 
	 * This method is normally expected to be used in UI scenarios.
	 * 
	 * @param context
	 *            is an instance of Context
	 * @param xElement
	 *            an instance of RSVisualization for which the color palette must be retrieved
	 * @return the current palette, or null.
	 * 
	 *         <p>
	 *         <ul>
	 *         <li>visualization: The method may retrieve a IColorPalette from various
	 *         locations in the Platform Visualization API.
	 *         Note that if the color palette is undefined, it may also return <code>null</code>.</li>
	 *         <li>custom element: the {@link IColorPalette} set with
	 *         {@link #setPalette(IContext, IRSXElement, IColorPalette)}; when no palette
	 *         is cached yet, the palette returned by {@link #getDefaultPalette()} is cached and returned.</li>
	 *         </ul>
	 *         </p>
	 * 
	 * @see #setPalette(IContext, IRSXElement, IColorPalette)
	 * @see #getDefaultPalette()
	 */
	@Override
	public IColorPalette getPalette( IContext context, IRSXElement xElement )
	{
		if ( xElement instanceof IRSVisualization )
		{
			IRSVisualization visualization = (IRSVisualization) xElement;
			IProperty property = getPaletteProperty( context, visualization );
			if ( property != null )
			{
				return getPalette( visualization, property );
			}

			return null;
		}
		else
		{
			// Any element that is not a visualization is cast to a custom element; other element
			// types fail here.
			IRSCustomElement customElement = (IRSCustomElement) xElement;
			CustomElementCache cache = getCustomElementCache( context, customElement );
			// The first read caches the default palette, so later calls return that same instance
			// until setPalette replaces it.
			if ( cache.getPalette() == null )
			{
				cache.setPalette( getDefaultPalette() );
			}
			return cache.getPalette();
		}
	}

	/**
	 * Retrieve a Virtual color palette for the given visualization and the palette property.
	 * 
	 * @param visualization
	 *            the RS visualization.
	 * @param paletteProperty
	 *            the property that references the color palette
	 * @return the color palette for the current visualization
	 */
	public IColorPalette getPalette( IRSVisualization visualization, IProperty paletteProperty )
	{
		VisuObjectProxy proxy = paletteProperty.getPropertyProxy();
		// getCustomPalette counts a palette holding only its ID as found, so the constant fallback
		// runs only when no custom property is stored.
		switch ( proxy.getProxyType() )
		{
			case CUSTOM_VALUE:
				ICustomColorPalette customPalette = getCustomPalette( visualization, paletteProperty );
				if ( customPalette != null )
				{
					return customPalette;
				}
				return getPaletteForConstantProxy( visualization, paletteProperty );

			case CONSTANT:
				return getPaletteForConstantProxy( visualization, paletteProperty );

			case RESOURCE:
				GraphicResourceProxy grp = (GraphicResourceProxy) proxy;
				// An ID that is not among the built-in palettes yields null.
				return getBuildInPalettes().get( grp.getResourceID() );

			default:
				return null;
		}
	}

	private IColorPalette getPaletteForConstantProxy( IRSVisualization visualization, IProperty paletteProperty )
	{
		// Reading a constant palette also rewrites the property: colors matching a built-in
		// palette become a resource proxy, and any other non-corporate colors are migrated into a
		// custom palette. Only a palette equal to the corporate one is returned unchanged.
		IColorPalette currentPalette = VizTypeConverter.convert( (VisuColorPalette) paletteProperty.getPropertyValue() );

		IVisualizationConfigurationService visualizationConfigurationService = Core.getService( IVisualizationConfigurationService.class );
		IColorPalette corporatePalette = visualizationConfigurationService.getCorporatePalette( null, null );

		if ( currentPalette.equals( corporatePalette ) )
		{
			return corporatePalette;
		}

		IColorPalette buildInPalette = getBuildInPalette( currentPalette );
		if ( buildInPalette != null )
		{
			setPalette( visualization, paletteProperty, buildInPalette );
			return buildInPalette;
		}

		return migrateCustomPalette( visualization, paletteProperty, currentPalette );
	}

	private IColorPalette getBuildInPalette( IColorPalette palette )
	{
		List<IColorPalette> builtInPalettes = getDefaultPalettes();
		for ( IColorPalette pal : builtInPalettes )
		{
			// Only the color sequences are compared. The first built-in palette in paletteOrder
			// with the same colors wins, whatever the name or ID.
			if ( Cmp.equals( palette.getColors().toArray(), pal.getColors().toArray() ) )
			{
				return pal;
			}
		}
		return null;
	}

	/**
	 * Returns the custom color palette of the given visualization.
	 * 
	 * @param visualization
	 *            the RS visualization
	 * @param paletteProperty
	 *            the property under which the custom color palette is defined
	 * @return the custom color palette of the visualization and null if the palette is user-based, i.e. the palette is not the custom color palette of the visualization
	 */
	private ICustomColorPalette getCustomPalette( IRSVisualization visualization, IProperty paletteProperty )
	{
		IPropertyService propertyService = Core.getService( IPropertyService.class );
		com.torvevia.rebean.common.model.props.IProperty customProperty = propertyService.getCustomProperty( null, visualization, paletteProperty.getId() );

		ICustomColorPalette customPalette = null;
		if ( customProperty != null )
		{
			// The custom property holds the palette ID. The object manager keeps the colors under
			// that ID and the name under ID + "_Name", for example "p1" and "p1_Name".
			// setPalettePropertyValue writes and removes exactly these two keys.
			String customPaletteId = String.valueOf( customProperty.getValue() );

			customPalette = Core.create( ICustomColorPalette.class );
			((CustomColorPaletteImpl) customPalette).setID( customPaletteId );

			VisuObjectManager objectManager = getObjectManager( paletteProperty );
			VisuObject vo = objectManager.getCustomValue( customPaletteId, VisuObjectType.COLORPALETTE );
			if ( vo != null )
			{
				IColorPalette cvomPalette = VizTypeConverter.convert( (VisuColorPalette) vo );
				customPalette.setColors( cvomPalette.getColors() );

				customPalette.setName( objectManager.getCustomValue( customPaletteId + "_Name", VisuObjectType.STRING ).toString() );
				return customPalette; // palette is ready
			}
		}

		// A palette carrying only its ID is returned when the custom property exists but the
		// object manager holds no colors for that ID. Null is returned only when there is no
		// custom property at all, and only then does the CUSTOM_VALUE case fall back to the
		// constant value.
		return customPalette;
	}

	/**
	 * Retrieves the palette property
	 * 
	 * @param context
	 *            the context
	 * @param visualization
	 *            the RS visualization
	 * @return the property instance of the visualization
	 */
	private IProperty getPaletteProperty( IContext context, IRSVisualization visualization )
	{
		GraphicInstance gi = this.vizService.getGraphicInstance( context, visualization );
		String regionId = gi.getPublicGraphicDef().getColorPaletteRegionId();
		String propertyId = gi.getPublicGraphicDef().getColorPalettePropertyId();

		// When the graphic defines no palette region or property, getPalette returns null and
		// setPalette does nothing.
		if ( regionId != null && propertyId != null )
		{
			return gi.getGraphic().getRegion( regionId ).getProperty( propertyId );
		}
		return null;
	}

	/**
	 * 
	 * Returns if the palette property proxy targets a resource palette.
	 * 
	 * @param property
	 *            The property to check.
	 * @return true, if the property proxy is not a constant proxy
	 */
	private boolean isResourceProxy( IProperty property )
	{
		if ( property == null )
		{
			return false;
		}
		else
		{
			VisuObjectProxy proxy = property.getPropertyProxy();
			// Custom-value proxies count as well as resource proxies.
			return proxy.getProxyType() != VisuObjectProxyType.CONSTANT;
		}
	}

	/**
	 * when document instance is loaded, migrate all customized palette to new style custom palette
	 * 
	 * @param gi
	 *            - Graphic instance
	 */
	public void migrateCustomPalettes( IRSVisualization visualization, GraphicInstance gi )
	{
		IVisualizationConfigurationService vizConfigService = Core.getService( IVisualizationConfigurationService.class );
		IColorPalette corporatePalette = vizConfigService.getCorporatePalette( null, null );

		List<IProperty> paletteProperties = getPaletteProperties( gi );
		for ( IProperty property : paletteProperties )
		{
			VisuObjectProxy proxy = property.getPropertyProxy();
			// Only constant palettes are migrated. Resource and custom-value proxies are already
			// in the new form. Colors equal to the corporate palette stay constant.
			if ( proxy != null && proxy.getProxyType().equals( VisuObjectProxyType.CONSTANT ) )
			{
				IColorPalette palette = VizTypeConverter.convert( (VisuColorPalette) property.getPropertyValue() );

				if ( !arePalettesEquals( corporatePalette, palette ) )
				{
					IColorPalette buildInPalette = getBuildInPalette( palette );
					if ( buildInPalette != null )
					{
						setPalette( visualization, property, buildInPalette );
						// Matched a built-in palette, so no custom palette is created.
						continue;
					}
					migrateCustomPalette( visualization, property, palette );
				}
			}
		}
	}

	private ICustomColorPalette migrateCustomPalette( IRSVisualization visualization, IProperty property, IColorPalette palette )
	{
		CustomPaletteCache customPaletteCache = getCustomPaletteCache( visualization );

		ICustomColorPalette customColorPalette = Core.create( ICustomColorPalette.class );
		customColorPalette.setColors( palette.getColors() );
		// The name is generated from the cache's contents before the palette is added to it.
		customColorPalette.setName( CustomPaletteCache.generatePaletteName( customPaletteCache ) );

		// When the cache refuses the new palette, the entry the cache returns for it is used
		// instead. The property then references the cached palette, not this new instance.
		if ( !customPaletteCache.addPalette( customColorPalette ) )
		{
			customColorPalette = customPaletteCache.getCustomPalette( customColorPalette );
		}

		setPalettePropertyValue( visualization, property, customColorPalette );
		return customColorPalette;
	}

	/**
	 * 
	 * @param gi
	 *            - graphic instance
	 * @return all color palette properties found below the root "Palette" property of the graphic instance.
	 */
	private List<IProperty> getPaletteProperties( GraphicInstance gi )
	{
		// Expects a "root" region with a "Palette" property. Only its descendants are collected,
		// depth first, parents before children.
		IRegion root = gi.getRegion( "root" );
		IProperty paletteProperty = root.getProperty( "Palette" );

		IProperty properties[] = paletteProperty.getProperties();
		List<IProperty> paletteProperties = new ArrayList<IProperty>();
		for ( IProperty subProperty : properties )
		{
			getPaletteProperties( subProperty, paletteProperties );
		}

		return paletteProperties;
	}

	private void getPaletteProperties( IProperty property, List<IProperty> paletteProperties )
	{
		if ( isPaletteProperty( property ) )
		{
			paletteProperties.add( property );
		}

		IProperty properties[] = property.getProperties();
		for ( IProperty subProperty : properties )
		{
			getPaletteProperties( subProperty, paletteProperties );
		}
	}

	/**
	 * @return true, if the property (or its proxy, when set) is of type color-palette
	 */
	private boolean isPaletteProperty( IProperty property )
	{
		// When a proxy is set, its object type decides, not the property definition type.
		if ( property.getPropertyProxy() != null )
		{
			VisuObjectProxy proxy = property.getPropertyProxy();

			return proxy.getObjectType() == VisuObjectType.COLORPALETTE;
		}
		else
		{
			return property.getPropertyDef().getType() == VisuObjectType.COLORPALETTE;
		}
	}

	/**
	 * Stores the custom palette as custom values of the property, or removes the custom values when the palette is null.
	 */
	private void setPalettePropertyValue( IRSVisualization visualization, IProperty paletteProperty, ICustomColorPalette customPalette )
	{
		VisuObjectManager objectManager = getObjectManager( paletteProperty );
		IPropertyService propertyService = Core.getService( IPropertyService.class );

		// A null palette clears the custom property and both object-manager entries. The proxy is
		// left for the caller to set.
		if ( customPalette == null )
		{
			// remove custom values for the property
			com.torvevia.rebean.common.model.props.IProperty customProperty = propertyService.getCustomProperty( null, visualization, paletteProperty.getId() );
			if ( customProperty != null )
			{
				// The old ID is read before the custom property is cleared, because it is the key
				// of both object-manager entries removed below.
				String oldId = String.valueOf( customProperty.getValue() );

				propertyService.setCustomProperty( null, visualization, paletteProperty.getId(), null );
				objectManager.removeCustomValue( oldId, VisuObjectType.COLORPALETTE );
				objectManager.removeCustomValue( oldId + "_Name", VisuObjectType.STRING );
			}
			return;
		}
		String paletteId = customPalette.getID();

		propertyService.setCustomProperty( null, visualization, paletteProperty.getId(), paletteId );

		objectManager.setCustomValue( paletteId, VizTypeConverter.convert( customPalette ) );

		String paletteName = customPalette.getName();
		if ( paletteName == null )
		{
			// A null name is stored as an empty string, so a palette with stored colors always has
			// a name value for getCustomPalette to read.
			paletteName = "";
		}

		objectManager.setCustomValue( paletteId + "_Name", new VisuString( paletteName ) );

		CustomValueProxy paletteProxy = new CustomValueProxy( VisuObjectType.COLORPALETTE, paletteId );
		// The proxy is switched last, after the custom values it points to have been stored.
		paletteProperty.setPropertyProxy( paletteProxy );
	}

	private VisuObjectManager getObjectManager( IProperty paletteProperty )
	{
		IGraphicNode parent = paletteProperty.getParent();
		// Climbs to the topmost node, which must be an IGraphic. Its object manager is shared by
		// every property of that graphic.
		while ( parent.getParent() != null )
		{
			parent = parent.getParent();
		}
		return ( (IGraphic) parent ).getObjectManager();
	}

	/**
	 * Assign a palette to an xElement.
	 * 
	 * @param context
	 *            the current context
	 * @param xElement
	 *            the document part to define the palette to
	 * @param palette
	 *            the palette
	 */
	@Override
	public void setPalette( IContext context, IRSXElement xElement, IColorPalette palette )
	{
		if ( xElement instanceof IRSVisualization )
		{
			IRSVisualization visualization = (IRSVisualization) xElement;
			IProperty paletteProperty = getPaletteProperty( context, visualization );
			if ( paletteProperty != null )
			{
				setPalette( visualization, paletteProperty, palette );
			}
		}
		else
		{
			IRSCustomElement customElement = (IRSCustomElement) xElement;
			CustomElementCache cache = getCustomElementCache( context, customElement );
			// A palette with a null ID, or an ID that is not a built-in one, is handled as custom.
			// It must then be an ICustomColorPalette unless it equals the corporate palette, or
			// the cast below fails.
			boolean isResourcePalette = palette.getID() != null ? getDefaultPalette( (String) palette.getID() ) != null : false;
			cache.setPalette( palette );
			if ( !isResourcePalette )
			{
				IVisualizationConfigurationService vizConfigService = Core.getService( IVisualizationConfigurationService.class );
				IColorPalette corporatePalette = vizConfigService.getCorporatePalette( null, null );
				if ( !arePalettesEquals( corporatePalette, palette ) )
				{
					getCustomPaletteCache( xElement ).addPalette( (ICustomColorPalette) palette );
				}
			}
		}
	}

	/**
	 * Set palette property
	 * 
	 * @param visualization
	 *            the RS visualization
	 * @param paletteProperty
	 *            the property for changes
	 * @param palette
	 *            the custom palette
	 */
	public void setPalette( IRSVisualization visualization, IProperty paletteProperty, IColorPalette palette )
	{
		// Same classification as for custom elements. Only an ID that names a built-in palette is
		// stored as a resource proxy.
		boolean isResourcePalette = palette.getID() != null ? getDefaultPalette( palette.getID() ) != null : false;

		if ( isResourcePalette )
		// resource palette
		{
			GraphicResourceProxy grp = new GraphicResourceProxy( VisuObjectType.COLORPALETTE, palette.getID() );
			paletteProperty.setPropertyProxy( grp );

			// The proxy now targets the resource, so any custom values left from an earlier custom
			// palette are removed.
			setCustomPaletteProperty( visualization, paletteProperty, palette, false );
		}
		else if ( palette instanceof ICustomColorPalette )
		// custom palette
		{
			// The custom values and proxy are written first. The palette is then registered in the
			// document cache, unless its colors equal the corporate palette.
			setCustomPaletteProperty( visualization, paletteProperty, palette, true );

			IVisualizationConfigurationService vizConfigService = Core.getService( IVisualizationConfigurationService.class );
			IColorPalette corporatePalette = vizConfigService.getCorporatePalette( null, null );
			if ( !arePalettesEquals( corporatePalette, palette ) )
			{
				getCustomPaletteCache( visualization ).addPalette( (ICustomColorPalette) palette );
			}
		}
		else
		{
			// Any other palette is stored as a constant value, and leftover custom values are
			// cleared.
			paletteProperty.setPropertyValue( VizTypeConverter.convert( palette ) );
			setCustomPaletteProperty( visualization, paletteProperty, palette, false );
		}

		((XElementCache) CacheHelper.getCache( Check.isInstanceOf( visualization, RSVisualization.class, "visualization" ).getWrapped() )).getVisualizationCache().setPropertyDirty();
	}

	/**
	 * Only the colors are compared; IDs and names are ignored. palette2 must not be null when
	 * palette1 is not null.
	 */
	private boolean arePalettesEquals( IColorPalette palette1, IColorPalette palette2 )
	{
		if ( palette1 == null )
		{
			return palette2 == null;
		}
		return Cmp.equals( palette1.getColors().toArray(), palette2.getColors().toArray() );
	}

	private void setCustomPaletteProperty( IRSVisualization visualization, IProperty paletteProperty, IColorPalette palette, boolean isCustomPalette )
	{
		if ( isCustomPalette )
		{
			setPalettePropertyValue( visualization, paletteProperty, (ICustomColorPalette) palette );
		}
		else
		{
			setPalettePropertyValue( visualization, paletteProperty, null );
		}
	}

	/**
	 * Retrieve the list of custom palettes for a document.
	 * 
	 * @param context
	 *            the current context
	 * @param document
	 *            the document to return the custom palettes from
	 * @return the list of custom palettes defining in the document
	 */
	@Override
	public List<ICustomColorPalette> getCustomPalettes( IContext context, IDocumentInstance document )
	{
		Check.isNotNull( context, "context" );
		Check.isNotNull( document, "document" );

		CustomPaletteCache customPaletteCache = getCustomPaletteCache( context, document );
		return CollectionUtils.unmodifiableList( customPaletteCache.getCustomPalettes() );
	}

	/**
	 * Add a custom palette to the document
	 * 
	 * @param context
	 *            the current context
	 * @param document
	 *            the document to have the custom palette added
	 * @param palette
	 *            the palette to add
	 * @return true if the palette has been successfully added or false if the palette is build-in
	 */
	@Override
	public boolean addCustomPalette( IContext context, IDocumentInstance document, ICustomColorPalette palette )
	{
		Check.isNotNull( context, "context" );
		Check.isNotNull( document, "document" );
		Check.isNotNull( palette, "palette" );

		if ( getBuildInPalette( palette ) != null )
		{
			return false; // build-in palette
		}

		CustomPaletteCache customPaletteCache = getCustomPaletteCache( context, document );
		return customPaletteCache.addPalette( palette );
	}

	/**
	 * Update the custom palette
	 * 
	 * @param context
	 *            the current context
	 * @param document
	 *            the document to be updated
	 * @param palette
	 *            the custom palette to be updated
	 */
	@Override
	public void updateCustomPalette( IContext context, IDocumentInstance document, ICustomColorPalette palette )
	{
		Check.isNotNull( document, "document" );
		Check.isNotNull( palette, "palette" );

		CustomPaletteCache customPaletteCache = getCustomPaletteCache( context, document );
		// The resource is marked for rewrite before references are updated. The old palette is
		// looked up by the new palette's ID, so the ID must not change.
		customPaletteCache.needUpdateResource();
		ICustomColorPalette oldPalette = customPaletteCache.getCustomPalette( palette.getID() );

		updateCustomPaletteReferencesInRS( context, document, oldPalette, palette, false );
	}

	private void updateCustomPaletteReferencesInRS( IContext context, IDocumentInstance document, IColorPalette oldPalette, IColorPalette newPalette, boolean removeColorAssignment )
	{
		UpdatePaletteHandler handler = new UpdatePaletteHandler( context, document, oldPalette, newPalette, removeColorAssignment );
		visitRSWithHandler( context, document, handler );
	}

	private CustomPaletteCache getCustomPaletteCache( IContext context, IDocumentInstance document )
	{
		RSReportStructure reportSpec = getReportStructure( context, document );

		// True when there is no cache yet, or the existing one has not been merged with the stored
		// resource. Only then is the resource or the legacy content read.
		if ( isPaletteResourceLoaded( reportSpec ) )
		{
			List<ICustomColorPalette> palettes = new ArrayList<ICustomColorPalette>( 0 );
			// Without a resource ID, legacy palettes are collected by walking the report, and
			// loadLegacyPalettes creates or merges the cache itself. The branch below then merges
			// an empty list.
			if ( !isPaletteResourceFileExists( context, document ) )
			{
				loadLegacyPalettes( context, document );
			}
			else
			{
				String resourceId = getCustomPaletteResourceId( context, document );
				palettes = getCustomPalettesFromResource( context, document, resourceId );
			}

			if ( reportSpec.getCustomPaletteCache() == null )
			{
				reportSpec.setCustomPaletteCache( new CustomPaletteCache( palettes ) );
			}
			else
			// keep the changes / used palettes
			{
				// Merging instead of replacing keeps palettes that were added or used in memory
				// before the resource was read.
				reportSpec.getCustomPaletteCache().mergeWith( palettes );
			}
		}
		return reportSpec.getCustomPaletteCache();
	}

	private RSReportStructure getReportStructure( IContext context, IDocumentInstance document )
	{
		IReportSpecService reportSpecService = Core.getService( IReportSpecService.class );
		return Check.isInstanceOf( reportSpecService.getReportStructure( context, document ), RSReportStructure.class, "document" );
	}

	private boolean isPaletteResourceLoaded( RSReportStructure reportSpec )
	{
		// Equivalent to: no cache, or a cache not yet merged with the resource.
		return reportSpec.getCustomPaletteCache() == null || reportSpec.getCustomPaletteCache() != null && !reportSpec.getCustomPaletteCache().isMergedWithResource();
	}

	private CustomPaletteCache getCustomPaletteCache( IRSXElement visualization )
	{
		IRSReportStructure structure = visualization.getStructure();
		RSReportStructure reportSpec = Check.isInstanceOf( structure, RSReportStructure.class, "visualization" );

		CustomPaletteCache customPaletteCache = reportSpec.getCustomPaletteCache();
		if ( customPaletteCache == null )
		{
			// This creates an empty cache without reading the document resource. The
			// document-level getCustomPaletteCache merges the resource in later, as long as the
			// cache reports it is not merged.
			reportSpec.setCustomPaletteCache( new CustomPaletteCache() );
		}

		return reportSpec.getCustomPaletteCache();
	}

	/**
	 * 
	 * Remove a custom palette from the document and replace its references in the report structure.
	 * 
	 * @param context
	 *            - instance of Context
	 * @param document
	 *            - the document containing custom palettes
	 * @param palette
	 *            - the palette to be removed
	 * @return true if the palette has been successfully removed from the cache, false otherwise
	 */
	@Override
	public boolean removeCustomPalette( IContext context, IDocumentInstance document, ICustomColorPalette palette )
	{
		Check.isNotNull( context, "context" );
		Check.isNotNull( document, "document" );

		CustomPaletteCache customPaletteCache = getCustomPaletteCache( context, document );
		// References are rewritten only when the palette was actually in the cache. They are
		// replaced by the document's corporate palette, or by belize when there is none, with
		// color assignments removed.
		if ( customPaletteCache.removePalette( palette ) )
		{
			IVisualizationConfigurationService vizConfigService = Core.getService( IVisualizationConfigurationService.class );
			IColorPalette newPalette = vizConfigService.getCorporatePalette( context, document );
			if ( newPalette == null )
			{
				newPalette = getDefaultPalette();
			}

			updateCustomPaletteReferencesInRS( context, document, palette, newPalette, true );

			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param context
	 *            the current context
	 * @param document
	 *            the document to have the unused custom palettes to be removed
	 */
	@Override
	public void removeUnusedCustomPalettes( IContext context, IDocumentInstance document )
	{
		Check.isNotNull( context, "context" );
		Check.isNotNull( document, "document" );

		CustomPaletteCache customPaletteCache = getCustomPaletteCache( context, document );

		ListUsedCustomPalettesHandler handler = new ListUsedCustomPalettesHandler( context, document );
		visitRSWithHandler( context, document, handler );

		List<ICustomColorPalette> usedCustomPalettes = handler.getUsedCustomPalettes();

		// Palettes are removed in a second loop, so the cache's list is not changed while it is
		// being iterated.
		List<ICustomColorPalette> palettesToRemove = new ArrayList<ICustomColorPalette>();
		for ( ICustomColorPalette palette : customPaletteCache.getCustomPalettes() )
		{
			if ( !containsPalette( usedCustomPalettes, palette.getID() ) )
			{
				palettesToRemove.add( palette );
			}
		}

		for ( ICustomColorPalette palette : palettesToRemove )
		{
			customPaletteCache.removePalette( palette );
		}
	}

	private boolean containsPalette( List<ICustomColorPalette> palettes, String paletteID )
	{
		for ( ICustomColorPalette palette : palettes )
		{
			// Matching is by ID only, and every used palette must have a non-null ID.
			if ( palette.getID().equals( paletteID ) )
			{
				return true;
			}
		}
		return false;
	}

	private void loadLegacyPalettes( IContext context, IDocumentInstance document )
	{
		IDocumentInstanceService doi = Core.getService( IDocumentInstanceService.class );
		Locale locale = doi.getDocumentLocale( context, document );

		IVisualizationConfigurationService vizConfigService = Core.getService( IVisualizationConfigurationService.class );
		IColorPalette palette = vizConfigService.getCorporatePalette( context, document );

		LegacyPaletteHandler handler = new LegacyPaletteHandler( context, document, locale, palette );

		visitRSWithHandler( context, document, handler );

		IReportSpecService reportSpecService = Core.getService( IReportSpecService.class );
		IRSReportStructure structure = reportSpecService.getReportStructure( context, document );
		RSReportStructure reportSpec = Check.isInstanceOf( structure, RSReportStructure.class, "document" );
		if ( reportSpec.getCustomPaletteCache() == null )
		{
			reportSpec.setCustomPaletteCache( new CustomPaletteCache( new ArrayList<ICustomColorPalette>( 0 ) ) );
		}
		else
		{
			reportSpec.getCustomPaletteCache().mergeWith( new ArrayList<ICustomColorPalette>( 0 ) );
		}
	}

	private void visitRSWithHandler( IContext context, IDocumentInstance document, BasicVisitorHandler handler )
	{
		IReportSpecService rsServ = Core.getService( IReportSpecService.class );
		RSReportStructure structure = Check.isInstanceOf( rsServ.getReportStructure( context, document ), RSReportStructure.class, "document" );
		// The wrapped object of the report structure must be an IDocument.
		IDocument romDoc = structure.getWrapped();
		VisitorWithHandler visitor = new VisitorWithHandler();
		visitor.getHandlers().add( handler );
		romDoc.accept( visitor );
	}

	/**
	 * 
	 * @param document
	 *            the document containing the custom palette resource
	 * @param resourceId
	 *            the id of the custom palette resource
	 * @return the custom palettes parsed from the resource, or an empty list if the resource is missing or cannot be parsed
	 */
	private List<ICustomColorPalette> getCustomPalettesFromResource( IContext context, IDocumentInstance document, String resourceId )
	{
		Check.isNotNull( resourceId, "resourceId" );

		IReportEngineOutputService reos = Core.getService( IReportEngineOutputService.class );
		IDocumentOutput output = reos.getBlob( context, document, resourceId );

		if ( output != null )
		{
			InputStream iStream = output.getInputStream();
			try
			{
				CustomPaletteParser customPaletteParser = new CustomPaletteParser( new XmlReader( iStream ) );
				// Only XmlException is caught. It is logged, and an empty list is returned in its
				// place.
				return customPaletteParser.parse();
			}
			catch ( XmlException xe )
			{
				if ( LOGGER.isEnabled( Level.ERROR ) )
				{
					LOGGER.log( Level.ERROR, xe.getMessage() );
				}
			}
			finally
			{
				IOUtil.closeQuietly( iStream );
			}
		}
		return CollectionUtils.emptyList();
	}

	/**
	 * 
	 * @param document
	 *            document where search for the resource file for palette
	 * @return true if the resource file for palette exists in document
	 */
	public boolean isPaletteResourceFileExists( IContext context, IDocumentInstance document )
	{
		String resourceId = getCustomPaletteResourceId( context, document );
		// An empty ID is treated the same as no resource.
		if ( Strings.isEmpty( resourceId ) )
		{
			return false;
		}
		return true;
	}

	/**
	 * Gets a reference to a resource that stores the value of custom color palettes.
	 * 
	 * @return A reference to a resource for storing custom color palettes, or null.
	 */
	private String getCustomPaletteResourceId( IContext context, IDocumentInstance document )
	{
		com.torvevia.rebean.common.model.props.IProperty property = getCustomPaletteResourceProperty( context, document );
		if ( property != null && property.getValue() != null )
		{
			return property.getValue().toString();
		}
		return null;
	}

	private com.torvevia.rebean.common.model.props.IProperty getCustomPaletteResourceProperty( IContext context, IDocumentInstance document )
	{
		IReportSpecService reportSpecService = Core.getService( IReportSpecService.class );
		IRSReportStructure structure = reportSpecService.getReportStructure( context, document );
		IPropertyService propertyService = Core.getService( IPropertyService.class );
		return propertyService.getProperty( context, structure, new PropertyDef( PALETTE_RESOURCE_ID ) );
	}

	/**
	 * Sets the reference to the resource that stores custom color palettes.
	 * 
	 * @param resourceId
	 *            Reference to the resource.
	 */
	private void setCustomPaletteResourceId( IContext context, IDocumentInstance document, String resourceId )
	{
		Check.isNotEmpty( resourceId, "resourceId" );
		Check.isTrue( resourceId.startsWith( "bores://" ), resourceId ); //$NON-NLS-1$

		com.torvevia.rebean.common.model.props.IProperty property = getCustomPaletteResourceProperty( context, document );
		// The resource property is expected to exist on the report structure.
		property.setValue( resourceId );
	}

	/**
	 * Checks if a document part uses default palette.
	 * 
	 * @param context
	 *            the current context
	 * @param xElement
	 *            document part to check if it uses default palette or not
	 * @return true if the document part uses default palette, false if there is no palette or if the palette is custom
	 */
	@Override
	public boolean useDefaultPalette( IContext context, IRSXElement xElement )
	{
		Check.isNotNull( context, "context" );

		if ( xElement instanceof IRSVisualization )
		{
			IRSVisualization visualization = (IRSVisualization) xElement;
			GraphicInstance graphicInstance = this.vizService.getGraphicInstance( context, visualization );

			List<IProperty> paletteProperties = getPaletteProperties( graphicInstance );
			for ( IProperty property : paletteProperties )
			{
				// True as soon as any palette property uses a resource proxy. Constant and
				// custom-value palettes do not count.
				if ( property.getPropertyProxy() != null && property.getPropertyProxy().getProxyType() == VisuObjectProxyType.RESOURCE )
					return true;
			}
		}
		else
		{
			IRSCustomElement customElement = (IRSCustomElement) xElement;
			IColorPalette palette = getPalette( context, customElement );
			// A null ID finds no built-in palette, so the result is false.
			if ( getDefaultPalette( palette.getID() ) != null )
				return true;
		}
		return false;
	}

	/**
	 * 
	 * Update custom palettes document resource file, if custom palette cache was changed.
	 * 
	 * @param document
	 *            the document to be saved
	 * @param context
	 *            the current context
	 */
	public void updateResource( IContext context, IDocumentInstance document )
	{
		Check.isNotNull( context, "context" );
		Check.isNotNull( document, "document" );

		RSReportStructure reportSpec = getReportStructure( context, document );
		CustomPaletteCache customPaletteCache = reportSpec.getCustomPaletteCache();
		// The resource is written only when the cache has been flagged as changed.
		if ( customPaletteCache != null && customPaletteCache.isUpateResourceNeeded() )
		{
			String xmlPalettes = XmlUtilities.toString( customPaletteCache );
			byte[] bytePaletets = null;
			try
			{
				bytePaletets = xmlPalettes.getBytes( "UTF-8" );
			}
			catch ( UnsupportedEncodingException e )
			{
				// Every Java platform must support UTF-8, so this early return is not expected to
				// run.
				return;
			}

			IResourceManagerService resourceService = Core.getService( IResourceManagerService.class );
			IResourceInfo resourceInfo = Core.create( IResourceInfo.class );
			resourceInfo.setName( RESOURCE_NAME );
			resourceInfo.setContent( new ByteArrayInputStream( bytePaletets ) );
			// The length counts bytes, not characters. For example, "é" is one character but two
			// UTF-8 bytes.
			resourceInfo.setContentLength( bytePaletets.length );
			resourceInfo.setContentType( "text/xml" );
			resourceInfo.setReleaseMode( ResourceReleaseMode.MANUAL );

			if ( isPaletteResourceFileExists( context, document ) )
			// resource file already exist, update it
			{
				resourceService.updateResource( context, document, getCustomPaletteResourceId( context, document ), resourceInfo );
			}
			else
			{
				// The first save creates the resource and stores its ID in the document property,
				// so later saves update that same resource.
				String resourceId = resourceService.addResource( context, document, resourceInfo );
				setCustomPaletteResourceId( context, document, resourceId );
			}

			// The flag is cleared only after the write returns. If the write throws, the flag
			// stays set and the next save tries again.
			customPaletteCache.resourceUpdated();
		}
	}

	/**
	 * Return the color palette properties of a document part.
	 * 
	 * @return a list of palette properties
	 */
	@Override
	public List<com.torvevia.rebean.common.model.props.IProperty> getPalettes( IContext context, IRSXElement xElement )
	{
		IArea rootArea = this.vizService.getRootArea( context, xElement );
		IPropertyService propertyService = Core.getService( IPropertyService.class );

		List<com.torvevia.rebean.common.model.props.IProperty> paletteProperties = new ArrayList<com.torvevia.rebean.common.model.props.IProperty>();

		if ( xElement instanceof IRSVisualization )
		{
			com.torvevia.rebean.common.model.props.IProperty rootPaletteProperty = propertyService.getPropertyByDef( context, rootArea, new PropertyDef( "Palette" ) );
			com.torvevia.rebean.common.model.props.IProperty property = propertyService.getPropertyByDef( context, rootArea, new PropertyDef( "Palette/colorpalettemode" ) );
			boolean isMonoPalette = true;
			if ( property != null )
			{
				IPropertyChoice propertyChoice = Check.isInstanceOf( property.getValue(), IPropertyChoice.class, "visualization" );

				// Any mode other than "dualcolorpalettemode" is handled as a single palette.
				if ( ( (String) propertyChoice.getID() ).equals( "dualcolorpalettemode" ) )
				{
					isMonoPalette = false;
				}
			}

			if ( rootPaletteProperty != null )
			{
				if ( isMonoPalette )
				{
					// The lookups are added without a null check, so the list may hold null
					// entries.
					paletteProperties.add( propertyService.getPropertyByDef( context, rootPaletteProperty, new PropertyDef( "Palette/color-palette" ) ) );
				}
				else
				{
					paletteProperties.add( propertyService.getPropertyByDef( context, rootPaletteProperty, new PropertyDef( "Palette/colorpalettemode/primarycolorpalette" ) ) );
					paletteProperties.add( propertyService.getPropertyByDef( context, rootPaletteProperty, new PropertyDef( "Palette/colorpalettemode/secondarycolorpalette" ) ) );
				}
			}
		}
		else
		{
			// Custom elements use the lowercase "palette" property; visualizations use "Palette".
			com.torvevia.rebean.common.model.props.IProperty rootPaletteProperty = propertyService.getPropertyByDef( context, rootArea, new PropertyDef( "palette" ) );
			if ( rootPaletteProperty != null )
			{
				paletteProperties.add( rootPaletteProperty );
			}
		}

		return paletteProperties;
	}

	public List<com.torvevia.rebean.common.model.props.IProperty> getSupportedPalettes( IContext context, IRSVisualization visualization )
	{
		IArea rootArea = this.vizService.getRootArea( context, visualization );
		IPropertyService propertyService = Core.getService( IPropertyService.class );
		com.torvevia.rebean.common.model.props.IProperty property = propertyService.getPropertyByDef( context, rootArea, new PropertyDef( "Palette" ) );
		List<com.torvevia.rebean.common.model.props.IProperty> properties = propertyService.getFlatProperties( context, property );
		List<com.torvevia.rebean.common.model.props.IProperty> paletteProperties = new ArrayList<com.torvevia.rebean.common.model.props.IProperty>();

		for ( com.torvevia.rebean.common.model.props.IProperty subProperty : properties )
		{
			// Matches the exact type only; subtypes of IColorPalette are not included.
			if ( subProperty.getType().equals( IColorPalette.class ) )
			{
				paletteProperties.add( subProperty );
			}
		}

		return paletteProperties;
	}

	private CustomElementCache getCustomElementCache( IContext context, IRSCustomElement customElement )
	{
		RSCustomElementImpl rsElement = Check.isInstanceOf( customElement, RSCustomElementImpl.class, "customElement" );
		CustomElementCache cache = ( (XElementCache) CacheHelper.getCache( rsElement.getWrapped() ) ).getCustomElementCache();
		// When the element has no cache yet, the cache is obtained through the custom element
		// delegate.
		if ( cache == null )
		{
			CustomElementVisualizationServiceDelegate customElementService = new CustomElementVisualizationServiceDelegate();
			cache = customElementService.getCache( context, customElement );
		}

		return cache;
	}
}
