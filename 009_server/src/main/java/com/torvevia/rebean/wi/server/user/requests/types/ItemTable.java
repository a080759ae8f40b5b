/*
 * Names the item tables a select request can read; QNAME feeds the Qualified annotation.
 */
package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.sdk.core.model.Qualified;

@Qualified(ItemTable.QNAME)
public enum ItemTable
{
	CI_SYSTEMOBJECTS,
	CI_APPOBJECTS,
	CI_INFOOBJECTS;

	public static final String QNAME = "rebean.ItemTable";

}
