/*
 * Saves the document to a destination folder path through the client operations interface, passing
 * the request's XML save properties, and wraps the holder text and return code as the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.SaveToPathRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZ_clientOperations;

public class SaveToPathCommand extends AbstractRebeanCommand
{

	@Override
	public IServerResponse execute ( IServerContext ctx, IServerRequest request )
	{

		String path = ((SaveToPathRequest) request).getDestinationFolderPath();
		String xmlSaveProperties = ((SaveToPathRequest) request).getXmlSaveProperties();

		UTF8StringHolder holder = new UTF8StringHolder();

		int val = -1;
		byte[] ePath = Converter.encode(path);
		byte[] eXmlSaveProperties = Converter.encode(xmlSaveProperties);

		// Unlike the corporate and personal saves, no session id, document token or token mode is
		// sent.
		val = ctx.getAdapter(WICDZ_clientOperations.class).saveDocumentToPath(ePath,
				eXmlSaveProperties, holder);

		return createResponse(holder, val);
	}
}
