package com.torvevia.rebean.wi.model.props.parameter;

import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.wi.model.reportspec.Unit;

/**
 * Defines a report parameter where the parameter's value type is Unit.
 *
 */
public interface IUnitParameter extends IParameter {

    /**
     * Get the minimum value of the report parameter.
     *
     * @return The minimum value of the report parameter.
     */
    Unit getMinimum();

    /**
     * Get the maximum value of the report parameter.
     *
     * @return The maximum value of the report parameter.
     */
    Unit getMaximum();

    /**
     * Get the step increment for each calibration of the report parameter.
     *
     * @return The step value of the report parameter.
     */	
    Unit getStep();
}
