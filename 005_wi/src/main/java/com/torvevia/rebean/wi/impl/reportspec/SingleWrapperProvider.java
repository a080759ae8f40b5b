package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;
import com.google.inject.Singleton;

/**
 * Basic default provider for {@link IReportSpecElement}s.
 *
 * Provides appropriate objects (wrapper of the requested class) that
 * wrap the IDesignElement created from the appropriate ROM tag.
 */
@Singleton
class SingleWrapperProvider<T extends IReportSpecElement, S extends IDesignElement, K extends AbstractROMElementWrapper<S, K>>
    extends ROMTagProvider<T> {

  /**
   * This may be a subclass of K, and it is the class actually instantiated.
   */
  private final Class<? extends K> clazz;

  /**
   *
   * @param romTag the ROM tag to provide objects for
   * @param clazz the concrete type to provide
   */
  public SingleWrapperProvider(String romTag, Class<? extends K> clazz) {
    super(romTag);
    this.clazz = clazz;
  }

  @Override
  public T get() {
    // Each call creates a new ROM object and a new wrapper. Only the provider itself is a
    // singleton.
    return RSManager.getSimpleWrapper(clazz, this.createROMObject());
  }
}
