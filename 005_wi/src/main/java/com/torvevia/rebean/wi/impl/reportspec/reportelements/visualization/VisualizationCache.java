/*
 * Holds one visualization's state: the formula expression bound to each data container ID, the
 * graphic instance, hidden expressions, an ID generator and dirty flags. setDirty,
 * setPropertyDirty and setNeedToSyncHiddenExpression each set their flag and, once
 * setXElementCache has attached a cache, register that it needs synchronizing. resetDirty clears
 * only the metadata flag, and nothing in this class clears the other two. The copy constructor
 * rebuilds the graphic instance by serializing it and reading it back, and it copies the hidden
 * expressions one by one.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.model.expression.IFormulaContent;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.feed.Feed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * contains data between ReBean and CVOM Textual data types will be managed on ReBean side Graphical data types will be managed on CVOM side
 *
 */
public class VisualizationCache {
  /**
   * Keys are data container IDs; the graphic instance's feeds hold these IDs as strings, which
   * getDataContainerId parses to look up entries here.
   */
  private Map<Integer, IFormulaExpression> dataContainerExpressions;
  private GraphicInstance graphicInstance;

  private boolean isMetaDataDirty = false;
  private boolean isPropertyDirty = false;
  private boolean needToSyncHiddenExpression = false;
  /**
   * The default constructor leaves this unset, but the copy constructor needs the source to have
   * one, because it seeds the new generator from the source's next ID.
   */
  private IDGenerator idGenerator;
  private List<HiddenExpression> hiddenExpressions;
  private XElementCache xcache;

  public VisualizationCache() {
    this.dataContainerExpressions = new HashMap<Integer, IFormulaExpression>();

    // initial size of the array can be changed for better perfomance
    this.hiddenExpressions = new ArrayList<HiddenExpression>(3);
  }

  /**
   * note: we should clone more carefully to follow copy on write contract
   * @param source object to be cloned
   */
  public VisualizationCache(VisualizationCache source) {
    // copy expressions map
    this.dataContainerExpressions = new HashMap<Integer, IFormulaExpression>();
    // Only the map is new; the expression objects it holds are shared with the source.
    this.dataContainerExpressions.putAll(source.getDataContainerExpressions());

    // hidden expressions clone
    this.hiddenExpressions = new ArrayList<HiddenExpression>(source.hiddenExpressions.size());
    for (HiddenExpression he : source.hiddenExpressions) {
      // Each hidden expression goes through HiddenExpression's copy constructor, so the copy's
      // list holds new objects.
      hiddenExpressions.add(new HiddenExpression(he));
    }

    this.idGenerator = new IDGenerator(source.getIDGenerator().getNextId());

    // deep clone for graphicInstance
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // The instance is written to bytes and rebuilt from them, so the copy gets its own graphic
    // instance instead of sharing the source's.
    source.graphicInstance.serialize(bos, false);
    byte[] serialized = bos.toByteArray();

    // Fails unless the registered visualization service is the implementation class, because that
    // class exposes the client whose factory rebuilds the instance.
    VisualizationServiceImpl vs = Check.isInstanceOf(Core.getService(IVisualizationService.class),
        VisualizationServiceImpl.class, "visualizationService");

    ByteArrayInputStream bis = new ByteArrayInputStream(serialized);
    GraphicInstance gi = vs.getVisualizationClient().getGraphicInstanceFactory().getGraphicInstance(bis);
    IOUtil.closeQuietly(bis);
    IOUtil.closeQuietly(bos);

    this.graphicInstance = gi;

    // force properties fetch from graphic instance
    isMetaDataDirty = true;
    // The flags are set directly rather than through the setters, since a fresh copy has no
    // XElementCache to notify; both are marked dirty so metadata and properties are re-read from
    // the rebuilt instance.
    isPropertyDirty = true;
  }

  public Map<Integer, IFormulaExpression> getDataContainerExpressions() {
    return dataContainerExpressions;
  }

