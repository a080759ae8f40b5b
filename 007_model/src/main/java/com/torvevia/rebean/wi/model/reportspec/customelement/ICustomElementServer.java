package com.torvevia.rebean.wi.model.reportspec.customelement;

import com.torvevia.sdk.core.model.Identifiable;

import java.net.URL;
import java.util.List;

/**
 * This class represents the Custom Element Server.<br>
 * It is a description container that describes all the services provided by the server.<br>
 * Some of these services are useful for an host that want to be able to handle a 
 * Web Intelligence document customized with Custom Elements
 *
 */
public interface ICustomElementServer extends Identifiable<String> {

	/**
	 * Name of the underlying servlet implementation or the server.
	 * @return the server name
	 */
	String getName();

	/**
	 * Version of the server
	 * @return the version of the server
	 */
	String getVersion();

	/**
	 * Provide the host URL.
	 * @return the host url
	 */
	URL getHost();

	/**
	 * Default DPI for this server
	 * @return the DPI
	 */
	int getDPI();

	/**
	 * Returns the medias 
	 * @return the medias
	 */
	List<IMedia> getMediaTypes();
	
	/**
	 * Returns the default media of the server
	 * 
	 * @return the default media
	 */
	IMedia getDefaultMedia();
	
}
