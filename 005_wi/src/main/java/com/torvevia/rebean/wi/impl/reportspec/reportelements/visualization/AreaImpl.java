/*
 * Represents one region of a visualization's graphic definition as an IArea, giving access to its
 * child areas, visibility, localized name and the CVOM property definitions of the region,
 * optionally narrowed by a named filter. The graphic instance is read once in the constructor from
 * the visualization element's cache, and every property and visibility call then goes through it.
 * Filtered lookups walk the settings tree that the filter manager's filter yields: getRegion finds
 * this region's node by ID, descending through nested regions, and scanPropertyDef collects the
 * property definitions under it and flattens "General" groups. Changing visibility marks the
 * cached visualization properties dirty.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.graphic.FilterManager;
import com.torvevia.visualization.graphic.IGraphicDefNode;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.IRegion;
import com.torvevia.visualization.graphic.PropertyDef;
import com.torvevia.visualization.graphic.RegionDef;
import com.torvevia.visualization.graphic.RegionDefType;
import com.torvevia.visualization.graphic.RegionDefVisiblity;
import com.torvevia.visualization.graphic.SettingsTree;
import com.torvevia.visualization.graphic.VisuBool;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@PropertyScanner(CVOMPropertyScanner.class)
@PropertyBinding(CVOMPropertyBinding.class)
public class AreaImpl implements IArea, CVOMPropertyContainer {

	private final RegionDef regionDef;
	private final GraphicInstance graphic;
	private final RSVisualization rsvisualization;
	/**
	 * Built on the first getAreas call and reused after that, so it is null until then.
	 */
	private List<IArea> children;
	private final Locale locale;

	public AreaImpl(final RegionDef regionDef, RSVisualization visualization, Locale locale) {
		this.regionDef = regionDef;
		this.rsvisualization = visualization;
		// The cache is cast to XElementCache, and the graphic instance taken here is the one all
		// later calls on this area read and write.
		graphic = ((XElementCache) CacheHelper.getCache(rsvisualization.getWrapped()))
				.getVisualizationCache().getGraphicInstance();
		this.locale = locale;
	}

	@Override
	public List<IArea> getAreas() {
		if (children == null) {
			final RegionDef[] regionDefs = regionDef.getRegions();

			children = new ArrayList<IArea>();
			for (final RegionDef rd : regionDefs) {
				// Only STATIC regions whose visibility is not NOTAVAILABLE become child areas, and
				// each child shares this area's visualization and locale.
				if ((rd.getType() == RegionDefType.STATIC)
						&& (rd.getVisibility() != RegionDefVisiblity.NOTAVAILABLE)) {
					children.add(new AreaImpl(rd, rsvisualization, locale));
				}
			}
		}

		// Callers get a read-only view, while the cached list itself stays here.
		return Collections.unmodifiableList(children);
	}

	@Override
	public String getID() {
		return regionDef.getId();
	}

	public boolean isVisible() {
		final VisuObject value = graphic.getGraphic().getPropertyValue(getID(), "visible");
		// A present value counts as visible only when it equals VisuBool.TRUE.
		if (value != null) {
			return graphic.getGraphic().getPropertyValue(getID(), "visible").equals(VisuBool.TRUE);
		} else if (isMandatory()) {
			// a mandatory region counts as visible even without a property value
			return true;
		}
		// Reached only when the region has no "visible" value and is not mandatory.
		throw ExceptionBuilder.make(AssertException.class);

	}

	public void setVisible(final boolean isVisible) {
		// Mandatory regions ignore the call, so isVisible keeps returning true for them.
		if (!isMandatory()) {
			// true maps to LAYOUT_POLICY_ALWAYS and false to LAYOUT_POLICY_NEVER.
			VisuState visible = IRegion.LAYOUT_POLICY_ALWAYS;
			if (!isVisible) {
				visible = IRegion.LAYOUT_POLICY_NEVER;
			}
			graphic.getRegion(getID()).setLayoutPolicy(visible);

			// force cache invalidation
			((XElementCache) CacheHelper.getCache(getVisualization().getWrapped()))
					.getVisualizationCache().setPropertyDirty();
		}

	}

	public boolean isMandatory() {
		if (regionDef.getVisibility() == RegionDefVisiblity.MANDATORY) {
			return true;
		}
		return false;
	}

	@Override
	public PropertyDef[] getCVOMProperties() {
		return regionDef.getProperties();

	}

	@Override
	public List<String> getFilters() {

		// Filter names come from the shared VisualizationPropertyHelper filter manager, and the
		// loop below skips "All" and "Advanced".
		final String[] names = VisualizationPropertyHelper.getInstance().getFilterManager()
				.getFiltersNames();
		List<String> availableFilters = new ArrayList<String>(names.length);
		FilterManager filtermanager = VisualizationPropertyHelper.getInstance().getFilterManager();
		for (String name : names) {
			if (!(name.equals("All") || name.equals("Advanced"))) {
				SettingsTree topFilterTree = getGraphicInstance().getPublicGraphicDef().getTree(
						filtermanager.getFilter(name));
				SettingsTree regionSettings = getRegion(topFilterTree);
				// A filter is listed only if this region's node under it has a direct PROPERTY
				// child. For example, a node whose children are all sub-regions does not list the
				// filter.
				if ((regionSettings != null) && (regionSettings.getChildrenSize() > 0)) {
					Iterator<SettingsTree> children = regionSettings.getChildren();
					while (children.hasNext()) {
						SettingsTree child = children.next();
						if (child.getDefinition().getNodeType() == IGraphicDefNode.GraphicDefNodeType.PROPERTY) {
							// Breaking after the first property adds each filter name at most
							// once.
							availableFilters.add(name);
							break;
						}
					}
				}
			}
		}
		return availableFilters;
	}

	@Override
	public PropertyDef[] getCVOMProperties(String filter) {
		// A null filter returns the region's full definition list without filtering.
		if (filter == null)
			return getCVOMProperties();

		List<PropertyDef> filteredProperties = new ArrayList<PropertyDef>();
		SettingsTree topFilterTree = getGraphicInstance()
				.getPublicGraphicDef()
				.getTree(VisualizationPropertyHelper.getInstance().getFilterManager()
						.getFilter(filter));
		SettingsTree regionSettings = getRegion(topFilterTree);
		// When the region does not appear in the filtered tree, the result is an empty array.
		if (regionSettings != null) {
			Iterator<SettingsTree> children = regionSettings.getChildren();
			while (children.hasNext()) {
				scanPropertyDef(children.next(), filteredProperties);
			}
		}

		return filteredProperties.toArray(new PropertyDef[filteredProperties
				.size()]);
	}

	private void scanPropertyDef(SettingsTree tree, List<PropertyDef> filteredProperties) {
		// Non-property nodes, such as nested regions, are skipped without descending into them.
		if (tree.getDefinition().getNodeType() != IGraphicDefNode.GraphicDefNodeType.PROPERTY)
			return;
		PropertyDef def = (PropertyDef) tree.getDefinition();
		// A "General" property acts as a group: its children are scanned in its place, and the
		// group itself is not added.
		if (def.getId().equals("General")) {
			Iterator<SettingsTree> children = tree.getChildren();
			while (children.hasNext()) {
				scanPropertyDef(children.next(), filteredProperties);
			}
		} else
			filteredProperties.add(def);
	}

	private SettingsTree getRegion(SettingsTree filterTree) {

		Iterator<SettingsTree> children = filterTree.getChildren();

		while (children.hasNext()) {

			SettingsTree st = children.next();
			IGraphicDefNode graphicDef = st.getDefinition();

			if (graphicDef.getNodeType() == IGraphicDefNode.GraphicDefNodeType.REGION) {
				// A REGION node with this area's ID is returned. Other REGION nodes are searched
				// depth-first, and nodes of other types are never entered.
				if (graphicDef.getId().equals(getID())) {
					return st;
				} else {
					// Region is multilevel
					SettingsTree res = getRegion(st);
					if (res != null) {
						return res;
					}
				}
			}
		}
		return null;
	}

	private GraphicInstance getGraphicInstance() {
		return graphic;
	}

	@Override
	public RSVisualization getVisualization() {
		return rsvisualization;
	}

	public String getName() {

		// The name is localized with the locale given at construction.
		return regionDef.getName(locale);
	}

	@Override
	public IProperty getProperty(String id) {
		// The property is looked up on the graphic instance's region for this ID each time, not
		// cached.
		return getGraphicInstance().getRegion(getID()).getProperty(id);
	}

	@Override
	public Locale getLocale() {
		return this.locale;
	}

}
