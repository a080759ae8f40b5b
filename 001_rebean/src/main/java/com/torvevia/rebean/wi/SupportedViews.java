package com.torvevia.rebean.wi;

/**
 * The views a document supports.
 */
public interface SupportedViews
{
   public int getCount();

   public SupportedView getItem(int index);

   public boolean isSupported(OutputFormatType outputFormatType, ViewModeType viewModeType);
}
