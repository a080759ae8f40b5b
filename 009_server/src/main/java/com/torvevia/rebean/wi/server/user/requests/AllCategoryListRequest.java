/*
 * An empty request marker that carries no parameters; its only identity is the QNAME string bound
 * to it through @Qualified.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

@Qualified(AllCategoryListRequest.QNAME)
public class AllCategoryListRequest implements IServerRequest
{
	private static final long serialVersionUID = 1L;
	public static final String QNAME = "rebean.AllCategoryListRequest";

}
