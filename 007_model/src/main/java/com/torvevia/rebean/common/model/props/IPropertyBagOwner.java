package com.torvevia.rebean.common.model.props;

/**
 * Marks the model objects whose properties are kept in a property bag and are named by
 * PropertyDef keys.
 */
public interface IPropertyBagOwner {
}
