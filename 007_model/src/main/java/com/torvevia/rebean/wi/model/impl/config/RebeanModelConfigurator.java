/*
 * Registers the six report-spec enums (border type and size, orientation, alerter condition
 * operator, vertical and horizontal text alignment) against MessageKeys. All six calls run in the
 * constructor, so they all take place when the configurator is built.
 */
package com.torvevia.rebean.wi.model.impl.config;

import com.torvevia.rebean.wi.model.internal.i18n.MessageKeys;
import com.torvevia.rebean.wi.model.reportspec.AlerterConditionOperator;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.BorderType;
import com.torvevia.rebean.wi.model.reportspec.Orientation;
import com.torvevia.rebean.wi.model.reportspec.TextHAlign;
import com.torvevia.rebean.wi.model.reportspec.TextVAlign;
import com.torvevia.sdk.core.config.AbstractConfigurator;

public class RebeanModelConfigurator extends AbstractConfigurator
{
   public RebeanModelConfigurator()
   {
      // MessageKeys has a group of constants for each enum bound here, each named as the enum's
      // simple name, an underscore and a value, such as BorderType_DASHED.
      bindEnumToMessageKey(BorderType.class, MessageKeys.class);
      bindEnumToMessageKey(BorderSize.class, MessageKeys.class);
      bindEnumToMessageKey(Orientation.class, MessageKeys.class);
      bindEnumToMessageKey(AlerterConditionOperator.class, MessageKeys.class);
      bindEnumToMessageKey(TextVAlign.class, MessageKeys.class);
      bindEnumToMessageKey(TextHAlign.class, MessageKeys.class);
   }
}
