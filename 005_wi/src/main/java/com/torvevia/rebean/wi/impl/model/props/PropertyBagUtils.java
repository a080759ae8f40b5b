/*
 * Builds property bags for arbitrary owner objects by reflection, and formats single properties as
 * text. create reads two optional class annotations on the owner. PropertyScanner picks the
 * scanner that lists the property definitions and their metadata. PropertyBinding names a binding
 * class, and one binding is made for each created property. Each definition becomes a property of
 * the new bag, with its name and read-only flag taken from the scanner's metadata, and reflective
 * failures surface as AssertException. toString does not depend on create and formats any
 * IProperty.
 */
package com.torvevia.rebean.wi.impl.model.props;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.internal.model.props.DefaultPropertyScanner;
import com.torvevia.rebean.internal.model.props.IPropertyBinding;
import com.torvevia.rebean.internal.model.props.IPropertyScanner;
import com.torvevia.rebean.internal.model.props.PropertyBagImpl;
import com.torvevia.rebean.internal.model.props.PropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyImpl;
import com.torvevia.rebean.internal.model.props.PropertyScanner;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class for creating property bags.
 */
public class PropertyBagUtils {

	public final static IPropertyBag create(Locale p_locale, Object p_owner) {

		// Passes a null info-store name, which create forwards unchanged to the scanner.
		return create(p_locale, p_owner, null);
	}

	public final static IPropertyBag create(Locale p_locale, Object p_owner,
			String p_infoStoreName) {
		
		Check.isNotNull(p_owner, "obj"); //$NON-NLS-1$

		PropertyBagImpl propertyBag = new PropertyBagImpl(p_owner);

		List<IProperty> properties = new ArrayList<IProperty>();

		try {
			PropertyBinding propertyBindingAnnotation = p_owner.getClass()
					.getAnnotation(PropertyBinding.class);

			Constructor<? extends IPropertyBinding> pbctr = null;

			if (null != propertyBindingAnnotation) {
				// The binding class must expose a public constructor taking one IProperty; it is
				// resolved once here and reused for every property, and if it is absent the
				// resulting NoSuchMethodException is wrapped below.
				pbctr = propertyBindingAnnotation.value().getConstructor(
						IProperty.class);
			}

			PropertyScanner propScannerAnnotation = p_owner.getClass()
					.getAnnotation(PropertyScanner.class);

			IPropertyScanner scanner = null;

			// an unannotated property whose value owns a property bag is scanned through its value
			if (null == propertyBindingAnnotation
					&& null == propScannerAnnotation && p_owner instanceof PropertyImpl) {
				// In this case the bag built for the wrapped value is returned instead, so its
				// owner is the value, and the bag created above is dropped.
				PropertyImpl p = (PropertyImpl) p_owner;

				Object pval = p.getValue();
				if (pval instanceof IPropertyBagOwner) {
					return create(p_locale, pval, p_infoStoreName);
				}
			}

			// scanner de définitions de props
			if (null != propScannerAnnotation) {
				// The scanner class needs an accessible no-argument constructor, and a new scanner
				// is made on each call.
				scanner = propScannerAnnotation.value().newInstance();
			} else {
				scanner = new DefaultPropertyScanner();
			}

			List<PropertyDef> propDefs = scanner.getPropertyDefs(p_locale, p_owner, p_infoStoreName);

			for (PropertyDef propertyDef : propDefs) {
				
				// The scanner must return a map here, since the map is queried below without a
				// null check.
				Map<Object, Object> metas = scanner.getMetas(propertyDef);
				
				// The cast requires the scanner to create PropertyImpl instances;
				// ClassCastException is not among the caught exceptions.
				PropertyImpl newProp = (PropertyImpl) scanner.createProperty(p_locale, propertyDef,
						propertyBag);
				
				if (null != metas.get(IProperty.PROPERTY_NAME)) {
					newProp.setName(metas.get(IProperty.PROPERTY_NAME).toString());
				}
				
				// Only the presence of a ReadOnly entry counts, not its content;
				// SDKCrossROMPropertyScanner stores the field's annotation, or null, under this
				// key.
				if (null != metas.get(ReadOnly.class)) {
					newProp.forceReadOnly();
				}

				if (null != pbctr) {
					// Each property gets its own binding object, built around that property.
					IPropertyBinding binding = pbctr.newInstance(newProp);

					if (null != binding) {
						newProp.setBinding(binding);
					}
				}

				properties.add(newProp);
			}

			// Properties are installed in one step after the loop, so an exception partway through
			// returns no partly filled bag.
			propertyBag.setInternalProperties(properties);

		} catch (InstantiationException e) {
			// Each reflective failure is rethrown as an AssertException built around the cause,
			// and the catches below do the same.
			throw ExceptionBuilder.make(AssertException.class, e);
		} catch (InvocationTargetException e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		} catch (IllegalAccessException e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		} catch (SecurityException e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		} catch (NoSuchMethodException e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		}

		return propertyBag;
	}
	
	
	/**
	 * Builds a string representation of a given property.
	 * 
	 * @param property
	 *            an property
	 * @return a representation of the property
	 */
	public final static String toString(IProperty property) {

		Check.isNotNull(property, "property"); //$NON-NLS-1$

		StringBuilder sb = new StringBuilder();
		sb.append("PROPERTY["); //$NON-NLS-1$
		sb.append("\n");//$NON-NLS-1$
		sb.append("\t");//$NON-NLS-1$
		sb.append("id="); //$NON-NLS-1$
		// The cast assumes IDs are strings; any other ID type throws ClassCastException.
		sb.append((String) property.getID());
		sb.append("\n");//$NON-NLS-1$
		sb.append("\t");//$NON-NLS-1$
		sb.append("type="); //$NON-NLS-1$
		sb.append(property.getType());
		sb.append("\n");//$NON-NLS-1$
		sb.append("\t");//$NON-NLS-1$
		sb.append("r/o="); //$NON-NLS-1$
		sb.append(property.isReadOnly());
		sb.append("\n");//$NON-NLS-1$
		sb.append("\t");//$NON-NLS-1$
		sb.append("name="); //$NON-NLS-1$
		sb.append(property.getName());
		sb.append("\n");//$NON-NLS-1$
		sb.append("\t");//$NON-NLS-1$
		sb.append("val="); //$NON-NLS-1$
		// Casting to Object selects append(Object), so a null value prints as "null". The result
		// starts with PROPERTY[ and has one tab-indented key=value line per field, with ] on its
		// own last line.
		sb.append((Object) property.getValue());
		sb.append("\n");//$NON-NLS-1$
		sb.append("]");//$NON-NLS-1$
		sb.append("\n");//$NON-NLS-1$

		return sb.toString();
	}
	
}
