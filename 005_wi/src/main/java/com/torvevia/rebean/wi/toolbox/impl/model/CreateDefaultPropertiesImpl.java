package com.torvevia.rebean.wi.toolbox.impl.model;

import com.torvevia.rebean.wi.toolbox.model.ICreateDefaultProperties;

import java.util.HashMap;

/**
 * Settings of a default report or table creation, empty when created.
 */
public class CreateDefaultPropertiesImpl extends HashMap<String, String> implements ICreateDefaultProperties {

	private static final long serialVersionUID = 1L;

}
