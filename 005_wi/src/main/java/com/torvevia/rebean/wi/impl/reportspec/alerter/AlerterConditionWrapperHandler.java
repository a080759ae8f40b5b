/*
 * Registers the simple and complex condition wrappers that this handler can produce for
 * AbstractAlerterCondition.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

public class AlerterConditionWrapperHandler
    extends
      InstanceConfigComplexObjectWrapperHandler<AbstractAlerterCondition> {

  protected void config() {
    addConfig(RSAlerterSimpleCondition.class);
    addConfig(RSAlerterComplexCondition.class);
  }
}
