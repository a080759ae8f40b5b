/*
 * Keeps a custom element's report spec in step with edits to one feed's formula list. For each
 * add, remove or replace it is told about, it resolves the feed's effective axis and puts the
 * formula on that axis. It then writes a data expression and a title expression into named data
 * contexts of the element's data spec. Finally it records both client ids in a data container in
 * the element's cache, keyed by feed id. Removal finds the data expression either by formula
 * comparison or through the cached container, deletes both entries, and drops a data context once
 * it is empty. Moves are always refused.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.internal.util.ListChecker;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.IDGenerator;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.List;

/**
 * The checker performing check for feeds
 */
public class CustomElementFeedChecker implements ListChecker<IFormulaExpression> {
  private static final long serialVersionUID = 2933035365487301714L;
  /**
   * Data context names are built from these constants: "AXIS_" plus the axis index for dimensions,
   * or "XMEASURES" for measures, each with "_TITLE" appended for the title context. For example,
   * the title context of axis 1 is "AXIS_1_TITLE".
   */
  private static final String XELEMENT_AXIS = "AXIS_";
  private static final String XELEMENT_MEASURES = "XMEASURES";
  private static final String TITLE = "_TITLE";
  
  private final RSCustomElementImpl xElement;
  private final CustomElementFeedImpl feed;
  /**
   * Only checkReplace reads this flag. When it is false, a replace updates the cached container
   * but leaves the axis list and the expressions looked up by client id untouched.
   */
  private final boolean isSyncNeeded;
  /**
   * The feed's preferred axis. A value of -1 makes getEffectiveAxis return null, so nothing is
   * placed on an axis, and only measure formulas pass the axis-index check in getDataContext.
   */
  private int axisIndex = -1;

  /**
   * Shorthand form with synchronization enabled, as used by
   * CustomElementFeedImpl.getExpressions().
   */
  CustomElementFeedChecker(RSCustomElementImpl element, CustomElementFeedImpl feed, int axisIndex) {
    this(element, feed, axisIndex, true);
  }

  CustomElementFeedChecker(RSCustomElementImpl element, CustomElementFeedImpl feed, int axisIndex, boolean isSyncNeeded) {
    this.xElement = element;
    this.axisIndex = axisIndex;
    this.feed = feed;
    this.isSyncNeeded = isSyncNeeded;
  }



