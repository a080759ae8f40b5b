package com.torvevia.rebean.wi;

/**
 * The page navigation of a report in page mode.
 */
public interface PageNavigation
{
   public boolean isFirst();

   public boolean isLast();

   public void first();

   public boolean next();

   public boolean previous();

   public void last();

   /**
    * Returns the current page number.
    */
   public int getCurrent();

   public void setTo(int page);

   /**
    * Moves to the page that shows the given report element.
    */
   public void navigateToReportElement(String parentReference, String elementID);
}
