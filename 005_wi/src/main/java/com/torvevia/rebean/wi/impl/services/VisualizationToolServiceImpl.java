/*
 * Places formula expressions into a visualization's feeds, hides or unhides dimension expressions
 * by rebuilding the block through slice-and-dice, builds a new visualization from row, column and
 * measure lists, and reads those lists back. When a visualization is built, createDataDescriptor
 * gives every data container a numeric string id and records id to expression in the element's
 * VisualizationCache. getMeasures and getAxisExpression later parse the ids stored in the graphic
 * instance's data descriptor and look them up in the same cache, so those reads depend on the
 * entries written at creation time. The injected vizService supplies feeds, graphic instances,
 * type switching, supported types and graphic settings copying.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.VisualizationCache;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.model.ElementProperty;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceZone;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.rebean.wi.toolbox.services.ISliceNDiceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.visualization.GraphicInstance;
import com.torvevia.visualization.VisualizationClient;
import com.torvevia.visualization.bcr.BCREngine;
import com.torvevia.visualization.bcr.IBCRResult;
import com.torvevia.visualization.bcr.settings.BCRAnalysisType;
import com.torvevia.visualization.bcr.settings.BCRRankedCharts;
import com.torvevia.visualization.bcr.settings.BCRSettings;
import com.torvevia.visualization.dataexchange.definition.AnalysisAxis;
import com.torvevia.visualization.dataexchange.definition.DataDescriptor;
import com.torvevia.visualization.dataexchange.definition.DatasetDescriptor;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.dataexchange.definition.MeasureValues;
import com.torvevia.visualization.dataexchange.definition.MeasureValuesGroup;
import com.google.inject.Inject;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implementation of IVisualizationToolService
 */
public class VisualizationToolServiceImpl implements IVisualizationToolService
{
   /**
    * Set by injection rather than through a constructor; every public method except
    * getHiddenExpressions calls it, directly or through a helper, on at least one path.
    */
   @Inject
   private final VisualizationServiceImpl vizService = null;

   /**
    * @see IVisualizationToolService#addFormulas(IContext, IRSXElement, List)
    */
   public void addFormulas(IContext context, IRSXElement xElement, List<IFormulaExpression> expressions)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(xElement, "visualization");
      Check.isNotNull(expressions, "expressions");

      int nbExpr = expressions.size();