  /**
   * Resolves the axis this feed writes to, creating it when needed, and returns null only for -1.
   * A preferred value of 1 is handled on its own; every other value is handled like 0.
   */
  private IRSAxis getEffectiveAxis(int preferredAxis) {
    IRSAxis resolvedAxis = null;

    if (preferredAxis != -1) {
      // if axis is commited we have a CAxis associated with feed, or if not we
      // assume we can control everything on axis 0
      if (preferredAxis == 1) {
        // With two axes the row feed uses axis 1, and with none it uses axis 0. For any other axis
        // count, the choice depends on whether other feeds already hold data.
        if (xElement.countAxis() == 2) {
          resolvedAxis = xElement.getOrCreateAxis(1);
        } else if(xElement.countAxis() == 0) {
          resolvedAxis = xElement.getOrCreateAxis(0);          
        } else {
          // Put the row feed in the 0-th axis, unless other feeds already
          // have expressions, in which case it goes to the 1-th axis.
          CustomElementCache cache = getCache();
          List<IFeed> feeds = cache.getFeeds();
          boolean foundExpressionOfOtherFeeds = false;
          for (IFeed aFeed : feeds) {
            int feedIndex = ((CustomElementFeedImpl)aFeed).getAxisIndex();
            // Feeds with index -1 or with the same preferred index are skipped. Only a non-empty
            // container list on some other axis counts. For example, with preferred 1 and another
            // feed on axis 0 holding one container, this feed goes to axis 1.
            if (feedIndex != -1 && feedIndex != preferredAxis) { // the feed is on another axis
              List<CustomElementDataContainer> dataContainers = cache.getDataContainers(aFeed.getID());
              if (dataContainers != null && dataContainers.size() > 0) {
                foundExpressionOfOtherFeeds = true;
              }
            }
          }
          
          if (foundExpressionOfOtherFeeds) {
            // We should put row feed to a new, 1st axis.
            resolvedAxis = xElement.getOrCreateAxis(1);
          } else {
            // It's ok to put the row feed to 0-th axis.
            resolvedAxis = xElement.getOrCreateAxis(0);          
          }
        }
      } else {
        // Axis 0 is used directly when the element has zero or two axes. Otherwise, the element's
        // existing contents may first have to be moved out of axis 0.
        if (xElement.countAxis() == 2 || xElement.countAxis() == 0) {
          resolvedAxis = xElement.getOrCreateAxis(0);
        } else {
          // If other feeds already have expressions on axis 0, move them
          // to axis 1 so that this feed can use axis 0.
          CustomElementCache cache = getCache();
          List<IFeed> feeds = cache.getFeeds();
          boolean foundExpressionOfOtherFeeds = false;
          for (IFeed aFeed : feeds) {
            int feedIndex = ((CustomElementFeedImpl)aFeed).getAxisIndex();
            if (feedIndex != -1 && feedIndex != preferredAxis) { // the feed is on another axis
              List<CustomElementDataContainer> dataContainers = cache.getDataContainers(aFeed.getID());
              if (dataContainers != null && dataContainers.size() > 0) {
                foundExpressionOfOtherFeeds = true;
              }
            }
          }
          
          // Axis 0 is fetched before axis 1 is created. Everything on axis 0 (expressions, sorts,
          // and their data and title expressions) is then moved to axis 1, and axis 0 is handed
          // back for this feed.
          if (foundExpressionOfOtherFeeds) {
            resolvedAxis = xElement.getOrCreateAxis(0);
            RSAxis axis = xElement.getOrCreateAxis(1);
            swapAxis(resolvedAxis, axis);
          } else {
            resolvedAxis = xElement.getOrCreateAxis(0);
          }          
        }
      }
    }

    return resolvedAxis;
  }



  /**
   * Appends the source expressions to the destination, moves each one's data and title expressions
   * into the destination's contexts, then appends the sorts. The source lists are cleared last,
   * because the loop still reads the source expressions and the source axis index.
   */
  private void swapAxis(IRSAxis sourceAxis, IRSAxis destAxis) {
    destAxis.getExpressions().addAll(sourceAxis.getExpressions());
    MovableList<IFormulaExpression> expressions = sourceAxis.getExpressions();
    for(IFormulaExpression expr : expressions) {
      // First tries a formula match in the source axis context, resolving the title through the
      // container with the same client id. If that finds nothing, it falls back to the container
      // this feed holds for the formula.
      IDataExpression dataDE = getDataExpression(expr, getIndex(sourceAxis));
      IDataExpression titleDE = null;
      CustomElementCache cache = getCache();
      if (dataDE != null) {
        // The "client-id" property carries the integer id assigned in checkAdd.
        int clientId = (Integer)dataDE.getPropertyByName("client-id").getValue();
        CustomElementDataContainer expressionFormulaLink = cache.getDataContainerByClientID(clientId);
        removeDataExpression(dataDE);
        
        titleDE = xElement.getDataExpressionByClientId(expressionFormulaLink.getTitleClientId());
        removeDataExpression(titleDE);        
      } else {
        CustomElementDataContainer dataContainer = cache.getDataContainer(feed.getID(), expr);
        if (dataContainer != null) {
          dataDE =  xElement.getDataExpressionByClientId(dataContainer.getDataClientId());          
          removeDataExpression(dataDE);
          titleDE = xElement.getDataExpressionByClientId(dataContainer.getTitleClientId());          
          removeDataExpression(titleDE);
        }
      }
      
      // A formula whose data expression cannot be found is moved on the axis only; nothing is
      // re-added to the data spec for it.
      if (dataDE != null) {
        addToDataSpec(dataDE, titleDE, destAxis);
      }
    }
    destAxis.getSorts().addAll(sourceAxis.getSorts());
    sourceAxis.getExpressions().clear();
    sourceAxis.getSorts().clear();
  }



