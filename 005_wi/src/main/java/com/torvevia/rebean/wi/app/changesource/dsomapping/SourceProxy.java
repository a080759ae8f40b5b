/*
 * Models one source data-source element and compares it with candidate target elements. The source
 * is either backed by an element or known only by id and optional name. Element and expression
 * classes are resolved into ExtendedObjectType through lookup tables keyed by an item's class and
 * its parent's class. Data types are resolved into ExtendedDataType with categories, and both feed
 * proximity rules that a TargetValidationPolicy turns into validity through thresholds. Query
 * objects that use the source are recorded per data provider id, and those records drive the usage
 * checks and the filter complement. Assessments compute every comparison eagerly, and removals and
 * replacements wrap a suggestion strategy, a replacement also wrapping such an assessment.
 */
package com.torvevia.rebean.wi.app.changesource.dsomapping;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceMode;
import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.Attribute;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.BusinessSetAlias;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataType;
import com.sap.sl.datasource.Dimension;
import com.sap.sl.datasource.Filter;
import com.sap.sl.datasource.Hierarchy;
import com.sap.sl.datasource.Level;
import com.sap.sl.datasource.Measure;
import com.sap.sl.datasource.NamedSet;
import com.sap.sl.datasource.Prompt;
import com.sap.sl.dictionary.AttributeExpression;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.DimensionExpression;
import com.sap.sl.dictionary.HierarchyExpression;
import com.sap.sl.dictionary.LevelExpression;
import com.sap.sl.dictionary.MeasureExpression;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.QueryspecPackage;
import com.sap.tracelog.TraceLog;
import com.sap.tracelog.util.Pretty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Extends SourceProxyState, whose accessors such as getId, getNameOrNull, getObjectTypeOrNull and
 * register() are used here. Each instance registers itself in its register during construction,
 * and two proxies are equal exactly when their ids are equal.
 */
public final class SourceProxy extends SourceProxyState {

	/**
	 * Describes one kind of item by its exact class and, optionally, by the classes its parent may
	 * have; a null parent list accepts any parent, including none.
	 */
	private static abstract interface TypeDescriptor<ITEM extends EObject> {
		public abstract Class<? extends ITEM> getItemClassOrNull();

		public abstract Iterable<Class<? extends ITEM>> getParentItemClassesOrNull();
	}

	/**
	 * Indexes descriptors by item class, so an item is classified from its own instance class plus
	 * its parent's; descriptors sharing an item class are tried in the order the iterable supplied
	 * them.
	 */
	private static final class TypeDescriptors<ITEM extends EObject, DESC extends TypeDescriptor<ITEM>> {
		private final Class<ITEM> baseClass;
		/**
		 * Keys are exact classes looked up by HashMap equality, so an item whose instance class is
		 * only a subclass of a registered class finds no entry.
		 */
		private final Map<Class<? extends ITEM>, List<DESC>> map;
		{
			map = new HashMap<Class<? extends ITEM>, List<DESC>>();
		}

		public TypeDescriptors(final Class<ITEM> baseClass, final Iterable<DESC> typeDescriptors) {
			this.baseClass = baseClass;
			// Descriptors with a null item class are skipped here and so can never be returned.
			for (final DESC typeDescriptor : typeDescriptors) {
				final Class<? extends ITEM> itemClassOrNull = typeDescriptor.getItemClassOrNull();
				if (itemClassOrNull != null) {
					// Takes the existing list or an empty one and stores a grown copy, which keeps
					// the descriptors in supply order.
					final List<DESC> oldList = Objects.nonNullOrDefault(map.get(itemClassOrNull), Collections.<DESC>emptyList());
					final List<DESC> newList = new ArrayList<DESC>(oldList);
					newList.add(typeDescriptor);
					map.put(itemClassOrNull, newList);
				}
			}
		}

		@SuppressWarnings("unchecked")
		private Class<? extends ITEM> getClass(final ITEM x) {
			return EObjects.getInstanceClass(x.eClass()).asSubclass(baseClass);
		}

		/**
		 * Null when EObjects.findParent yields no parent of the base type; a null parent class
		 * then matches only descriptors with a null parent list.
		 */
		private Class<? extends ITEM> getParentClassOrNull(final ITEM x) {
			final ITEM parentOrNull = EObjects.findParent(baseClass, x);
			return parentOrNull != null ? getClass(parentOrNull) : null;
		}

		public DESC getTypeDescriptor(final ITEM element) {
			return getTypeDescriptorOrNullOrThrow(element, true);
		}

		public DESC getTypeDescriptorOrNull(final ITEM element) {
			return getTypeDescriptorOrNullOrThrow(element, false);
		}

		/**
		 * Example: an Attribute whose parent is a Measure looks up the list [DimensionAttribute,
		 * MeasureAttribute], fails DimensionAttribute's parent classes and returns
		 * MeasureAttribute. An Attribute with no parent matches neither, so with throwIfNull set
		 * it throws IllegalArgumentException naming both classes.
		 */
		private DESC getTypeDescriptorOrNullOrThrow(final ITEM item, final boolean throwIfNull) {
			final Class<? extends ITEM> itemClass = getClass(item);
			final Class<? extends ITEM> parentItemClassOrNull = getParentClassOrNull(item);
			final DESC typeDescriptorOrNull = findTypeDescriptor(itemClass, parentItemClassOrNull);
			if (throwIfNull && typeDescriptorOrNull == null) {
				throw new IllegalArgumentException(String.format("ChangeSourceEngine.ObjectType.getTypeDescriptorOrNullOrThrow(itemClass=%s, parentItemClass=%s)",
						itemClass.getSimpleName(), parentItemClassOrNull != null ? parentItemClassOrNull.getSimpleName() : null));
			}
			return typeDescriptorOrNull;
		}

		/**
		 * Returns the first descriptor that either accepts any parent or lists a class equal to
		 * the parent class; an unregistered item class yields the empty list and hence null.
		 */
		private DESC findTypeDescriptor(final Class<? extends ITEM> itemClass, final Class<? extends ITEM> parentItemClassOrNull) {
			final List<DESC> typeDescriptors = Objects.nonNullOrDefault(map.get(itemClass), Collections.<DESC>emptyList());
			for (final DESC typeDescriptor : typeDescriptors) {
				final Iterable<Class<? extends ITEM>> parentItemClassesOrNull = typeDescriptor.getParentItemClassesOrNull();
				if (parentItemClassesOrNull == null) {
					return typeDescriptor;
				}
				for (final Class<? extends ITEM> parentItemClass : parentItemClassesOrNull) {
					if (SourceTargetMatch.of(parentItemClass, parentItemClassOrNull).isEqual()) {
						return typeDescriptor;
					}
				}
			}
			return null;
		}

	}

	/**
	 * Classifies data-source elements; the two attribute constants share Attribute.class and are
	 * told apart only by the class of the parent.
	 */
	private static enum ElementObjectType implements TypeDescriptor<DataSourceElement> {

		DimensionAttribute(Attribute.class, Dimension.class, Hierarchy.class, Level.class),
		MeasureAttribute(Attribute.class, Measure.class),
		Dimension(Dimension.class),
		Hierarchy(Hierarchy.class),
		Level(Level.class),
		Measure(Measure.class),
		Filter(Filter.class),
		NamedSet(NamedSet.class),
		BusinessSetAlias(BusinessSetAlias.class),
		Prompt(Prompt.class);

		@Override
		public final Class<? extends DataSourceElement> getItemClassOrNull() {
			return itemClass;
		}

		@Override
		public final Iterable<Class<? extends DataSourceElement>> getParentItemClassesOrNull() {
			return parentItemClassesOrNull;
		}

		/**
		 * Built once in the static block from values(), so it holds every constant in declaration
		 * order.
		 */
		private static TypeDescriptors<DataSourceElement, ElementObjectType> typeDescriptorsMap;
		static {
			typeDescriptorsMap = new TypeDescriptors<DataSourceElement, ElementObjectType>(DataSourceElement.class, Arrays.asList(ElementObjectType.values()));
		}

		private final Class<? extends DataSourceElement> itemClass;
		private final Iterable<Class<? extends DataSourceElement>> parentItemClassesOrNull;

