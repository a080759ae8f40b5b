/*
 * Adapts one CVOM graphic property to the generic property model, so it acts both as a property
 * and as a container of nested CVOM property definitions. Each lookup goes through the
 * CVOMPropertyBinding returned by getBinding, which supplies the underlying IProperty, its
 * definition, category data, choices and the container's visualization. For state-typed
 * properties, the nested definitions depend on the currently selected state value, and filtered
 * queries keep only those that also appear among the filter tree's children. Category names use
 * the locale set through setLocale, while choices fall back to the default locale when none is
 * set.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyImpl;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.visualization.graphic.Category;
import com.torvevia.visualization.graphic.FilterManager;
import com.torvevia.visualization.graphic.IGraphicDefNode;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.SettingsTree;
import com.torvevia.visualization.graphic.VisuObjectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@PropertyScanner(CVOMPropertyScanner.class)
@PropertyBinding(CVOMPropertyBinding.class)
public class CVOMPropertyImpl extends PropertyImpl implements CVOMPropertyContainer {
	
	/**
	 * Stays null until the package-level setLocale is called.
	 */
	private Locale locale;
	
	public CVOMPropertyImpl(PropertyDef def, IPropertyBag container) {
		super(def, container);
	}

	private CVOMPropertyBinding getCVOMBinding() {
		// The cast relies on the binding being the CVOMPropertyBinding named by the
		// @PropertyBinding annotation.
		return (CVOMPropertyBinding)getBinding();
	}
	
	void setLocale(Locale locale) {
		this.locale = locale;
	}
	
	@Override
	public Locale getLocale() {
		return locale;
	}
		
	@Override
	public com.torvevia.visualization.graphic.PropertyDef[] getCVOMProperties() {
		IProperty cvomprop = getCVOMBinding().getCVOMProperty();
		com.torvevia.visualization.graphic.PropertyDef cvomdef = cvomprop.getPropertyDef();
		if (cvomdef.hasProperties()) {
			// We need to get those which correspond to the selected value of the complex property
			if (cvomdef.getType() == VisuObjectType.STATE) {
				// The string form of the current value is used as the state ID, so the returned
				// definitions change when the selected state changes.
				String stateId = cvomprop.getPropertyValue().toString();
				return cvomdef.getProperties(stateId);
			} else {
				return cvomdef.getProperties();
			}
		}
		// A definition without sub-properties gives an empty array rather than null.
		return new com.torvevia.visualization.graphic.PropertyDef[0]; 
	}
	
	com.torvevia.visualization.graphic.PropertyDef getDefinition() {
		return getCVOMBinding().getCVOMProperty().getPropertyDef();
	}
	
	@Override
	public boolean hasProperties() {
		return getDefinition().hasProperties();
	}
	
	@Override
	public boolean isAGroup() {
		// The property counts as a group only when it is a read-only Boolean property whose value
		// is true. Any other type, or a writable property, is not a group.
		if (this.getType().equals(Boolean.class) && this.isReadOnly()) {
			Boolean checked = (Boolean)this.getValue();
			if (checked == true)
				return true;
			else
				return false;
		} else 
			return false;
	}
	
	@Override
	public com.torvevia.visualization.graphic.PropertyDef[] getCVOMProperties(String afilter) {
		// A null filter falls back to the unfiltered definitions.
		if (afilter == null)
			return getCVOMProperties();
		
		IProperty cvomprop = getCVOMBinding().getCVOMProperty();
		com.torvevia.visualization.graphic.PropertyDef cvomdef = cvomprop.getPropertyDef();
		if (cvomdef.hasProperties()) {
			// Stays null for properties that are not state-typed, which means no state restriction
			// is applied in the loop below.
			List<com.torvevia.visualization.graphic.PropertyDef> stateFilteredProperties = null;
			// We need to get those which correspond to the selected value of the complex property
			if (cvomdef.getType() == VisuObjectType.STATE) {
				String stateId = cvomprop.getPropertyValue().toString();
				stateFilteredProperties = Arrays.asList(cvomdef.getProperties(stateId));
			}
			
			// Now we have to apply the filter
			SettingsTree st = cvomdef.getTree(VisualizationPropertyHelper.getInstance().getFilterManager().getFilter(afilter)); 
			List<com.torvevia.visualization.graphic.PropertyDef> defs = new ArrayList<com.torvevia.visualization.graphic.PropertyDef> ();
			
			// Only the direct children of the filter tree are examined, and nested nodes are not
			// walked.
			Iterator<SettingsTree> it = st.getChildren();
			while (it.hasNext()) {
				SettingsTree tree = it.next();
				IGraphicDefNode node =  tree.getDefinition();
				// For filters tree, we have the definition and the settings in the same tree...
				if(node.getNodeType() == IGraphicDefNode.GraphicDefNodeType.PROPERTY) {
					com.torvevia.visualization.graphic.PropertyDef pdef = (com.torvevia.visualization.graphic.PropertyDef)node;
					// For a state property, a filtered definition is kept only if the current
					// state also lists it. For example, filter children {a, b} with state
					// definitions {b, c} give {b}.
					if (stateFilteredProperties != null && stateFilteredProperties.contains(pdef)) {
						defs.add(pdef);
					} else if (stateFilteredProperties == null) {
						defs.add(pdef);
					}
				}
			}
			
			return defs.toArray(new com.torvevia.visualization.graphic.PropertyDef[defs.size()]);
		}
		return new com.torvevia.visualization.graphic.PropertyDef[0]; 
	}

	@Override
	public List<String> getFilters() {
		final String[] names = VisualizationPropertyHelper.getInstance().getFilterManager().getFiltersNames();
		List<String> availableFilters = new ArrayList<String>(names.length);
		FilterManager filtermanager = VisualizationPropertyHelper.getInstance().getFilterManager();
		for (String name : names) {
			if (!(name.equals("All") || name.equals("Advanced"))) {
				SettingsTree topFilterTree = getCVOMBinding().getCVOMProperty().getPropertyDef().getTree(filtermanager.getFilter(name));
				// A filter is listed when the property's tree under that filter has any child at
				// all, whatever its node type.
				if (topFilterTree.getChildrenSize() > 0) {
					availableFilters.add(name);
				} 
			}
		}
		return availableFilters;
	}

	@Override
	public RSVisualization getVisualization() {
		// The visualization comes from the container held by the binding.
		return getCVOMBinding().getContainer().getVisualization();
	}

	public String getCategoryName() {
		// While the locale is unset, null is passed to the binding.
		return getCVOMBinding().getCategoryName(locale);
	}
	
	public String getCategoryDescription() {
		return getCVOMBinding().getCategoryDescription(locale);
	}
	
	public Category getCategory() {
		return getCVOMBinding().getCategory();
	}

	@Override
	public IProperty getProperty(String propertyId) {
		return getCVOMBinding().getCVOMProperty().getProperty(propertyId);
	}

	@Override
	public List<? extends Object> getChoices() {
		Locale lang = getLocale();
		// A missing locale falls back to the JVM default, so choices can still be built before
		// setLocale is called.
		if (lang == null)
			lang = Locale.getDefault();
		return getCVOMBinding().getChoices(lang);
	}
	
}
