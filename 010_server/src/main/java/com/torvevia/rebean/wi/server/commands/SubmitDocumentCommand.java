/*
 * Submits a document for output through the server's submitReport operation. The request supplies
 * the page range, media, document spec, the synchronous and blob-output flags, and a pages mode.
 * The context supplies the session, the state mode and the document token. Strings are encoded to
 * bytes and the two modes are converted to their CORBA types. The status code and output holder
 * then become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.PagesMode;
import com.torvevia.rebean.wi.server.requests.SubmitDocumentRequest;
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
 * Marked deprecated, so callers get a compiler warning when they use this command.
 */
@Deprecated
public class SubmitDocumentCommand extends AbstractRebeanCommand
{
    /**
     * Collects the request fields, converts them and makes one submitReport call.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        // This token selects the document to submit.
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
            
        // specify the parameters for WICDZOperations submitReport method
        String pageRange = ((SubmitDocumentRequest) request).getPageRange();
        String media = ((SubmitDocumentRequest) request).getMedia();
        String documentSpec = ((SubmitDocumentRequest) request).getDocumentSpec();
        boolean synchronous = ((SubmitDocumentRequest) request).isSynchronous();
        // The two flags are passed to the server unchanged as plain booleans.
        boolean outputAsBlob = ((SubmitDocumentRequest) request).isOutputAsBlob();
        // The request's PagesMode is converted below to the server's GetPagesMode type.
        PagesMode getPagesMode = ((SubmitDocumentRequest) request).getGetPagesMode();
                
        // create the parameters of the WICDZOperations submitReport method
        int val = -1;               
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        // The pages mode goes through the same generic conversion as the state mode.
        GetPagesMode pagesMode = convert( getPagesMode ).<GetPagesMode> to( GetPagesMode.class );
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        // The page range, media and document spec are all encoded to bytes, in the order the
        // submitReport signature expects them.
        byte[] pRange = Converter.encode( pageRange );
        byte[] theMedia = Converter.encode( media );
        byte[] docSpec = Converter.encode( documentSpec );

        // Call submitReport
        val = ctx.getAdapter( WICDZOperations.class ).submitReport( sessionID, docToken, tokenMode, pRange, theMedia, docSpec, synchronous, outputAsBlob, pagesMode, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );
    }
}
