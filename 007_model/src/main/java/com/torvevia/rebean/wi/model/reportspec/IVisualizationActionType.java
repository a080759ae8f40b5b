/*
 * Visualization action type that keeps its settings in a property bag and declares nothing more.
 */
package com.torvevia.rebean.wi.model.reportspec;

import com.torvevia.rebean.common.model.props.IPropertyBagOwner;

public interface IVisualizationActionType extends IPropertyBagOwner {
}
