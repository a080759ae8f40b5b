/*
 * Calls the server's updateRS operation on the document named by the context's state token. It
 * passes the output mode, page range, media, document spec, the synchronous flag and a pages mode,
 * all taken from the request. When the request does not allow the save-state option, the state
 * mode is forced to MEMORY before it is converted. The status code and output holder are then
 * wrapped into the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.server.requests.UpdateRSRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.GetPagesMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

/**
 * Command to call the server's updateRS operation on a document. 
 */
public class UpdateRSCommand extends AbstractRebeanCommand
{
    /**
     * Reads the request, may override the state mode, converts the parameters and makes one
     * updateRS call.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        // This token names the document the operation works on.
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
            
        // specify the parameters for WICDZOperations updateRS method
        String outputMode = ((UpdateRSRequest) request).getOutputMode();
        String pageRange = ((UpdateRSRequest) request).getPageRange();
        String media = ((UpdateRSRequest) request).getMedia();
        String documentSpec = ((UpdateRSRequest) request).getDocumentSpec();
        boolean synchronous = ((UpdateRSRequest) request).isSynchronous();
        PagesMode getPagesMode = ((UpdateRSRequest) request).getGetPagesMode();
        
        // The override has to happen before the state mode is converted to a TokenMode; otherwise
        // the server would receive the context's mode instead of MEMORY.
        if (!((UpdateRSRequest) request).isAllowSaveStateOption())
        {
            // Only this local copy is changed, so the value stored in the context stays the same.
            stateMode = StateMode.MEMORY;
        }
        // create the parameters of the WICDZOperations updateRS method
        int val = -1;               
        // The server fills this with its reply text, which createResponse reads together with the
        // status code.
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        // The request-level PagesMode is converted to the server's GetPagesMode.
        GetPagesMode pagesMode = convert( getPagesMode ).<GetPagesMode> to( GetPagesMode.class );
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        // All string parameters are encoded to bytes in the order the updateRS signature takes
        // them.
        byte[] theOutputMode = Converter.encode( outputMode );
        byte[] pRange = Converter.encode( pageRange );
        byte[] theMedia = Converter.encode( media );
        byte[] docSpec = Converter.encode( documentSpec );

        // Call updateRS
        val = ctx.getAdapter( WICDZOperations.class ).updateRS( sessionID, docToken, tokenMode, theOutputMode, pRange, theMedia, docSpec, synchronous, pagesMode, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );
    }
}
