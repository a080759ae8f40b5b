/*
 * Answers an about-info request by turning the request's Java locale into the cluster's
 * byte-encoded locale, asking the user-session CORBA adapter from the context for the matching
 * AboutInfo, and wrapping that result in a MapServerResponse.
 */
package com.torvevia.rebean.wi.server.user.commands;

import com.torvevia.common.CdzClusterMgmt.AboutInfo;
import com.torvevia.rebean.wi.server.user.requests.AboutInfoRequest;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZUserSessionOperations;

import java.util.Locale;

public class AboutInfoCommand implements IServerCommand {

	public AboutInfoCommand() {}

	public IServerResponse execute(IServerContext ctx, IServerRequest request) {			
		IServerResponse response = null;

		//Get Locale from request
		Locale locale = ((AboutInfoRequest) request).getLocale();	
		// Only the language and country are carried over, each byte-encoded by Converter, so a
		// locale such as fr_CA becomes the pair fr, CA and any variant is dropped.
		com.torvevia.common.CdzClusterMgmt.Locale sLocale = new com.torvevia.common.CdzClusterMgmt.Locale(Converter.encode(locale.getLanguage()), Converter.encode(locale.getCountry()));
		
		//Invoke CORBA method
		WICDZUserSessionOperations sessionOperations = ctx.getAdapter(WICDZUserSessionOperations.class);
		// A request that is not an AboutInfoRequest has already failed the cast above with
		// ClassCastException, before any server call.
		AboutInfo aboutInfo = sessionOperations.getAboutInfo(sLocale);	

		//Create server response
		response = new MapServerResponse(aboutInfo);		
			
		return response;
	}
	
	//Test
	public static void main(String[] args) {
		// Builds a response around a default-constructed AboutInfo with no server context at all;
		// the response is then dropped.
		AboutInfo aboutInfo = new AboutInfo();
		MapServerResponse mapResponse = new MapServerResponse(aboutInfo);
		return;
	}

}