		private ElementObjectType(final Class<? extends DataSourceElement> itemClass, final Iterable<Class<? extends DataSourceElement>> parentItemClassesOrNull) {
			this.itemClass = itemClass;
			this.parentItemClassesOrNull = parentItemClassesOrNull;
		}

		@SuppressWarnings("unchecked")
		private ElementObjectType(final Class<? extends DataSourceElement> itemClass, final Class<? extends DataSourceElement>... parentItemClassesOrNull) {
			this(itemClass, Arrays.asList(parentItemClassesOrNull));
		}

		private ElementObjectType(final Class<? extends DataSourceElement> itemClass) {
			this(itemClass, (Iterable<Class<? extends DataSourceElement>>)null);
		}

		/**
		 * Throws IllegalArgumentException when no descriptor matches the element and its parent;
		 * find returns null in that case.
		 */
		public static ElementObjectType get(final DataSourceElement item) {
			return typeDescriptorsMap.getTypeDescriptor(item);
		}

		public static ElementObjectType find(final DataSourceElement item) {
			return typeDescriptorsMap.getTypeDescriptorOrNull(item);
		}
	}

	/**
	 * Same scheme as ElementObjectType for dictionary expressions, covering only the dimension,
	 * hierarchy, level, measure and two attribute kinds.
	 */
	private static enum ExprObjectType implements TypeDescriptor<DPExpression> {

		DimensionAttribute(AttributeExpression.class, DimensionExpression.class, HierarchyExpression.class, LevelExpression.class),
		MeasureAttribute(AttributeExpression.class, MeasureExpression.class),
		Dimension(DimensionExpression.class),
		Hierarchy(HierarchyExpression.class),
		Level(LevelExpression.class),
		Measure(MeasureExpression.class);

		@Override
		public final Class<? extends DPExpression> getItemClassOrNull() {
			return itemClass;
		}

		@Override
		public final Iterable<Class<? extends DPExpression>> getParentItemClassesOrNull() {
			return parentItemClassesOrNull;
		}

		private static TypeDescriptors<DPExpression, ExprObjectType> typeDescriptorsMap;
		static {
			typeDescriptorsMap = new TypeDescriptors<DPExpression, ExprObjectType>(DPExpression.class, Arrays.asList(ExprObjectType.values()));
		}

		private final Class<? extends DPExpression> itemClass;
		private final Iterable<Class<? extends DPExpression>> parentItemClassesOrNull;

		private ExprObjectType(final Class<? extends DPExpression> itemClass, final Iterable<Class<? extends DPExpression>> parentItemClassesOrNull) {
			this.itemClass = itemClass;
			this.parentItemClassesOrNull = parentItemClassesOrNull;
		}

		@SuppressWarnings("unchecked")
		private ExprObjectType(final Class<? extends DPExpression> itemClass, final Class<? extends DPExpression>... parentItemClassesOrNull) {
			this(itemClass, Arrays.asList(parentItemClassesOrNull));
		}

		private ExprObjectType(final Class<? extends DPExpression> itemClass) {
			this(itemClass, (Iterable<Class<? extends DPExpression>>)null);
		}

		public static ExprObjectType get(final DPExpression item) {
			return typeDescriptorsMap.getTypeDescriptor(item);
		}

		public static ExprObjectType find(final DPExpression item) {
			return typeDescriptorsMap.getTypeDescriptorOrNull(item);
		}

	}

	/**
	 * Unifies both classifications: each constant names its element kind and, for the first six,
	 * its expression kind, so an element and an expression of the same kind resolve to the same
	 * constant.
	 */
	public enum ExtendedObjectType {
		DimensionAttribute(ElementObjectType.DimensionAttribute, ExprObjectType.DimensionAttribute),
		MeasureAttribute(ElementObjectType.MeasureAttribute, ExprObjectType.MeasureAttribute),
		Dimension(ElementObjectType.Dimension, ExprObjectType.Dimension),
		Hierarchy(ElementObjectType.Hierarchy, ExprObjectType.Hierarchy),
		Level(ElementObjectType.Level, ExprObjectType.Level),
		Measure(ElementObjectType.Measure, ExprObjectType.Measure),
		Filter(ElementObjectType.Filter),
		NamedSet(ElementObjectType.NamedSet),
		BusinessSetAlias(ElementObjectType.BusinessSetAlias),
		Prompt(ElementObjectType.Prompt);

		/**
		 * The proximity rules treat both attribute kinds alike through this check.
		 */
		public boolean isAttribute() {
			return this == DimensionAttribute || this == MeasureAttribute;
		}

		private final ElementObjectType elementObjectType;
		private final ExprObjectType exprObjectTypeOrNull;

		private ExtendedObjectType(final ElementObjectType elementObjectType, final ExprObjectType exprObjectTypeOrNull) {
			this.elementObjectType = elementObjectType;
			this.exprObjectTypeOrNull = exprObjectTypeOrNull;
		}

		private ExtendedObjectType(final ElementObjectType elementObjectType) {
			this(elementObjectType, null);
		}

		/**
		 * Reverse lookup tables indexed by the ordinal of the narrower enum.
		 */
		private static ExtendedObjectType[] elementObjectTypes;
		private static ExtendedObjectType[] exprObjectTypes;
		static {
			// Every ElementObjectType and every ExprObjectType is named by exactly one constant
			// here, so once this loop runs no slot in either table stays null.
			elementObjectTypes = new ExtendedObjectType[ElementObjectType.values().length];
			exprObjectTypes = new ExtendedObjectType[ExprObjectType.values().length];
			for (final ExtendedObjectType objectType : ExtendedObjectType.values()) {
				final ElementObjectType elementObjectType = objectType.elementObjectType;
				final ExprObjectType exprObjectTypeOrNull = objectType.exprObjectTypeOrNull;
				elementObjectTypes[elementObjectType.ordinal()] = objectType;
				if (exprObjectTypeOrNull != null) {
					exprObjectTypes[exprObjectTypeOrNull.ordinal()] = objectType;
				}
			}
		}

		private static ExtendedObjectType getObjectType(final ElementObjectType elementObjectType) {
			return elementObjectTypes[elementObjectType.ordinal()];
		}

		/**
		 * Throws IllegalArgumentException first if the element is not a supported kind, and again
		 * if its class and parent match no descriptor.
		 */
		public static ExtendedObjectType getObjectType(final DataSourceElement element) {
			final ElementObjectType elementObjectType = ElementObjectType.get(supported(element));
			return getObjectType(elementObjectType);
		}

		/**
		 * Skips the supported check and returns null whenever no descriptor matches the element's
		 * class and parent.
		 */
		public static ExtendedObjectType getObjectTypeOrNull(final DataSourceElement element) {
			final ElementObjectType elementObjectTypeOrNull = ElementObjectType.find(element);
			return elementObjectTypeOrNull != null ? getObjectType(elementObjectTypeOrNull) : null;
		}

		private static ExtendedObjectType getObjectType(final ExprObjectType exprObjectType) {
			return exprObjectTypes[exprObjectType.ordinal()];
		}

		public static ExtendedObjectType getObjectType(final DPExpression dpExpression) {
			final ExprObjectType exprObjectType = ExprObjectType.get(dpExpression);
			return getObjectType(exprObjectType);
		}

		public static ExtendedObjectType getObjectTypeOrNull(final DPExpression dpExpression) {
			final ExprObjectType exprObjectTypeOrNull = ExprObjectType.find(dpExpression);
			return exprObjectTypeOrNull != null ? getObjectType(exprObjectTypeOrNull) : null;
		}

		/**
		 * Returns the element unchanged so callers can wrap it inline, or throws
		 * IllegalArgumentException naming its EClass.
		 */
		public static <T extends DataSourceElement> T supported(final T dataSourceElement) {
			if (!isSupported(dataSourceElement)) {
				throw new IllegalArgumentException(String.format(
						"ChangeSourceEngine.ObjectType.suppported(class=%s) not supported"
						, dataSourceElement.eClass().getName()
						));
			}
			return dataSourceElement;
		}

