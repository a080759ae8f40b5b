/*
 * Marks a report-spec element as a visualization that can be instantiated, and defines a read-only
 * property key for its color assignment map.
 */
package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.common.model.props.PropertyDef;
import com.torvevia.rebean.common.model.props.ReadOnly;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecInstanciable;

public interface IRSVisualization extends IRSXElement, IReportSpecInstanciable {

    /**
	 * Read-only property definition of the ColorAssignmentMap.
     */
    @ReadOnly
    PropertyDef PROPERTY_COLOR_ASSIGNMENT_MAP = new PropertyDef("IRSVisualization/ColorAssignmentMap");
    
}
