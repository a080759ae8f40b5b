package com.torvevia.rebean.wi;

import java.util.Date;

/**
 * The tracking of data changes of a document against a reference.
 */
public interface TrackData
{
   public boolean isActive();

   /**
    * Shows or hides the changes in the views.
    */
   public void showChanges(boolean enable);

   public Date getReferenceDate();

   public String getFormattedReferenceDate();

   public ReferenceUpdateMode getTrackDataMode();

   public void setTrackDataMode(ReferenceUpdateMode mode);

   /**
    * Makes the current data the reference.
    */
   public void setCurrentAsReference();

   public TrackDataOptions getTrackDataOptions();

   public void update();
}
