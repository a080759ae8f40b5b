/*
 * Registers the cell and style action wrappers that this handler can produce for
 * AbstractAlerterAction.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

public class AlerterActionWrapperHandler
    extends
      InstanceConfigComplexObjectWrapperHandler<AbstractAlerterAction> {

  protected void config() {
    addConfig(RSAlerterActionCell.class);
    addConfig(RSAlerterActionStyle.class);
  }
}
