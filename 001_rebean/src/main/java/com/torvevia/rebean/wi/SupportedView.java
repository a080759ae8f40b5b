package com.torvevia.rebean.wi;

/**
 * One view a document supports: an output format in a view mode.
 */
public interface SupportedView
{
   public OutputFormatType getOutputFormatType();

   public ViewModeType getViewModeType();
}
