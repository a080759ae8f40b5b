package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.exception.DrillExceptions;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaExpression;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IFormulaToken;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.IObjectToken;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IAxisBreak;
import com.torvevia.rebean.wi.model.reportspec.IAxisSort;
import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAbstractBag;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSBag;
import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSSection;
import com.torvevia.rebean.wi.model.reportspec.IRSWob;
import com.torvevia.rebean.wi.model.reportspec.Zone;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers to change block's axis to have a good drill effect.
 */
public class ReportBlockDrillHelper
{
   /**
    * Maps a source dimension identifier to the dimension identifier that replaces it. Entries are
    * keyed by identifier, so two expressions that resolve to the same source identifier keep only
    * the entry iterated last.
    */
   private final Map<IObjectIdentifier, IObjectIdentifier> configs;
   /**
    * Holds the token for both ends of every config entry, so changeFormula can always find the
    * token for a target taken from configs.
    */
   private final Map<IObjectIdentifier, IObjectToken> tokensmap;
   /**
    * Looked up once when the class loads and shared by all instances.
    */
   private static IVisualizationService graphservice = Core.getService(IVisualizationService.class);
   private final DocumentSessionCache sessioncache;

   /**
    * Constructor
    * @param structure the {@link IRSReportStructure} on which to operate
    * @param map The conf map
    */
   public ReportBlockDrillHelper(IRSReportStructure structure, Map<DictionaryExpression, DictionaryExpression> map )
   {
      configs = new HashMap<IObjectIdentifier, IObjectIdentifier>();
      tokensmap = new HashMap<IObjectIdentifier, IObjectToken>();
      // The structure must be an RSReportStructure wrapping an IDocument, or these casts throw
      // ClassCastException.
      sessioncache = CacheHelper.getCache(((IDocument) ((RSReportStructure) structure).getWrapped()).getSession());
      addConfig(map);
   }

   /**
    * Add a drill conf to this helper
    * @param map the map of old dimension to new dimension
    */
   private void addConfig(Map<DictionaryExpression, DictionaryExpression> map)
   {
      for( Map.Entry<DictionaryExpression, DictionaryExpression> entry: map.entrySet() )
      {
         DictionaryExpression from = entry.getKey();
         DictionaryExpression to = entry.getValue();
         // Entries with a null source or target are skipped silently.
         if( from != null && to != null )
         {
            IObjectToken fromtoken = sessioncache.getToken(from);
            IObjectToken totoken = sessioncache.getToken(to);
            configs.put(fromtoken.getObjectIdentifier(), totoken.getObjectIdentifier());
            tokensmap.put(fromtoken.getObjectIdentifier(), fromtoken);
            tokensmap.put(totoken.getObjectIdentifier(), totoken);
         }
      }
   }


   /**
    * Replace a {@link IRSDynamicBlock} to use the new dimension
    * @param block the {@link IRSDynamicBlock} to replace
    */
   public void replaceBlock(IRSDynamicBlock block)
   {
      //get the local configs that has the right to exist
      Map<IObjectIdentifier, IObjectIdentifier> localconfigs = getLocalConfig(block);
      // Only report blocks, sections and visualizations are supported. Anything else ends in
      // InvalidDrillActionException.
      if (block instanceof IRSReportBlock)
      {
         replaceBlock((IRSReportBlock) block, localconfigs);
      }
      else if (block instanceof IRSSection)
      {
         replaceSection((IRSSection) block, localconfigs);
      }
      else if (block instanceof IRSVisualization)
      {
         // For a visualization the filter computed above is not used. replaceGraph recomputes it
         // from the feeds, because hasDim never reports a dimension for a visualization.
         List<IFeed> feeds = graphservice.getFeeds(sessioncache.getCacheWorkingContext().getContext(), (IRSVisualization)block);
         replaceGraph(feeds);
      }
      else
      {
         throw ExceptionBuilder.make(DrillExceptions.InvalidDrillActionException.class);
      }

   }

   /**
    * Replace the feeds of a visualization to use the new dimension
    * @param feeds the feeds of the visualization
    */
   private void replaceGraph(List<IFeed> feeds )
   {
      // Targets already present in a mandatory dimension feed are dropped, so expressions on their
      // source dimension stay as they are.
      Map<IObjectIdentifier, IObjectIdentifier> localconfigs = getLocalConfig(feeds);
      for(IFeed feed: feeds )
      {
         // Only dimension feeds are rewritten. Measure and other feeds keep their expressions even
         // if they reference a source dimension.
         if( feed.getExpressionQualification() == ExpressionQualification.DIMENSION )
         {
            List<IFormulaExpression> exprList = feed.getExpressions();
            for( int i = 0; i < exprList.size(); i++ )
            {
               IFormulaExpression expr = exprList.get(i);
               IFormulaExpression newexpr = changeFormula(expr, localconfigs);
               if( newexpr != null )
               {
                  exprList.set(i, newexpr);
               }
            }
         }
      }
   }

