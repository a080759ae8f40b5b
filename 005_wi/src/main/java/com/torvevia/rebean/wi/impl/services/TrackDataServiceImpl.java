/*
 * Drives a document's data-change tracking on the server. Each public method validates its
 * arguments, builds one or two DPCommand objects naming a ProcessDPAction and the output
 * components the server should send back, then passes them through callServer and updateModel.
 * callServer turns the commands into XML, sends them in a ProcessDataProviderCmdsRequest and
 * parses the reply into OutputResponse objects. updateModel hands those responses to the document
 * loading service, so the local model is refreshed from the server's answer rather than from the
 * arguments. Every public method except setMode refuses to run unless the document has a tracking
 * state that reports itself active.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.exception.IllegalTrackDataChangeStateException;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.model.viewing.tdc.TrackDataState;
import com.torvevia.rebean.wi.impl.xml.DPCommand;
import com.torvevia.rebean.wi.impl.xml.DPCommands;
import com.torvevia.rebean.wi.impl.xml.OutputComponent;
import com.torvevia.rebean.wi.impl.xml.OutputOption;
import com.torvevia.rebean.wi.impl.xml.ProcessDPAction;
import com.torvevia.rebean.wi.impl.xml.parser.OutputParser;
import com.torvevia.rebean.wi.impl.xml.parser.OutputResponse;
import com.torvevia.rebean.wi.impl.xml.writer.XmlDPCommands;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportState;
import com.torvevia.rebean.wi.model.viewing.tdc.ITDCStyle;
import com.torvevia.rebean.wi.model.viewing.tdc.ITrackDataOption;
import com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode;
import com.torvevia.rebean.wi.server.requests.ie.ProcessDataProviderCmdsRequest;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.ITrackDataService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;
import com.google.inject.Inject;

import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the injected documentService, which only showChanges uses to list report
 * states when no report ids are given.
 */
