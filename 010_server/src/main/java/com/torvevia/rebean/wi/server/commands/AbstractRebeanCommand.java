/*
 * Base for the WICDZ commands. Subclasses call an adapter, then wrap the holder's text and return
 * code into a response, and use convert to map request enums to adapter types.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;

public abstract class AbstractRebeanCommand implements IServerCommand
{
    protected IServerResponse createResponse(UTF8StringHolder dataHolder, int returnCode)
    {
        return new BasicServerResponse(dataHolder.value, returnCode);
    }

    protected ConverterHelper convert(Object value)
    {
    		return new ConverterHelper(value);
    }
}
