package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

/**
 * Specific wrapper handler that handles Report Spec style wrappers.
 * It registers wrappers as instances.
 */
public class StyleWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<AbstractStyle>

{
   /**
    * Lists every style wrapper class this handler builds. A new style class needs an entry here as
    * well.
    */
   protected void config()
   {
      addConfig(DictStyle.class);
      addConfig(LocalStyle.class);
      addConfig(AlternateStyle.class);
   }
}
