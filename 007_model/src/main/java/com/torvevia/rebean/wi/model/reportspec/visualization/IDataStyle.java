package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;

/**
 * Interface used to expose data point specification attributes. DataPoint is 
 * a specific value of a specific measure&nbsp;(ex: Sales=80k).
 *
 */
public interface IDataStyle extends IPropertyBagOwner {

}
