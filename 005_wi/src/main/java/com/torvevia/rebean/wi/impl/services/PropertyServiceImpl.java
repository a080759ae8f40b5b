/*
 * Builds locale-aware property bags for property bag owners and walks the property trees they
 * expose. It flattens them, finds a property by its definition, copies values from one bag into an
 * owner, and matches properties across several owners for multi-selection. Overloads without a
 * context delegate with a null context; the context variant takes the locale from the context's
 * shared data or from the JVM default. Searches and copies recurse through container properties,
 * treating each property with children as the owner of its own bag. Custom properties of report
 * elements and structures are built on bindings to the wrapped ROM property container.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.model.props.IFilterable;
import com.torvevia.rebean.common.model.props.IMSProperty;
import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.internal.model.props.MSPropertyImpl;
import com.torvevia.rebean.internal.model.props.PropertyImpl;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.model.props.PropertyBagUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.AbstractRSReportElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.ROMCustomPropertyBinding;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CVOMPropertyContainer;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyDict;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IPropertyService;
import com.torvevia.rebean.wi.toolbox.services.IVisualizationPropertiesHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A service to interact with V2 properties : get properties from a V2 Object, get property from a property definition,
 * perform operations on properties.
 */
public class PropertyServiceImpl implements IPropertyService
{
	private static final ILogger LOGGER = LoggerFactory.getLogger(PropertyServiceImpl.class);

	/**
	 * @inherited
	 */
	@Override
	public IPropertyBag getPropertyBag(IPropertyBagOwner bagOwner)
	{
		// A null context makes the delegate use the JVM default locale.
		return getPropertyBag((IContext) null, bagOwner);
	}

	/**
	 * @inherited
	 */
	@Override
	public IPropertyBag getPropertyBag(Locale locale, IPropertyBagOwner bagOwner)
	{
		// A null locale falls back to the context-free path, which also resolves to the JVM
		// default locale.
		if(locale == null)
		{
			return getPropertyBag((IContext) null, bagOwner);
		}

		// The owner is checked only on this branch because the null-locale branch checks it in the
		// delegate.
		Check.isNotNull(bagOwner, "bagOwner");

		return PropertyBagUtils.create(locale, bagOwner);
	}

	/**
	 * @inherited
	 */
	@Override
	public IPropertyBag getPropertyBag(IContext context, IPropertyBagOwner bagOwner)
	{
		Check.isNotNull(bagOwner, "bagOwner");

		// SharedData
		Locale locale = Locale.getDefault();

		if(context != null)
		{
			locale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);
		}

