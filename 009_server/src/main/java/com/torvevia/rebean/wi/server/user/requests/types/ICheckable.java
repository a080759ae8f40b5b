package com.torvevia.rebean.wi.server.user.requests.types;

/**
 * Something that can validate itself.
 */
public interface ICheckable
{
	/**
	 * A callback that you can implement to perform validation checks and throw exceptions if one fails.
	 * For example: requirements like pwd != null -&gt; login != null.
	 */
	void check();
}
