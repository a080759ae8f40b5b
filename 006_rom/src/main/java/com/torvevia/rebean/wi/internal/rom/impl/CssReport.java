package com.torvevia.rebean.wi.internal.rom.impl;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * A report, represented as a collection of {@link CssProperties} objects.<br>
 * 
 * <p>Two different blocks can have the same {@link CssProperties} assigned to them; the
 * <tt>getPropertiesTo*</tt> methods provide the reverse-mapping.</p>
 */
public class CssReport extends CssProperties implements Serializable
{
   /**
    * Generated UID.
    */
   private static final long serialVersionUID = 1L;
   
   /**
    * Mapping from block IDs to CssProperties objects for the "base format" of blocks.
    */
   private Map<Integer, CssProperties> blockProperties_ = new HashMap<Integer, CssProperties>();
   
   /**
    * Mapping from block IDs to CssProperties objects for the vertical alternate styles.
    */
   private Map<Integer, CssProperties> vertAltStyleProperties_ = new HashMap<Integer, CssProperties>();
   
   /**
    * Mapping from block IDs to CssProperties objects for the horizontal alternate styles.
    */
   private Map<Integer, CssProperties> horzAltStyleProperties_ = new HashMap<Integer, CssProperties>();

   /**
    * Equality is by key only; the three block maps are ignored.
    */
   @Override
   public boolean equals(Object o)
   {
      return super.equals(o);
   }
   
   @Override
   public int hashCode()
   {
      return super.hashCode();
   }
   
   /**
    * Getter for 'base properties' of a particular block.
    * 
    * @param bid the block ID to query.
    * @return the block properties of the block with ID <tt>bid</tt>, or <tt>null</tt> if no such object exist.
    */
   public CssProperties getPropertiesOfBlock(int bid)
   {
      return blockProperties_.get(bid);
   }
   
   /**
    * Getter for vertical alternate style properties of a particular block.
    * 
    * @param bid the block ID to query.
    * @return the vertical alternate styles of the block with ID <tt>bid</tt>, or <tt>null</tt> if no such object exist.
    */
   public CssProperties getPropertiesOfVerticalAltStyle(int bid)
   {
      return vertAltStyleProperties_.get(bid);
   }
   
   /**
    * Getter for horizontal alternate style properties of a particular block.
    * 
    * @param bid the block ID to query.
    * @return the horizontal alternate styles of the block with ID <tt>bid</tt>, or <tt>null</tt> if no such object exist.
    */
   public CssProperties getPropertiesOfHorizontalAltStyle(int bid)
   {
      return horzAltStyleProperties_.get(bid);
   }
   
   /**
    * Put properties of a block.
    * 
    * @param bid the block ID to insert properties for.
    * @param properties the {@link CssProperties} object describing the properties.
    */
   public void putPropertiesOfBlock(int bid, CssProperties properties)
   {
      // A later put for the same block ID replaces the earlier one, and one CssProperties instance
      // may be stored for several IDs.
      blockProperties_.put(bid, properties);
   }
   
   /**
    * Put vertical alternate-style properties of a block.
    * 
    * @param bid the block ID to insert properties for.
    * @param properties the {@link CssProperties} object describing the properties.
    */
   public void putPropertiesOfVerticalAltStyle(int bid, CssProperties properties)
   {
      vertAltStyleProperties_.put(bid, properties);
   }
   
   /**
    * Put horizontal alternate-style properties of a block.
    * 
    * @param bid the block ID to insert properties for.
    * @param properties the {@link CssProperties} object describing the properties.
    */
   public void putPropertiesOfHorizontalAltStyle(int bid, CssProperties properties)
   {
      horzAltStyleProperties_.put(bid, properties);
   }
   
   /**
    * Fill a map from {@link CssProperties} objects to sets of block IDs from
    * a map from block IDs to properties.
    * 
    * @param bid2props map from block IDs to properties
    * @return a map from {@link CssProperties} objects to sets of block IDs.
    */
   private SortedMap<CssProperties, Set<Integer>> reverseMap(Map<Integer, CssProperties> bid2props)
   {
      // The result is sorted by CssProperties.compareTo, that is by key, so every value must have
      // a non-null key or the insertion throws.
      SortedMap<CssProperties, Set<Integer>> result = new TreeMap<CssProperties, Set<Integer>>();
      // Grouping is by key string, not by object: values with equal keys share one entry, and
      // whichever of them is met first stands for the group.
      Map<String, Set<Integer>> groupByKeys = new HashMap<String, Set<Integer>>();
      
      for (Map.Entry<Integer, CssProperties> entry : bid2props.entrySet())
      {
         CssProperties props = entry.getValue();
         String key = props.getKey();
         
         Set<Integer> blockIds = groupByKeys.get(key);
         if (blockIds == null)
         {
            // A TreeSet keeps the IDs ascending, so blocks 7, 2 and 5 come out as 2, 5, 7.
            blockIds = new TreeSet<Integer>();
            groupByKeys.put(key, blockIds);
            result.put(props, blockIds);
         }
         // The same set object sits in both groupByKeys and result, so adding here also fills the
         // result entry.
         blockIds.add(entry.getKey());
      }
      
      // The map is built fresh on each call, so puts made after it is returned do not show in it.
      return Collections.unmodifiableSortedMap(result);
   }
   
   /**
    * Getter for a (reverse)-map associating sets of block IDs to the corresponding report properties.
    * 
    * @return a map from {@link CssProperties} objects to sets of block IDs.
    */
   public SortedMap<CssProperties, Set<Integer>> getPropertiesToBids()
   {
      return reverseMap(blockProperties_);
   }
   
   /**
    * Getter for a (reverse)-map associating sets of block IDs to the corresponding vertical alternate styles.
    * 
    * @return a map from {@link CssProperties} objects to sets of block IDs.
    */
   public SortedMap<CssProperties, Set<Integer>> getPropertiesToVertAltStyles()
   {
      return reverseMap(vertAltStyleProperties_);
   }
   
   /**
    * Getter for a (reverse)-map associating sets of block IDs to the corresponding horizontal alternate styles.
    * 
    * @return a map from {@link CssProperties} objects to sets of block IDs.
    */
   public SortedMap<CssProperties, Set<Integer>> getPropertiesToHorzAltStyles()
   {
      return reverseMap(horzAltStyleProperties_);
   }
}