   /**
    * Get the configuration with form <code>Map<oldDimID, newDimID></code> of a {@link IRSDynamicBlock}
    * @param block the block
    * @return the entries whose new dimension is not already in the block
    */
   private Map<IObjectIdentifier, IObjectIdentifier> getLocalConfig(IRSDynamicBlock block)
   {
      // Entries whose target dimension the block already shows are dropped, so expressions on
      // their source dimension stay unchanged.
      Map<IObjectIdentifier, IObjectIdentifier> localconfigs = new HashMap<IObjectIdentifier, IObjectIdentifier>(configs.size());
      for( Map.Entry<IObjectIdentifier, IObjectIdentifier> entry: configs.entrySet() )
      {
         if( !hasDim(block, entry.getValue()) )
         {
            localconfigs.put(entry.getKey(), entry.getValue());
         }
      }
      return localconfigs;
   }

   /**
    * Get the configuration with form <code>Map<oldDimID, newDimID></code> to see
    * if the user can choose a new dimension to drill.
    * @param feeds the feeds of the visualization
    * @return the entries whose new dimension is not already in the feeds
    */
   private Map<IObjectIdentifier, IObjectIdentifier> getLocalConfig(List<IFeed> feeds)
   {
      Map<IObjectIdentifier, IObjectIdentifier> localconfigs = new HashMap<IObjectIdentifier, IObjectIdentifier>(configs.size());
      //all newdims
      for( Map.Entry<IObjectIdentifier, IObjectIdentifier> entry: configs.entrySet() )
      {
         if( !hasDimGraph(feeds, entry.getValue()) )
         {
            localconfigs.put(entry.getKey(), entry.getValue());
         }
      }
      return localconfigs;
   }

   /**
    * See if the {@link IRSDynamicBlock} has a dimension
    * @param block the {@link IRSDynamicBlock}
    * @param dim the dim
    * @return {@code true} if the dimension is found
    */
   public static boolean hasDim(IRSDynamicBlock block, IObjectIdentifier dim )
   {
      if( block instanceof IRSReportBlock )
      {
         return hasDimBlock((IRSReportBlock)block, dim);
      }
      else if( block instanceof IRSSection )
      {
         return hasDimSection((IRSSection)block, dim);
      }
      else
      {
         // Any other block type, visualizations included, never counts as containing the
         // dimension.
         return false;
      }
   }

   /**
    * See if the mandatory feeds of a visualization have a dimension
    * @param feeds the feeds of the visualization
    * @param dim the dim
    * @return {@code true} if the dimension is found
    */
   private static boolean hasDimGraph(List<IFeed> feeds, IObjectIdentifier dim )
   {
      for( IFeed feed: feeds )
      {
         // Optional feeds are ignored, so a target used only in an optional feed still counts as
         // absent and its source will be replaced.
         if( !feed.isOptional() )
         {
            if( feed.getExpressionQualification() == ExpressionQualification.DIMENSION )
            {
               List<IFormulaExpression> exprList = feed.getExpressions();
               for( IFormulaExpression expr: exprList )
               {
                  FormulaUtils.AliasFSAResult result = analyse(expr);
                  // Only expressions the analysis flags as single are compared. Any other
                  // expression never matches, even if it mentions dim.
                  if( result.isSingle )
                  {
                     if( dim.equals( result.token.getObjectIdentifier()) )
                     {
                        return true;
                     }
                  }
               }
            }
         }
      }
      return false;
   }

