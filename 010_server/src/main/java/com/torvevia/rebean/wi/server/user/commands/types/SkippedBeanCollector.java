package com.torvevia.rebean.wi.server.user.commands.types;

import com.torvevia.sdk.core.server.internal.MapServerResponse;

import java.util.Map;
import java.util.TreeMap;

/**
 * Takes aside, while a CORBA result is flattened into a MapServerResponse, the sub-objects a
 * subclass turns into Java beans (asSkipped gives a bean, or null to let the object be flattened).
 * The beans are kept by the path they were found at.
 */
public abstract class SkippedBeanCollector<SKIPPED_BEAN> implements MapServerResponse.BeanSkipper {

  private final Map<String, SKIPPED_BEAN> skippedBeans = new TreeMap<String, SKIPPED_BEAN>();

  /** The bean for the object, or null when the object is not to be skipped. */
  protected abstract SKIPPED_BEAN asSkipped(Object corbaObjectToMap);

  @Override
  public final boolean skip(final String path, final Object corbaObjectToMap) {
    final SKIPPED_BEAN bean = asSkipped(corbaObjectToMap);
    if (null==bean) { return false; }
    skippedBeans.put(path, bean);
    return true;
  }

  /** The beans collected so far, by path. */
  public final Map<String, SKIPPED_BEAN> getSkippedBeans() {
    return skippedBeans;
  }
}