  public void setDirty() {
    this.isMetaDataDirty = true;
    if (xcache != null) {
      xcache.registerNeedSynchro();
    }
  }

  public boolean isDirty() {
    return this.isMetaDataDirty;
  }

  public boolean isPropertyDirty() {
    return this.isPropertyDirty;
  }

  public void setPropertyDirty() {
    this.isPropertyDirty = true;
    if (xcache != null) {
      xcache.registerNeedSynchro();
    }
  }

  public boolean needToSyncHiddenExpression() {
    return this.needToSyncHiddenExpression;
  }

  public void setNeedToSyncHiddenExpression() {
    this.needToSyncHiddenExpression = true;
    if (xcache != null) {
      xcache.registerNeedSynchro();
    }
  }

  public void setGraphicInstance(GraphicInstance gi) {
    this.graphicInstance = gi;
  }

  public GraphicInstance getGraphicInstance() {
    return this.graphicInstance;
  }

  public IDGenerator getIDGenerator() {
    return idGenerator;
  }

  public void setIDGenerator(IDGenerator generator) {
    this.idGenerator = generator;
  }

  /**
   * Scans every entry with the formula service's comparison and returns the first matching key, or
   * -1 if none matches. HashMap order is unspecified, so when an expression is bound to several
   * containers, any one of their IDs may come back.
   */
  public int getDataContainerId(IFormulaExpression expr) {
    IFormulaService formulaService = Core.getService(IFormulaService.class);

    for (Map.Entry<Integer, IFormulaExpression> en : dataContainerExpressions.entrySet()) {

      if (formulaService.compareFormula((IFormulaContent) en.getValue(), expr, false))
        return en.getKey();
    }

    return -1;
  }

  public int getDataContainerId(IFormulaExpression expr, String feedId) {

    // Only the feed IDs "PrimaryValues" and "SecondaryValues" narrow the search; a null feed ID or
    // any other ID, such as "Categories", falls back to scanning the whole map.
    if (feedId == null || !("PrimaryValues".equals(feedId) || "SecondaryValues".equals(feedId)))
      return getDataContainerId(expr);

    // Only containers in the current data feed's feeds with this definition ID are tested, so an
    // expression bound in both value feeds resolves to the container of the requested feed.
    Feed[] feeds = getGraphicInstance().getFeeder().getCurrentDataFeed().findByDefId(feedId);

    IFormulaService formulaService = Core.getService(IFormulaService.class);

    for (Feed feed : feeds) {

      for (DataContainer dc : feed.getDataContainers()) {
        // Container IDs are parsed as decimal integers to match the map keys; a non-numeric ID
        // throws NumberFormatException.
        int dcId = Integer.parseInt(dc.getId());
        IFormulaExpression fe = dataContainerExpressions.get(dcId);

        if (formulaService.compareFormula(fe, expr, false))
          return dcId;

      }
    }

    return -1;

  }

  /**
   * A null expression removes the mapping, so getExpression then returns null, just as it does for
   * an ID that was never set.
   */
  public void setExpression(int dataContainerID, IFormulaExpression expr) {
    if (expr == null)
      getDataContainerExpressions().remove(new Integer(dataContainerID));
    else
      getDataContainerExpressions().put(new Integer(dataContainerID), expr);
  }

  public IFormulaExpression getExpression(int dataContainerID) {
    return getDataContainerExpressions().get(new Integer(dataContainerID));
  }

  /**
   * Returns the live list, so callers change the cache's hidden expressions directly.
   */
  public List<HiddenExpression> getHiddenExpressions() {
    return this.hiddenExpressions;
  }

  /**
   * Clears only the metadata flag; the property and hidden-expression flags stay set.
   */
  public void resetDirty() {
    this.isMetaDataDirty = false;
  }

  /**
   * Once this is set, the flag setters register a need for synchronizing with this cache.
   */
  public void setXElementCache(XElementCache xcache) {
    this.xcache = xcache;

  }
}
