package com.torvevia.rebean.wi.model.viewing;

/**
 * This interface can be used to generate localized chart names.
 */
public interface IChartNameLocalizer {

  /**
   * Returns the user locale version of a chart identifier.
   * @param chartId the chart identifier to localize. It might be called with localized or non-localized chart identifiers
   * @return the localized chart name
   */
  public String getLocalizedChartName(String chartId);

}