		/**
		 * A business object must be an Attribute, Dimension, Hierarchy, Level or Measure; any
		 * other business layer item must be a Filter, NamedSet or BusinessSetAlias; anything
		 * outside the business layer must be a Prompt.
		 */
		public static boolean isSupported(final DataSourceElement dataSourceElement) {
			final BusinessLayerItem businessLayerItemOrNull = Objects.castOrNull(BusinessLayerItem.class, dataSourceElement);
			if (businessLayerItemOrNull != null) {
				return isSupported(businessLayerItemOrNull);
			} else {
				return isA(dataSourceElement, Prompt.class);
			}
		}

		private static boolean isSupported(final BusinessLayerItem businessLayerItem) {
			final BusinessObject businessObjectOrNull = Objects.castOrNull(BusinessObject.class, businessLayerItem);
			if (businessObjectOrNull != null) {
				return isSupported(businessObjectOrNull);
			} else {
				return isA(businessLayerItem, Filter.class, NamedSet.class, BusinessSetAlias.class);
			}
		}

		private static boolean isSupported(final BusinessObject businessObject) {
			return isA(businessObject, Attribute.class, Dimension.class, Hierarchy.class, Level.class, Measure.class);
		}

		/**
		 * True when castOrNull to the given class gives a non-null result.
		 */
		private static <TYPE> boolean isA(final TYPE object, final Class<? extends TYPE> subClass) {
			return Objects.castOrNull(subClass, object) != null;
		}

		/**
		 * True when any of the classes matches; an empty array gives false.
		 */
		private static <TYPE> boolean isA(final TYPE object, final Class<? extends TYPE>... subClasses) {
			for (final Class<? extends TYPE> subClass : subClasses) {
				if (isA(object, subClass)) {
					return true;
				}
			}
			return false;
		}

	};

	/**
	 * Wraps DataType with a Category used by the proximity rules, plus NODATATYPE for elements
	 * that carry no data type.
	 */
	public enum ExtendedDataType {
		NODATATYPE(Category.NODATATYPE,"NoDataType"),
		
		NUMERIC(Category.NUMERIC, DataType.NUMERIC),

		STRING(Category.STRING, DataType.STRING),

		BLOB(Category.MISC, DataType.BLOB),
		BOOLEAN(Category.MISC, DataType.BOOLEAN),

		DATE(Category.DATE, DataType.DATE),
		DATE_TIME(Category.DATE, DataType.DATE_TIME),
		TIME(Category.DATE, DataType.TIME),

		DATA_UNKNOWN(Category.MISC, DataType.DATA_UNKNOWN),
		CURRENCY(Category.MISC, DataType.CURRENCY),
		NULL(Category.MISC, DataType.NULL),
		PERCENT(Category.MISC, DataType.PERCENT),
		SCIENTIFIC(Category.MISC, DataType.SCIENTIFIC),

		MEMBER(Category.MEMBER, DataType.MEMBER),
		LONG_TEXT(Category.STRING, DataType.LONG_TEXT),
		CALENDAR_DATE(Category.DATE, DataType.CALENDAR_DATE);

		/**
		 * Groups data types; each category's list is filled by ExtendedDataType's static block in
		 * declaration order, so DATE holds DATE, DATE_TIME, TIME and CALENDAR_DATE, and STRING
		 * holds STRING and LONG_TEXT.
		 */
		public static enum Category {
			NODATATYPE,
			MEMBER,
			NUMERIC,
			STRING,
			DATE,
			MISC;

			private final List<ExtendedDataType> extendedDataTypes;
			/**
			 * Read-only view over the same list, so additions from the static block show through
			 * while callers cannot modify it.
			 */
			private final List<ExtendedDataType> unmodifiableExtendedDataTypes;
			{
				extendedDataTypes = new ArrayList<ExtendedDataType>();
				unmodifiableExtendedDataTypes = Collections.unmodifiableList(extendedDataTypes);
			}

			public final List<ExtendedDataType> getDataTypes() {
				return unmodifiableExtendedDataTypes;
			}
		}

		private final Category category;
		private final DataType dataTypeOrNull;
		private final String displayNameOrNull;

		private ExtendedDataType(final Category category, final DataType dataTypeOrNull, final String displayNameOrNull) {
			this.category = category;
			this.dataTypeOrNull = dataTypeOrNull;
			this.displayNameOrNull = displayNameOrNull;
		}

		private ExtendedDataType(final Category category, final DataType dataType) {
			this(category, dataType, null);
		}
		
		private ExtendedDataType(final Category category, final String displayNameOrNull) {
			this(category, null, displayNameOrNull);
		}

		@Override
		public String toString() {
			// Prefers the display name, which only NODATATYPE has, then the wrapped DataType's
			// text, then the constant name.
			return displayNameOrNull != null ? displayNameOrNull : getDataTypeOrNull() != null ? getDataTypeOrNull().toString() : super.toString();
		}

		/**
		 * NODATATYPE has no DataType and is absent from this TreeMap; a null key would make
		 * TreeMap throw NullPointerException, so lookups need a non-null type.
		 */
		static Map<DataType, ExtendedDataType> extendedDataTypesMap;
		static {
			extendedDataTypesMap = new TreeMap<DataType, ExtendedDataType>();
			for (final ExtendedDataType extendedDataType : ExtendedDataType.values()) {
				final Category category = extendedDataType.category;
				category.extendedDataTypes.add(extendedDataType);
				final DataType dataTypeOrNull = extendedDataType.dataTypeOrNull;
				if (dataTypeOrNull != null) {
					extendedDataTypesMap.put(dataTypeOrNull, extendedDataType);
				}
			}
		}

		public final Category getCategory() {
			return category;
		}

		public final DataType getDataTypeOrNull() {
			return dataTypeOrNull;
		}

		/**
		 * Throws through Objects.nonNullOrThrow for a DataType that has no constant here.
		 */
		public static ExtendedDataType getDataType(final DataType dataType) {
			return Objects.nonNullOrThrow(
					extendedDataTypesMap.get(dataType)
					, "getExtendedDataType(%s) unexpected DataType", dataType
					);
		}

		/**
		 * Throws IllegalArgumentException for unsupported elements; otherwise never null, since a
		 * missing data type becomes NODATATYPE.
		 */
		public static ExtendedDataType getDataType(final DataSourceElement element) {
			return getDataTypeOrNull(ExtendedObjectType.supported(element));
		}

		/**
		 * Null only for unsupported elements; a supported element that is neither business object
		 * nor prompt, or one whose data type is null, yields NODATATYPE.
		 */
		public static ExtendedDataType getDataTypeOrNull(final DataSourceElement element) {
			if (!ExtendedObjectType.isSupported(element)) {
				return null;
			} else {
				final DataType dataType = dataTypeOrNull(element);
				return dataType != null ? getDataType(dataType) : NODATATYPE;
			}
		}

		/**
		 * Only business objects and prompts carry a data type here; every other element gives
		 * null.
		 */
		private static DataType dataTypeOrNull(final DataSourceElement element) {
			final BusinessObject businessObject = Objects.castOrNull(BusinessObject.class, element);
			if(businessObject!=null) {
				return businessObject.getDataType();
			}
			final Prompt prompt = Objects.castOrNull(Prompt.class, element);
			if(prompt!=null) {
				return prompt.getDataType();
			}
			return null;
		}

		/**
		 * Passes the expression's type straight to the map lookup, so it needs a non-null type;
		 * getDataTypeOrNull checks for null first.
		 */
		public static ExtendedDataType getDataType(final DPExpression dpExpression) {
			return getDataType(dpExpression.getType());
		}

		public static ExtendedDataType getDataTypeOrNull(final DPExpression dpExpression) {
			return dpExpression.getType() != null ? getDataType(dpExpression) : null;
		}
	};

	/**
	 * Two-valued comparison result whose toString is a one-character symbol for compact output.
	 */
	public static enum SourceTargetMatch {
		DIFFERENT('#'),
		EQUAL('=');

		private final String symbol;

		private SourceTargetMatch(final char symbol) {
			this.symbol = String.valueOf(symbol);
		}

		public final boolean isDifferent() {
			return this == DIFFERENT;
		}

		public final boolean isEqual() {
			return this == EQUAL;
		}

		@Override
		public String toString() {
			return symbol;
		}

