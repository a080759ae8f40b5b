/*
 * Picks a configuration command from the adapters the context offers and returns that command's
 * response unchanged.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZServiceOperations;

public class ServerConfigurationCommand extends AbstractRebeanCommand
{

	public ServerConfigurationCommand ( )
	{

	}

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		AbstractRebeanCommand scCommand = null;
		// When the service operations adapter exists the Webi variant runs; otherwise the IE
		// variant runs with the same context and request.
		if ( ctx.getAdapter(WICDZServiceOperations.class) != null )
		{
			scCommand = new WebiServerConfigurationCommand();
		}
		else
		{
			scCommand = new IEServerConfigurationCommand();
		}

		return scCommand.execute(ctx, request);
	}

}
