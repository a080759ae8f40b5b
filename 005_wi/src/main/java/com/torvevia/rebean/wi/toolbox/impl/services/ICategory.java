package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.common.model.props.IProperty;

import java.util.List;

/**
 * A display category of visualization properties: its name, its description and its
 * properties.
 */
public interface ICategory {

	String getName();

	String getDescription();

	List<IProperty> getProperties();
}