public class TrackDataServiceImpl extends AbstractRebeanService implements ITrackDataService
{
	// service used to read the report states
	@Inject
	IDocumentInstanceService	documentService;	
	
	
	
    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.ITrackDataService#setMode(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, com.torvevia.rebean.wi.model.viewing.tdc.ReferenceUpdateMode)
     */
    @Override
    public void setMode(IContext ctx, IDocumentInstance document, ReferenceUpdateMode mode)
    {
        Check.isNotNull(ctx, "ctx");
        Check.isNotNull(mode, "mode");
        // Check.isInstanceOf returns the argument typed as DocumentInstance, the type the private
        // helpers and the tracking-state cast need.
        final DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
        
        // build the command for the server
        final List<OutputOption> outputOptions = new ArrayList<OutputOption>();
        // The output components decide which parts of the document the server returns. setMode is
        // the only method that also asks for DOCUMENT_PROPERTIES, next to the mode, events,
        // display format and tracking reports.
        outputOptions.add(new OutputOption(OutputComponent.TDC_MODE));
        outputOptions.add(new OutputOption(OutputComponent.TDC_EVENTS));
        outputOptions.add(new OutputOption(OutputComponent.TDC_DISPLAY_FORMAT));
        outputOptions.add(new OutputOption( OutputComponent.DOCUMENT_PROPERTIES));
        outputOptions.add(new OutputOption(OutputComponent.TDC_REPORTS));
        
        final DPCommand cmd = new DPCommand( ProcessDPAction.TDC_SET_MODE, outputOptions);
        // The mode travels only inside the command; the document's model changes once updateModel
        // applies the server's reply.
        cmd.setTDCMode( mode);
        final DPCommands cmds = new DPCommands();
        cmds.add( cmd);
                
        // callServer has to complete first, since its parsed responses are what updateModel
        // applies; a malformed reply throws before the model is touched.
        updateModel( ctx, doc, callServer(ctx, doc, cmds));
    }
	
	
	 /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.ITrackDataService#showChanges(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, boolean, java.lang.String)
     */
    @Override
    public void showChanges(IContext ctx, IDocumentInstance document, boolean enable, String... rids) 
    {
    	Check.isNotNull(ctx, "ctx");
    	final DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");

      // if tracking is not active, show changes cannot be executed
        if( null == doc.getTrackDataState() || !((TrackDataState)doc.getTrackDataState()).isActive())
		{
            // Thrown before any command is built, so nothing reaches the server when the tracking
            // state is missing or inactive.
            throw ExceptionBuilder.make( IllegalTrackDataChangeStateException.class);
		}
    	
        // build the command for the server
        final List<OutputOption> outputOptions = new ArrayList<OutputOption>();
        outputOptions.add(new OutputOption(OutputComponent.TDC_MODE));
        outputOptions.add(new OutputOption(OutputComponent.TDC_EVENTS));
        outputOptions.add(new OutputOption(OutputComponent.TDC_DISPLAY_FORMAT));
        outputOptions.add(new OutputOption( OutputComponent.TDC_REPORTS));
         
        Hashtable<String, Boolean> displayChange = null;
        // if the client asks to display the change on some report id
        if(null != rids && 0 < rids.length)
        {
            // Every given report id maps to the same enable flag, and duplicate ids collapse into
            // one entry. Hashtable rejects null keys, so a null id in rids throws
            // NullPointerException.
            displayChange = new Hashtable<String, Boolean>( rids.length); 
            for(final String rid : rids)
            {
            	displayChange.put( rid, enable); // put as a boolean for the server
            }
        }
        else // otherwise the setting applies to all report tabs
        {
        	// Null or empty rids apply the flag to every report state the document service
        	// returns; for reports A and B with enable false the map is {A=false, B=false}.
        	final List<IReportState> reportStates = documentService.getReportState( ctx, document);
            displayChange = new Hashtable<String, Boolean>( reportStates.size());
            for(final IReportState node : reportStates)
            {
            	displayChange.put( node.getID(), enable);
            }
        }
        
        // A single TDC_DISPLAY_CHANGES command carries the whole id-to-flag map.
        final DPCommand cmd = new DPCommand(ProcessDPAction.TDC_DISPLAY_CHANGES, outputOptions);
        cmd.setTDCDisplayChanges( displayChange);
        final DPCommands cmds = new DPCommands();
        cmds.add( cmd);
        
        updateModel( ctx, doc, callServer( ctx, doc, cmds));
    }
    
    
    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.ITrackDataService#updateOptions(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance)
     */
    @Override
    public void updateOptions(IContext ctx, IDocumentInstance document) 
    {
    	Check.isNotNull(ctx, "ctx");
    	final DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
    	
        // if tracking is not active, options cannot be updated
        if( null == doc.getTrackDataState() || !((TrackDataState)doc.getTrackDataState()).isActive())
		{
            throw ExceptionBuilder.make( IllegalTrackDataChangeStateException.class);
		}
        
        // build the command for the server
        final List<OutputOption> outputOptions = new ArrayList<OutputOption>();
        // The events command reads the options from the document's tracking state at call time, so
        // it sends whatever that state holds when this method runs.
        outputOptions.add( new OutputOption( OutputComponent.TDC_EVENTS));
        final DPCommand cmdOptions = new DPCommand( ProcessDPAction.TDC_SET_EVENTS, outputOptions);
        cmdOptions.setTDCOptions( doc.getTrackDataState().getTrackDataOptions());
        
        // These two components are added to the list after it was already passed to the events
        // command's constructor.
        outputOptions.add(new OutputOption( OutputComponent.TDC_MODE));
        outputOptions.add(new OutputOption( OutputComponent.TDC_REPORTS));
        
        // The display-parameters command gets its own list and asks only for the display format.
        final List<OutputOption> displayParamsOptions = new ArrayList<OutputOption>();
        displayParamsOptions.add( new OutputOption( OutputComponent.TDC_DISPLAY_FORMAT));
        final DPCommand cmdDisplayParams = new DPCommand( ProcessDPAction.TDC_DISPLAY_PARAMS, displayParamsOptions);
        final Map<String, ITDCStyle> displayParams = new HashMap<String, ITDCStyle>();
        // Each option becomes one map entry keyed by its type. For example, a CHANGED option
        // yields the key "track.underlying." mapped to its style. Two options of the same type
        // share a key, so the later style replaces the earlier one.
        for(final ITrackDataOption option : doc.getTrackDataState().getTrackDataOptions())
        {

        	final StringBuilder key = new StringBuilder( "track.");
        	
        	// A type that none of these cases names leaves the key as the bare "track." prefix.
        	switch( option.getType())
        	{
    		case ADDED:
    			key.append( "new.");
    			break;
    		case CHANGED:
    			key.append( "underlying.");
    			break;
    		case DECREASING:
    			key.append( "decreasing.");
    			break;
    		case INCREASING:
    			key.append( "increasing.");
    			break;
    		case REMOVED:
    			key.append( "remove.");
        	}        	
        	displayParams.put( key.toString(), option.getStyle());
        }
        cmdDisplayParams.setTDCDisplayParams( displayParams);
        
        final DPCommands cmds = new DPCommands();
        // Both commands travel in one request, events first, and updateModel applies every
        // response from that single round trip.
        cmds.add(cmdOptions);
        cmds.add( cmdDisplayParams);
        
        updateModel( ctx, doc, callServer( ctx, doc, cmds));
    }


    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.ITrackDataService#setDocumentAsReference(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance)
     */
    @Override
    public void setDocumentAsReference(IContext ctx, IDocumentInstance document)
    {
    	Check.isNotNull(ctx, "ctx");
    	final DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
    	
    	// if tracking is not active, the document cannot be set as reference
        if( null == doc.getTrackDataState() || !((TrackDataState)doc.getTrackDataState()).isActive())
		{
        	throw ExceptionBuilder.make( IllegalTrackDataChangeStateException.class);
		}
        
        final List<OutputOption> outputOptions = new ArrayList<OutputOption>();
        outputOptions.add(new OutputOption(OutputComponent.TDC_MODE));
        outputOptions.add(new OutputOption(OutputComponent.TDC_EVENTS));
        outputOptions.add(new OutputOption(OutputComponent.TDC_DISPLAY_FORMAT));
        outputOptions.add(new OutputOption(OutputComponent.TDC_REPORTS));
        // These are the same four tracking components that showChanges asks for.
        final DPCommand cmd = new DPCommand( ProcessDPAction.TDC_SET_MODE, outputOptions);
        // Setting the reference reuses the set-mode action with the reference flag, and asks back
        // the tracking components that setMode asks for, since the new server token drops them.
        cmd.setDocAsReference( true);
        final DPCommands cmds = new DPCommands();
        cmds.add( cmd);
        
        // As in the other methods, the model is updated only from the server's reply to this
        // command.
        updateModel( ctx, doc, callServer( ctx, doc, cmds));
    }
    
    
    /**
     * The loading service is looked up from Core on every call; it merges the parsed responses
     * into the given document.
     */
    private void updateModel( final IContext context, final DocumentInstance document, final List<OutputResponse> responses)
    {
        Core.getService(IDocumentLoadingService.class).updateWithOutputResponses(context, document, responses);
    }
    
