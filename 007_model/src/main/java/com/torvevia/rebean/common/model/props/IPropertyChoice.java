package com.torvevia.rebean.common.model.props;

/**
 * One of the values a property may take, when its values are taken from a list.
 */
public interface IPropertyChoice
{
   Object getID();

   String getName();

   String getDescription();
}
