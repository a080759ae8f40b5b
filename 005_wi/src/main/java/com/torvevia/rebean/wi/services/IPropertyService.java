package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.common.model.props.IMSProperty;
import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Service responsible of Getting/Setting Document and report property bags.
 *
 */
public interface IPropertyService extends IRebeanService
{
   /**
    * Returns the document properties (global, nested and attributes)
    *
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @return The document property bag.
    * @deprecated Use
    *             {@link #getPropertyBag(IContext, com.torvevia.rebean.common.model.props.IPropertyBagOwner)}
    *             instead. As the internals of a Fast Report concept are reused for a Document the name of a property bag
    *             was extended to "Fast" property bag only for Documents.
    */
   @Deprecated
   IPropertyBag getPropertyBag(IPropertyBagOwner propertyBagOwner);

   /**
    * Returns the document properties (global, nested and attributes)
    *
    * @param locale
    *            the locale to run the method in
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @return The document property bag.
    * @deprecated Use
    *             {@link #getPropertyBag(IContext, com.torvevia.rebean.common.model.props.IPropertyBagOwner)}
    *             instead. As the internals of a Fast Report concept are reused for a Document the name of a property bag
    *             was extended to "Fast" property bag only for Documents.
    */
   @Deprecated
   IPropertyBag getPropertyBag(Locale locale, IPropertyBagOwner propertyBagOwner);

   /**
    * Returns the document properties (global, nested and attributes).
    * <p>
    * The context <b>should</b> contain the {@link ContextParamNames#LOCALE} for a WI report.
    * </p>
    *
    * <b>Fast Report property bag is not supported in this method.</b>
    *
    * @param ctx
    *            the context to run the method in. If the context contains at least one root element then only properties of
    *            this root will be fetched and returned. Otherwise the whole structure will be retrieved. The whole property
    *            bag will be returned when requesting report structure for a document. In such case the optional document
    *            path will be extended to the document path if it was not already specified in the path. The default value
    *            of the optional document path will be taken as the document GUID.
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @return The document property bag.
    */
   IPropertyBag getPropertyBag(IContext ctx, IPropertyBagOwner propertyBagOwner);

   /**
    * Returns the flat list of document properties
    *
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @return The document flat properties.
    *
    * @deprecated Use
    *             {@link #getFlatProperties(IContext, com.torvevia.rebean.common.model.props.IPropertyBagOwner)}
    *             instead. The document and fast report property bags have the same internal structure but represent very
    *             different concepts. In order to make it clear, this field has been moved to the subclass
    *             {@link com.torvevia.rebean.common.model.props.IFastPropertyBag}
    */
   @Deprecated
   List<IProperty> getFlatProperties(IPropertyBagOwner propertyBagOwner);

   /**
    * Returns the flat list of document properties
    *
    * <b>Fast Report property bag is not supported in this method.</b>
    *
    * @param ctx
    *            the context to run the method in
    * @param propertyBagOwner
    *            the property bag owner to retrieve the flat properties from. The property bag owner can be a document or
    *            a report.
    * @return The document flat properties.
    */
   List<IProperty> getFlatProperties(IContext ctx, IPropertyBagOwner propertyBagOwner);

   /**
    * Gets all available document properties filters.
    *
    * @param propertyBagOwner
    *            the property bag owner to retrieve filters from. The property bag owner can be a document or a report.
    * @return the list of filters
    */
   List<String> getFilters(IPropertyBagOwner propertyBagOwner);

   /**
    * Returns the document properties (global, nested and attributes) with specified filter
    *
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @param filter
    *            the name of a filter
    * @return The document property bag.
    *
    * @deprecated Use
    *             {@link #getFilteredPropertyBag(IContext, com.torvevia.rebean.common.model.props.IPropertyBagOwner
    *             , String)} instead. As the internals of a Fast Report concept are reused for a Document the name of a
    *             property bag was extended to "Fast" property bag only for Documents.
    */
   @Deprecated
   IPropertyBag getFilteredPropertyBag(IPropertyBagOwner propertyBagOwner, String filter);