    /**
     * Writes the command list as XML in the platform default charset, sends it to the server that
     * getServer picks for this document, and parses the reply. The parser receives a
     * DocumentInstanceLoadingCallBack built for this context and document.
     */
    private final List<OutputResponse> callServer(final IContext context, final DocumentInstance document, final DPCommands cmds)
    {
    	List<OutputResponse> responses = null;
    	
    	final XmlDPCommands xmlCmds = new XmlDPCommands( cmds.getCommands());
    	final StringWriter writer = new StringWriter();
		final XmlWriter xmlWriter = new XmlWriter( writer, Charset.defaultCharset());
		xmlCmds.writeXml( xmlWriter);
    	final String dpCmds = writer.toString();
    	xmlWriter.close();
    		
		try 
		{
			final XmlReader reader = sendRequest( getServer( context, document), new ProcessDataProviderCmdsRequest( dpCmds, true));
			final OutputParser parser = new OutputParser( reader);
			responses = parser.parseOutputs( new DocumentInstanceLoadingCallBack( context, document));
		} 
		catch (XmlException xe) 
		{
			// An unparsable reply becomes InvalidServerResponseException with the XmlException as
			// its cause. Other exceptions from sendRequest pass through unchanged.
			throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, xe);
		}
		
		return responses;
    }
}
