package com.torvevia.rebean.wi.app.changesource.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Sort elements by Levenshtein distance of their text to an 'expected' text. <br />
 * Elements closer to the 'expected' text are returned first in iteration; elements at the same distance are ordered by a
 * comparator. <br />
 */
public interface SortedByDistance<E> extends Iterable<E>
{
   /**
    * Add 1 element.
    */
   public void add(E e);

   /**
    * Add N elements.
    * 
    * @param elements
    *           some elements
    */
   public void addAll(Iterable<? extends E> elements);

   /**
    * An abstract implementation of {@link SortedByDistance} that sorts by Levenshtein distance between element texts and the
    * 'expected' text.
    */
   public abstract class Abstract<E> implements SortedByDistance<E>
   {
      /**
       * TreeMap keeps distances in ascending order, so iteration yields the closest elements
       * first. Each bucket is ordered by getComparator().
       */
      private final Map<Integer, Set<E>> byDistance = new TreeMap<Integer, Set<E>>();

      /**
       * Returns the 'expected' text we compare to.
       */
      protected abstract String expectedText();

      /**
       * Returns the 'expected' text we compare to, and simplifies it if necessary.
       */
      protected String expectedSimpleText()
      {
         return simpleText(expectedText());
      }

      /**
       * Returns the text of the given element for comparison with the 'expected' text.
       */
      protected abstract String getText(E element);

      /**
       * Returns the text of the given element for comparison with the 'expected' text, and simplifies it if necessary.
       * 
       * @param element
       *           an element to consider
       * @param text
       *           the element's text
       */
      protected String simpleText(E element, String text)
      {
         return simpleText(text);
      }

      /**
       * Simplifies the given text if necessary.
       * 
       * @param text
       *           some text
       */
      protected String simpleText(String text)
      {
         return text;
      }

      /**
       * Return true when the given element may be returned in iteration, given it has the provided Levenshtein distance to the
       * 'expected' text.
       * 
       * @param element
       *           element to consider
       * @param distance
       *           the Levenshtein distance to the 'expected' text
       */
      protected boolean isAcceptable(E element, int distance)
      {
         return true;
      }

      /**
       * Returns an {@link Comparator} of elements used for sorting elements.
       */
      protected Comparator<? super E> getComparator()
      {
         return COMPARATOR;
      }

      /**
       * The default order is shorter text first, then String.compareTo. For example, "b" < "ab" <
       * "ac" < "abc".
       */
      private final Comparator<E> COMPARATOR = new Comparator<E>() {
         @Override
         public int compare(E element1, E element2)
         {
            String text1 = getText(element1);
            String text2 = getText(element2);
            int length1 = text1.length();
            int length2 = text2.length();
            int byText = text1.compareTo(text2);
            int byLength = (length1 == length2) ? 0 : (length1 < length2) ? -1 : +1;
            if (byLength != 0)
               return byLength;
            return byText;
         }
      };

      /**
       * getComparator() is called once for each new distance bucket, so an override must not
       * depend on state that changes between adds.
       */
      private Set<E> makeEmptySet()
      {
         // TreeSet treats comparator results of 0 as duplicates. With the default comparator, two
         // elements with the same text at the same distance keep only the first one added.
         return new TreeSet<E>(getComparator());
      }

      private Set<E> elementsAtDistance(int distance)
      {
         Set<E> atDistance = byDistance.get(distance);
         if (atDistance == null)
         {
            atDistance = makeEmptySet();
            byDistance.put(distance, atDistance);
         }
         return atDistance;
      }

      private static int distance(String x, String y)
      {
         // Equal texts always get distance 0 without running Levenshtein.distance.
         if (x.equals(y))
            return 0;
         return Levenshtein.distance(x, y);
      }

      private void add(E element, int distance)
      {
         // Rejected elements are never stored, so they can never reappear, even if isAcceptable
         // would later accept them.
         if (isAcceptable(element, distance))
         {
            Set<E> elements = elementsAtDistance(distance);
            elements.add(element);
         }
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public final void add(E element)
      {
         String text = getText(element);
         String simpleText = simpleText(element, text);
         // The sort key compares simplified texts on both sides. The raw texts only appear in
         // toString.
         int simpleDistance = distance(expectedSimpleText(), simpleText);
         add(element, simpleDistance);
      }

      /**
       * Add multiple elements.
       */
      @Override
      public final void addAll(Iterable<? extends E> elements)
      {
         for (E t : elements)
         {
            add(t);
         }
      }

      /**
       * Iterate on elements, sorted by distance, then by current comparator.
       */
      @Override
      public final Iterator<E> iterator()
      {
         // Each call builds a fresh, unmodifiable snapshot. Elements added afterwards are not seen
         // by an iterator already obtained.
         return elements().iterator();
      }

      private Iterable<E> elements()
      {
         List<E> sortedElements = new ArrayList<E>();
         Iterator<Map.Entry<Integer, Set<E>>> it = byDistance.entrySet().iterator();
         while (it.hasNext())
         {
            Map.Entry<Integer, Set<E>> entry = it.next();
            // Appending buckets in key order gives the overall order: distance first, then the
            // comparator inside each bucket.
            sortedElements.addAll(entry.getValue());
         }
         return Collections.unmodifiableList(sortedElements);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      public final String toString()
      {
         StringBuilder sb = new StringBuilder();
         sb.append("DistancesFrom '").append(expectedSimpleText()).append("'");
         if (!expectedSimpleText().equals(expectedText()))
         {
            sb.append(" aka '").append(expectedText()).append("'");
         }
         sb.append(" = {\n");
         Iterator<Map.Entry<Integer, Set<E>>> entries = byDistance.entrySet().iterator();
         while (entries.hasNext())
         {
            Map.Entry<Integer, Set<E>> entry = entries.next();
            int distance = entry.getKey();
            Set<E> elements = entry.getValue();
            for (E element : elements)
            {
               String text = getText(element);
               String simpleText = simpleText(element, text);
               sb.append("  ");
               // The first number is the stored sort key, computed on simplified texts. The second
               // is recomputed on the raw texts and may differ from the first.
               sb.append(Levenshtein.distance(expectedSimpleText(), simpleText));
               sb.append(' ');
               sb.append(Levenshtein.distance(expectedText(), text));
               sb.append(" -> '").append(simpleText).append("'");
               if (!simpleText.equals(text))
               {
                  sb.append(" aka '").append(text).append("'");
               }
               sb.append("\n");
            }
         }
         sb.append("}");
         return sb.toString();
      }
   }
}
