/*
 * Declares the operations a visualization service hands off for one kind of report element, with T
 * fixing which IRSXElement subtype an implementation handles. Every call takes the context and the
 * element. turnTo switches the element's visualization by name, and the rest read its feeds, type,
 * compatible types, root area and status.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationStatus;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

public interface IVisualizationServiceDelegate<T extends IRSXElement>
{
    void turnTo(IContext context, String visualizationName, T element);

    List<IFeed> getFeeds(IContext context, T element);

    IVisualizationType getVisualizationType(IContext context, T element);

    List<? extends IVisualizationType> getCompatibleVisualization(IContext context, T element);
    
    IArea getRootArea(IContext context, T element);
    
    IVisualizationStatus getVisualizationStatus(IContext context, T element);
}