		return PropertyBagUtils.create(locale, bagOwner);
	}

	/**
	 * @inherited
	 */
	@Override
	public List<IProperty> getFlatProperties(IPropertyBagOwner bagOwner)
	{
		return getFlatProperties(null, bagOwner);
	}

	/**
	 * @inherited
	 */
	@Override
	public List<IProperty> getFlatProperties(IContext context, IPropertyBagOwner bagOwner)
	{
		// A null owner yields an empty list instead of failing the null check that getPropertyBag
		// performs.
		if(bagOwner == null)
		{
			return Collections.emptyList();
		}

		List<IProperty> allProperties = new ArrayList<IProperty>();

		// Depth-first flattening: leaves are added in bag order, and containers are expanded in
		// place, so children appear right after or instead of their parent.
		List<IProperty> crtProps = getPropertyBag(context, bagOwner).getProperties(); // Should be the first level properties

		for (IProperty property : crtProps)
		{
			if(property.hasProperties())
			{
				// For filterable owners the container property is itself a bag owner: non-group
				// containers are kept next to their children, while group containers contribute
				// only their children.
				if(bagOwner instanceof IFilterable)
				{
					// flat
					if(property.isAGroup() == false) // Do not add group properties from filterable objects
					{
						allProperties.add(property);
					}
					
					List<IProperty> innerProps = getFlatProperties(context, property);
					allProperties.addAll(innerProps);
				}
				else
				{
					// We have an IPropertyBagOwner inside a property
					IPropertyBagOwner innerBag = (IPropertyBagOwner) property.getValue();

					List<IProperty> innerProps = getFlatProperties(context, innerBag);
					allProperties.addAll(innerProps);
				}
			}
			else
			{
				allProperties.add(property);
			}
		}

		// The result is unmodifiable, so callers cannot alter the flattened view.
		return Collections.unmodifiableList(allProperties);
	}

	/**
	 * Dumps only the top-level properties of the owner's default-locale bag; nested properties
	 * appear only through their container's value.
	 */
	public String toString(IPropertyBagOwner bagOwner)
	{
		Check.isNotNull(bagOwner, "owner");

		StringBuilder builder = new StringBuilder();

		List<IProperty> props = getPropertyBag(bagOwner).getProperties();

		for (IProperty property : props)
		{
			builder.append(toString(property));
		}

		return builder.toString();
	}

	/**
	 * Produces one block per property, for example
	 * "PROPERTY[\n\tid=...\n\ttype=...\n\tr/o=false\n\tname=...\n\tval=...\n]\n". getID must
	 * return a String or the cast fails.
	 */
	public String toString(IProperty property)
	{
		Check.isNotNull(property, "property");

		StringBuilder builder = new StringBuilder();

		builder.append("PROPERTY[");

		builder.append("\n");
		builder.append("\t");
		builder.append("id=");
		builder.append((String) property.getID());

		builder.append("\n");
		builder.append("\t");
		builder.append("type=");
		builder.append(property.getType());

		builder.append("\n");
		builder.append("\t");
		builder.append("r/o=");
		builder.append(property.isReadOnly());

		builder.append("\n");
		builder.append("\t");
		builder.append("name=");
		builder.append(property.getName());

		builder.append("\n");
		builder.append("\t");
		builder.append("val=");
		builder.append(property.getValue());

		builder.append("\n");

		builder.append("]");

		builder.append("\n");

		return builder.toString();
	}

	/**
	 * @inherited
	 */
	@Override
	public IPropertyBag getFilteredPropertyBag(IPropertyBagOwner bagOwner, String filter)
	{
		return getFilteredPropertyBag(null, bagOwner, filter);
	}

	/**
	 * @inherited
	 */
	@Override
	public IPropertyBag getFilteredPropertyBag(IContext context, IPropertyBagOwner bagOwner, String filter)
	{
		// SharedData
		Locale locale = Locale.getDefault();

		if(context != null)
		{
			locale = (Locale) CoreContext.getSharedData(context, ContextParams.LOCALE);
		}

		// The filter applies only to IFilterable owners; for others it is ignored and the full bag
		// is returned.
		if(bagOwner instanceof IFilterable)
		{
			return PropertyBagUtils.create(locale, bagOwner, filter);
		}
		else
		{
			return getPropertyBag(context, bagOwner);
		}
	}

	@Override
	public List<String> getFilters(IPropertyBagOwner bagOwner)
	{
		// Owners that are not filterable have no filters, so an empty list is returned instead of
		// null.
		if(bagOwner instanceof IFilterable)
		{
			return ((IFilterable)bagOwner).getFilters();
		}
		return Collections.emptyList();
	}

	/**
	 * @inherited
	 */
	@Override
	public IProperty getPropertyByDef(IPropertyBagOwner bagOwner, PropertyDef propertyDef)
	{
		return getPropertyByDef(null, bagOwner, propertyDef);
	}

	/**
	 * @inherited
	 */
	@Override
	public IProperty getPropertyByDef(IContext context, IPropertyBagOwner bagOwner, PropertyDef propertyDef)
	{
		IProperty propertyToFind = null;

		// The search looks in the owner's own bag first, then descends through nested properties;
		// it returns null when nothing matches.
		IPropertyBag bag = getPropertyBag(context, bagOwner);
		propertyToFind = getPropertyByDef(context, bag, propertyDef);
		
		return propertyToFind;
	}

	/**
	 * Searches below a single property. The property acts as a bag owner, except for choice
	 * properties, whose bags come per choice from the visualization helper.
	 */
	public IProperty getPropertyByDef(IContext context, IProperty property, PropertyDef propertyDef)
	{
		
		/// For a choice property, search the property bags of all choices.
		IProperty propertyToFind = null;
		// For a choice-typed property, choices are tried in list order and the first choice bag
		// containing the definition wins; if none does, null is returned.
		if(property.getType().equals(IPropertyChoice.class)){
			IVisualizationPropertiesHelper vph = Core.getService(IVisualizationPropertiesHelper.class);
			List<IPropertyChoice> choices = property.getChoices();
			for (IPropertyChoice choice : choices)
			{
				IPropertyBag bag = vph.getPropertyBag(property,choice);
				propertyToFind = getPropertyByDef(context, bag, propertyDef);
				if(propertyToFind!=null){
					return propertyToFind;
				}	
			}
		}
		else{
			// A property that is not a choice is used directly as the owner of a bag.
			IPropertyBag bag = getPropertyBag(context, property);
			propertyToFind = getPropertyByDef(context, bag, propertyDef);
		}
		
		return propertyToFind;
	}
	
	/**
	 * Tries a direct lookup in the bag, then recurses depth-first into each child that has
	 * properties; the first match in bag order is returned.
	 */
	private IProperty getPropertyByDef(IContext context, IPropertyBag bag, PropertyDef propertyDef){
		IProperty propertyToFind = null;
	
		propertyToFind = bag.getPropertyByDef(propertyDef);
	
		if(propertyToFind == null)
		{
			// Search the nested properties
			List<IProperty> properties = bag.getProperties();
			
			for (IProperty prop : properties)
			{
				if(prop.hasProperties())
				{
					// inception
					propertyToFind = getPropertyByDef(context, prop, propertyDef);
		
					if(propertyToFind != null)
					{
						return propertyToFind;
					}
				}
			}
		}
		else
		{
			// We found a property, no need for more search
			return propertyToFind;
		}
		
		return propertyToFind;
	}

	/**
	 * @inherited
	 */
	@Override
	public void setProperties(IPropertyBagOwner bagOwner, IPropertyBag bag)
	{
		setProperties(bagOwner, bag, null);
	}

	/**
	 * @inherited
	 */
	@Override
	public void setProperties(IPropertyBagOwner bagOwner, IPropertyBag bag, Set<PropertyDef> propsToCopy)
	{
		// The destination bag is resolved once, with the default locale, and reused for every
		// leaf.
		IPropertyBag destinationBag = getPropertyBag(bagOwner);

		List<IProperty> properties = bag.getProperties();

		for (IProperty prop : properties)
		{
			// Containers other than CVOMPropertyContainer are flattened: their children are copied
			// into the same destination owner, not into a matching container.
			if(!(prop instanceof CVOMPropertyContainer) && prop.hasProperties())
			{
				// inception
				setProperties(bagOwner, getPropertyBag(prop), propsToCopy);
			}
			else if(propsToCopy == null || propsToCopy.contains(prop.getDef()))
			{
				IProperty destinationProp = destinationBag.getPropertyByDef(prop.getDef());

				if(destinationProp == null)
				{
					// Try wrap tree
					destinationProp = getPropertyByDef(bagOwner, prop.getDef());
				}

				// Found and not r/o then assignment
				if(destinationProp != null && destinationProp.isReadOnly() == false)
				{
					destinationProp.setValue(prop.getValue());
				}
			}
			
			// After the container's own value is handled above, its children go through
			// setPropertiesIfChanged, so nested values are written only when they differ.
			if(prop instanceof CVOMPropertyContainer && prop.hasProperties())
			{
				// Nested property container
				setPropertiesIfChanged(bagOwner, getPropertyBag(prop), propsToCopy);
			}
		}
	}

	/**
	 * @inherited
	 */
	@Override
	public void setPropertiesIfChanged(IPropertyBagOwner bagOwner, IPropertyBag bag)
	{
		setPropertiesIfChanged(bagOwner, bag, null);
	}

	/**
	 * @inherited
	 */
	@Override
	public void setPropertiesIfChanged(IPropertyBagOwner bagOwner, IPropertyBag bag, Set<PropertyDef> propsToCopy)
	{
		// The walk mirrors setProperties, but a leaf is assigned only when its value differs from
		// the current one.
		IPropertyBag destinationBag = getPropertyBag(bagOwner);

		List<IProperty> properties = bag.getProperties();

		for (IProperty prop : properties)
		{
			// Example: with propsToCopy={A}, a container C that is not in the set but holds A and
			// B is drilled into with the same filter, so only A is copied. If C itself were
			// listed, both children would be copied.
			if(propsToCopy != null && !propsToCopy.contains(prop.getDef()))
			{
				// If the property is not in propsToCopy, we continue
				//   drilling down through property children
				if(!(prop instanceof CVOMPropertyContainer) && prop.hasProperties())
				{
					// inception
					setPropertiesIfChanged(bagOwner, getPropertyBag(prop), propsToCopy);
				}
			}
			else if(!(prop instanceof CVOMPropertyContainer) && prop.hasProperties())
			{
				// Prop is to be copied: copy all of its child properties
				// inception
				setPropertiesIfChanged(bagOwner, getPropertyBag(prop), null);
			}
			else
			{
				// No inner properties, we try the assigment
				IProperty destinationProp = destinationBag.getPropertyByDef(prop.getDef());

				if(destinationProp == null)
				{
					// Try wrap tree
					destinationProp = getPropertyByDef(bagOwner, prop.getDef());
				}

				// Found and not r/o then assignment
				if(destinationProp != null && destinationProp.isReadOnly() == false)
				{
					Object currentValue = destinationProp.getValue();
					Object newValue = prop.getValue();

					// Set only if values are different
					if(Cmp.equals(currentValue, newValue) == false)
					{
						destinationProp.setValue(newValue);
					}
				}
			}

			// CVOM containers recurse with the original filter whether or not they are listed.
			if(prop instanceof CVOMPropertyContainer && prop.hasProperties())
			{
				// Nested property container
				setPropertiesIfChanged(bagOwner, getPropertyBag(prop), propsToCopy);
			}
		}
	}

	/**
	 * @inherited
	 */
	@Override
	public List<IMSProperty> getMultiSelectionProperties(IPropertyBagOwner... bagOwners)
	{
		return getMultiSelectionProperties(null, bagOwners);
	}

	/**
	 * @inherited
	 */
	@Override
	public List<IMSProperty> getMultiSelectionProperties(IContext context, IPropertyBagOwner... bagOwners)
	{
		Check.isNotNull(bagOwners, "bagOwners");

		ArrayList<IMSProperty> multiPropertyArray = new ArrayList<IMSProperty>();

		// With one owner there is nothing to match: each flattened property is wrapped alone.
		if(bagOwners.length == 1)
		{
			List<IProperty> ps = getFlatProperties(context, bagOwners[0]);
			for (IProperty p : ps)
			{
				List<IProperty> l= new ArrayList<IProperty>(1);
				l.add(p);
				multiPropertyArray.add(new MSPropertyImpl(l));
			}
		}
		else
		{
			// Each owner's flattened properties are turned into an array so that they can be
			// scanned by index.
			IProperty[][] props = new IProperty[bagOwners.length][];

			// Get properties from each SDKObject
			for(int i = 0; i < props.length; i++)
			{
				List<IProperty> bps = getFlatProperties(context, bagOwners[i]);
				IProperty[] bpa = new IProperty[bps.size()];
				props[i] = bps.toArray(bpa);
			}
			// Loop over the first SDKObject properties, and search in each other SDKObject
			// for a compatible property (same ID).
			IProperty[] firstProps = props[0];
			for(int i = 0; i < firstProps.length; i++)
			{

				// The list is sized for one property per owner.
				List<IProperty> commonProps = new ArrayList<IProperty>(props.length);
				IProperty currentProp = props[0][i];
				commonProps.add(currentProp);
				boolean isSupported = true;
				for(int j = 1; j < props.length; j++)
				{
					boolean foundOne = false;
					for(int k = 0; k < props[j].length; k++)
					{
						IProperty p = props[j][k];
						if(isCompatibleWith(currentProp, p))
						{
							foundOne = true;
							commonProps.add(p);
							// Only the first compatible property of each other owner joins the
							// group.
							break;
						}
					}
					if(!foundOne)
					{
						// A single owner without a compatible property drops the candidate
						// entirely.
						isSupported = false;
						break;
					}
				}
				if(isSupported)
				{
					multiPropertyArray.add(new MSPropertyImpl(commonProps));
				}
			}
		}
		return multiPropertyArray;
	}

	/**
	 * @inherited
	 */
	@Override
	public void setCustomProperty(IContext context, IPropertyBagOwner bagOwner, String propertyID, String value)
	{
		Check.isNotNull(bagOwner, "bagOwner");
		Check.isNotEmpty(propertyID, "propertyID");
		
		// Owners that are not report elements are ignored silently.
		if(bagOwner instanceof IRSReportElement)
		{
			// A report element must also be an AbstractRSReportElement or the check fails.
			AbstractRSReportElement rsel = Check.isInstanceOf(bagOwner, AbstractRSReportElement.class, "owner");
			IProperties romPropertyContainer = (IProperties) rsel.getWrapped();

			// Names predefined in the session's property dictionary are rejected with an
			// IllegalArgumentException.
			if(isRomProperty(romPropertyContainer, propertyID))
			{
				// Only custom (not ROM) properties are allowed
				throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, "propertyID");
			}
			
			// A null value removes the custom property instead of storing null.
			if(value!=null){
				rsel.getWrapped().setPropertyByName(propertyID, value);
			}
			else{
				rsel.getWrapped().removePropertyByName(propertyID);
			}
		}
	}


	/**
	 * @inherited
	 */
	@Override
	public IProperty getCustomProperty(IContext context, IPropertyBagOwner bagOwner, String propertyID)
	{
		Check.isNotNull(bagOwner, "bagOwner");
		Check.isNotEmpty(propertyID, "propertyID");
				
		// Null is returned for owners that are not report elements and for names absent from the
		// ROM container.
		if(bagOwner instanceof IRSReportElement)
		{
			AbstractRSReportElement rsel = Check.isInstanceOf(bagOwner, AbstractRSReportElement.class, "owner");
			IProperties romPropertyContainer = (IProperties) rsel.getWrapped();

			if(isRomProperty(romPropertyContainer, propertyID))
			{
				// Only custom (not ROM) properties are allowed
				throw ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, "propertyID");
			}
				
			if(romPropertyContainer.hasPropertyByName(propertyID))
			{
				IPropertyBag bag = getPropertyBag(context, bagOwner);
				return createCustomProperty(propertyID, romPropertyContainer, bag);
			}
		}
		
		return null;
	}
	
	/**
	 * Builds a property keyed by a PropertyDef made from the name, and sets a
	 * ROMCustomPropertyBinding over the given ROM container as its binding.
	 */
	private PropertyImpl createCustomProperty(String propertyID, IProperties romPropertyContainer, IPropertyBag bag)
	{
		PropertyImpl property = new PropertyImpl(new PropertyDef(propertyID), bag);
		ROMCustomPropertyBinding binding = new ROMCustomPropertyBinding(property, romPropertyContainer);
		property.setBinding(binding);
		return property;
	}

	private boolean isRomProperty(IProperties romPropertyContainer, String propertyID)
	{
		// A name counts as ROM-defined only if it is a key of the predefined definitions in the
		// session's property dictionary.
		IPropertyDict dict = romPropertyContainer.getSession().getPropertyDict();
		
		if(dict.getPredefinedPropertyDefinitions().containsKey(propertyID))
		{
			return true;
		}

		return false;
	}

	private boolean isCompatibleWith(IProperty p1, IProperty p2)
	{
		// IDs are cast to String and compared with Strings.reverseEquals; an ID that is not a
		// String fails the cast.
		if(Strings.reverseEquals((String)p1.getID(), (String)p2.getID()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns a standalone property for any definition on the report structure, bound to the
	 * structure's wrapped ROM container.
	 */
	@Override
	public IProperty getProperty(IContext context, IRSReportStructure structure, PropertyDef propertyDef)
	{
		Check.isNotNull(context, "context");
		Check.isNotNull(structure, "structure");
		Check.isNotNull(propertyDef, "propertyDef");
		
		RSReportStructure rs = Check.isInstanceOf(structure, RSReportStructure.class, "structure");
		IProperties romPropertyContainer = (IProperties) rs.getWrapped();
		
		// A placeholder bag: it has no properties or definitions, lookups return null, its owner
		// is the structure, and listener registration is ignored.
		final IPropertyBag bag = new IPropertyBag()
		{
			@Override
			public IProperty getPropertyByDef(PropertyDef def)
			{
				return null;
			}
			
			@Override
			public List<IProperty> getProperties()
			{
				return CollectionUtils.emptyList();
			}
			
			@Override
			public Object getOwner()
			{
				return rs;
			}

			@Override
			public List<PropertyDef> getPropertyDefs()
			{
				return CollectionUtils.emptyList();
			}

			public void removePropertyChangeListener(IProperty p, PropertyChangeListener listener)
			{
				// Intentionally empty: must not throw
			}

			public void addPropertyChangeListener(IProperty p, PropertyChangeListener listener)
			{
				// Intentionally empty: must not throw
			}
		};

		PropertyImpl property = new PropertyImpl(propertyDef, bag);
		ROMCustomPropertyBinding binding = new ROMCustomPropertyBinding(property, romPropertyContainer);
		property.setBinding(binding);
		
		return property;
	}

	@Override
	public List<IProperty> getCustomProperties(IContext context, IRSReportElement reportElement)
	{
		// Builds one property for each CUSTOM-category local definition of the wrapped element,
		// all sharing the element's bag.
		List<IProperty> properties = new ArrayList<IProperty>();
		IPropertyBag bag = getPropertyBag(context, reportElement);
		AbstractRSReportElement element = Check.isInstanceOf(reportElement, AbstractRSReportElement.class, "reportElement");
		Set<IPropertyDef> localProperties = element.getWrapped().getLocalPropertiesDefs();
		for (IPropertyDef propertyDef : localProperties)
		{
			// Local definitions of any other category are skipped.
			if(propertyDef.getCategory() == IPropertyDef.Category.CUSTOM)
			{
				properties.add(createCustomProperty(propertyDef.getName(), (IProperties)element.getWrapped(), bag));
			}
		}
		
		return properties;
	}
}
