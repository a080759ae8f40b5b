/*
 * Registers AlerterStyle as the only style wrapper that this handler produces for AbstractStyle.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;
import com.torvevia.rebean.wi.impl.reportspec.style.AbstractStyle;

public class AlerterStyleWrapperHandler
    extends
      InstanceConfigComplexObjectWrapperHandler<AbstractStyle> {

  protected void config() {
    addConfig(AlerterStyle.class);
  }
}
