package com.torvevia.rebean.wi.app.changesource.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An implementation of topological sort, for sorting objects in dependency order. <br />
 * <b>Note :</b> not thread-safe.
 */
public abstract class TopologicalSort<VERTEX>
{
   /**
    * Duplicates are allowed here. visit() skips vertices it has already seen, so each vertex
    * appears once in the result.
    */
   final List<VERTEX> allVertices = new ArrayList<VERTEX>();
   Set<VERTEX> visitedVertices;
   ArrayList<VERTEX> sortedVertices;

   public TopologicalSort(VERTEX... vertices)
   {
      add(vertices);
   }

   public TopologicalSort(Iterable<? extends VERTEX> vertices)
   {
      add(vertices);
   }

   public final void add(VERTEX vertex)
   {
      allVertices.add(vertex);
   }

   public final void add(VERTEX... vertices)
   {
      add(Arrays.asList(vertices));
   }

   public final void add(Iterable<? extends VERTEX> vertices)
   {
      for (VERTEX v : vertices)
      {
         allVertices.add(v);
      }
   }

   /**
    * Returns the provided vertex's dependent vertices.
    */
   protected abstract Iterable<? extends VERTEX> getDependent(VERTEX vertex);

   /**
    * Returns the list of sorted vertices.
    * 
    * @param reverseOrder
    *           when true, last vertices have no dependent vertices, and first ones are the most dependent ones
    */
   public final List<VERTEX> getSorted(boolean reverseOrder)
   {
      // The working state is rebuilt on every call and cleared afterwards. This is why concurrent
      // or nested calls on one instance are not supported.
      visitedVertices = new HashSet<VERTEX>();
      sortedVertices = new ArrayList<VERTEX>();
      for (VERTEX v1 : allVertices)
         visit(v1);
      if (reverseOrder)
         Collections.reverse(sortedVertices);
      List<VERTEX> sorted = Collections.unmodifiableList(sortedVertices);
      visitedVertices = null;
      sortedVertices = null;
      return sorted;
   }

   /**
    * This is a depth-first post-order walk: all dependents are appended before the vertex itself.
    * A vertex is marked before recursing, so cycles terminate, but the order inside a cycle
    * depends on where the walk entered it. Recursion depth grows with the length of the dependency
    * chain.
    */
   private void visit(VERTEX vertex)
   {
      if (!visitedVertices.contains(vertex))
      {
         visitedVertices.add(vertex);
         Iterable<? extends VERTEX> dependentVertices = getDependent(vertex);
         for (VERTEX d : dependentVertices)
            visit(d);
         this.sortedVertices.add(vertex);
      }
   }
}
