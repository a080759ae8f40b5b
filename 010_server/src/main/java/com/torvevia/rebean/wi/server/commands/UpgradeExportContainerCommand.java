/*
 * Asks the server to upgrade the export container of the document named by the context's state
 * token. Only the document spec and the synchronous flag come from the request. The session ID,
 * token and state mode come from the context. The server's status code and output holder are
 * returned as the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.UpgradeExportContainerRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

/**
 * Follows the same pattern as the other document commands: read, convert, call, wrap.
 */
public class UpgradeExportContainerCommand extends AbstractRebeanCommand
{
    /**
     * Makes one upgradeExportContainer call and builds the response from its result.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        // The state mode decides which TokenMode is sent with the document token.
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
                    
        // The document spec is the only string parameter, and it is encoded to bytes below.
        String documentSpec = ((UpgradeExportContainerRequest) request).getDocumentSpec();
        // Passed through unchanged as a boolean.
        boolean synchronous = ((UpgradeExportContainerRequest) request).isSynchronous();                
                
        // create the parameters of the WICDZOperations upgradeExportContainer method
        int val = -1;               
        // The server writes its reply text into this holder during the call.
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        // The session ID is taken from the context's session and encoded like the other
        // identifiers.
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        byte[] docSpec = Converter.encode( documentSpec );

        // Call upgradeExportContainer
        val = ctx.getAdapter( WICDZOperations.class ).upgradeExportContainer( sessionID, docToken, tokenMode, docSpec, synchronous, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );
    }
}
