/*
 * Produces typed wrappers around visualization-library objects through one shared key manager,
 * built once in the static initializer with a ReBean creation handler and a pool cacher.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.util.wrapper.IWrapperCache;
import com.torvevia.rebean.common.util.wrapper.ObjectWrapperPoolCacher;
import com.torvevia.rebean.common.util.wrapper.defaults.AbstractMonoObjectWrapper;
import com.torvevia.rebean.common.util.wrapper.defaults.DefaultObjectWrapperKeyManager;
import com.torvevia.rebean.common.util.wrapper.defaults.IInstancier;
import com.torvevia.rebean.wi.impl.factory.ReBeanCreationHandler;

public class VisualizationManager {
  private static final DefaultObjectWrapperKeyManager manager;
  // creation of manager
    static{
      IInstancier creator = new ReBeanCreationHandler();
      IWrapperCache cacher = new ObjectWrapperPoolCacher();
      manager  = new DefaultObjectWrapperKeyManager(creator, cacher);
    }

    private VisualizationManager() {
    }

    public static <T, S extends AbstractMonoObjectWrapper<T, S>> S getWrapper(Class<? extends S> s, T wrapped) {

      // The double cast through Object turns the untyped result into the requested wrapper type;
      // it is unchecked, so a wrong type only fails where the result is used.
      return (S) (Object) manager.getSimpleWrapper(s, new Object[] { wrapped });
    }

}
