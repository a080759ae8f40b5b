package com.torvevia.rebean.wi.model.reportspec.customelement;

import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;

/**
 * This class is an external representation of a Custom Element in the Report
 * Spec.
 */
public interface IRSCustomElement extends IRSXElement, IReportSpecInstanciable {
    /**
     * Describes the server behind this element: host, DPI and supported media.
     */
    ICustomElementServer getCustomElementServerInfo();
}
