/*
 * Switches the drill mode of a single report inside a document. The report ID and drill mode come
 * from the request, while the session, state mode and document token come from the server context.
 * The request's drill mode is mapped to the server-side DrillMode by convertToDrillMode. After
 * that, setReportDrillMode is called, and the status code and output holder are turned into the
 * response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.DrillMode;
import com.torvevia.rebean.wi.server.requests.SetReportDrillModeRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

/**
 * Command to set the drill mode of a report in a document. 
 */
public class SetReportDrillModeCommand extends AbstractRebeanCommand
{
    /**
     * Builds the parameters for setReportDrillMode, makes the call and wraps the result.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        // The document token identifies which open document holds the report.
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
            
        // specify the parameters for WICDZOperations setReportDrillMode method
        String reportId = ((SetReportDrillModeRequest) request).getReportId();
        // This is the request-level enum, which has to be mapped to the server's own DrillMode
        // type before the call.
        DrillMode drillMode = ((SetReportDrillModeRequest) request).getDrillMode();                
                
        // create the parameters of the WICDZOperations setReportDrillMode method
        int val = -1;               
        // Filled by the server with its reply text and then read by createResponse.
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode dMode = convertToDrillMode( drillMode );
        // The state mode is converted to the CORBA TokenMode that the operation expects.
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        // The report ID is encoded to bytes like the session ID and token, so the server sees all
        // identifiers in the same form.
        byte[] repID = Converter.encode( reportId );

        // Call setReportDrillMode
        val = ctx.getAdapter( WICDZOperations.class ).setReportDrillMode( sessionID, docToken, tokenMode, repID, dMode, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );                
    }

    
    /**
     * Maps each request DrillMode constant to its server counterpart: ON to DM_ON, ONLIGHT to
     * DM_ON_LIGHT and OFF to DM_OFF.
     */
    public static com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode convertToDrillMode(DrillMode m)
    {
        // A null argument makes the switch itself throw NullPointerException, before the
        // IllegalArgumentException below is reached.
        switch ( m )
        {
            case ON:
                return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode.DM_ON;
    
            case ONLIGHT:
                return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode.DM_ON_LIGHT;
    
            case OFF:
                return com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.DrillMode.DM_OFF;
        }
        // Reached only by a constant that has no case above, for example one added to the enum
        // later without a mapping here.
        throw new IllegalArgumentException( "Unknown mode : " + m );
    }
}
