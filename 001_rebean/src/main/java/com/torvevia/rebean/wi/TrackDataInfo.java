package com.torvevia.rebean.wi;

/**
 * The tracking of data changes of one report.
 */
public interface TrackDataInfo
{
   public boolean isActive();

   public void showChanges(boolean show);
}
