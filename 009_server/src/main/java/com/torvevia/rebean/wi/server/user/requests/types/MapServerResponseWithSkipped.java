/*
 * Adds to MapServerResponse a string-keyed map of beans of a generic type, held next to whatever
 * the superclass builds from the given object and skipper. The map starts as an empty TreeMap, so
 * its keys iterate in sorted order; nothing here fills it.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.internal.MapServerResponse;

import java.util.Map;
import java.util.TreeMap;

@Qualified("rebean.MapServerResponseWithSkipped")
public class MapServerResponseWithSkipped<SKIPPED_BEAN> extends MapServerResponse
{
  private static final long serialVersionUID = 2226604372685492191L;

  public static final String QNAME = "rebean.MapServerResponseWithSkipped";

  private Map<String, SKIPPED_BEAN> skippedBeans = new TreeMap();

  public MapServerResponseWithSkipped()
  {
  }

  public MapServerResponseWithSkipped(Object objectToMap, MapServerResponse.BeanSkipper beanSkipper)
  {
    super(objectToMap, beanSkipper);
  }

  public final Map<String, SKIPPED_BEAN> getSkippedBeans() {
    return this.skippedBeans;
  }

  /**
   * Stores the given map itself rather than a copy, so later changes to the caller's map show
   * through, and a null argument replaces the TreeMap.
   */
  public void setSkippedBeans(Map<String, SKIPPED_BEAN> skippedBeans) {
    this.skippedBeans = skippedBeans;
  }
}
