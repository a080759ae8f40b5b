package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.ValidateObjectFormatRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

/**
 * Command to validate an object format against a document. 
 */
public class ValidateObjectFormatCommand extends AbstractRebeanCommand
{
    /**
     * Sends the format string to the server's validateObjectFormat for the current document. The
     * outcome comes back through the holder and the return code.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
            
        // specify the parameters for WICDZOperations validateObjectFormat method
        String format = ((ValidateObjectFormatRequest) request).getFormat();
        
        // create the parameters of the WICDZOperations validateObjectFormat method
        int val = -1;               
        // Receives the server's text output; together with the return code it forms the response.
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        // The format is passed to the server only as encoded bytes.
        byte[] theFormat = Converter.encode( format );

        // Call validateObjectFormat
        val = ctx.getAdapter( WICDZOperations.class ).validateObjectFormat( sessionID, docToken, tokenMode, theFormat, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );
    }
}
