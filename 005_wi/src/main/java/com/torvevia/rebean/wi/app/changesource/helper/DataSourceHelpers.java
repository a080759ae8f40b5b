/*
 * Static helpers over the data source model: they look up elements by id and test their kind,
 * rewrite object ids when a document moves between data source types, render elements as one-line
 * display strings, and rank elements by how close their name is to a given text. Display text
 * flows from printDataSourceElement to doGetDisplay. printDataSourceElement gathers the id, name,
 * technical name, object type, data type and optional path; doGetDisplay joins the formatted
 * pieces. UNVDSOId parses ids of the form key.D<O|F><hex> once and offers both the rekeyed UNV
 * form and the UNX form. The static fields hold only a compiled pattern, functions and
 * comparators.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import com.torvevia.rebean.wi.app.changesource.dsomapping.SourceProxy;
import com.sap.sl.core.emf.util.Comparators;
import com.sap.sl.core.emf.util.Function;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.AnalysisDimension;
import com.sap.sl.datasource.AnalysisDimensionType;
import com.sap.sl.datasource.Attribute;
import com.sap.sl.datasource.BusinessLayerItem;
import com.sap.sl.datasource.BusinessObject;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.DataSourceCapability;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.sl.datasource.DataSourceHeader;
import com.sap.sl.datasource.Dimension;
import com.sap.sl.datasource.Measure;
import com.sap.sl.datasource.Property;
import com.sap.sl.datasourceinfo.DataSourceType;
import com.sap.tracelog.util.Pretty;

import java.util.Comparator;
import java.util.Formatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DataSourceHelpers
{
  private DataSourceHelpers()
  {
  }

  public static DataSourceElement findDataSourceElement(DataSource dataSource, String elementId)
  {
    return dataSource.getDataSourceElement(elementId);
  }

  /**
   * Unlike findDataSourceElement, a missing id is an error here: it throws NullPointerException
   * naming the id instead of returning null.
   */
  public static DataSourceElement getDataSourceElement(DataSource dataSource, String elementId)
  {
    DataSourceElement dataSourceElementOrNull = findDataSourceElement(dataSource, elementId);
    if (dataSourceElementOrNull == null) {
      throw new NullPointerException(String.format("getDataSourceElement: could not find element with id:'%s'", elementId));
    }
    return dataSourceElementOrNull;
  }

  public static boolean isTechnicalNameSupported(DataSource dataSource)
  {
    // A data source with no capability object is treated as not supporting technical names.
    DataSourceCapability dataSourceCapability = dataSource.getDataSourceCapability();
    return (dataSourceCapability != null) && (dataSourceCapability.isTechnicalNameSupported());
  }

  public static <T extends DataSourceElement> T getDataSourceElementAndCastOrNull(Class<T> clazz, DataSource dataSource, String elementId)
  {
    // A missing id still throws through getDataSourceElement, so a null result here only comes
    // from the cast step.
    DataSourceElement dataSourceElement = getDataSourceElement(dataSource, elementId);
    return Objects.castOrNull(clazz, dataSourceElement);
  }

  private static boolean isAttribute(Attribute x, Class<? extends BusinessObject> businessObjectClass)
  {
    // An attribute is classified by the type of its parent business object, so the same Attribute
    // type serves both measure and dimension attributes.
    return businessObjectClass.isInstance(x.getParent());
  }

  public static boolean isMeasureAttribute(Attribute x)
  {
    return isAttribute(x, Measure.class);
  }

  public static boolean isDimensionAttribute(Attribute x)
  {
    return isAttribute(x, Dimension.class);
  }

  public static boolean isMeasureAttribute(DataSourceElement x)
  {
    // Elements that are not Attributes yield false rather than an error.
    Attribute attributeOrNull = Objects.castOrNull(Attribute.class, x);
    return (attributeOrNull != null) && isMeasureAttribute(attributeOrNull);
  }

  public static boolean isDimensionAttribute(DataSourceElement x)
  {
    Attribute attributeOrNull = Objects.castOrNull(Attribute.class, x);
    return (attributeOrNull != null) && isDimensionAttribute(attributeOrNull);
  }

  /**
   * testing an instance of AnalysisDimension
   */
  public static boolean isTimeAnalysisDimension(AnalysisDimension analysisDimension)
  {
    return analysisDimension.getType() == AnalysisDimensionType.TIME;
  }

  public static boolean isTimeAnalysisDimension(DataSourceElement x)
  {
    // Any element that is not an AnalysisDimension is simply not a time dimension.
    AnalysisDimension analysisDimensionOrNull = Objects.castOrNull(AnalysisDimension.class, x);
    return (analysisDimensionOrNull != null) && isTimeAnalysisDimension(analysisDimensionOrNull);
  }

  /**
   * Parsed view of a UNV object id that keeps both its UNV form, with a replaceable data source
   * key, and the equivalent UNX form; instances are built only from parsed ids or from another
   * instance through withDSKey.
   */
  public static final class UNVDSOId
  {
    /**
     * UNV id = DSKEY.DOFID where : DOFID = D[OF]<HexObjId>
     */
    private static final Pattern unvIdRegex = Pattern.compile("(DS[^.]+)\\.D([OF])([0-9a-fA-F]+)");

    private static UNVDSOId parseUNVOrNull(final String dsoId)
    {
      // matches() needs the whole id to fit: "DS" plus anything up to the first dot, then "D", an
      // O or F qualifier and hex digits, so for "DSx.DO1F" the groups are "DSx", "O" and "1F".
      final Matcher m = unvIdRegex.matcher(dsoId);
      if (!m.matches()) { return null; }

      final String unvDSKey = m.group(1);
      final char unvQual = m.group(2).charAt(0);
      final String unvObjId = m.group(3);
      // Both forms are derived once here; for qualifier O and hex "1F" the object key is "DO1F"
      // and the UNX id is "OBJ_31".
      final String unvObjKey = unvObjKey(unvQual, unvObjId);
      final String unxId = unxId(unvQual, unvObjId);

      return new UNVDSOId(unvDSKey, unvObjKey, unxId);
    }

    private static UNVDSOId fromUNV(final String unvId)
    {
      final UNVDSOId xiIdOrNull = parseUNVOrNull(unvId);
      // Used where a UNV id is required, so a non-matching string becomes an
      // IllegalArgumentException rather than a null.
      if (xiIdOrNull == null) { throw new IllegalArgumentException(String.format("XIId.fromUNV: exception parsing '%s'", unvId)); }
      return xiIdOrNull;
    }

    private static String unvObjKey(final char unvQual, final String unvObjId)
    {
      return String.format("D%c%s", unvQual, unvObjId);
    }

    private static String unvId(final String unvDSKey, final String unvObjKey)
    {
      return String.format("%s.%s", unvDSKey, unvObjKey);
    }

    private static String unxQual(final char unvQual)
    {
      String unxQual;
      switch (unvQual) {
      case 'O':
        unxQual = "OBJ";
        break;
      case 'F':
        unxQual = "FIL";
        break;
      default:
        // The regex only admits O or F, so parseUNVOrNull never reaches this branch.
        throw new IllegalArgumentException(String.format("XIId: unexpected unvQual char:'%c'", unvQual));
      }
      return unxQual;
    }

    private static String unxId(final char unvQual, final String unvObjId)
    {
      final String unxQual = unxQual(unvQual);
      // The hex object number becomes decimal; a hex value above 7FFFFFFF does not fit in an int
      // and Integer.parseInt throws NumberFormatException.
      final int unxObjId = Integer.parseInt(unvObjId, 16);
      return String.format("%s_%d", unxQual, unxObjId);
    }

    private final String unvObjKey;
    private final String unvId;
    private final String unxId;

    private UNVDSOId(String unvDSKey, String unvObjKey, String unxId)
    {
      this.unvObjKey = unvObjKey;
      // Only the joined UNV id is kept, not the key itself, which is why withDSKey takes the new
      // key as an argument.
      this.unvId = unvId(unvDSKey, unvObjKey);
      this.unxId = unxId;
    }

    @Override
    public String toString()
    {
      return toUNV();
    }

    private String toUNV()
    {
      return unvId;
    }

    private String toUNX()
    {
      return unxId;
    }

    /**
     * Returns a new instance with the same object key and UNX id; the receiver is unchanged.
     */
    private UNVDSOId withDSKey(String unvDSKey) { return new UNVDSOId(unvDSKey, this.unvObjKey, this.unxId); }

    public static String fixedDSOId(final String dsoId, final DataSourceHeader dsHeaderOrNull)
    {
      // With a header, the id is converted from the header's own type to itself, so for a QT
      // header the data source key is replaced with the header key; without a header the id passes
      // through unchanged.
      if (dsHeaderOrNull != null) {
        DataSourceType dsType = dsHeaderOrNull.getDataSourceInfo().getDataSourceType();
        return newDSOId(dsoId, dsType, dsHeaderOrNull);
      }
      else {
        return dsoId;
      }
    }

    public static String convertedDSOId(final String oldDSOId, final DataSourceType oldDSType, final DataSourceHeader newDSHeader)
    {
      return newDSOId(oldDSOId, oldDSType, newDSHeader);
    }

    public static String convertedDSOId(final String oldDSOId, final DataSourceType oldDSType, final DataSourceType newDSType, final String newDSKey)
    {
      return newDSOId(oldDSOId, oldDSType, newDSType, newDSKey);
    }

    /**
     * Ids that are not UNV ids are returned as they are; UNV ids get the fixed key "DS99", so two
     * UNV ids that differ only in their key normalize to the same string.
     */
    public static String normalizedDSOId(final String oldDSOId)
    {
      final UNVDSOId oldXIIdOrNull = parseUNVOrNull(oldDSOId);
      if (oldXIIdOrNull == null) { return oldDSOId; }
      return oldXIIdOrNull.withDSKey("DS99").toUNV();
    }

    private static String newDSOId(final String oldDSOId, final DataSourceType oldDSType, final DataSourceHeader newDSHeader)
    {
      final DataSourceType newDSType = newDSHeader.getDataSourceInfo().getDataSourceType();
      final String newDSKey = newDSHeader.getKey();
      return newDSOId(oldDSOId, oldDSType, newDSType, newDSKey);
    }

    private static String newDSOId(final String oldDSOId, final DataSourceType oldDSType, final DataSourceType newDSType, final String newDSKey)
    {
      // Only ids from a QT source are rewritten: QT to QT keeps the UNV form with the new key, QT
      // to DSL switches to the UNX form, and every other pair leaves the id unchanged. For
      // example, "DS1.DF0A" goes to "DS7.DF0A" with a QT target keyed "DS7", and to "FIL_10" with
      // a DSL target. A QT id that does not parse makes fromUNV throw.
      if (oldDSType == DataSourceType.QT) {
        switch (newDSType) {
        case QT:
          return fromUNV(oldDSOId).withDSKey(newDSKey).toUNV();
        case DSL:
          return fromUNV(oldDSOId).toUNX();
        }
      }
      return oldDSOId;
    }
  }

  /**
   * Wrappers that render a data source element for trace output through the Pretty formatting
   * base.
   */
  public static final class PrettyDataSourceElements
  {
    private PrettyDataSourceElements()
    {
    }

    public static final class PrettyDataSourceElement extends Pretty
    {
      private final DataSourceElement object;
      private boolean shallow;

      private PrettyDataSourceElement(DataSourceElement object)
      {
        this(object, false);
      }

      private PrettyDataSourceElement(DataSourceElement object, boolean shallow)
      {
        this.object = object;
        this.shallow = shallow;
      }

      public PrettyDataSourceElement copy()
      {
        return new PrettyDataSourceElement(this.object, this.shallow);
      }

      public DataSourceElement object()
      {
        return this.object;
      }

      /**
       * Mutates this instance and returns it for chaining; call copy() first to leave the original
       * setting alone.
       */
      public PrettyDataSourceElement shallow(boolean shallow)
      {
        this.shallow = shallow;
        return this;
      }

      protected void pretty(Formatter fmt)
      {
        // A null element is allowed and is rendered as the word null.
        if (this.object == null) {
          print(fmt, "null");
          return;
        }

        // Renders as EClassName{identifier, [name]}.
        print(fmt, "%s{%s, [%s]}", this.object.eClass().getName(), this.object.getIdentifier(), this.object.getName());
      }
    }

    public static PrettyDataSourceElement pretty(DataSourceElement object)
    {
      return new PrettyDataSourceElement(object);
    }
  }

  public static String getDisplay(DataSourceElement element, PathMap pathMapOrNull)
  {
    // A null path map, or an element that is not a business layer item, gives no path, and the
    // name is shown instead.
    return printDataSourceElement(new StringBuilder(), element, getPathOrNull(pathMapOrNull, element)).toString();
  }

  public static StringBuilder printDataSourceElement(StringBuilder sb, DataSourceElement element)
  {
    return printDataSourceElement(sb, element, null);
  }

  public static StringBuilder printDataSourceElement(StringBuilder sb, DataSourceElement element, String pathOrNull)
  {
    final String id = getId(element);
    final String name = getName(element);
    final String technicalNameOrNull = getTechnicalNameOrNull(element);
    final SourceProxy.ExtendedObjectType objectType = SourceProxy.ExtendedObjectType.getObjectType(element);
    final SourceProxy.ExtendedDataType dataType = SourceProxy.ExtendedDataType.getDataType(element);
    // Each piece is formatted before the join. The raw dataType, path and technical name go along
    // too, because doGetDisplay only uses them to decide whether a piece appears.
    return doGetDisplay(sb, getDisplayObjectType(objectType), dataType, getDisplayDataType(dataType), pathOrNull, getDisplayPath(pathOrNull), getDisplayName(name), getDisplayId(id), technicalNameOrNull, getDisplayTechnicalName(technicalNameOrNull));
  }

  public static String doGetDisplay(final String displayObjectType, final SourceProxy.ExtendedDataType dataTypeOrNull, final String displayDataType, final String pathOrNull, final String displayPath, final String displayName, final String displayId, final String technicalNameOrNull, final String displayTechnicalName)
  {
    return doGetDisplay(new StringBuilder(), displayObjectType, dataTypeOrNull, displayDataType, pathOrNull, displayPath, displayName, displayId, technicalNameOrNull, displayTechnicalName).toString();
  }

  /**
   * Output is the object type, then ":dataType" if there is a data type, then the path or "..."
   * with the bracketed name, then @'id', then #'technicalName' if there is one. With no data type,
   * path or technical name, name "Sales" and id "A1" give the object type followed by
   * "...[Sales]@'A1'".
   */
  public static StringBuilder doGetDisplay(final StringBuilder sb, final String displayObjectType, final SourceProxy.ExtendedDataType dataTypeOrNull, final String displayDataType, final String pathOrNull, final String displayPath, final String displayName, final String displayId, final String technicalNameOrNull, final String displayTechnicalName)
  {
    sb.append(displayObjectType);

    if (dataTypeOrNull != null) {
      sb.append(":").append(displayDataType);
    }

    if (pathOrNull != null) {
      sb.append(displayPath);
    }
    else {
      sb.append("...").append(displayName);
    }

    sb.append(displayId);
    if (technicalNameOrNull != null) {
      sb.append(displayTechnicalName);
    }
    return sb;
  }

  public static String getId(DataSourceElement element)
  {
    return Objects.nonNullOrThrow(element.getIdentifier());
  }

  public static String getName(DataSourceElement element)
  {
    return Objects.nonNullOrThrow(element.getName());
  }

  public static String getTechnicalNameOrNull(DataSourceElement element)
  {
    // The technical name comes from the TECHNICAL_NAME custom property; absent means null.
    return getCustomProperty(element, "TECHNICAL_NAME", null);
  }

  private static BusinessLayerItem asBusinesssLayerItemOrNull(DataSourceElement elementOrNull)
  {
    return Objects.castOrNull(BusinessLayerItem.class, elementOrNull);
  }

  public static String getParentPathOrNull(PathMap pathMapOrNull, DataSourceElement elementOrNull)
  {
    // A null map gives null; otherwise the element is cast to BusinessLayerItem and the result,
    // null or not, is passed on to the map.
    if (pathMapOrNull == null) return null;
    BusinessLayerItem itemOrNull = asBusinesssLayerItemOrNull(elementOrNull);
    return pathMapOrNull.getParentPathOrNull(itemOrNull);
  }

  public static String getPathOrNull(PathMap pathMapOrNull, DataSourceElement elementOrNull)
  {
    // A null map or an element that is not a business layer item gives null. A business layer item
    // with no entry in the map is instead an error, reported through nonNullOrThrow with a message
    // naming the item.
    if (pathMapOrNull == null) return null;
    BusinessLayerItem itemOrNull = asBusinesssLayerItemOrNull(elementOrNull);
    if (itemOrNull == null) return null;

    String pathOrNull = pathMapOrNull.getPathOrNull(itemOrNull);
    return Objects.nonNullOrThrow(pathOrNull, "Cannot find path of BusinessLayerItem %s", itemOrNull);
  }

  private static String getCustomProperty(DataSourceElement element, String key, String defaultValue)
  {
    Iterable<Property> customProperties = element.getCustomProperties();
    // A null property list counts as empty, and the first property with a matching key wins, so
    // later duplicates are ignored.
    if (customProperties != null) {
      for (Property property : customProperties) {
        if (property.getKey().equals(key)) {
          return property.getValue();
        }
      }
    }
    return defaultValue;
  }

  public static String getDisplayId(DataSourceElement element)
  {
    return getDisplayId(getId(element));
  }

  public static String getDisplayId(String id)
  {
    return "@'" + id + "'";
  }

  public static String getDisplayName(DataSourceElement element)
  {
    return getDisplayName(getName(element));
  }

  public static String getDisplayName(String nameOrNull)
  {
    // A missing name shows as [UnknownName] instead of failing.
    return "[" + Objects.nonNullOrDefault(nameOrNull, "UnknownName") + "]";
  }

  public static String getDisplayTechnicalName(DataSourceElement element)
  {
    return getDisplayTechnicalName(getTechnicalNameOrNull(element));
  }

  public static String getDisplayTechnicalName(String technicalNameOrNull)
  {
    return "#'" + Objects.nonNullOrDefault(technicalNameOrNull, "NoTechnicalName") + "'";
  }

  public static String getDisplayParentPath(PathMap pathMapOrNull, DataSourceElement elementOrNull)
  {
    return getDisplayParentPath(getParentPathOrNull(pathMapOrNull, elementOrNull));
  }

  public static String getDisplayParentPath(String parentPathOrNull)
  {
    return Objects.nonNullOrDefault(parentPathOrNull, "[NoParentPath]");
  }

  public static String getDisplayPath(PathMap pathMapOrNull, DataSourceElement elementOrNull)
  {
    return getDisplayPath(getPathOrNull(pathMapOrNull, elementOrNull));
  }

  public static String getDisplayPath(String pathOrNull)
  {
    return Objects.nonNullOrDefault(pathOrNull, "[NoPath]");
  }

  public static String getDisplayObjectType(DataSourceElement element)
  {
    return getDisplayObjectType(SourceProxy.ExtendedObjectType.getObjectTypeOrNull(element));
  }

  public static String getDisplayObjectType(SourceProxy.ExtendedObjectType objectTypeOrNull)
  {
    return objectTypeOrNull != null ? objectTypeOrNull.toString() : "UnknownObjectType";
  }

  public static String getDisplayDataType(DataSourceElement element)
  {
    return getDisplayDataType(SourceProxy.ExtendedDataType.getDataType(element));
  }

  public static String getDisplayDataType(SourceProxy.ExtendedDataType dataTypeOrNull)
  {
    // A null data type is replaced by the default text before toString, so the call never
    // dereferences null.
    return Objects.nonNullOrDefault(dataTypeOrNull, "UnknownDataType").toString();
  }

  /**
   * Collects the elements whose names lie within an edit distance limit of an expected text, using
   * the SortedByDistance base for the collection. The overrides below supply the text to measure,
   * the limit test and a name-then-id ordering.
   */
  public static final class ClosestTargetDataSourceElementsByName extends SortedByDistance.Abstract<DataSourceElement>
  {
    private static final Function<DataSourceElement, String> name = new Function<DataSourceElement, String>() {
      @Override
      public String apply(DataSourceElement element)
      {
        return DataSourceHelpers.getName(element);
      }
    };
    private static final Function<DataSourceElement, String> id = new Function<DataSourceElement, String>() {
      @Override
      public String apply(DataSourceElement element)
      {
        return DataSourceHelpers.getId(element);
      }
    };
    private static final Comparator<DataSourceElement> byName = Comparators.comparing(name);
    /**
     * Equal names are ordered by id, so elements that share a name still get a fixed order.
     */
    private static final Comparator<DataSourceElement> byNameThenId = Comparators.thenComparing(byName, id);

    private final String expectedText;
    private final int maxDistance;

    private static int between(int min, int max, int value)
    {
      // Clamps value into [min, max].
      return Math.min(Math.max(min, value), max);
    }

    private ClosestTargetDataSourceElementsByName(String expectedText, double maxDistanceRate)
    {
      this.expectedText = expectedText;
      // The limit is the text length times the rate, truncated and clamped to [0, length]. For
      // "Revenue" (7 characters), a rate of 0.3 gives 2, a rate of 2 gives 14 clamped to 7, and a
      // negative rate gives 0.
      this.maxDistance = between(0, expectedText.length(), (int) (expectedText.length() * maxDistanceRate));
    }

    private ClosestTargetDataSourceElementsByName(String expectedText)
    {
      // A rate of 1 makes the limit the full length of the expected text.
      this(expectedText, 1d);
    }

    @Override
    protected final String expectedText()
    {
      return expectedText;
    }

    @Override
    protected final String getText(DataSourceElement element)
    {
      return DataSourceHelpers.getName(element);
    }

    @Override
    protected final boolean isAcceptable(DataSourceElement element, int distance)
    {
      // The bound is inclusive: a distance equal to maxDistance is accepted.
      return distance <= maxDistance;
    }

    @Override
    protected final Comparator<DataSourceElement> getComparator()
    {
      return byNameThenId;
    }

    public static Iterable<DataSourceElement> find(String expectedName, double maxDistanceRate, Iterable<? extends DataSourceElement> targetElements)
    {
      ClosestTargetDataSourceElementsByName closest = new ClosestTargetDataSourceElementsByName(expectedName, maxDistanceRate);
      // The returned Iterable is the collector itself, after every target has been added.
      closest.addAll(targetElements);
      return closest;
    }
  }
}