   /**
    * Returns the document properties for specified filter.
    * <p>
    * The context <b>should</b> contain the {@link ContextParamNames#LOCALE} for a WI report.
    * <p>
    *
    * @param ctx
    *            the context to run the method in
    * @param propertyBagOwner
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report.
    * @param filter
    *            the name of a filter
    * @return The document property bag.
    */
   IPropertyBag getFilteredPropertyBag(IContext ctx, IPropertyBagOwner propertyBagOwner, String filter);

   /**
    * Searches for property by its definition (property name must match).
    *
    * @param propertyBagOwner
    *            the property bag owner to retrieve property from. The property bag owner can be a document or a report.
    * @param propertyDef
    *            helper object containing all property meta-data except its value
    * @return the document property matching property definition or {@code null} if such property does not exist
    *
    * @deprecated Use {@link #getPropertyByDef(IContext, IPropertyBagOwner, PropertyDef)} instead.
    */
   @Deprecated
   IProperty getPropertyByDef(IPropertyBagOwner propertyBagOwner, PropertyDef propertyDef);

   /**
    * Searches for property by its definition (property name must match).
    *
    * @param ctx
    *            the context to run the method in.
    * @param propertyBagOwner
    *            the property bag owner to retrieve property from. The property bag owner can be a document or a report.
    * @param propertyDef
    *            helper object containing all property meta-data except its value
    * @return the document property matching property definition or {@code null} if such property does not exist
    */
   IProperty getPropertyByDef(IContext ctx, IPropertyBagOwner propertyBagOwner, PropertyDef propertyDef);

   /**
    * Sets property bag on the document. Only subset of properties from input property bag is relevant (those values that
    * are editable on server). Properties in this set that are equal to the ones on server are ignored. Properties not
    * existing on server or ones where matching property is not writable are ignored as well. For flexible property set
    * filtering only properties with the flexible Filter set to corresponding value of the filter are considered. For
    * flexible property set filtering compatible property sets are taken into account: if the filter is set to "Charts"
    * then "Charts" and "Styled Charts" are treated the same.
    *
    * @param propertyBagOwner
    *            the property bag owner for which the property bag is set. The property bag owner can be a document or a
    *            report.
    * @param propertyBag
    *            property bag to set on the document
    */
   void setPropertiesIfChanged(IPropertyBagOwner propertyBagOwner, IPropertyBag propertyBag);

   /**
    * Sets property bag on the document. Only subset of properties from input property bag is considered (those values
    * that are editable on server). Properties in this set that are equal to the ones on server are ignored. Properties
    * not existing on server or ones where matching property is not writable are ignored as well. For flexible property
    * set filtering only properties with the flexible Filter set to corresponding value of the filter are considered. For
    * flexible property set filtering compatible property sets are taken into account: if the filter is set to "Charts"
    * then "Charts" and "Styled Charts" are treated the same.
    *
    * @param propertyBagOwner
    *            the property bag owner for which the property bag is set. For flexible property set filtering only the
    *            relevant properties are considered.
    * @param propertyBag
    *            property bag to set on the document
    * @param propertyDefs
    *            a list of the {@link FlexibleFilters} to apply
    */
   void setPropertiesIfChanged(IPropertyBagOwner propertyBagOwner, IPropertyBag propertyBag,
      Set<PropertyDef> propertyDefs);

   /**
    * Sets property bag on the document. No filter is applied i.e. both editable and not editable properties can be
    * modified.
    *
    * @param propertyBagOwner
    *            the property bag owner for which the property bag is set. The property bag owner can be a document or a
    *            report.
    * @param propertyBag
    *            property bag to set
    */
   void setProperties(IPropertyBagOwner propertyBagOwner, IPropertyBag propertyBag);