		/**
		 * Maps true to EQUAL and false to DIFFERENT.
		 */
		public static SourceTargetMatch of(final boolean isEqual) {
			return isEqual ? EQUAL : DIFFERENT;
		}

		/**
		 * Equal when both are the same reference, including both null, or when equals says so;
		 * null against a non-null value is DIFFERENT.
		 */
		public static<T> SourceTargetMatch of(final T sourceOrNull, final T targetOrNull) {
			return of(sourceOrNull == targetOrNull || sourceOrNull != null && sourceOrNull.equals(targetOrNull));
		}

	}

	/**
	 * Declaration order matters: by ordinal DIFFERENT < CLOSE < EQUAL, and getValidityWith relies
	 * on that ordering.
	 */
	public static enum SourceTargetProximity {
		DIFFERENT('#'),
		CLOSE('~'),
		EQUAL('=');

		private final String symbol;

		private SourceTargetProximity(final char symbol) {
			this.symbol = String.valueOf(symbol);
		}

		public final boolean isDifferent() {
			return this == DIFFERENT;
		}

		public final boolean isClose() {
			return this == CLOSE;
		}

		public final boolean isEqual() {
			return this == EQUAL;
		}

		/**
		 * Valid when at least as near as the threshold: CLOSE against EQUAL is INVALID, CLOSE
		 * against CLOSE is VALID, and anything against DIFFERENT is VALID.
		 */
		public SourceTargetValidity getValidityWith(final SourceTargetProximity threshold) {
			return SourceTargetValidity.of(this.compareTo(threshold) >= 0);
		}

		@Override
		public String toString() {
			return symbol;
		}

	}

	public static enum SourceTargetValidity {
		INVALID('-'),
		VALID('+');

		private final String symbol;

		private SourceTargetValidity(final char symbol) {
			this.symbol = String.valueOf(symbol);
		}

		public final boolean isInvalid() {
			return this == INVALID;
		}

		public final boolean isValid() {
			return this == VALID;
		}

		@Override
		public String toString() {
			return symbol;
		}

		public static SourceTargetValidity of(final boolean isValid) {
			return isValid ? VALID : INVALID;
		}

	}

	/**
	 * Supplies the minimum proximities for object type and data type; under the EQUAL defaults
	 * only exact matches pass.
	 */
	public static abstract interface TargetValidationPolicy {
		public SourceTargetProximity getObjectTypeProximityThreshold();
		public SourceTargetProximity getDataTypeProximityThreshold();

		public static final SourceTargetProximity DefaultObjectTypeProximityThreshold = SourceTargetProximity.EQUAL;
		public static final SourceTargetProximity DefaultDataTypeProximityThreshold = SourceTargetProximity.EQUAL;

	}

	/**
	 * Per data provider id, the EClasses of the query objects that reference this source; the
	 * TreeMap keeps ids sorted.
	 */
	private final Map<String, Set<EClass>> sourceQueryObjects;
	/**
	 * Per data provider id, the EClasses of the ancestors of those same query objects.
	 */
	private final Map<String, Set<EClass>> sourceQueryObjectsRec;
	{
		// Instance initializers run before any constructor body, so both maps already exist,
		// empty, when the constructors call registerSource and trace this proxy's toString.
		sourceQueryObjects =new TreeMap<String, Set<EClass>>();
		sourceQueryObjectsRec = new TreeMap<String, Set<EClass>>();
	}

	/**
	 * Orders EClasses by name only, so distinct classes with equal names compare as equal.
	 */
	private static class EClassComparator implements Comparator<EClass> {

		@Override
		public int compare(final EClass o1, final EClass o2) {
			return o1.getName().compareTo(o2.getName());
		}

		public static List<EClass> sorted(final Collection<EClass> eClasses) {
			final List<EClass> sortedEClasses = new ArrayList<EClass>(eClasses);
			Collections.sort(sortedEClasses, new EClassComparator());
			return sortedEClasses;
		}

		/**
		 * Renders the sorted names as one parenthesised, separated group through Pretty.
		 */
		public static Pretty prettySorted(final Collection<EClass> eClasses) {
			final List<String> sortedNames = new ArrayList<String>();
			for (final EClass eClass : sorted(eClasses)) {
				sortedNames.add(eClass.getName());
			}
			return Pretty.paren(Pretty.separated(sortedNames));
		}
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		// A missing source is rendered from its stored fields behind a Missing- prefix; a present
		// one is rendered by the register from its element.
		if (isMissingSource()) {
			sb.append("Missing-");
			DataSourceHelpers.doGetDisplay(sb
					, DataSourceHelpers.getDisplayObjectType(getObjectTypeOrNull()), getDataTypeOrNull(), DataSourceHelpers.getDisplayDataType(getDataTypeOrNull())
					, getPathOrNull(), DataSourceHelpers.getDisplayPath(getPathOrNull())
					, DataSourceHelpers.getDisplayName(getNameOrNull())
					, DataSourceHelpers.getDisplayId(getId())
					, getTechnicalNameOrNull(), DataSourceHelpers.getDisplayTechnicalName(getTechnicalNameOrNull())
					).toString();
		} else {
			sb.append(register().getDisplaySource(getElementOrNull()));
		}
		// Merges the direct records of every data provider; the HashSet drops a class recorded
		// under several ids before sorting, and the ancestor records are not shown.
		final Set<EClass> allEClasses = new HashSet<EClass>();
		for (final Set<EClass> eClasses : sourceQueryObjects.values()) {
			allEClasses.addAll(eClasses);
		}
		sb.append(EClassComparator.prettySorted(allEClasses));
		return sb.toString();
	}

	@Override
	public final int hashCode() {
		// Rests on getId alone, matching equals, so two proxies with the same id are
		// interchangeable in hash collections.
		return getId().hashCode();
	}

	@Override
	public final boolean equals(final Object obj) {
		final SourceProxy rhs = Objects.castOrNull(SourceProxy.class, obj);
		if (rhs == null) {
			return false;
		} else {
			return getId().equals(rhs.getId());
		}
	}

	private SourceProxy(final SourceRegister register, final DataSourceElement sourceElement) {
		// Registration happens inside the constructor, so the register receives this proxy before
		// construction ends, and the trace below follows it.
		super(register, sourceElement);
		registerSource();
		TraceLog.XS("ChangeSourceEngine.AvailableSource %s", this);
	}

	private SourceProxy(final SourceRegister register, final String id, final String nameOrNull) {
		// Builds a proxy for a source that has no element, known only by id and optional name.
		super(register, id, nameOrNull);
		registerSource();
		TraceLog.XS("ChangeSourceEngine.MissingSource %s", this);
	}

	private void registerSource() {
		register().registerSource(this);
	}

	static SourceProxy make(final SourceRegister register, final DataSourceElement sourceElementOrNull, final String sourceId, final String sourceNameOrNull) {
		// Chooses the element-backed constructor when an element is given, otherwise the
		// id-and-name one; either way the new proxy registers itself.
		return sourceElementOrNull != null ? new SourceProxy(register, sourceElementOrNull) : new SourceProxy(register, sourceId, sourceNameOrNull);
	}

	final boolean isUsedBySourceQueryIn(final QuerySpec sourceQS, final EClass eClass) {
		// Looks under the query's data provider id and consults only the direct records, not the
		// ancestor records.
		return isUsedBySourceQueryIn(sourceQS.getDataProviderId(), eClass);
	}

