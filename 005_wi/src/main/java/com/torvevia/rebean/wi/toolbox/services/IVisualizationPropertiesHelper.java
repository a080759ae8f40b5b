/*
 * Declares the grouping of property bags into ICategory lists and the lookup of the bag behind a
 * property's choice.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.common.model.props.IProperty;
import com.torvevia.rebean.common.model.props.IPropertyBag;
import com.torvevia.rebean.common.model.props.IPropertyBagOwner;
import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.impl.services.ICategory;
import com.torvevia.sdk.core.context.IContext;
import java.util.List;

/**
 * Toolbox helper working on visualization properties.
 */
public interface IVisualizationPropertiesHelper extends IRebeanService {

    List<ICategory> getCategories(IPropertyBag bag);

    /**
     * Works from a bag owner and a String filter instead of a bag, and also needs the context.
     */
    List<ICategory> getCategories(IContext context, IPropertyBagOwner bagOwner, String filter);

    IPropertyBag getPropertyBag(IProperty property, IPropertyChoice choice);
}
