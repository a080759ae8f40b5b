/*
 * Registers one WebiServerModule with the GLOBAL module type as soon as this configurator is
 * constructed.
 */
package com.torvevia.rebean.wi.newserver.config;

import com.torvevia.sdk.core.config.AbstractConfigurator;
import com.torvevia.sdk.core.config.ModuleType;

public class WebiServerConfigurator extends AbstractConfigurator {

  public WebiServerConfigurator() {
    this.addModule(new WebiServerModule(), ModuleType.GLOBAL);
  }
}
