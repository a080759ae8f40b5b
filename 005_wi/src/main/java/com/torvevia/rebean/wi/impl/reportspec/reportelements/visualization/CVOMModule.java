/*
 * Guice module that binds the visualization model interfaces for color palettes, gradients,
 * textures, markers, color zones, data series styles and geo mappings to their implementation
 * classes in this package. An injector built with it supplies the bound class whenever one of
 * these interfaces is requested. No scope is set here, so each injection creates a new instance
 * unless the implementation class declares a scope.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZone;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZones;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IDataSeriesStyles;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMapping;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGeoMappings;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarker;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ITexture;
import com.google.inject.AbstractModule;

public class CVOMModule extends AbstractModule {
	
	@Override
	protected void configure() {
		bind(IColorPalette.class).to(ColorPaletteImpl.class);
		bind(ICustomColorPalette.class).to(CustomColorPaletteImpl.class);
		bind(IGradient.class).to(GradientImpl.class);
		bind(ITexture.class).to(TextureImpl.class);
		bind(IMarker.class).to(MarkerImpl.class);
		bind(IMarkerPalette.class).to(MarkerPaletteImpl.class);
		bind(IColorZone.class).to(ColorZoneImpl.class);
		bind(IColorZones.class).to(ColorZonesImpl.class);
		bind(IDataSeriesStyles.class).to(DataSeriesStylesImpl.class);
		bind(IGeoMapping.class).to(GeoMappingImpl.class);
		bind(IGeoMappings.class).to(GeoMappingsImpl.class);

	}
	
}