  /**
   * Returns the wrapped axis id, which is the number used to name the axis data context. Null maps
   * to -1, the no-axis value.
   */
  private int getIndex(IRSAxis axis) {
    if (axis == null) {
      return -1;
    }
    return ((RSAxis)axis).getWrapped().getId();
  }

  @Override
  public boolean checkAdd(IFormulaExpression expr) {
    return checkAdd(expr, -1);
  }

  /**
   * Draws two successive ids from the cache's shared generator, the data id first and then the
   * title id. Puts the formula on the effective axis, if there is one, then writes the data and
   * title expressions to the data spec. Lastly, it stores a container linking both ids under the
   * feed id. Always returns true.
   */
  private boolean checkAdd(IFormulaExpression expr, int index) {
    Check.isNotNull(expr, "expr");
    CustomElementCache cache = getCache();

    IDGenerator idGenerator = cache.getIDGenerator();
    int dataExprId = idGenerator.getNextId();
    int titleExprId = idGenerator.getNextId();
	  IFormulaExpression titleExpression = createTitleExpression(expr);
    IRSAxis axis = getEffectiveAxis(axisIndex);

	  if(axis != null){
		  if(index != -1){
			List<IFormulaExpression> axisExpressions = axis.getExpressions();
	            // With two expressions on the axis, index 1 inserts between them, while index 2 or
	            // higher appends.
	            if (index < axisExpressions.size()) {
	                axisExpressions.add(index, expr);
	            }
	            else {
	                // not possible to add expression at given location,
	                // append it at the end
	                axisExpressions.add(expr);
	            }
		  }
		  else
		  {
			  axis.getExpressions().add(expr);
		  }
	  }

	    // This runs even when the axis is null. In that case getIndex gives -1, which only the
	    // measures context accepts.
	    IDataExpression dataExpr = addToDataSpec(expr, dataExprId, titleExpression, titleExprId, axis);
	    
	    CustomElementDataContainer dataContainer = new CustomElementDataContainer(dataExpr);
	    dataContainer.setTitleExpression(titleExpression);
	    dataContainer.setDataClientId(dataExprId);
	    dataContainer.setTitleClientId(titleExprId);
	    cache.addDataContainer(feed.getID(), dataContainer);

    return true;
  }

  @Override
  public boolean checkRemove(IFormulaExpression expr) {
    IRSAxis axis = getEffectiveAxis(axisIndex);

    IDataExpression de = getDataExpression(expr, getIndex(axis));
    CustomElementCache cache = getCache();
    if (de != null && cache.getDataContainer(feed.getID(), ((Integer)de.getPropertyByName("client-id").getValue()).intValue()) != null) {
      int clientId = (Integer)de.getPropertyByName("client-id").getValue();
      CustomElementDataContainer expressionFormulaLink = cache.getDataContainer(feed.getID(),clientId);
      removeDataExpression(de);
      removeDataExpression(xElement.getDataExpressionByClientId(expressionFormulaLink.getTitleClientId()));
      
      cache.removeDataContainer(feed.getID(), clientId);
      if (axis != null) {
        removeFromAxis(axis, expr);
      }
    } else {
      CustomElementDataContainer dataContainer = cache.getDataContainer(feed.getID(), expr);
      if (dataContainer != null) {
        IDataExpression dataDE =  xElement.getDataExpressionByClientId(dataContainer.getDataClientId());          
        removeDataExpression(dataDE);
        IDataExpression titleDE = xElement.getDataExpressionByClientId(dataContainer.getTitleClientId());          
        removeDataExpression(titleDE);
        cache.removeDataContainer(feed.getID(), dataContainer);
        if (axis != null) {
          removeFromAxis(axis, expr);
        }
      }
    }

    return true;
  }

  /**
   * Detaches the expression from its parent context and removes that context from the data spec by
   * name once it is empty, so getDataContext recreates it on the next add. Null is ignored, so
   * callers can pass lookups that found nothing.
   */
  private void removeDataExpression(IDataExpression de) {
    if (de != null) {
      IDataContext ctx = (IDataContext)de.getParentElement();
      ctx.getExpressionsList().remove(de);
      if (ctx.getExpressionsList().isEmpty()) {
        xElement.getWrapped().getDataSpec().removeDataContext(ctx.getName());
      }
    }
  }

