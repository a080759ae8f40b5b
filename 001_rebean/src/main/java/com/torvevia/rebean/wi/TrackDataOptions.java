package com.torvevia.rebean.wi;

/**
 * The display options of tracked data changes: one option per kind of change (added, removed,
 * changed, increasing, decreasing values).
 */
public interface TrackDataOptions
{
   /**
    * @return the number of options
    */
   public int getCount();

   /**
    * @param index the position of the option
    * @return the kind of change the option shows: ADDED, REMOVED, CHANGED, INCREASING or DECREASING
    */
   public String getName(int index);

   /**
    * @param index the position of the option
    * @return true when changes of this kind are shown
    */
   public boolean isActive(int index);

   /**
    * @param index the position of the option
    * @param active true to show changes of this kind
    */
   public void setActive(int index, boolean active);

   /**
    * @param index the position of the option
    * @return how changes of this kind are shown
    */
   public Decoration getDecoration(int index);
}
