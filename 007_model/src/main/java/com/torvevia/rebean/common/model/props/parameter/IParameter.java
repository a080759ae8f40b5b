package com.torvevia.rebean.common.model.props.parameter;

/**
 * Bounds that a property's values must keep to; each value type has its own kind.
 */
public interface IParameter {
}