  @Override
  public boolean checkMove(IFormulaExpression element) {
    // we do not support movement within feed for now
    return false;
  }

  @Override
  public boolean checkAdd(int index, IFormulaExpression expr) {
    return checkAdd(expr, index);
  }

  public boolean checkMove(int fromindex, int toindex) {
    return false;
  }

  /**
   * The index addresses the feed's cached container list. That container gets the new formula and
   * a fresh title formula and is written back to the cache. With sync enabled, the same index is
   * set on the axis list, and the data and title expressions found by client id are updated too.
   */
  @Override
  public boolean checkReplace(int index, IFormulaExpression expr) {
    Check.isNotNull(expr, "expr");
    CustomElementCache cache = getCache();

    IFormulaExpression titleExpression = createTitleExpression(expr);
    // An index outside the container list fails here, before anything is changed.
    CustomElementDataContainer customElementDataContainer = cache.getDataContainers(feed.getID()).get(index);
    FeedHelper.setExpression(customElementDataContainer.getDataExpression(), expr);
    customElementDataContainer.setTitleExpression(titleExpression);
    
    cache.updateDataContainer(feed.getID(), index, customElementDataContainer);
    
    if (isSyncNeeded) {
      IRSAxis axis = getEffectiveAxis(axisIndex);
      if (axis != null) {
        MovableList<IFormulaExpression> expressions = axis.getExpressions();
        expressions.set(index, expr);
      }
  
      IDataExpression dataDE = xElement.getDataExpressionByClientId(customElementDataContainer.getDataClientId());
      IDataExpression titleDE = xElement.getDataExpressionByClientId(customElementDataContainer.getTitleClientId());
      FeedHelper.setExpression(dataDE, expr);
      FeedHelper.setExpression(titleDE, titleExpression);
    }

    return true;
  }

  /*
   * Add generated data and title expressions to their dataContexts
   */
  private IDataExpression addToDataSpec(IFormulaExpression dataExpr, int dataId, IFormulaExpression titleExpression, int titleId, IRSAxis axis) {
    // The data expression goes to the measures context for measure formulas, and to AXIS_n
    // otherwise. The title goes to the matching _TITLE context, and contexts are created as
    // needed. Each expression gets its client id before its formula is set. Only the data
    // expression is returned; the title is reached later through its client id.
    IDataContext dataContext = getDataContext(xElement, isMeasure(dataExpr), getIndex(axis), false, true);
    IDataExpression deData = ROMObjectCombinationHelper.addDataExpression(dataContext);
    deData.setPropertyByName("client-id", dataId);
    FeedHelper.setExpression(deData, dataExpr);

    IDataContext dataContextTitle = getDataContext(xElement, isMeasure(dataExpr), getIndex(axis), true, true);
    IDataExpression deTitle = ROMObjectCombinationHelper.addDataExpression(dataContextTitle);
    deTitle.setPropertyByName("client-id", titleId);
    FeedHelper.setExpression(deTitle, titleExpression);
    
    return deData;
  }

  /*
   * Add supplied data and title expressions to the dataContexts of an axis
   */
  private void addToDataSpec(IDataExpression dataDE, IDataExpression titleDE,IRSAxis axis) {
    // Used by swapAxis. Both expressions are placed in axis contexts, because false is passed for
    // the measure flag.
    IDataContext dataContext = getDataContext(xElement, false, getIndex(axis), false, true);
    dataContext.getExpressionsList().add(dataDE);
    
    IDataContext dataContextTitle = getDataContext(xElement, false, getIndex(axis), true, true);
    dataContextTitle.getExpressionsList().add(titleDE);
  }

