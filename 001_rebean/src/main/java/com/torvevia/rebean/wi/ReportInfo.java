package com.torvevia.rebean.wi;

/**
 * Information about a report, served by Report.getNamedInterface("ReportInfo").
 */
public interface ReportInfo
{
   public int getNumberOfPages();
}
