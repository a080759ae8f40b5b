/*
 * Sorts the properties of a visualization or custom-element owner into display categories, and
 * builds the nested property bag behind a group property. For visualization owners, each property
 * goes into a CategoryImpl keyed by its Category object, in order of first appearance. A category
 * whose only member is a group property loses that group, and the group's own properties are
 * spread into categories in its place. The filtered path also drops empty categories and reorders
 * them by the filter manager's list for the area. Custom-element owners get categories built from
 * the container's category definitions, and each property is given its binding.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.internal.model.props.IPropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyBagImpl;
import com.torvevia.rebean.internal.model.props.PropertyImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementCategoryDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMPropertyContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMPropertyImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMPropertyScanner;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationPropertyHelper;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationPropertiesHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.graphic.Category;
import com.torvevia.visualization.graphic.PropertyFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VisualizationPropertiesHelperImpl implements
		IVisualizationPropertiesHelper {

	/**
	 * Only CVOMPropertyContainer owners produce categories; every other owner, custom-element
	 * containers included, gets an empty list. Every property in the bag must be a
	 * CVOMPropertyImpl, or the cast throws ClassCastException.
	 */
	@Override
	public List<ICategory> getCategories(IPropertyBag bag) {
		IPropertyBagOwner owner = bag.getOwner();
		if (owner instanceof CVOMPropertyContainer) {
			Check.isInstanceOf(bag.getOwner(), CVOMPropertyContainer.class,
					"bag");

			List<ICategory> categories = new ArrayList<ICategory>();

			List<PropertyDef> defs = bag.getPropertyDefs();
			for (PropertyDef propertyDef : defs) {
				CVOMPropertyImpl p = (CVOMPropertyImpl) bag
						.getPropertyByDef(propertyDef);
				// With a non-null name, getCategory never returns null: it finds the category with
				// an equal Category or appends a new one.
				CategoryImpl c = getCategory(p.getCategory(), p.getCategoryName(), categories);
				c.addProperty(p);
			}
			// remove unused groups
			List<IProperty> unusedGroups = new ArrayList<IProperty>();
			IPropertyService ps = Core
					.getService(IPropertyService.class);
			for (ICategory cat : categories) {
				List<IProperty> props = cat.getProperties();
				// Unlike the filtered variant, a category emptied here stays in the returned list.
				if (props.size() == 1) {
					CVOMPropertyImpl cvomp = (CVOMPropertyImpl) props.get(0);
					if (cvomp.isAGroup()) {
						// getProperties returns the category's own list, so this removal empties
						// the category itself.
						props.remove(0);
						unusedGroups.add(cvomp);
					}
				}
			}
			// scan these unused group bags to find categories
			for (IProperty gr : unusedGroups) {
				// Children may append new categories here, which is safe because the loop over
				// categories has already ended.
				IPropertyBag gbag = ps.getPropertyBag(gr);
				List<IProperty> gpProperties = gbag.getProperties();
				for (IProperty p : gpProperties) {
					CVOMPropertyImpl cvomp = (CVOMPropertyImpl) p;
					getCategory(cvomp.getCategory(), cvomp.getCategoryName(), categories).addProperty(p);
				}
			}

			return categories;
		} else {
			if (owner instanceof CustomElementPropertyContainer) {
				return Collections.emptyList();
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Dispatches on the owner's concrete type; unknown owner types yield an empty list.
	 */
	@Override
	public List<ICategory> getCategories(IContext context,
			IPropertyBagOwner bagOwner, String filter) {
		if (bagOwner instanceof CVOMPropertyContainer) {
			return getCategories(context, (CVOMPropertyContainer) bagOwner,
					filter);
		}
		if (bagOwner instanceof CustomElementPropertyContainer) {
			CustomElementPropertyContainer container = Check
					.isInstanceOf(bagOwner,
							CustomElementPropertyContainer.class, "bagOwner");
			IPropertyService ps = Core
					.getService(IPropertyService.class);
			IPropertyBag bag = ps.getFilteredPropertyBag(context, bagOwner,
					filter);
			return getCategories(filter, container, bag);
		}
		return Collections.emptyList();
	}

	/**
	 * Builds one category per definition the container returns for the filter, in that order,
	 * including categories that have no properties. Each property is rebuilt from its definition
	 * and backed by the filtered bag.
	 */
	private List<ICategory> getCategories(String filter,
			CustomElementPropertyContainer container, IPropertyBag bag) {
		List<CustomElementCategoryDef> categoryDefs = container
				.getCategories(filter);

		List<ICategory> categories = new ArrayList<ICategory>();

		CustomElementPropertyScanner scanner = new CustomElementPropertyScanner();
		for (CustomElementCategoryDef def : categoryDefs) {
			CategoryImpl category = new CategoryImpl(def.getName(),
					def.getDescription());

			List<CustomElementPropertyDef> propertyDefs = def.getProperties();
			for (CustomElementPropertyDef pDef : propertyDefs) {

				CustomElementPropertyImpl property = new CustomElementPropertyImpl(
						scanner.createPropertyDef(pDef), bag);
				// The binding is set after construction because it takes the property itself as
				// its argument.
				property.setBinding(new CustomElementPropertyBinding(property));
				category.addProperty(property);

			}
			categories.add(category);
		}
		return categories;
	}

	private List<ICategory> getCategories(IContext context,
			CVOMPropertyContainer bagOwner, String filter) {
		CVOMPropertyContainer cvomContainer = Check
				.isInstanceOf(bagOwner, CVOMPropertyContainer.class, "bag");

		IPropertyService ps = Core
				.getService(IPropertyService.class);

		IPropertyBag bag = ps.getFilteredPropertyBag(context, (IPropertyBagOwner) bagOwner, filter);

		List<ICategory> categories = new ArrayList<ICategory>();

		List<PropertyDef> defs = bag.getPropertyDefs();
		for (PropertyDef propertyDef : defs) {
			CVOMPropertyImpl p = (CVOMPropertyImpl) bag
					.getPropertyByDef(propertyDef);
			CategoryImpl c = getCategory(p.getCategory(), p.getCategoryName(), categories);
			c.addProperty(p);
		}
		// remove unused groups
		List<IProperty> unusedGroups = new ArrayList<IProperty>();
		for (ICategory cat : categories) {
			List<IProperty> props = cat.getProperties();
			if (props.size() == 1) {
				CVOMPropertyImpl cvomp = (CVOMPropertyImpl) props.get(0);
				if (cvomp.isAGroup()) {
					props.remove(0);
					unusedGroups.add(cvomp);
				}
			}
		}
		// scan these unused group bags to find categories
		for (IProperty gr : unusedGroups) {
			// Group bags are filtered with the same filter here, whereas the unfiltered variant
			// uses the plain bag.
			IPropertyBag gbag = ps.getFilteredPropertyBag(context, gr, filter);
			List<IProperty> gpProperties = gbag.getProperties();
			for (IProperty p : gpProperties) {
				CVOMPropertyImpl cvomp = (CVOMPropertyImpl) p;
				getCategory(cvomp.getCategory(), cvomp.getCategoryName(), categories).addProperty(p);
			}
		}

		// remove categories with no properties
		for (int i = 0; i < categories.size(); i++) {
			ICategory cat = categories.get(i);
			if (cat.getProperties().size() < 1) {
				categories.remove(i);
				i--;
			}
		}

		// reorder categories
		PropertyFilter cvomFilter = VisualizationPropertyHelper.getInstance()
				.getFilterManager().getFilter(filter);
		if (cvomFilter != null) {
			List<Category> cats = cvomFilter
					.getCategories((String) ((IArea) cvomContainer).getID());
			List<ICategory> orderedCategories = new ArrayList<ICategory>(
					categories.size());

			for (Category cat : cats) {
				// A null name makes getCategory a pure lookup, so filter categories that have no
				// match here are skipped.
				CategoryImpl cii = getCategory(cat,null,categories);
				if (cii != null) {
					// Matched categories leave the working list, so only unlisted ones are
					// appended afterwards, in their prior order. For example, with categories [C,
					// A, B] and filter order [A, X, B], the result is [A, B, C].
					categories.remove(cii);
					orderedCategories.add(cii);
				} 
			}
			if (categories.size() > 0) {
				orderedCategories.addAll(categories);
			}
			return orderedCategories;
		}
		return categories;
	}

	/**
	 * Matches on Category.equals against each stored category. It creates and appends a new
	 * category only when name is non-null, and otherwise returns null.
	 */
	private CategoryImpl getCategory(Category cvomCat, String name,
			List<ICategory> categories) {
		for (ICategory c : categories) {
			if (((CategoryImpl) c).getCategory().equals(cvomCat)) {
				return (CategoryImpl) c;
			}
		}
		if (name != null) {
			CategoryImpl c = new CategoryImpl(cvomCat, name);
			categories.add(c);
			return c;
		}
		return null;
	}

	/**
	 * For a CVOM property, builds a new bag for the given choice from scanner definitions. For a
	 * custom-element container, delegates to the property service with a null context. Any other
	 * property type gets null.
	 */
	@Override
	public IPropertyBag getPropertyBag(IProperty property,
			IPropertyChoice choice) {
		if (property instanceof CVOMPropertyImpl) {

			CVOMPropertyImpl prop = Check.isInstanceOf(
					property, CVOMPropertyImpl.class, "property");

			Locale locale = prop.getLocale();
			PropertyBagImpl bag = new PropertyBagImpl(property);
			List<IProperty> properties = new ArrayList<IProperty>();
			CVOMPropertyScanner scanner = new CVOMPropertyScanner();
			List<PropertyDef> propDefs = scanner.getPropertyDefs(property,
					choice);
			for (PropertyDef propertyDef : propDefs) {

				Map<Object, Object> metas = scanner.getMetas(propertyDef);
				PropertyImpl newProp = (PropertyImpl) scanner.createProperty(
						locale, propertyDef, bag);
				// A PROPERTY_NAME meta overrides the created property's name, and the mere
				// presence of a ReadOnly.class key forces it read-only.
				if (null != metas.get(IProperty.PROPERTY_NAME)) {
					newProp.setName(metas.get(IProperty.PROPERTY_NAME)
							.toString());
				}
				if (null != metas.get(ReadOnly.class)) {
					newProp.forceReadOnly();
				}
				IPropertyBinding binding = new CVOMPropertyBinding(newProp);
				newProp.setBinding(binding);
				properties.add(newProp);
			}
			// Each property was created with this bag as its parent, but the bag receives the full
			// list only once all of them exist.
			bag.setInternalProperties(properties);
			return bag;
		}

		if (property instanceof CustomElementPropertyContainer) {
			IPropertyService ps = Core
					.getService(IPropertyService.class);
			return ps.getPropertyBag((IContext) null, property);
		}
		return null;
	}

	/**
	 * A category is either keyed by a visualization Category, taking its description lazily from
	 * the first CVOM property added, or built with an explicit name and description and a null
	 * Category.
	 */
	class CategoryImpl implements ICategory {

		private final String name;
		private String description;

		private List<IProperty> properties = new ArrayList<IProperty>();
		private final Category cvomCat;

		public CategoryImpl(Category cat, String name) {
			this.cvomCat = cat;
			this.name = name;
		}

		public CategoryImpl(String name, String description) {
			this.name = name;
			this.description = description;
			cvomCat = null;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDescription() {
			return description;
		}

		void setDescription(String catDescription) {
			this.description = catDescription;
		}

		@Override
		public List<IProperty> getProperties() {
			// Returns the live list; this class removes from it and adds to it directly.
			return properties;
		}

		Category getCategory() {
			return cvomCat;
		}

		void addProperty(IProperty property) {
			// Only the first CVOMPropertyImpl added while the description is still null supplies
			// it; later properties never override it.
			if (description == null && (property instanceof CVOMPropertyImpl)) {
				description = ((CVOMPropertyImpl) property)
						.getCategoryDescription();
			}
			properties.add(property);
		}

		@Override
		public String toString() {
			return name;
		}

	}
}