   /**
    * Sets property bag on the document. For flexible property set filtering only properties with the flexible Filter
    * set to corresponding value of the filter are considered. For flexible property set filtering compatible property
    * sets are taken into account: if the filter is set to "Charts" then "Charts" and "Styled Charts" are treated the
    * same.
    *
    * @param propertyBagOwner
    *            the property bag owner for which the property bag is set. For flexible property set filtering only the
    *            relevant properties are considered.
    * @param propertyBag
    *            property bag to set on the document
    * @param propertyDefs
    *            collection of the {@link FlexibleFilters} to apply
    */
   void setProperties(IPropertyBagOwner propertyBagOwner, IPropertyBag propertyBag, Set<PropertyDef> propertyDefs);

   /**
    * Returns a list of all multi-selection properties stored in the property bags.
    *
    * <b>Fast Report property bag is not supported in this method.</b>
    *
    * @param propertyBagOwners
    *            the property bag owner to retrieve the property bag from. The property bag owner can be a document or a
    *            report. Optional document path associated with the document structure or optional report path. In case of
    *            document structure the path will be extended to the document path if it was not already specified in the
    *            path. The default value of the document path will be taken as the document GUID.
    * @return the list of multi-selection properties.
    * @deprecated use
    *             {@link #getMultiSelectionProperties(IContext, com.torvevia.rebean.common.model.props.IPropertyBagOwner...)}
    *             instead
    */
   @Deprecated
   List<IMSProperty> getMultiSelectionProperties(IPropertyBagOwner... propertyBagOwners);

   /**
    * Returns a list of all multi-selection properties stored in the property bags.
    *
    * <b>Fast Report property bag is not supported in this method.</b>
    *
    * @param propertyBagOwners
    *            the property bag form which the property bag will is retrieved. The property bag owner can be a document
    *            or a report. Optional document path associated with the document structure or optional report path. In
    *            case of document structure the path will be extended to the document path if it was not already specified
    *            in the path. The default value of the document path will be taken as the document GUID.
    * @param ctx
    *            optional context.
    * @return the list of multi-selection properties.
    */
   List<IMSProperty> getMultiSelectionProperties(IContext ctx, IPropertyBagOwner... propertyBagOwners);

   /**
    * Updates or adds a document custom property with the given name and value. The property bags for all reports in the
    * document will be searched for the property with name matching {@code name} argument. If such property exists the
    * value of this property will be updated. Otherwise a complete new property will be appended to the Document property
    * bag.
    *
    * <p>
    * All values of properties with matching names will be updated if multiple properties with matching names found.
    *
    * @param ctx
    *            the context to run the method in.
    * @param propertyBagOwner
    *            the property bag form which the property bag will is retrieved. The property bag owner can be a document
    *            or a report.
    * @param name
    *            name of the property to add
    * @param value
    *            value of the property to add
    */
   void setCustomProperty(IContext ctx, IPropertyBagOwner propertyBagOwner, String name, String value);

   /**
    * Returns the value of first found property with a name {@code name} searching across all properties stored in all
    * reports in the document.
    *
    * @param ctx
    *            the context to run the method in.
    * @param name
    *            name of the property to return
    * @return value of the property with {@code name}
    */
   IProperty getCustomProperty(IContext ctx, IPropertyBagOwner propertyBagOwner, String name);

   /**
    * Returns the list of custom user properties corresponding to the specified context.
    *
    * <b>Fast Report property bag is not supported in this method.</b>
    *
    * @param ctx
    *            the context to get properties for
    * @param reportElement
    *            the report element from the report to which the context belongs to
    * @return user custom properties corresponding to the specified context
    */
   List<IProperty> getCustomProperties(IContext ctx, IRSReportElement reportElement);

   /**
    * Retrieves a property from an root element.
    * 
    * @param ctx
    *           the current context.
    * @param root
    *           The root of a structure.
    * @param propDef
    *           The property definition of the property.
    * @return The retrieved property.
    */
   IProperty getProperty(IContext ctx, IRSReportStructure root, PropertyDef propDef);
}
