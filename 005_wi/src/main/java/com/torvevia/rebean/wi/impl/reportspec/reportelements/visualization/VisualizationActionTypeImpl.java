package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.rebean.wi.model.reportspec.IVisualizationActionType;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.ActionType;
import com.torvevia.visualization.graphic.ActionTypeDef;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.PropertyDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Default implementation for the IVisualizationActionType interface
 *
 */
@PropertyScanner(CVOMPropertyScanner.class)
@PropertyBinding(CVOMPropertyBinding.class)
public class VisualizationActionTypeImpl implements IVisualizationActionType, CVOMPropertyContainer {

  private final RSVisualization visualization;
  private final ActionTypeDef definition;
  private final ActionType at;

  public VisualizationActionTypeImpl(RSVisualization visualization, ActionTypeDef definition, ActionType at) {
    super();
    this.visualization = visualization;
    this.definition = definition;
    this.at = at;
  }

  public ActionType getWrapped() {
    return at;
  }

  @Override
  public PropertyDef[] getCVOMProperties() {
    // These definitions come from the ActionTypeDef, while getProperty searches the ActionType's
    // own property tree.
    return definition.getProperties();
  }

  /**
   * A null filter returns the definition's array directly. Any other filter builds a new array of
   * the properties accepted by isSupported, which accepts every property.
   */
  @Override
  public PropertyDef[] getCVOMProperties(String filter) {
    if (filter == null) {
      return getCVOMProperties();
    }
    PropertyDef[] allProperties = getCVOMProperties();
    List<PropertyDef> supportedProperties = new ArrayList<PropertyDef>();
    for (PropertyDef p : allProperties) {
      if (isSupported(p)) {
        supportedProperties.add(p);
      }
    }
    return supportedProperties.toArray(new PropertyDef[supportedProperties.size()]);
  }

  /**
   * Tells if the provided property is suppported by the current CVOM properties filter.
   *
   * @param propertyDef
   *          the property to check.
   * @return true if it is supported, false otherwise.
   */
  private boolean isSupported(PropertyDef propertyDef) {
    // default impl.
    return true;
  }

  /**
   * Checks top-level properties in order and stops at the first match. Returns null when none of
   * them, or their children, has the ID.
   */
  @Override
  public IProperty getProperty(String propertyId) {
    Check.isNotNull(propertyId, "propertyId");
    IProperty[] props = at.getProperties();
    IProperty propertyToFind = null;
    for (IProperty prop : props) {
      propertyToFind = getProperty(prop, propertyId);
      if (propertyToFind != null) {
        break;
      }
    }
    return propertyToFind;
  }

  /**
   * Navigates through the properties hierarchy to find out the property with the requested id.
   *
   * @param p
   *          the property.
   * @param propertyId
   *          the id of the property to search.
   * @return the property with the requested id or null if p doesn't contain any property with the requested id.
   */
  private IProperty getProperty(IProperty p, String propertyId) {
    // look into the current property recursive hierarchy to get the requested one.
    if (p.getId().equals(propertyId)) {
      // A property with the requested ID is returned before any of its children are searched.
      return p;
    }
    // How deep the search goes below p depends on p.getProperty.
    return p.getProperty(propertyId);
  }

  @Override
  public RSVisualization getVisualization() {
    return this.visualization;
  }

  @Override
  public List<String> getFilters() {
    // Always empty, so no filter names are ever reported.
    return Collections.emptyList();
  }

  @Override
  public Locale getLocale() {
    return null;
  }

}
