package com.torvevia.rebean.wi.server.user.requests.types;

/**
 * State of one right of an item, as the repository reports it: granted or denied.
 */
public enum ItemRight
{
	GRANTED,
	DENIED
}
