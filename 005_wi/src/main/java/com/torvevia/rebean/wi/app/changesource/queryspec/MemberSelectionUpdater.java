/*
 * Rewrites each BOQuery of a target query spec so that result objects naming a Level or Hierarchy
 * of the target data source are merged into one ResultObject per Hierarchy, each carrying a single
 * MemberSelection. update creates an updater bound to the data source and passes the query spec to
 * the inherited updateBOQueries, and the overridden updateBOQuery runs the static rewrite for one
 * query. For each result object, sharedResultObject resolves the identifier first as a Level, then
 * as a Hierarchy, and MemberSelectionFinder hands out that hierarchy's selection, creating it on
 * first use. The resulting objects are deduplicated in order and written back over the query's
 * list.
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.torvevia.rebean.wi.app.changesource.ChangeSourceException;
import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.datasource.DataSource;
import com.sap.sl.datasource.Dimension;
import com.sap.sl.datasource.Hierarchy;
import com.sap.sl.datasource.Level;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;
import com.sap.sl.queryspec.SetExpression;
import com.sap.sl.queryspec.util.factories.MemberSelectionFactory;
import com.sap.sl.queryspec.util.factories.ResultObjectFactory;
import com.sap.sl.queryspec.util.factories.SetExpressionFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;

final class MemberSelectionUpdater extends QuerySpecHelper.AbstractBOQueriesUpdater
{
   //only generate Level or Hierarchy selections
   private static void selectLevel(MemberSelection memberSelection, Level level)
   {
      // Appends a level-members set expression for this level, so a shared selection gains one
      // such entry per Level result object mapped onto it.
      List<SetExpression> setExpressions = memberSelection.getSetExpressions();
      String levelIdentifier = level.getIdentifier();
      setExpressions.add(SetExpressionFactory.createLevelMembers(levelIdentifier));
   }

   private static void selectHierarchy(MemberSelection memberSelection)
   {
      // The hierarchy-members expression takes no identifier because the selection already carries
      // the hierarchy identifier it was created with.
      List<SetExpression> setExpressions = memberSelection.getSetExpressions();
      SetExpression setExpression = SetExpressionFactory.createHierarchyMembers();
      setExpressions.add(setExpression);
   }

   /**
    * Holds per-query state: a new finder is built on each updateBOQuery call, so shared selections
    * and the one-hierarchy-per-dimension rule apply within a single BOQuery only.
    */
   private static class MemberSelectionFinder
   {
      /**
       * Records the Hierarchy each Dimension has used so far, so that a second, different
       * hierarchy of the same dimension can be rejected.
       */
      private final Map<Dimension, Hierarchy> hierarchyByParentDimension = new HashMap<Dimension, Hierarchy>();
      private final Map<Hierarchy, MemberSelection> memberSelectionByHierarchy = new HashMap<Hierarchy, MemberSelection>();

      private MemberSelectionFinder()
      {
      }

      private MemberSelection getOrAddMemberSelectionOrNull(Level level)
      {
         // A level is routed through its owning hierarchy, so all levels of one hierarchy end up
         // in the same selection.
         Hierarchy hierarchy = level.getHierarchy();
         return getOrAddMemberSelectionOrNull(hierarchy);
      }

      private MemberSelection getOrAddMemberSelectionOrNull(Hierarchy hierarchy)
      {
         //reject hierarchies independent of Dimensions
         Dimension dimension = EObjects.findParent(Dimension.class, hierarchy);
         // Null tells the callers to keep the original ResultObject unchanged.
         if (dimension == null)
            return null;

         //record the Hierarchy used for each Dimension
         Hierarchy previousHierarchy = hierarchyByParentDimension.put(dimension, hierarchy);
         // Seeing the same hierarchy again passes this check. For example, two levels of hierarchy
         // H in dimension D both store H and go on to reuse H's selection.
         if ((previousHierarchy != null) && (previousHierarchy != hierarchy))
         {
            ChangeSourceException.failwith("cannot use different hierarchies of dimension '%s': '%s' & '%s'",
                  dimension.getName(), previousHierarchy.getName(), hierarchy.getName());
         }

         //generate MemberSelection on first occurrence of dimension's Hierarchy
         if (previousHierarchy == null)
         {
            MemberSelection memberSelection = MemberSelectionFactory.createMemberSelection(hierarchy.getIdentifier());
            memberSelectionByHierarchy.put(hierarchy, memberSelection);
            // Attaching the new selection to a fresh ResultObject named after the hierarchy is
            // what lets the level and hierarchy helpers later return that ResultObject as the
            // selection's parent.
            ResultObject parentResultObject = ResultObjectFactory.createResultObject(hierarchy.getIdentifier());
            parentResultObject.setMemberSelection(memberSelection);
         }

         //return the Hierarchy's MemberSelection
         return memberSelectionByHierarchy.get(hierarchy);
      }
   }

   /**
    * Replaces the given Level or Hierarchy ResultObject with a shared ResultObject with a single MemberSelection.
    */
   private static ResultObject sharedResultObject(ResultObject targetResultObject, DataSource targetDS,
         MemberSelectionFinder memberSelectionFinder)
   {
      String targetId = targetResultObject.getIdentifier();

      // Level is tried before Hierarchy, and the original is kept only when the identifier
      // resolves to neither. Example: for result objects [L1, L2, M], where L1 and L2 are levels
      // of hierarchy H in dimension D and M resolves to neither, L1 creates the shared R and adds
      // its level members, L2 adds its own members to the same selection and also returns R, and M
      // returns itself, so the query ends with [R, M].
      ResultObject updatedResultObjectOrNull = levelResultObjectOrNull(targetDS, targetId, memberSelectionFinder);
      if (updatedResultObjectOrNull != null)
         return updatedResultObjectOrNull;

      updatedResultObjectOrNull = hierarchyResultObjectOrNull(targetDS, targetId, memberSelectionFinder);
      if (updatedResultObjectOrNull != null)
         return updatedResultObjectOrNull;

      //keep ResultObject for any other object
      return targetResultObject;
   }

   private static ResultObject levelResultObjectOrNull(DataSource targetDS, String targetId,
         MemberSelectionFinder memberSelectionFinder)
   {
      Level levelOrNull = DataSourceHelpers.getDataSourceElementAndCastOrNull(Level.class, targetDS, targetId);
      if (levelOrNull == null)
         return null;

      MemberSelection memberSelectionOrNull = memberSelectionFinder.getOrAddMemberSelectionOrNull(levelOrNull);
      if (memberSelectionOrNull == null)
         return null;

      selectLevel(memberSelectionOrNull, levelOrNull);

      // Returns the shared ResultObject that holds the selection instead of the original level
      // result object.
      return EObjects.findParent(ResultObject.class, memberSelectionOrNull);
   }

   private static ResultObject hierarchyResultObjectOrNull(DataSource targetDS, String targetId,
         MemberSelectionFinder memberSelectionFinder)
   {
      Hierarchy hierarchyOrNull = DataSourceHelpers.getDataSourceElementAndCastOrNull(Hierarchy.class, targetDS, targetId);
      if (hierarchyOrNull == null)
         return null;

      MemberSelection memberSelectionOrNull = memberSelectionFinder.getOrAddMemberSelectionOrNull(hierarchyOrNull);
      if (memberSelectionOrNull == null)
         return null;

      selectHierarchy(memberSelectionOrNull);

      return EObjects.findParent(ResultObject.class, memberSelectionOrNull);
   }

   /** An ordered list of objects without duplicates of EObjects. **/
   private static final class UniqueList<T extends EObject> implements Iterable<T>
   {
      /**
       * The insertion-ordered set keeps each object at the position of its first occurrence, so
       * repeated shared ResultObjects collapse to one.
       */
      final Set<T> set = new LinkedHashSet<T>();
      /**
       * This is a read-only view over the same set, so it reflects later additions.
       */
      final Collection<T> unmodifiable = Collections.unmodifiableSet(set);

      void addIfAbsent(T t)
      {
         if (!set.contains(t))
            set.add(t);
      }

      @Override
      public Iterator<T> iterator()
      {
         return unmodifiable().iterator();
      }

      public Collection<T> unmodifiable()
      {
         return unmodifiable;
      }
   }

   private static void updateBOQuery(BOQuery boQuery, final DataSource targetDataSource)
   {
      //share 1 ResultObject per Hierarchy among Level and Hierarchy ResultObjects
      final List<ResultObject> resultObjects = boQuery.getResultObjects();

      final UniqueList<ResultObject> uniqueResultObjects = new UniqueList<ResultObject>();

      MemberSelectionFinder memberSelectionFinder = new MemberSelectionFinder();
      for (ResultObject resultObject : resultObjects)
      {
         ResultObject sharedResultObject = sharedResultObject(resultObject, targetDataSource, memberSelectionFinder);
         uniqueResultObjects.addIfAbsent(sharedResultObject);
      }

      // The loop finishes before the list is cleared, and the unique set keeps its own references,
      // so clearing loses nothing. The new shared ResultObjects enter the query only through this
      // addAll.
      resultObjects.clear();
      resultObjects.addAll(uniqueResultObjects.unmodifiable());
   }

   final private DataSource targetDataSource;

   private MemberSelectionUpdater(DataSource targetDataSource)
   {
      this.targetDataSource = targetDataSource;
   }

   @Override
   protected void updateBOQuery(final BOQuery boQuery)
   {
      updateBOQuery(boQuery, targetDataSource);
   }

   /**
    * Each call uses a fresh updater bound to the given data source.
    */
   public static void update(DataSource targetDataSource, QuerySpec targetQS)
   {
      MemberSelectionUpdater visitor = new MemberSelectionUpdater(targetDataSource);
      visitor.updateBOQueries(targetQS);
   }
}
