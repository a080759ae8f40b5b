/*
 * Describes one feed of a custom element: its id, qualification, target axis and cardinality
 * limits. The formulas themselves live in the element's cache, not in the feed. getExpressions
 * builds a fresh list from the cached data containers and passes it, together with a
 * CustomElementFeedChecker, to CollectionUtils.notNullList, pairing the list with the checker's
 * sync logic. setXElement must be called before any method that reaches the cache or the axis. The
 * feed also writes and reads itself as a FEED XML element.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.xelement.SimpleXElementChecker;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Element Feeds 
 */
public class CustomElementFeedImpl implements IFeed, IXmlWriteable {
  private String id;
  private String name;
  private String description;
  private ExpressionQualification qualification;
  private int min = 0;
  /**
   * Integer.MAX_VALUE stands for no upper limit; it is written as -1 in XML.
   */
  private int max = Integer.MAX_VALUE;
  private boolean optional = true;

  private RSCustomElementImpl xElement;

  /**
   * A value of -1 means no axis. For measure feeds this value is neither written to XML nor used
   * by getAxis.
   */
  private int axisIndex = -1;

  /**
   * Simple Constructor
   * 
   * @param id Feed ID
   * @param name Feed Name
   * @param description Feed desc
   * @param qualif qualification of feed
   * @param axisIndex Index of Axis of the crosstab this feed is mapped at
   * @param optional is the feed optional
   * @param minCardinality minimum number of expressions
   * @param maxCardinality maximum number of expressions
   */
  public CustomElementFeedImpl(String id, String name, String description, ExpressionQualification qualif, int axisIndex, boolean optional,
      int minCardinality, int maxCardinality) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.qualification = qualif;
    this.axisIndex = axisIndex;
    this.optional = optional;
    this.min = minCardinality;
    // Any negative maximum keeps the unlimited default. For example, -1 means unlimited, while 0
    // sets max to 0, so accept then refuses every formula.
    if (maxCardinality > -1) {
      this.max = maxCardinality;
    }
  }

  /**
   * Convenience constructor for feed
   * 
   * @param id
   * @param name
   * @param qualification
   * @param axisIndex
   * @param optional
   */
  public CustomElementFeedImpl(String id, String name, ExpressionQualification qualification, int axisIndex, boolean optional) {
    // Optional feeds get min 0 and required feeds get min 1, both with no upper limit and a null
    // description.
    this(id, name, null, qualification, axisIndex, optional, optional ? 0 : 1, -1);
  }

  public RSCustomElementImpl getXElement() {
    return xElement;
  }

  public void setXElement(RSCustomElementImpl element) {
    xElement = element;
  }

  @Override
  public String getID() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  @Override
  public ExpressionQualification getExpressionQualification() {
    return qualification;
  }

  @Override
  public int getMinExpressions() {
    return min;
  }

  @Override
  public int getMaxExpressions() {
    return max;
  }

  /**
   * Package-private; read by the checker both to resolve this feed's axis and when scanning other
   * feeds in getEffectiveAxis.
   */
  int getAxisIndex() {
    return this.axisIndex;
  }

  @Override
  public List<IFormulaExpression> getExpressions() {
    return getExpressions(true);
  }

  public List<IFormulaExpression> getUnmanagedExpressions() { // avoids synchro management
    return getExpressions(false);
  }

  /**
   * Copies each container's data formula into a new list on every call, so the list follows the
   * cache's container order, which is the index checkReplace uses. A missing container list yields
   * an empty list. When managedSynchro is false, the checker is built with sync turned off.
   */
  private List<IFormulaExpression> getExpressions(boolean managedSynchro) {
    List<CustomElementDataContainer> dataContainers = getCache().getDataContainers(id);

    List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>();
    if (dataContainers != null) {
      for (CustomElementDataContainer container : dataContainers) {
        expressions.add(container.getDataExpressionFormula());
      }
    }
   
    CustomElementFeedChecker checker = null; 
    if (managedSynchro) {
      checker = new CustomElementFeedChecker(xElement, this, axisIndex);
    } else {
      checker = new CustomElementFeedChecker(xElement, this, axisIndex, false);
    }
    
    return CollectionUtils.notNullList(expressions, checker);
  }


  private CustomElementCache getCache() {
    return ((XElementCache)CacheHelper.getCache(xElement.getWrapped())).getCustomElementCache();
  }


  public List<IFeedExpression> getFeedExpressions() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isOptional() {
    return optional;
  }

  @Override
  public boolean acceptMeasureNamesAsDimension() {
    return false;
  }

  @Override
  public String getDesignViewPlacementID() {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  public AxisRole getAxisRole() {
    throw new UnsupportedOperationException();
  }

  /**
   * Measure feeds always report axis 0; all other feeds use their own axisIndex.
   */
  @Override
  public IRSAxis getAxis() {
    if(ExpressionQualification.MEASURE.equals(qualification)) {
      return xElement.getOrCreateAxis(0);
    }
    return xElement.getOrCreateAxis(this.axisIndex);
  }

  @Override
  public boolean accept(IFormulaExpression expr) {
    Check.isNotNull(expr, "expr");
    // Refuses a formula once the cached count has reached the maximum, for example a max of 2 with
    // 2 formulas already held.
    if (getExpressions().size() >= getMaxExpressions()) { return false; }

    // A measure feed takes only measures and a dimension feed takes only non-measures. Feeds of
    // any other qualification accept every formula that fits.
    if (getExpressionQualification() == ExpressionQualification.MEASURE && expr.getQualification() != ExpressionQualification.MEASURE) { return false; }

    if (getExpressionQualification() == ExpressionQualification.DIMENSION && expr.getQualification() == ExpressionQualification.MEASURE) { return false; }

    return true;
  }

  private List<IFormulaExpression> getMeasures() {
    IDataContext dc = SimpleXElementChecker.getDataContext(xElement, true, -1, true);
    List<IDataExpression> expressions = dc.getExpressionsList();
    List<IFormulaExpression> exprs = new ArrayList<IFormulaExpression>(expressions.size());
    for (IDataExpression de : expressions) {
      Content content = (Content)de.getPropertyByName("content").getValue();
      if (content.getType() == ContentType.FORMULA) {
        IFormulaExpression deExpr = FormulaUtils.getREBeanFormula(de.getSession(), content.getExpression());
        exprs.add(deExpr);
      }
    }
    return exprs;
  }

  @Override
  public void writeXml(XmlWriter writer) throws XmlException {
    writer.startElement("FEED");
    writer.attribute("id", id);
    writer.attribute("qualification", qualification.toString());

    if (qualification != ExpressionQualification.MEASURE) {
      writer.attribute("axis", String.valueOf(axisIndex));
    }

    writer.attribute("min", String.valueOf(min));
    // The unlimited maximum is written as -1, which the constructor's "> -1" rule turns back into
    // unlimited on reading.
    if (max == Integer.MAX_VALUE) {
      writer.attribute("max", String.valueOf(-1));
    }
    else {
      writer.attribute("max", String.valueOf(max));
    }

    writer.endElement("FEED");
  }

  /**
   * Any qualification text other than the measure one reads as DIMENSION, and a missing axis
   * attribute gives -1. The min and max attributes must be present, because Integer.parseInt
   * rejects null.
   */
  public static CustomElementFeedImpl fromXml(XmlReader reader) {
    reader.require(XmlEventType.START_ELEMENT, null, "FEED");

    String id = reader.getAttributeValue("id");

    String qualif = reader.getAttributeValue("qualification");

    ExpressionQualification exprQualifaction = ExpressionQualification.DIMENSION;
    if (ExpressionQualification.MEASURE.toString().equals(qualif)) {
      exprQualifaction = ExpressionQualification.MEASURE;
    }

    String sAxis = reader.getAttributeValue("axis");
    int axisIndex = -1;
    if (sAxis != null) {
      axisIndex = Integer.parseInt(sAxis);
    }

    String sMin = reader.getAttributeValue("min");
    int minCardinality = Integer.parseInt(sMin);

    String sMax = reader.getAttributeValue("max");
    int maxCardinality = Integer.parseInt(sMax);

    // The attributes are read before this call moves the reader past the start tag.
    reader.readStartElement(null, "FEED");

    // The optional flag is derived as min == 0, and the name is left null.
    CustomElementFeedImpl feed = new CustomElementFeedImpl(
                                                           id,
                                                           null,
                                                           null,
                                                           exprQualifaction,
                                                           axisIndex,
                                                           minCardinality == 0,
                                                           minCardinality,
                                                           maxCardinality);
    return feed;
  }

  
}