	/**
	 * True when eClass is recorded itself or is a supertype of any recorded class. Example: with
	 * {X} recorded and X a subtype of Y, asking for X or Y gives true, while asking for a subtype
	 * of X gives false.
	 */
	private static boolean contains(final Set<EClass> eClasses, final EClass eClass) {
		if (eClasses.contains(eClass)) {
			return true;
		} else {
			for (final EClass scope : eClasses) {
				if (scope.getEAllSuperTypes().contains(eClass)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isUsedByAnySourceQueryIn(final EClass eClass) {
		// Scans every data provider id recorded for this source and stops at the first hit.
		for (final String sourceDPId : sourceQueryObjects.keySet()) {
			if (isUsedBySourceQueryIn(sourceDPId, eClass)) {
				return true;
			}
		}
		return false;
	}

	private Set<EClass> getSourceQueryObjects(final String sourceDPId) {
		return Objects.nonNullOrDefault(sourceQueryObjects.get(sourceDPId), Collections.<EClass>emptySet());
	}

	private boolean isUsedBySourceQueryIn(final String sourceDPId, final EClass eClass) {
		final Set<EClass> eClasses = getSourceQueryObjects(sourceDPId);
		return contains(eClasses, eClass);
	}

	/**
	 * Same scan over the ancestor records, so it hits when any ancestor of a recorded query object
	 * has, or derives from, eClass.
	 */
	private boolean isUsedRecursivelyByAnySourceQueryIn(final EClass eClass) {
		for (final String sourceDPId : sourceQueryObjectsRec.keySet()) {
			if (isUsedRecursivelyBySourceQueryIn(sourceDPId, eClass)) {
				return true;
			}
		}
		return false;
	}

	private Set<EClass> getSourceQueryRecScopes(final String sourceDPId) {
		return Objects.nonNullOrDefault(sourceQueryObjectsRec.get(sourceDPId), Collections.<EClass>emptySet());
	}

	private boolean isUsedRecursivelyBySourceQueryIn(final String sourceDPId, final EClass eClass) {
		final Set<EClass> eClasses = getSourceQueryRecScopes(sourceDPId);
		return contains(eClasses, eClass);
	}

	private boolean isInPredefinedCondition() {
		// Each of these four checks one queryspec EClass across all data providers, with
		// supertype-aware matching on the direct records only.
		return isUsedByAnySourceQueryIn(QueryspecPackage.Literals.PREDEFINED_CONDITION);
	}

	private boolean isInResultSet() {
		return isUsedByAnySourceQueryIn(QueryspecPackage.Literals.RESULT_OBJECT);
	}

	private boolean isInConditionPart() {
		return isUsedByAnySourceQueryIn(QueryspecPackage.Literals.COMPARISON_CONDITION);
	}

	private boolean isInSorts() {
		return isUsedByAnySourceQueryIn(QueryspecPackage.Literals.SORT_OBJECT);
	}

	private static boolean isAllowedInResultSet(final BusinessObject businessObject) {
		// These read the target business object's own usage flags and do not depend on the source.
		return businessObject.isForResult();
	}

	private static boolean isAllowedInFilters(final BusinessObject businessObject) {
		return businessObject.isForFilter();
	}

	private static boolean isAllowedInSorts(final BusinessObject businessObject) {
		return businessObject.isForSort();
	}

	/**
	 * Creates and stores an empty HashSet on first access so callers can add to the returned set
	 * directly.
	 */
	private static <K,V> Set<V> getOrPutEmptySet(final Map<K,Set<V>> map, final K k) {
		Set<V> values = map.get(k);
		if (values == null) {
			values = new HashSet<V>();
			map.put(k, values);
		}
		return values;
	}

	void addSourceQueryObject(final QuerySpec sourceQS, final EObject sourceQueryObject) {
		// Records the query object's own EClass under the query's data provider id, and the
		// EClasses of its ancestors in the second map; duplicates collapse in the sets. The usage
		// checks and complementWithQuerySpecs only see objects added before they run.
		final String sourceDPId = sourceQS.getDataProviderId();
		addSourceQueryObject(getOrPutEmptySet(sourceQueryObjects, sourceDPId), sourceQueryObject);
		addSourceQueryObject(getOrPutEmptySet(sourceQueryObjectsRec, sourceDPId), EObjects.ancestors(sourceQueryObject));
	}

	private static void addSourceQueryObject(final Set<EClass> eClasses, final EObject sourceQueryObject) {
		// Only the class is kept, not the object, so repeated uses of the same class in one query
		// are recorded once.
		final EClass scope = sourceQueryObject.eClass();
		eClasses.add(scope);
	}

	private static void addSourceQueryObject(final Set<EClass> eClasses, final Iterable<? extends EObject> sourceQueryObjects) {
		for (final EObject sourceQueryObject : sourceQueryObjects) {
			addSourceQueryObject(eClasses, sourceQueryObject);
		}
	}

	final void complementWithQuerySpecs() {
		// A source used in any predefined condition is complemented as a Filter with no data type;
		// called before any query object is recorded, this does nothing because the maps are
		// empty.
		if (isInPredefinedCondition()) {
			complementObjectType(ExtendedObjectType.Filter);
			complementDataType(ExtendedDataType.NODATATYPE);
		}
	}

	final void complementWithDictionary(final DPExpression dpExpression) {
		// Takes name, object type and data type from the dictionary expression; the type lookups
		// pass null when the expression's kind or type is not recognised.
		complementName(dpExpression);
		complementObjectType(dpExpression);
		complementDataType(dpExpression);
	}

	private void complementName(final DPExpression dpExpression) {
		final String valueFromExprOrNull = dpExpression.getName();
		complementName(valueFromExprOrNull);
	}

	private void complementObjectType(final DPExpression dpExpression) {
		final ExtendedObjectType valueFromExprOrNull = ExtendedObjectType.getObjectTypeOrNull(dpExpression);
		complementObjectType(valueFromExprOrNull);
	}

	private void complementDataType(final DPExpression dpExpression) {
		final ExtendedDataType valueFromExprOrNull = ExtendedDataType.getDataTypeOrNull(dpExpression);
		complementDataType(valueFromExprOrNull);
	}

	/**
	 * Read-only result of comparing this source with one target element under a validation policy.
	 */
	public static interface TargetElementAssessment {
		public TargetValidationPolicy getValidationPolicy();
		public SourceProxy getSource();
		public boolean isValid();
		public boolean isAmbiguous();
		public DataSourceElement getElement();
		public String getId();
		public String getName();
		public String getTechnicalNameOrNull();
		public String getParentPathOrNull();
		public String getPathOrNull();
		public ExtendedObjectType getObjectType();
		public ExtendedDataType getDataType();
		public SourceTargetMatch getIdMatch();
		public SourceTargetMatch getNameMatch();
		public SourceTargetMatch getTechnicalNameMatch();
		public SourceTargetMatch getParentPathMatch();
		public SourceTargetMatch getPathMatch();
		public SourceTargetProximity getObjectTypeProximity();
		public SourceTargetProximity getDataTypeProximity();
		public SourceTargetValidity getObjectTypeValidity();
		public SourceTargetValidity getDataTypeValidity();
		public SourceTargetValidity getUsageValidity();

	}

	/**
	 * Every value is computed once in the constructor, so later changes to the source or target
	 * are not reflected.
	 */
	private static final class TargetElementAssessmentImpl implements TargetElementAssessment {
		private final TargetValidationPolicy validationPolicy;
		private final SourceProxy source;

		private final boolean isValid;
		private final DataSourceElement targetElement;

		private final String targetId;
		private final String targetName;
		private final String targetTechnicalNameOrNull;
		private final String targetParentPathOrNull;
		private final String targetPathOrNull;
		private final ExtendedObjectType targetObjectType;
		private final ExtendedDataType targetDataType;

		private final SourceTargetMatch idMatch;
		private final SourceTargetMatch nameMatch;
		private final SourceTargetMatch technicalNameMatch;
		private final SourceTargetMatch parentPathMatch;
		private final SourceTargetMatch pathMatch;
		private final SourceTargetProximity objectTypeProximity;
		private final SourceTargetProximity dataTypeProximity;
		private final SourceTargetValidity objectTypeValidity;
		private final SourceTargetValidity dataTypeValidity;
		private final SourceTargetValidity usageValidity;

		private static void printMatch(final StringBuilder sb, final String name, final SourceTargetMatch match, final Object left, final Object value, final Object right) {
			// Prints a line only for a DIFFERENT match, so equal fields stay silent; left and
			// right wrap the target's value.
			boolean mustPrint = !match.isEqual();
			final String matchText = match.isEqual() ? "equal" : "different";
			if (mustPrint) {
				sb
				.append(lineSeparator)
				.append(indent)
				.append(matchText)
				.append(" ")
				.append(name)
				.append(": ")
				.append(left)
				.append(value)
				.append(right)
				;
			}
		}

		private static void printProximity(final StringBuilder sb, final String name, final SourceTargetProximity proximity, final SourceTargetValidity validity, final Object left, final Object value, final Object right) {
			// Prints when the proximity is not EQUAL or the validity is INVALID, adding an
			// [invalid] tag in the latter case. Example: a CLOSE, VALID object type prints close
			// objectType: followed by the target type.
			boolean mustPrint = !proximity.isEqual() || !validity.isValid();
			final String compatibilityText = proximity.isEqual() ? "equal" : proximity.isClose() ? "close" : "different";
			final String validityText = validity.isValid() ? "valid" : "invalid";
			if (mustPrint) {
				sb
				.append(lineSeparator)
				.append(indent)
				.append(compatibilityText);
				if (validity.isInvalid()) {
					sb
					.append(" [")
					.append(validityText)
					.append("]");
				}
				sb
				.append(" ")
				.append(name)
				.append(": ")
				.append(left)
				.append(value)
				.append(right)
				;
			}
		}

		private static void printValidity(final StringBuilder sb, final String name, final SourceTargetValidity validity) {
			// Prints only an invalid validity.
			boolean mustPrint = !validity.isValid();
			final String validityText = validity.isValid() ? "valid" : "invalid";
			if (mustPrint) {
				sb
				.append(lineSeparator)
				.append(indent)
				.append(validityText)
				.append(" ")
				.append(name);
			}
		}

		/**
		 * Falls back to CRLF when the line.separator property is absent.
		 */
		private static final String lineSeparator = System.getProperty("line.separator", "\r\n");
		private static final String indent = "   ";

		public static void print(final StringBuilder sb, final TargetElementAssessment assessment) {
			final TargetElementAssessment x = assessment;
			// Starts with the target element display, then flags invalid and ambiguous, then only
			// the checks that are not equal or not valid; an equal, valid assessment prints just
			// the element line.
			DataSourceHelpers.printDataSourceElement(sb, x.getElement(), x.getPathOrNull());
			if (!x.isValid()) {
				sb
				.append(lineSeparator)
				.append(indent)
				.append("is invalid")
				;
			}
			if (x.isAmbiguous()) {
				sb
				.append(lineSeparator)
				.append(indent)
				.append("is ambiguous")
				;
			}
			printMatch(sb, "id", x.getIdMatch(), "'", x.getId(), "'");
			printMatch(sb, "path", x.getPathMatch(), "", x.getPathOrNull(), "");
			printMatch(sb, "parentPath", x.getParentPathMatch(), "", x.getParentPathOrNull(), "");
			printMatch(sb, "name", x.getNameMatch(), "[", x.getName(), "]");
			printMatch(sb, "technicalName", x.getTechnicalNameMatch(), "'", x.getTechnicalNameOrNull(), "'");
			printProximity(sb, "objectType", x.getObjectTypeProximity(), x.getObjectTypeValidity(), "", x.getObjectType(), "");
			printProximity(sb, "dataType", x.getDataTypeProximity(), x.getDataTypeValidity(), "", x.getDataType(), "");
			printValidity(sb, "usage", x.getUsageValidity());
		}

		@Override
		public final String toString() {
			final StringBuilder sb = new StringBuilder();
			// Leads with the policy's own toString before the shared print layout.
			sb.append("TargetElementAssessment by ")
			.append(getValidationPolicy())
			.append(lineSeparator)
			.append(indent);
			print(sb, this);
			return sb.toString();
		}

		private static SourceTargetMatch idMatch(final SourceProxy sourceProxy, final String targetId) {
			// Compares the target's id with the identifier of whichever target element the
			// register reports as sharing the source's id; EQUAL when they match, or when no such
			// element exists and the target id is null as well.
			final DataSourceElement targetElementWithSameIdOrNull = sourceProxy.register().findTargetElementWithSameId(sourceProxy);
			final String sameTargetIdOrNull = targetElementWithSameIdOrNull != null ? targetElementWithSameIdOrNull.getIdentifier() : null;
			return SourceTargetMatch.of(sameTargetIdOrNull, targetId);
		}

		private TargetElementAssessmentImpl(final TargetValidationPolicy validationPolicy, final SourceProxy source, final DataSourceElement targetElement) {
			// Requires non-null policy, source and target. getObjectType and getDataType below
			// throw IllegalArgumentException for unsupported targets, which is why
			// targetElementAssessmentOrNull checks support first.
			this.validationPolicy = Objects.nonNullOrThrow(validationPolicy);
			this.source = Objects.nonNullOrThrow(source);
			this.targetElement = Objects.nonNullOrThrow(targetElement);

			// isValidTarget applies the same three validity rules stored below, and additionally
			// requires the target to be supported.
			this.isValid = source.isValidTarget(validationPolicy, targetElement);

			this.targetId = DataSourceHelpers.getId(targetElement);
			this.targetName = DataSourceHelpers.getName(targetElement);
			this.targetTechnicalNameOrNull = DataSourceHelpers.getTechnicalNameOrNull(targetElement);
			this.targetParentPathOrNull = source.register().getTargetParentPathOrNull(targetElement);
			this.targetPathOrNull = source.register().getTargetPathOrNull(targetElement);
			this.targetObjectType = ExtendedObjectType.getObjectType(targetElement);
			this.targetDataType = ExtendedDataType.getDataType(targetElement);

			this.idMatch = idMatch(source, targetId);
			this.nameMatch = SourceTargetMatch.of(source.getNameOrNull(), targetName);
			this.technicalNameMatch = SourceTargetMatch.of(source.getTechnicalNameOrNull(), targetTechnicalNameOrNull);
			this.parentPathMatch = SourceTargetMatch.of(source.getParentPathOrNull(), targetParentPathOrNull);
			this.pathMatch = SourceTargetMatch.of(source.getPathOrNull(), targetPathOrNull);
			this.objectTypeProximity = source.getTargetObjectTypeProximity(targetElement);
			this.dataTypeProximity = source.getTargetDataTypeProximity(targetElement);
			this.objectTypeValidity = source.getTargetObjectTypeValidity(validationPolicy, targetElement);
			this.dataTypeValidity = source.getTargetDataTypeValidity(validationPolicy, targetElement);
			this.usageValidity = source.getTargetUsageValidity(targetElement);
		}

		@Override
		public final TargetValidationPolicy getValidationPolicy() {
			return validationPolicy;
		}

		@Override
		public final SourceProxy getSource() {
			return source;
		}

		@Override
		public final boolean isValid() {
			return this.isValid;
		}

		@Override
		public final boolean isAmbiguous() {
			// Derived only from the path comparison: a target whose path differs from the source's
			// counts as ambiguous.
			return pathMatch.isDifferent();
		}

		@Override
		public final DataSourceElement getElement() {
			return targetElement;
		}

		@Override
		public final String getId() {
			return targetId;
		}

		@Override
		public final String getName() {
			return targetName;
		}

		@Override
		public final String getTechnicalNameOrNull() {
			return targetTechnicalNameOrNull;
		}

		@Override
		public final String getParentPathOrNull() {
			return targetParentPathOrNull;
		}

		@Override
		public final String getPathOrNull() {
			return targetPathOrNull;
		}

		@Override
		public final ExtendedObjectType getObjectType() {
			return targetObjectType;
		}

		@Override
		public final ExtendedDataType getDataType() {
			return targetDataType;
		}

		@Override
		public final SourceTargetMatch getIdMatch() {
			return idMatch;
		}

		@Override
		public final SourceTargetMatch getNameMatch() {
			return nameMatch;
		}

		@Override
		public final SourceTargetMatch getTechnicalNameMatch() {
			return technicalNameMatch;
		}

		@Override
		public final SourceTargetMatch getParentPathMatch() {
			return parentPathMatch;
		}

		@Override
		public final SourceTargetMatch getPathMatch() {
			return pathMatch;
		}

		@Override
		public final SourceTargetProximity getObjectTypeProximity() {
			return objectTypeProximity;
		}

		@Override
		public final SourceTargetProximity getDataTypeProximity() {
			return dataTypeProximity;
		}

		@Override
		public final SourceTargetValidity getObjectTypeValidity() {
			return objectTypeValidity;
		}

		@Override
		public final SourceTargetValidity getDataTypeValidity() {
			return dataTypeValidity;
		}

		@Override
		public final SourceTargetValidity getUsageValidity() {
			return usageValidity;
		}

	}

	public final TargetElementAssessment targetElementAssessmentOrNull(final TargetValidationPolicy validationPolicy, final DataSourceElement targetElement) {
		// Returns null instead of throwing when the target is not a supported kind.
		return SourceProxy.ExtendedObjectType.isSupported(targetElement) ? targetElementAssessment(validationPolicy, targetElement) : null;
	}

	public final TargetElementAssessment targetElementAssessment(final TargetValidationPolicy validationPolicy, final DataSourceElement targetElement) {
		// Builds the assessment directly, so an unsupported target throws
		// IllegalArgumentException.
		return new TargetElementAssessmentImpl(validationPolicy, this, targetElement);
	}

	public final boolean isValidTarget(final TargetValidationPolicy validationPolicy, final DataSourceElement targetElement) {
		// Requires support plus valid object type, data type and usage; && stops at the first
		// failing check, so the later checks, and the usage warnings they log, are skipped.
		return SourceProxy.ExtendedObjectType.isSupported(targetElement)
				&& getTargetObjectTypeValidity(validationPolicy, targetElement).isValid()
				&& getTargetDataTypeValidity(validationPolicy, targetElement).isValid()
				&& getTargetUsageValidity(targetElement).isValid();
	}

	private SourceTargetValidity getTargetObjectTypeValidity(final TargetValidationPolicy validationPolicy, final DataSourceElement targetElement) {
		// Proximity against the policy's object type threshold; see getValidityWith for the
		// ordering rule.
		return getTargetObjectTypeProximity(targetElement).getValidityWith(validationPolicy.getObjectTypeProximityThreshold());
	}

	private SourceTargetProximity getTargetObjectTypeProximity(final DataSourceElement targetElement) {
		final SourceProxy.ExtendedObjectType sourceObjectTypeOrNull = getObjectTypeOrNull();
		// An unknown source object type counts as CLOSE, so it passes a CLOSE threshold but fails
		// the EQUAL default.
		if (sourceObjectTypeOrNull == null) {
			return SourceTargetProximity.CLOSE;
		} else {
			final SourceProxy.ExtendedObjectType targetObjectType = SourceProxy.ExtendedObjectType.getObjectType(targetElement);
			return objectTypeProximity(sourceObjectTypeOrNull, targetObjectType);
		}
	}

	/**
	 * CLOSE only for a Dimension source against a Hierarchy, Level or attribute target, or an
	 * attribute source against a Dimension; the reverse of the first two is DIFFERENT. Example:
	 * MeasureAttribute to Dimension is CLOSE, Hierarchy to Dimension is DIFFERENT.
	 */
	private static SourceTargetProximity objectTypeProximity(final SourceProxy.ExtendedObjectType sourceObjectType, final SourceProxy.ExtendedObjectType targetObjectType) {
		return
				sourceObjectType == targetObjectType ? SourceTargetProximity.EQUAL
						:
							sourceObjectType == SourceProxy.ExtendedObjectType.Dimension &&  targetObjectType == SourceProxy.ExtendedObjectType.Hierarchy
							|| sourceObjectType == SourceProxy.ExtendedObjectType.Dimension &&  targetObjectType == SourceProxy.ExtendedObjectType.Level
							|| sourceObjectType == SourceProxy.ExtendedObjectType.Dimension &&  targetObjectType.isAttribute()
							|| sourceObjectType.isAttribute() && targetObjectType == SourceProxy.ExtendedObjectType.Dimension
							? SourceTargetProximity.CLOSE
									: SourceTargetProximity.DIFFERENT;
	}

	private SourceTargetProximity getTargetDataTypeProximity(final DataSourceElement targetElement) {
		final SourceProxy.ExtendedDataType sourceDataTypeOrNull = getDataTypeOrNull();
		// An unknown source data type counts as CLOSE, like an unknown object type.
		if (sourceDataTypeOrNull == null) {
			return SourceTargetProximity.CLOSE;
		} else {
			final SourceProxy.ExtendedDataType targetDataType = SourceProxy.ExtendedDataType.getDataType(targetElement);
			// In UNV_UNX mode a STRING source against a LONG_TEXT target is raised to EQUAL, in
			// that direction only; elsewhere the pair is CLOSE through their shared STRING
			// category.
			if (register().getChangeSourceMode() == ChangeSourceMode.UNV_UNX && sourceDataTypeOrNull == SourceProxy.ExtendedDataType.STRING && targetDataType == SourceProxy.ExtendedDataType.LONG_TEXT) {
				return SourceTargetProximity.EQUAL;
			} else {
				return dataTypeProximity(sourceDataTypeOrNull, targetDataType);
			}
		}
	}

	/**
	 * EQUAL for the same type; within one category CLOSE, except MISC where distinct types are
	 * DIFFERENT; across categories the helper decides. Examples: DATE vs TIME is CLOSE, CURRENCY
	 * vs PERCENT is DIFFERENT, NUMERIC vs MEMBER is CLOSE.
	 */
	private static SourceTargetProximity dataTypeProximity(final SourceProxy.ExtendedDataType sourceDataType, final SourceProxy.ExtendedDataType targetDataType) {
		return
				targetDataType == sourceDataType ? SourceTargetProximity.EQUAL
						: 	sourceDataType.getCategory() == targetDataType.getCategory() ? sourceDataType.getCategory() != SourceProxy.ExtendedDataType.Category.MISC ? SourceTargetProximity.CLOSE
								: SourceTargetProximity.DIFFERENT
								: 	nonEqualDataTypesCategoriesAreClose(sourceDataType.getCategory(), targetDataType.getCategory()) ? SourceTargetProximity.CLOSE
										: SourceTargetProximity.DIFFERENT
										;
	}

	private static boolean nonEqualDataTypesCategoriesAreClose(final SourceProxy.ExtendedDataType.Category sourceDataType, final SourceProxy.ExtendedDataType.Category targetDataType) {
		// Must receive distinct categories, which dataTypeProximity ensures; equal ones throw
		// IllegalArgumentException.
		if (targetDataType == sourceDataType) {
			throw new IllegalArgumentException(String.format(
					"ChangeSource.SourceProxy.nonEqualDataTypesAreClose called with equal DataTypes: %s"
					, sourceDataType));
		}
		// A target without data type is never close. Otherwise a MEMBER source is close to every
		// other category, the typed categories are close only to a MEMBER target, and a NODATATYPE
		// source is close to nothing. Example: MEMBER to DATE is CLOSE, DATE to NUMERIC is not.
		if (targetDataType == SourceProxy.ExtendedDataType.Category.NODATATYPE) {
			return false;
		} else {
			switch (sourceDataType) {
			case MEMBER: return true;
			case NUMERIC:
			case STRING:
			case DATE:
			case MISC: return targetDataType == SourceProxy.ExtendedDataType.Category.MEMBER;
			case NODATATYPE:
			default: return false;
			}
		}
	}

	private SourceTargetValidity getTargetDataTypeValidity(final TargetValidationPolicy validationPolicy, final DataSourceElement targetElement) {
		// Same threshold rule as for object type, using the policy's data type threshold.
		return getTargetDataTypeProximity(targetElement).getValidityWith(validationPolicy.getDataTypeProximityThreshold());
	}

	private SourceTargetValidity getTargetUsageValidity(final DataSourceElement targetElement) {
		// A business object target must pass all three usage contexts; a context fails only if the
		// source is used there and the target's flag forbids it. Example: a target with isForSort
		// false fails when the source appears in a SORT_OBJECT.
		final BusinessObject targetBusinessObjectOrNull = Objects.castOrNull(BusinessObject.class, targetElement);
		final boolean targetIsABusinessObject = targetBusinessObjectOrNull != null;
		return SourceTargetValidity.of(
				/* targets that are not business objects have no usage constraints */
				!targetIsABusinessObject || isValidTargetUsageForResultSet(targetBusinessObjectOrNull) && isValidTargetUsageForFilters(targetBusinessObjectOrNull) && isValidTargetUsageForSorts(targetBusinessObjectOrNull)
				);
	}

	private boolean isValidTargetUsageFor(final String usage, final BusinessObject targetBusinessObject, final boolean isAllowed) {
		// Logs a warning naming the target, the context and this source when usage is not allowed,
		// then returns the flag unchanged.
		if (!isAllowed) {
			TraceLog.Warning("ChangeSourceEngine.targetUsageIsAllowedIn: target %s forbidden in %s for source %s"
					, register().getDisplayTarget(targetBusinessObject)
					, usage
					, this
					);
		}
		return isAllowed;
	}

	private boolean isValidTargetUsageForResultSet(final BusinessObject targetBusinessObject) {
		// Fails only when the target is not for result and the source appears as a RESULT_OBJECT.
		return isValidTargetUsageFor("ResultSet", targetBusinessObject, isAllowedInResultSet(targetBusinessObject) || !isInResultSet());
	}

	private boolean isValidTargetUsageForFilters(final BusinessObject targetBusinessObject) {
		// Filter usage is judged from comparison conditions only; predefined conditions are not
		// consulted here.
		return isValidTargetUsageFor("Filters", targetBusinessObject, isAllowedInFilters(targetBusinessObject) || !isInConditionPart());
	}

	private boolean isValidTargetUsageForSorts(final BusinessObject targetBusinessObject) {
		// Fails only when the target is not for sort and the source appears as a SORT_OBJECT.
		return isValidTargetUsageFor("Sorts", targetBusinessObject, isAllowedInSorts(targetBusinessObject) || !isInSorts());
	}

	/**
	 * Either a removal or a replacement; asRemoval and asReplacement return this for the matching
	 * kind and null for the other, acting as a typed downcast.
	 */
	public static interface TargetUpdate {
		public TargetRemoval asRemoval();
		public TargetReplacement asReplacement();
		public MappingStrategy.SuggestionStrategy getSuggestionStrategy();
		public SourceProxy getSource();
		public boolean isValid();
		public boolean isAmbiguous();
		public DataSourceElement getElementOrNull();
	}

	public static interface TargetRemoval extends TargetUpdate {
	}

	public static interface TargetReplacement extends TargetUpdate, TargetElementAssessment {
	}

	final TargetRemoval validTargetRemoval(final MappingStrategy.SuggestionStrategy strategy) {
		// Removal needs no target, so it is always built and always reports valid.
		return new TargetRemovalImpl(strategy);
	}

	final TargetReplacement validTargetReplacementOrNull(final MappingStrategy.SuggestionStrategy strategy, final DataSourceElement targetElementOrNull) {
		// Null for a null target or one that fails isValidTarget with the strategy as validation
		// policy; since this is the only place a replacement is built, every replacement passed
		// those checks when made.
		if (targetElementOrNull != null && isValidTarget(strategy, targetElementOrNull)) {
			return new TargetReplacementImpl(strategy, targetElementOrNull);
		}
		return null;
	}

	/**
	 * Inner class, so getSource returns the enclosing proxy; the strategy must be non-null.
	 */
	private abstract class AbstractTargetUpdate implements TargetUpdate {
		private final MappingStrategy.SuggestionStrategy strategy;

		private AbstractTargetUpdate(final MappingStrategy.SuggestionStrategy strategy) {
			this.strategy = Objects.nonNullOrThrow(strategy);
		}

		@Override
		public final MappingStrategy.SuggestionStrategy getSuggestionStrategy() {
			return strategy;
		}

		@Override
		public final SourceProxy getSource() {
			return SourceProxy.this;
		}
	}

	/**
	 * Has no target element, so it reports valid, never ambiguous, and a null element.
	 */
	private final class TargetRemovalImpl extends AbstractTargetUpdate implements TargetRemoval {
		private TargetRemovalImpl(final MappingStrategy.SuggestionStrategy strategy) {
			super(strategy);
		}

		@Override
		public final TargetRemoval asRemoval() {
			return this;
		}

		@Override
		public final TargetReplacement asReplacement() {
			return null;
		}

		@Override
		public final DataSourceElement getElementOrNull() {
			return null;
		}

		@Override
		public final boolean isValid() {
			return true;
		}

		@Override
		public final boolean isAmbiguous() {
			return false;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			// Shows only the strategy, as there is no target to describe.
			sb.append("Removal by ").append(getSuggestionStrategy());
			return sb.toString();
		}

	}

	/**
	 * Wraps an assessment built with the strategy as policy and forwards every assessment getter
	 * to it.
	 */
	private final class TargetReplacementImpl extends AbstractTargetUpdate implements TargetReplacement {
		private final TargetElementAssessment targetElementAssessment;

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			// Uses the same print layout as an assessment, headed by the strategy instead of the
			// policy.
			sb.append("Replacement by ").append(getSuggestionStrategy())
			.append(TargetElementAssessmentImpl.lineSeparator)
			.append(TargetElementAssessmentImpl.indent);
			TargetElementAssessmentImpl.print(sb, this);
			return sb.toString();
		}

		private TargetReplacementImpl(final MappingStrategy.SuggestionStrategy strategy, final DataSourceElement targetElement) {
			super(strategy);
			// Built on the enclosing proxy, so getSource and the assessment's source are the same
			// object.
			targetElementAssessment = SourceProxy.this.targetElementAssessment(strategy, targetElement);
		}

		@Override
		public final TargetRemoval asRemoval() {
			return null;
		}

		@Override
		public final TargetReplacement asReplacement() {
			return this;
		}

		@Override
		public final DataSourceElement getElementOrNull() {
			// Never null for a replacement, since the assessment requires a non-null target.
			return getElement();
		}

		@Override
		public final MappingStrategy.SuggestionStrategy getValidationPolicy() {
			return getSuggestionStrategy();
		}

		@Override
		public final boolean isValid() {
			// Reflects the assessment's stored result, already checked once in
			// validTargetReplacementOrNull.
			return targetElementAssessment.isValid();
		}

		@Override
		public final boolean isAmbiguous() {
			return targetElementAssessment.isAmbiguous();
		}

		@Override
		public final DataSourceElement getElement() {
			return targetElementAssessment.getElement();
		}

		@Override
		public final String getId() {
			return targetElementAssessment.getId();
		}

		@Override
		public final String getName() {
			return targetElementAssessment.getName();
		}

		@Override
		public final String getTechnicalNameOrNull() {
			return targetElementAssessment.getTechnicalNameOrNull();
		}

		@Override
		public final String getParentPathOrNull() {
			return targetElementAssessment.getParentPathOrNull();
		}

		@Override
		public final String getPathOrNull() {
			return targetElementAssessment.getPathOrNull();
		}

		@Override
		public final ExtendedObjectType getObjectType() {
			return targetElementAssessment.getObjectType();
		}

		@Override
		public final ExtendedDataType getDataType() {
			return targetElementAssessment.getDataType();
		}

		@Override
		public final SourceTargetMatch getIdMatch() {
			return targetElementAssessment.getIdMatch();
		}

		@Override
		public final SourceTargetMatch getNameMatch() {
			return targetElementAssessment.getNameMatch();
		}

		@Override
		public final SourceTargetMatch getTechnicalNameMatch() {
			return targetElementAssessment.getTechnicalNameMatch();
		}

		@Override
		public final SourceTargetMatch getParentPathMatch() {
			return targetElementAssessment.getParentPathMatch();
		}

		@Override
		public final SourceTargetMatch getPathMatch() {
			return targetElementAssessment.getPathMatch();
		}

		@Override
		public final SourceTargetProximity getObjectTypeProximity() {
			return targetElementAssessment.getObjectTypeProximity();
		}

		@Override
		public final SourceTargetProximity getDataTypeProximity() {
			return targetElementAssessment.getDataTypeProximity();
		}

		@Override
		public final SourceTargetValidity getObjectTypeValidity() {
			return targetElementAssessment.getObjectTypeValidity();
		}

		@Override
		public final SourceTargetValidity getDataTypeValidity() {
			return targetElementAssessment.getDataTypeValidity();
		}

		@Override
		public final SourceTargetValidity getUsageValidity() {
			return targetElementAssessment.getUsageValidity();
		}

	}

}