   /**
    * See if the {@link IRSSection} has a dimension
    * @param section the {@link IRSSection}
    * @param dim the dim
    * @return {@code true} if the dimension is found
    */
   private static boolean hasDimSection(IRSSection section, IObjectIdentifier dim)
   {
      // Only direct cells and bags of the section are searched. hasDimLayouContainer then checks
      // just their direct cell children.
      for( IRSReportElement element: section.getChildren() )
      {
         boolean found = false;
         if( element instanceof IRSCell )
         {
            found = hasDimCell((IRSCell)element, dim);
         }
         else if( element instanceof IRSBag )
         {
            found = hasDimLayouContainer((IRSBag)element, dim);
         }
         if( found )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * See if the {@link IRSReportBlock} has a dimension
    * @param block the {@link IRSReportBlock}
    * @param dim the dim
    * @return {@code true} if the dimension is found
    */
   private static boolean hasDimBlock(IRSReportBlock block, IObjectIdentifier dim)
   {
      for( IRSReportElement element: block.getChildren() )
      {
         boolean found = false;
         if( element instanceof IRSCell )
         {
            found = hasDimCell((IRSCell)element, dim);
         }
         else if( element instanceof IRSWob )
         {
            found = hasDimLayouContainer((IRSWob)element, dim);
         }
         if( found )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * See if the {@link IRSLayoutContainer} has a dimension
    * @param container the {@link IRSLayoutContainer}
    * @param dim  the dim
    * @return {@code true} if the dimension is found
    */
   private static boolean hasDimLayouContainer(IRSLayoutContainer container, IObjectIdentifier dim)
   {
      // Only direct cell children are checked; nested containers are not searched.
      for( IRSReportElement child: container.getChildren() )
      {
         if( child instanceof IRSCell )
         {
            boolean found = hasDimCell((IRSCell)child, dim);
            if( found )
            {
               return true;
            }
         }
      }
      return false;
   }

   /**
    * See if a {@link IRSCell} has a dimension
    * @param cell the {@link IRSCell}
    * @param dim the dim
    * @return {@code true} if the dimension is found
    */
   private static boolean hasDimCell(IRSCell cell, IObjectIdentifier dim)
   {
      // Assumes getCellContent() is non-null. A cell with no expression never matches.
      IFormulaExpression expr = cell.getCellContent().getExpression();
      if( expr != null )
      {
         FormulaUtils.AliasFSAResult result = analyse(expr);
         if( result.isSingle )
         {
            if( dim.equals( result.token.getObjectIdentifier()) )
            {
               return true;
            }
         }
      }
      return false;
   }


   /**
    * Replace the block blades in order to perfom a good drill
    * @param block the {@link IRSReportBlock}
    * @param localconfigs the config
    */
   private void replaceBlock(IRSReportBlock block, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      // A block may lack either axis; a missing one is skipped.
      IRSAxis caxis = block.getColumnAxis();
      if( caxis != null )
      {
         replaceAxis(caxis, localconfigs);
      }

      IRSAxis raxis = block.getRowAxis();
      if( raxis != null )
      {
         replaceAxis(raxis, localconfigs);
      }
      //if the block contains wobs
      for( IRSReportElement element: block.getChildren() )
      {
         if( element instanceof IRSCell )
         {
            replaceCell((IRSCell)element, localconfigs);
         }
         else if( element instanceof IRSWob )
         {
            replaceLayouContainer((IRSWob)element, localconfigs);
         }
      }
   }

   /**
    * Replace a {@link IRSSection} to use the new dimension
    * @param section the {@link IRSSection} to replace
    * @param localconfigs the config
    */
   private void replaceSection(IRSSection section, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      //we alter only row axes
      IRSAxis raxis = section.getRowAxis();
      replaceAxis(raxis, localconfigs);
      //if the section is a wob
      IRSReportElement element = section.getElementAtZone(new Zone());
      if( element instanceof IRSCell )
      {
         replaceCell((IRSCell)element, localconfigs);
      }
      else if( element instanceof IRSAbstractBag )
      {
         replaceLayouContainer((IRSAbstractBag)element, localconfigs);
      }
   }

   /**
    * Replace a wob
    * @param container the wob
    * @param localconfigs the config with form <code>Map<oldDimID, newDimID></code>
    */
   private void replaceLayouContainer(IRSLayoutContainer container, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      for( IRSReportElement child: container.getChildren() )
      {
         if( child instanceof IRSCell )
         {
            replaceCell((IRSCell)child, localconfigs);
         }
      }
   }

   /**
    * Replace the blade of an {@link IRSAxis}
    * @param axis the Axis
    * @param localconfigs the config
    */
   private void replaceAxis(IRSAxis axis, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      // Each axis and break clears its exception list before its expressions are rewritten.
      axis.clearExceptionList();
      //replace breaks
      for( IGenericBreak br: axis.getBreaks() )
      {
         replaceBreak(br, localconfigs);
      }
      //replace sorts
      for( IAxisSort sort: axis.getSorts() )
      {
         replaceSort(sort, localconfigs);
      }
      //replace formulas
      List<IFormulaExpression> exprs = axis.getExpressions();
      // The size is read once; this is sound because the loop only calls set() and never changes
      // the length.
      for( int i = 0, n = exprs.size(); i < n; i++)
      {
         IFormulaExpression expr = exprs.get(i);
         IFormulaExpression newexpr = changeFormula(expr, localconfigs);
         if( newexpr != null )
         {
            exprs.set(i, newexpr);
         }
      }
      //replace the index formula
      IFormulaExpression indexexpr = axis.getIndexExpression();
      // A null index expression makes changeFormula return null, so the axis keeps its current
      // one.
      IFormulaExpression newindexexpr = changeFormula(indexexpr, localconfigs);
      if( newindexexpr != null )
      {
         axis.setIndexExpression(newindexexpr);
      }
   }


   /**
    * Replace the formula of a break
    * @param br the break
    * @param localconfigs the config
    */
   private void replaceBreak(IGenericBreak br, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      br.clearExceptionList();
      if( br instanceof IAxisBreak )
      {
         List<IFormulaExpression> exprs = ((IAxisBreak)br).getExpressions();
         for( int i = 0, n = exprs.size(); i < n; i++)
         {
            IFormulaExpression expr = exprs.get(i);
            IFormulaExpression newexpr = changeFormula(expr, localconfigs);
            if( newexpr != null )
            {
               exprs.set(i, newexpr);
            }
         }
      }

      // Nested breaks are handled recursively, and each clears its own exception list first.
      for( IGenericBreak child: br.getChildren() )
      {
         replaceBreak(child, localconfigs);
      }

   }

   /**
    * Replace a sort
    * @param sort the sort
    * @param localconfigs the config map
    */
   private void replaceSort(IAxisSort sort, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      IFormulaExpression expr = sort.getExpression();
      IFormulaExpression newexpr = changeFormula(expr, localconfigs);
      if( newexpr != null )
      {
         sort.setExpression(newexpr);
      }
   }

   /**
    * Replace a {@link IRSCell}
    * @param cell the {@link IRSCell}
    * @param localconfigs the config
    */
   private void replaceCell(IRSCell cell, Map<IObjectIdentifier, IObjectIdentifier> localconfigs)
   {
      IFormulaExpression expr = cell.getCellContent().getExpression();
      IFormulaExpression newexpr = changeFormula(expr, localconfigs);
      if( newexpr != null )
      {
         cell.getCellContent().setExpression(newexpr);
      }
   }

   /**
    * Null in gives null out. A non-null expression must be a FormulaExpression, or the Check
    * fails.
    */
   private static IFormula getROMFormula(IFormulaExpression expr)
   {
      if(expr == null)
      {
         return null;
      }
      FormulaExpression formulaExpr = Check.isInstanceOf(expr, FormulaExpression.class, "expr");
      return formulaExpr.getROMFormula();
   }

   private static FormulaUtils.AliasFSAResult analyse(IFormulaExpression expr)
   {
      // expr must be non-null, since getROMFormula returns null for null and getAllTokens would
      // then fail.
      IFormula f = getROMFormula(expr);
      return FormulaUtils.aliasAnalyseFSAForDrill(f.getAllTokens());
   }

   /**
    * Change a formula to use the new alias
    * @param oldformula the formula to change
    * @param localconfigs the local configs
    * @return the new formula if is switched, {@code null} otherwise
    */
   private IFormulaExpression changeFormula(IFormulaExpression oldformula, Map<IObjectIdentifier, IObjectIdentifier> localconfigs )
   {
      if( oldformula == null )
      {
         return null;
      }
      FormulaUtils.AliasFSAResult result = analyse(oldformula);
      // A negative index means the analysis found no replaceable object token, so the formula is
      // left alone.
      if( result.index < 0 ) //invalid dictionary formula
      {
         return null;
      }
      IObjectIdentifier from = result.token.getObjectIdentifier();
      // A source with no entry, or one dropped by the local filter, gives null here and the
      // formula is not switched.
      IObjectIdentifier to = localconfigs.get(from);
      //if the formula is switchable
      if( to != null  )
      {
         IFormula oldROMFormula = getROMFormula(oldformula);
         List<? extends IFormulaToken> tokens = oldROMFormula.getAllTokens();
         // Working on a copy keeps the existing ROM formula's token list untouched; the new
         // formula is composed from the copy.
         List<IFormulaToken> newtokens = new ArrayList<IFormulaToken>(tokens);
         IObjectToken totoken = tokensmap.get(to);
         // Only the token at result.index is swapped. With index 2, the third token becomes the
         // target dimension's token and all others stay the same.
         newtokens.set(result.index, totoken);
         IDocumentSession session = sessioncache.getCacheWorkingContext().getDocumentSession();
         // Returns a new expression that callers must store back in place of the old one; a null
         // return always means no change.
         return FormulaUtils.getREBeanFormula(session, FormulaUtils.composeFormula(session, newtokens));
      }

      return null;
   }
}
