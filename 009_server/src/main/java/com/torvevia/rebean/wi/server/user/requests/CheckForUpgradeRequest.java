/*
 * A request with no fields beyond its constants; an instance conveys nothing except the type that
 * QNAME names through @Qualified.
 */
package com.torvevia.rebean.wi.server.user.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * Request to check if server is upgraded
 * 
 */
@Qualified(CheckForUpgradeRequest.QNAME)
public class CheckForUpgradeRequest implements IServerRequest
{
    private static final long serialVersionUID = 1L;
    public static final String QNAME = "rebean.CheckForUpgradeRequest";
}