  /**
   * Returns the data context for measures or for the given axis, optionally
   * creating it when missing.
   * 
   * @param element the element owning the data spec
   * @param isMeasure whether the measures data context is wanted
   * @param axisIdx index of the axis, used when not a measure
   * @param isForTitle whether the title data context is wanted
   * @param createDataContext whether to create the data context if missing
   * @return the data context, or null if missing and not created
   */
  public static IDataContext getDataContext(RSXElement element, boolean isMeasure, int axisIdx, boolean isForTitle, boolean createDataContext) {
    IDataSpec dataSpec = ROMObjectCombinationHelper.getDataSpec(element.getWrapped());
    
    String dcName = null;
    if (isMeasure) {
      dcName = XELEMENT_MEASURES;
    } else {
      // Non-measure contexts need a real axis, so -1 fails this check.
      Check.isTrue(axisIdx > -1, "axisIdx");
      dcName = XELEMENT_AXIS + String.valueOf(axisIdx);
    }
    
    if (isForTitle) {
      dcName = dcName + TITLE;
    }
    
    IDataContext context = dataSpec.getDataContext(dcName);

    if (context == null && createDataContext) {
      context = ROMObjectCombinationHelper.addDataContext(dataSpec, dcName);
      // An attachment recording the axis index is added whenever axisIdx is not -1 and the context
      // is not a title context. This includes a measures context created while an axis is in use.
      // Title contexts never get one.
      if (axisIdx > -1 && !isForTitle) {
        IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(context);
        attachment.setAxisIndex(axisIdx);
      }
    }

    return context;
  }

  private boolean isMeasure(IFormulaExpression expr) {
    return expr.getQualification().equals(ExpressionQualification.MEASURE);
  }

  /**
   * Looks the context up without creating it. It turns each formula-typed content back into a
   * formula and returns the first one that compareFormula matches. Returns null when there is no
   * context or no match.
   */
  private IDataExpression getDataExpression(IFormulaExpression expr, int axisIdx) {
    IDataContext dc = getDataContext(xElement, isMeasure(expr), axisIdx, false, false);
    if (dc != null) {
      IFormulaService fs = Core.getService(IFormulaService.class);
      List<IDataExpression> expressions = dc.getExpressionsList();
      for (IDataExpression de : expressions) {
        Content content = (Content)de.getPropertyByName("content").getValue();
        if (content.getType() == ContentType.FORMULA) {
          IFormulaExpression deExpr = FormulaUtils.getREBeanFormula(de.getSession(), content.getExpression());
          if (fs.compareFormula(expr, deExpr, true)) { return de; }
        }
      }
    }
    return null;
  }

  /**
   * Prefers the complex formula service's name-of formula for the data formula. If that gives
   * null, it falls back to a constant formula holding the data formula's display text, built on
   * the element's structure.
   */
  private IFormulaExpression createTitleExpression(IFormulaExpression dataExpression) {

    IFormulaExpression  titleFormula = null;
    IComplexFormulaService complexFormulaService = Core.getService(IComplexFormulaService.class);

    titleFormula = complexFormulaService.createNameOfFormula(dataExpression);
    
    if(titleFormula == null){
    	IFormulaService formulaService = Core.getService(IFormulaService.class);
    	String formulaDisplayText = formulaService.getFormulaDisplayText(null, dataExpression);
    	titleFormula = formulaService.createConstantFormula(xElement.getStructure(), formulaDisplayText);
    }
    return titleFormula;
  }
  
  /**
   * The cache is fetched from the element's wrapped object on each call, and the checker holds no
   * reference to it.
   */
  private CustomElementCache getCache() {
    return ((XElementCache)CacheHelper.getCache(xElement.getWrapped())).getCustomElementCache();
  }
  
  /**
   * Removes only the first expression that compareFormula matches, not by equals, and reports
   * whether one was found. Later duplicates stay.
   */
  private boolean removeFromAxis(IRSAxis axis, IFormulaExpression exprToRemove) {
    MovableList<IFormulaExpression> expressions = axis.getExpressions();
    IFormulaService formulaService = Core.getService(IFormulaService.class);

    int index = -1;
    int size = expressions.size();

    for (int i = 0; i < size; i++) {
      IFormulaExpression expr = expressions.get(i);
      if (formulaService.compareFormula(expr, exprToRemove, true)) {
        index = i;
        break;
      }
    }

    if (index > -1) {
      expressions.remove(index);
    }
    
    return index > -1;
  }  
}
