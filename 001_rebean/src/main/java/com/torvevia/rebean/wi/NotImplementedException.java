package com.torvevia.rebean.wi;

/**
 * Thrown for functionality that is not implemented.
 */
public class NotImplementedException extends REException
{
	/**
	 * errorID and moduleName are passed to REException unchanged.
	 */
	public NotImplementedException(String message, String description, int errorID, String moduleName)
	{
		super(message, description, errorID, moduleName);
	}
}
