package com.torvevia.rebean.internal.util;

/**
 * This class is used to measure elapsed time in milliseconds.
 */
public class Timer
{
   /** constant factor */
   private static final int FACTOR = 1000;

   /** start of the timer */
   private long start;

   /**
    * Constructor, reset the timer.
    */
   public Timer()
   {
      reset();
   }

   /**
    * Reset the timer.
    */
   public final void reset()
   {
      // This reads the wall clock, so a change to the system time shifts the elapsed value and can
      // make it negative.
      start = System.currentTimeMillis();
   }

   /**
    * Get the elapsed time in milliseconds.
    * @return the elapsed time since the last reset
    */
   public final long getMillis()
   {
      // Elapsed time since the last reset(), not since construction.
      return System.currentTimeMillis() - start;
   }

   /**
    * Get an human-readable string describing the elapsed time.
    * @return an human-readable string describing the elapsed time
    */
   @Override
   public final String toString()
   {
      return Long.toString(getMillis()) + " ms";
   }

   /**
    * Test if the start time if equal to the start time of another timer.
    * @param o the object to compare with this timer
    * @return true if the object is a timer with the same start time as this one
    */
   @Override
   public final boolean equals(Object o)
   {
      if (o == this)
      {
         return true;
      }
      if (!(o instanceof Timer))
      {
         return false;
      }
      final Timer t = (Timer)o;
      // Equality depends only on the start millisecond, so two timers reset in the same
      // millisecond are equal.
      return t.start == start;
   }

   /**
    * Get a hash code based on the start time of the timer.
    * @return a hash code
    */
   @Override
   public final int hashCode()
   {
      // The cast applies before %, so the low 32 bits of start are taken first. The result lies
      // between -999 and 999, and equal starts give equal hashes, which matches equals.
      return (int)start % FACTOR;
   }
}
