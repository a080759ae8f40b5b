/*
 * Resolves every report element to SimpleRSXElement, whatever objects are passed in.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;

public class SimpleRSXElementWrapperHandler extends AbstractComplexObjectWrapperHandler<AbstractRSReportElement> {
    
    public Class<? extends AbstractRSReportElement> getWrapperClass(Object... wrappeds) {
        return SimpleRSXElement.class;
    }
}
