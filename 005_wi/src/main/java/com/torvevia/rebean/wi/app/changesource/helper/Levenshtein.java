/*
 * Computes edit distance between strings and, through Distance.Abstract, measures and caches how
 * far each target's text is from one expected text. Distance.Abstract is itself a Function from
 * target to distance, so distance(), apply() and the comparator that orders targets by closeness
 * all share the same cached lookup.
 */
package com.torvevia.rebean.wi.app.changesource.helper;

import com.sap.sl.core.emf.util.Comparators;
import com.sap.sl.core.emf.util.Function;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class Levenshtein
{
  private Levenshtein()
  {
  }

  public static int distance(CharSequence s1, CharSequence s2)
  {
    final int n1 = s1.length();
    final int n2 = s2.length();
    // Full table: distance[i][j] is the edit distance between the first i characters of s1 and the
    // first j of s2, so memory grows with the product of both lengths. The first row and column
    // hold the cost of inserting or deleting every character.
    final int[][] distance = new int[n1 + 1][n2 + 1];

    for (int j = 0; j <= n2; j++) {
      distance[0][j] = j;
    }

    for (int i = 1; i <= n1; i++) {
      distance[i][0] = i;
      final char c1 = s1.charAt(i - 1);

      for (int j = 1; j <= n2; j++) {
        final char c2 = s2.charAt(j - 1);

        // Each cell takes the cheapest of a deletion, an insertion, or a match or substitution.
        // For "ab" and "b", the "a" row gives 1 and the final cell also gives 1.
        distance[i][j] = Math.min(Math.min(distance[i - 1][j] + 1, distance[i][j - 1] + 1), distance[i - 1][j - 1] + (c1 == c2 ? 0 : 1));
      }
    }

    return distance[n1][n2];
  }

  public static interface Distance<E> extends Function<E, Integer>
  {
    String expectedText();

    int distance(E target);

    Comparator<E> comparator();

    public static abstract class Abstract<E> implements Distance<E>
    {
      /**
       * Caches each target's distance. Keys rely on the target's equals and hashCode, and entries
       * are never removed, so expectedText and getText must keep returning the same text for
       * cached values to stay correct.
       */
      private final Map<E, Integer> map = new HashMap<>();

      protected abstract String getText(E target);

      @Override
      public abstract String expectedText();

      @Override
      public final int distance(final E target)
      {
        return apply(target);
      }

      @Override
      public final Integer apply(final E target)
      {
        Integer found = map.get(target);
        if (found != null) {
          return found;
        }

        final Integer distance = computeDistance(target);
        map.put(target, distance);
        return distance;
      }

      private int computeDistance(final E target)
      {
        final String expected = expectedText();
        final String text = getText(target);
        return distance(expected, text);
      }

      private static int distance(String x, String y)
      { // x == null is not supported
        // Equal strings skip the table entirely.
        if (x.equals(y)) { return 0; }
        return Levenshtein.distance(x, y);
      }

      @Override
      public final Comparator<E> comparator()
      {
        return Comparators.comparing(this);
      }

      public final Set<E> domainSet()
      {
        // A read-only view of the cached targets, which reflects later lookups.
        return Collections.unmodifiableMap(map).keySet();
      }

      public final Set<Integer> imageSet()
      {
        // A sorted copy of the distinct distances computed so far.
        return new TreeSet<>(Collections.unmodifiableMap(map).values());
      }
    }
  }
}
