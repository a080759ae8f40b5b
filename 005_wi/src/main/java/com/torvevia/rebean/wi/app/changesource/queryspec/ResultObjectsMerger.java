/*
 * Removes duplicate result objects from every business-object query of a query spec, keeping only
 * the first object seen for each identifier. The static update method builds the updater, and its
 * updateBOQuery override wraps the query's result-object list in UniqueResultObjects. That helper
 * does all of its work in the constructor: it groups the list by identifier, folds each later
 * duplicate into the first one, then rewrites the list. For example, [A(id x, no selection), B(id
 * y), C(id x, selection S)] becomes [A holding a copy of S, B].
 */
package com.torvevia.rebean.wi.app.changesource.queryspec;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.queryspec.BOQuery;
import com.sap.sl.queryspec.MemberSelection;
import com.sap.sl.queryspec.QuerySpec;
import com.sap.sl.queryspec.ResultObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ResultObjectsMerger extends QuerySpecHelper.AbstractBOQueriesUpdater
{
  private static final class UniqueResultObjects
  {
    private final Collection<ResultObject> resultObjects;
    
    public UniqueResultObjects(final Collection<ResultObject> resultObjects)
    {
      this.resultObjects = resultObjects;
      // refill reads the map, which is already set up because field initializers run before the
      // constructor body, even though the map is declared below.
      refill();
    }
    
    /**
     * Keyed by identifier and kept in insertion order, so the rewritten list keeps the first-seen
     * order. A null identifier is a valid key, so all such objects fold into one.
     */
    private final Map<String, ResultObject> map = new LinkedHashMap<String, ResultObject>();
    
    private void addOrMerge(final ResultObject currentResultObject)
    {
      final String identifier = currentResultObject.getIdentifier();
      final ResultObject previousResultObject = map.get(identifier);
      if (previousResultObject == null)
      {
        map.put(identifier, currentResultObject);
      }
      else
      {
        // The later duplicate is not stored, so it disappears from the list when refill rewrites
        // it.
        merge(previousResultObject, currentResultObject);
      }
    }
    
    private void merge(final ResultObject previous, final ResultObject current)
    {
      final MemberSelection currentMemberSelectionOrNull = current.getMemberSelection();
      // If the duplicate has no member selection, it has nothing to add and the kept object stays
      // as it is.
      if (currentMemberSelectionOrNull == null)
      {
        return;
      }
      final MemberSelection previousMemberSelectionOrNull = previous.getMemberSelection();
      // Only a kept object without a selection takes the duplicate's selection, and it takes a
      // copy. When both have selections, the kept one's selection wins.
      if (previousMemberSelectionOrNull == null)
      {
        previous.setMemberSelection((MemberSelection)EObjects.copy(currentMemberSelectionOrNull));
      }
    }
    
    private void refill()
    {
      for (final ResultObject currentResultObject : resultObjects)
      {
        addOrMerge(currentResultObject);
      }
      // The list passed in is cleared and refilled in place, so callers holding that same list
      // object see only the unique objects.
      resultObjects.clear();
      resultObjects.addAll(map.values());
    }
  }
  
  @Override
  protected void updateBOQuery(final BOQuery boQuery)
  {
    final List<ResultObject> resultObjects = boQuery.getResultObjects();
    // The instance is discarded on purpose, because constructing it already rewrote the list.
    new UniqueResultObjects(resultObjects);
  }
  
  public static void update(final QuerySpec targetQS)
  {
    final ResultObjectsMerger visitor = new ResultObjectsMerger();
    visitor.updateBOQueries(targetQS);
  }
}