      // With an empty list nothing happens. Otherwise four passes run in order: mandatory feeds up
      // to their minimum, optional feeds up to one, mandatory feeds up to their maximum, then
      // optional feeds up to their maximum. Each placed expression is added to the feed's own list
      // and removed from the caller's list, so whatever remains in expressions afterwards was not
      // placed.
      if (nbExpr > 0)
      {
         List<IFeed> feeds = vizService.getFeeds(context, xElement);

         // we process all mandatory feeds expression to get the minExpressions
         for (IFeed feed : feeds)
         {
            if (!feed.isOptional())
            {
               List<IFormulaExpression> feedExpressions = feed.getExpressions();
               // Each mandatory feed below its minimum receives at most one expression in this
               // pass, even when it is short by more. A feed with minExpressions 2 and no
               // expressions still gets only one here; later passes may add more.
               if (feedExpressions.size() < feed.getMinExpressions())
               {
                  for (IFormulaExpression expr : expressions)
                  {
                     if (accept(feed, expr))
                     {
                        feedExpressions.add(expr);
                        // The break right after the removal stops the for-each iterator from
                        // advancing over the changed list, which would otherwise throw
                        // ConcurrentModificationException.
                        expressions.remove(expr);
                        break;
                     }
                  }
               }
            }
         }

         // we process all optional feeds expression to get at least one
         // expression in each
         nbExpr = expressions.size();
         if (nbExpr > 0)
         {
            for (IFeed feed : feeds)
            {
               if (feed.isOptional())
               {
                  List<IFormulaExpression> feedExpressions = feed.getExpressions();
                  // Only optional feeds that are still empty take part, which spreads the leftover
                  // expressions so that each optional feed gets one before any feed gets a second.
                  if (feedExpressions.size() == 0)
                  {
                     for (IFormulaExpression expr : expressions)
                     {
                        if (accept(feed, expr))
                        {
                           feedExpressions.add(expr);
                           expressions.remove(expr);
                           break;
                        }
                     }
                  }
               }
            }
         }

         // we process all remaining mandatory feeds expression to get the
         // maxExpressions
         nbExpr = expressions.size();
         if (nbExpr > 0)
         {
            for (IFeed feed : feeds)
            {
               if (!feed.isOptional())
               {
                  List<IFormulaExpression> feedExpressions = feed.getExpressions();
                  // An index loop is used because matches are removed during the scan. After a
                  // removal the next expression shifts into slot i, so nbExpr is refreshed and i
                  // is decremented to recheck that slot. With [A, B, C] and A accepted at i=0, the
                  // list becomes [B, C], nbExpr becomes 2 and i returns to 0 to test B.
                  for (int i = 0; i < nbExpr; i++)
                  {
                     IFormulaExpression expr = expressions.get(i);
                     if (accept(feed, expr))
                     {
                        // The limit is checked before adding, so a feed with maxExpressions 3 that
                        // already holds 3 stops scanning at the first acceptable expression, which
                        // is then left for the following feeds.
                        if (feedExpressions.size() >= feed.getMaxExpressions())
                        {
                           break;
                        }

                        feedExpressions.add(expr);
                        expressions.remove(expr);
                        nbExpr = expressions.size();
                        --i;
                     }
                  }
               }
            }
         }

         // we process all remaining optional feeds expression and add all
         // remaining expression to these feeds
         nbExpr = expressions.size();
         if (nbExpr > 0)
         {
            for (IFeed feed : feeds)
            {
               if (feed.isOptional())
               {
                  List<IFormulaExpression> feedExpressions = feed.getExpressions();
                  // Same removal and rescan scheme as the mandatory pass, but over optional feeds.
                  // Any expression still in the list after this pass was rejected by every feed or
                  // found no feed with room.
                  for (int i = 0; i < nbExpr; i++)
                  {
                     IFormulaExpression expr = expressions.get(i);
                     if (accept(feed, expr))
                     {
                        if (feedExpressions.size() >= feed.getMaxExpressions())
                        {
                           break;
                        }

                        feedExpressions.add(expr);
                        expressions.remove(expr);
                        nbExpr = expressions.size();
                        --i;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Decides qualification compatibility. Measure feeds take measures and constants, constant
    * feeds take only constants, and feeds of any other qualification take everything that is
    * neither a measure nor a constant, such as dimensions and attributes.
    */
   private boolean accept(IFeed feed, IFormulaExpression expr)
   {
      if (feed.getExpressionQualification() == ExpressionQualification.MEASURE)
      {
         return expr.getQualification() == ExpressionQualification.MEASURE
               || expr.getQualification() == ExpressionQualification.CONSTANT;
      }
      else if (feed.getExpressionQualification() == ExpressionQualification.CONSTANT)
      {
         return expr.getQualification() == ExpressionQualification.CONSTANT;
      }
      else
      {
         return expr.getQualification() != ExpressionQualification.MEASURE
               && expr.getQualification() != ExpressionQualification.CONSTANT;
      }
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#hideExpression(IContext, IRSVisualization, IFeed, IFormulaExpression)
    */
   public void hideExpression(IContext context, IRSVisualization visualization, IFeed feed, IFormulaExpression expr)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(visualization, "visualization");
      Check.isNotNull(feed, "feed");
      Check.isNotNull(expr, "expr");
      // Only dimension and attribute expressions can be hidden. Measures, constants and other
      // qualifications fail this check before any slice-and-dice work starts.
      Check.isTrue(expr.getQualification().equals(ExpressionQualification.DIMENSION)
            || expr.getQualification().equals(ExpressionQualification.ATTRIBUTE), "expr");

      // we use SND!
      showHideExpression(context, visualization, feed, expr, true);
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#unhideExpression(IContext, IRSVisualization, IFeed, IFormulaExpression)
    */
   public void unhideExpression(IContext context, IRSVisualization visualization, IFeed feed, IFormulaExpression expr)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(visualization, "visualization");
      Check.isNotNull(feed, "feed");
      Check.isNotNull(expr, "expr");
      Check.isTrue(expr.getQualification().equals(ExpressionQualification.DIMENSION)
            || expr.getQualification().equals(ExpressionQualification.ATTRIBUTE), "expr");

      // we use SND!
      showHideExpression(context, visualization, feed, expr, false);
   }

   /**
    * Opens a slice-and-dice plan on the visualization and finds the zone whose ID equals the
    * feed's ID. In that zone it looks for the element whose formula compares equal to expr and
    * sets its HIDDEN flag. The block is rebuilt only when the flag actually changed. A missing
    * zone, a missing element or a flag already in the requested state leaves the report untouched.
    */
   private void showHideExpression(IContext context, IRSVisualization visualization, IFeed feed,
         IFormulaExpression expr, boolean hide)
   {
      ISliceNDiceService sndService = Core.getService(ISliceNDiceService.class);
      ISliceNDiceActionPlan plan = sndService.startSliceNDiceActionPlan(context, visualization);

      ISliceNDice snd = plan.getCurrentSliceNDice();
      Set<SliceNDiceZoneType> zones = snd.getZoneTypes();
      SliceNDiceZoneType zone = null;

      // find the slice and dice zone matching the feed
      for (SliceNDiceZoneType type : zones)
      {
         // Zones are matched to feeds purely by identical ID strings; if no zone type carries the
         // feed's ID, zone stays null and the method does nothing.
         if (type.getID().equals(feed.getID()))
         {
            zone = type;
            break;
         }
      }

      if (zone != null)
      {
         boolean needToCreateNewBlock = false;

         IFormulaService fservice = Core.getService(IFormulaService.class);

         ISliceNDiceZone z = snd.getZone(zone);

         List<ISliceNDiceElement> elements = z.getElements();
         for (ISliceNDiceElement element : elements)
         {
            // Only the first element whose formula matches is examined, because of the break that
            // follows, even when the flag is already set.
            if (fservice.compareFormula(element.getExpression(), expr, false))
            {
               if (element.getBooleanProperty(ElementProperty.HIDDEN) != hide)
               {
                  element.setProperty(ElementProperty.HIDDEN, hide);
                  needToCreateNewBlock = true;
               }
               break;
            }
         }

         if (needToCreateNewBlock)
         {
            // A new block is generated from the modified slice-and-dice state. Its graphic
            // settings are copied from the old visualization, and then it replaces the old element
            // in the report using the mapping returned with the block.
            SNDBlockCreationResult result = sndService.createBlockBySliceNDiceWithResult(context, snd);

            IRSVisualization newBlock = Check.isInstanceOf(result.getBlock(),
                  IRSVisualization.class, "visualization");
            vizService.copyGraphicSettings(context, visualization, newBlock);

            IReportSpecService rsService = Core.getService(IReportSpecService.class);
            rsService.replaceReportElement(context, visualization, newBlock, result.getMapping(), true, true);

            // Keep visualization style, alerters, autofit, bookmark, sizes and paddings
            Set<String> properties = new TreeSet<String>();

            properties.add("style");
            properties.add("alerters");
            properties.add("autofit-height");
            properties.add("autofit-width");
            properties.add("bookmark");
            properties.add("min-height");
            properties.add("min-width");
            properties.add("never-alternate");
            properties.add("padding-bottom");
            properties.add("padding-left");
            properties.add("padding-right");
            properties.add("padding-top");

            // Both casts assume RSVisualization instances. The instance check above covers only
            // the IRSVisualization interface, so any other implementation would raise
            // ClassCastException here.
            IXElement xsource = ((RSVisualization) visualization).getWrapped();
            IXElement xdest = ((RSVisualization) newBlock).getWrapped();

            for (String property : properties)
            {
               IPropertyValue v = xsource.getLocalPropertyByName(property);
               if (v != null)
               {
                  xdest.setPropertyByName(property, v.getValue());
               }
            }
         }
      }
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#createVisualization(IContext, IRSReportStructure,
    *      IVisualizationType, List, List, List, List)
    */
   public IRSVisualization createVisualization(IContext context, IRSReportStructure structure,
         IVisualizationType visualizationType, List<IFormulaExpression> rowAxis, List<IFormulaExpression> columnAxis,
         List<IFormulaExpression> measures, List<HiddenExpression> hidden)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(structure, "structure");

      IRSVisualization visualization = Core.create(IRSVisualization.class, structure);

      // The geographic pie type fills its feeds directly by feed ID instead of going through a
      // data descriptor. In this branch rowAxis, columnAxis and measures must be non-null, the
      // hidden list is not applied, and only the first measure is used.
      if (visualizationType != null && visualizationType.getID().equals("geographic/geopie"))
      {
         vizService.turnTo(context, visualizationType, visualization);

         List<IFeed> feeds = vizService.getFeeds(context, visualization);

         IFormulaExpression firstExpr = null;

         // The first row expression, or failing that the first column expression, becomes the map
         // item key. It is removed from the caller's list so that it is not repeated in the
         // compositer. For rows [Country, Region] and columns [Year], the key is Country and the
         // compositer receives Region and Year.
         if (rowAxis.size() > 0)
         {
            firstExpr = rowAxis.remove(0);
         }
         else if (columnAxis.size() > 0)
         {
            firstExpr = columnAxis.remove(0);
         }

         for (IFeed feed : feeds)
         {
            // When firstExpr is null, the MapItemKey feed falls through to the other ID checks,
            // matches none of them and stays empty.
            if ((firstExpr != null) && feed.getID().equals("MapItemKey"))
            {
               feed.getExpressions().add(firstExpr);
            }
            else if (feed.getID().equals("MapCompositer"))
            {
               List<IFormulaExpression> expressions = feed.getExpressions();
               expressions.addAll(rowAxis);
               expressions.addAll(columnAxis);
            }
            else if (feed.getID().equals("MapItemValue"))
            {
               if (measures.size() > 0)
               {
                  feed.getExpressions().add(measures.get(0));
               }
            }
         }
      }
      else
      {
         // For every other type, the graphic instance gets a data descriptor built from the three
         // lists. When no type is given, the best-ranked chart for that descriptor is chosen,
         // which is why the descriptor must be set before getBestVisualization runs.
         GraphicInstance gi = vizService.getGraphicInstance(context, visualization);

         ((RSVisualization) visualization).getHiddenExpressions().addAll(hidden);

         DataDescriptor dd = createDataDescriptor(visualization, rowAxis, columnAxis, measures);
         gi.setDataDescriptor(dd);

         String visualizationTypeId;

         if (visualizationType == null)
         {
            visualizationTypeId = getBestVisualization(context, gi);
         }
         else
         {
            visualizationTypeId = visualizationType.getID();
         }

         vizService.turnTo(context, visualizationTypeId, visualization);
      }

      return visualization;
   }

   /**
    * Ids run consecutively from 0 across rows, then columns, then measures. For rows [A, B],
    * columns [C] and measures [M], A=0 and B=1 go on axis 0, C=2 goes on axis 1, and M=3 gets its
    * own value group. Each id is also recorded in the cache so that getAxisExpression and
    * getMeasures can map it back to its expression.
    */
   private DataDescriptor createDataDescriptor(IRSVisualization visualization, List<IFormulaExpression> rowAxis,
         List<IFormulaExpression> columnAxis, List<IFormulaExpression> measures)
   {
      RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class,
            "visualization");

      VisualizationCache vc = getVCache(viz.getWrapped());

      DatasetDescriptor aDataset = new DatasetDescriptor();

      int id = 0;

      AnalysisAxis axis0 = null, axis1 = null;

      if (rowAxis != null && rowAxis.size() > 0)
      {
         axis0 = new AnalysisAxis();
         aDataset.addAxis(axis0);

         for (IFormulaExpression expr : rowAxis)
         {
            DimensionLabels dim = (DimensionLabels) FeedHelper.getInstance().createDataContainer(String.valueOf(id++),
                  expr);
            axis0.addDimensionLabels(dim);

            vc.getDataContainerExpressions().put(new Integer(dim.getId()), expr);
         }
      }

      if (columnAxis != null && columnAxis.size() > 0)
      {
         AnalysisAxis axis;

         // Without row expressions, columns take axis 0, so getRowAxisExpression will later return
         // them and getColumnAxisExpression will find no dimensions on axis 1.
         if (axis0 == null)
         {
            axis0 = new AnalysisAxis();
            aDataset.addAxis(axis0);
            axis = axis0;
         }
         else
         {
            axis1 = new AnalysisAxis();
            aDataset.addAxis(axis1);
            axis = axis1;
         }

         for (IFormulaExpression expr : columnAxis)
         {
            DimensionLabels dim = (DimensionLabels) FeedHelper.getInstance().createDataContainer(String.valueOf(id++),
                  expr);
            axis.addDimensionLabels(dim);

            vc.getDataContainerExpressions().put(new Integer(dim.getId()), expr);
         }
      }

      if (measures != null && measures.size() > 0)
      {
         // Measures ensure that a second axis exists. With rows only plus measures, an empty axis
         // 1 is added. With columns only plus measures, the columns sit on axis 0 and axis 1 is
         // created empty.
         if (axis1 == null)
         {
            axis1 = new AnalysisAxis();
            aDataset.addAxis(axis1);
         }

         for (IFormulaExpression expr : measures)
         {
            MeasureValues m = (MeasureValues) (Object) FeedHelper.getInstance()
                  .createDataContainer(String.valueOf(id++), expr);

            // Each measure is wrapped in its own value group, so the descriptor holds one group
            // per measure in the caller's order.
            MeasureValuesGroup mvg = new MeasureValuesGroup();
            mvg.addMeasureValues(m);

            vc.getDataContainerExpressions().put(new Integer(m.getId()), expr);

            aDataset.addValueGroup(mvg);
         }
      }

      DataDescriptor dd = new DataDescriptor();
      dd.setDatasetDescriptor(aDataset);

      return dd;
   }

   /**
    * Asks the BCR engine to rank every supported visualization type for the current data
    * descriptor, with any analysis type allowed and at most two results, and returns the
    * top-ranked graphic id.
    */
   private String getBestVisualization(IContext context, GraphicInstance gi)
   {
      VisualizationClient visuClient = vizService.getVisualizationClient();

      BCRSettings settings = new BCRSettings();
      settings.setAnalysisType(BCRAnalysisType.ANY);

      List<IVisualizationType> types = vizService.getSupportedVisualizations(context);
      int nbType = types.size();

      String[] chartIds = new String[nbType];
      for (int i = 0; i < nbType; i++)
      {
         chartIds[i] = types.get(i).getID();
      }

      // All supported type ids are passed as the first array; the second array is left empty.
      settings.setRankedCharts(new BCRRankedCharts(chartIds, new String[0]));
      settings.setResultsMaxCount(2);

      BCREngine engine = BCREngine.getDefaultInstance();
      IBCRResult[] results = engine.getRankedCharts(gi.getDataDescriptor(), null, settings, visuClient);

      if (results != null && results.length > 0)
      {
         // Results are taken in ranked order, so index 0 is the best match.
         return results[0].getPublicGraphicId();
      }

      // this code is executed only if there is a problem with the BCR
      return "businessgraphics/vertical_bar";
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#getRowAxisExpression(IContext, IRSVisualization)
    */
   public List<IFormulaExpression> getRowAxisExpression(IContext context, IRSVisualization visualization)
   {
      // Row expressions are read from axis 0, the axis that createDataDescriptor fills first.
      return getAxisExpression(context, visualization, 0);
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#getColumnAxisExpression(IContext, IRSVisualization)
    */
   public List<IFormulaExpression> getColumnAxisExpression(IContext context, IRSVisualization visualization)
   {
      // Axis 1 holds column expressions only when rows exist; otherwise it holds none, or the axis
      // is absent and an empty list is returned.
      return getAxisExpression(context, visualization, 1);
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#getMeasures(IContext, IRSVisualization)
    */
   public List<IFormulaExpression> getMeasures(IContext context, IRSVisualization visualization)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(visualization, "visualization");

      // Walks every value group and every measure in descriptor order and maps each container id
      // back to its expression through the cache. A null data descriptor yields an empty list. Ids
      // must parse as integers, otherwise parseInt throws NumberFormatException.
      GraphicInstance gi = vizService.getGraphicInstance(context, visualization);

      RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class,
            "visualization");
      VisualizationCache vc = getVCache(viz.getWrapped());

      List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>();

      DataDescriptor dataDescriptor = gi.getDataDescriptor();
      if (dataDescriptor != null)
      {

         DatasetDescriptor dsd = dataDescriptor.getDatasetDescriptor();

         MeasureValuesGroup[] valueGroupList = dsd.getValueGroupList();

         for (MeasureValuesGroup group : valueGroupList)
         {
            MeasureValues[] values = group.getMeasureValuesList();

            for (MeasureValues mv : values)
            {
               expressions.add(vc.getExpression(Integer.parseInt(mv.getId())));
            }
         }
      }

      return expressions;
   }

   /**
    * @see com.torvevia.rebean.wi.services.IVisualizationToolService#getHiddenExpressions(IContext, IRSVisualization)
    */
   public List<HiddenExpression> getHiddenExpressions(IContext context, IRSVisualization visualization)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(visualization, "visualization");

      RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class,
            "visualization");
      VisualizationCache vc = getVCache(viz.getWrapped());

      // Returns the list held by the element's visualization cache itself, not a new list.
      return vc.getHiddenExpressions();
   }

   /**
    * Returns the expressions of the dimensions on the given axis, in axis order. An axis index
    * beyond the descriptor's axes, or a null data descriptor, yields an empty list.
    */
   private List<IFormulaExpression> getAxisExpression(IContext context, IRSVisualization visualization, int axisIndex)
   {
      Check.isNotNull(context, "context");
      Check.isNotNull(visualization, "visualization");

      GraphicInstance gi = vizService.getGraphicInstance(context, visualization);

      RSVisualization viz = Check.isInstanceOf(visualization, RSVisualization.class,
            "visualization");
      VisualizationCache vc = getVCache(viz.getWrapped());

      AnalysisAxis axis = null;
      DataDescriptor dataDescriptor = gi.getDataDescriptor();

      if (dataDescriptor != null)
      {
         DatasetDescriptor dsd = dataDescriptor.getDatasetDescriptor();
         try
         {
            axis = dsd.getAxis(axisIndex);
         }
         catch (IndexOutOfBoundsException e)
         {
            // The out-of-range case is handled by catching the exception raised by getAxis rather
            // than by checking the axis count first.
            return Collections.emptyList();
         }
      }

      List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>();

      if (axis != null)
      {
         DimensionLabels[] dimensions = axis.getDimensionLabelsList();

         for (DimensionLabels dim : dimensions)
         {
            // The container id string is parsed back to the Integer key that createDataDescriptor
            // stored in the cache.
            expressions.add(vc.getExpression(Integer.parseInt(dim.getId())));
         }
      }

      return expressions;
   }

   /**
    * Assumes the element's cache is an XElementCache; any other cache type would raise
    * ClassCastException.
    */
   private static VisualizationCache getVCache(IXElement xelement)
   {
      return ((XElementCache) CacheHelper.getCache(xelement)).getVisualizationCache();
   }
}
