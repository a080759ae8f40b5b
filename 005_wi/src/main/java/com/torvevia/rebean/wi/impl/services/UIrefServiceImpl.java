/*
 * Translates references of a document on the server. Each public method builds a request text made
 * of a bracketed prefix that selects the lookup, followed by the references, sends it as a
 * GetUIrefsRequest and returns the parsed answer as a map. The list-based lookups go through the
 * first callServer, which joins the references with ';'. getIrefSequence builds its own
 * "[allref][n]" prefix. Both paths end in the second callServer, which performs the request and
 * parsing.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.xml.parser.UIrefParser;
import com.torvevia.rebean.wi.impl.xml.parser.UIrefResponse;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.server.requests.GetUIrefsRequest;
import com.torvevia.rebean.wi.services.IUIrefService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.server.CommunicationException;

import java.util.List;
import java.util.Map;

public class UIrefServiceImpl extends AbstractRebeanService implements IUIrefService 
{
    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getUIrefs(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.util.List)
     */
    @Override
    public Map<String, String> getUIrefs(IContext context, IDocumentInstance document, List<String> irefs) 
    {
        // For irefs [a, b] the request text is "[iref]a;b".
        return callServer(context, document, "[iref]", irefs);
    }

    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getIrefs(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.util.List)
     */
    @Override
    public Map<String, String> getIrefs(IContext context, IDocumentInstance document, List<String> uirefs) 
    {
        return callServer(context, document, "[uiref]", uirefs);
    }

    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getClearUIrefs(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.util.List)
     */
    @Override
    public Map<String, String> getClearUIrefs(IContext context, IDocumentInstance document, List<String> irefs)
	{
		// This is the same as getUIrefs with an extra "[noncrc]" marker, so for [a] the text is
		// "[iref][noncrc]a".
		return callServer( context, document, "[iref][noncrc]", irefs);
	}

    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getClearIrefs(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.util.List)
     */
    @Override
    public Map<String, String> getClearIrefs(IContext context, IDocumentInstance document, List<String> uirefs)
	{
		return callServer( context, document, "[uiref][noncrc]", uirefs);
	}
    
    /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getDatapaths(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.util.List)
     */
    @Override
    public Map<String, String> getDatapaths(IContext context, IDocumentInstance document, List<String> irefs)
	{
		// Uses the "[dref]" prefix with the same ';'-joined list of irefs.
		return callServer( context, document, "[dref]", irefs);
	}
	
	
	private Map<String, String> callServer( IContext context, IDocumentInstance document, String command, List<String> refs)
    {
    	Check.isNotNull( context, "context");
    	Check.isNotNull( document, "document");
    	
    	final StringBuilder sb = new StringBuilder( command);
    	// A null or empty list leaves only the prefix, for example "[dref]".
    	constructListString( sb, refs);
    	
    	return callServer(context, document, sb);
    }
	
	 /* (non-Javadoc)
     * @see com.torvevia.rebean.wi.services.IUIrefService#getIrefSequence(com.torvevia.sdk.core.context.IContext, com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.lang.String, int)
     */
	@Override
	public Map<String, String> getIrefSequence( IContext context, IDocumentInstance document, String iref, int n) 
	{
		Check.isNotNull( context, "context");
    	Check.isNotNull( document, "document");
    	Check.isNotNull( iref, "iref");
    	// n must be at least 1; zero or a negative count is rejected before any request is sent.
    	Check.isTrue( n > 0, "n");
    	
    	final StringBuilder sb = new StringBuilder();
    	// For n = 3 and iref "x" the request text is "[allref][3]x", with no separator between the
    	// count and the reference.
    	sb.append("[allref][").append(n).append("]").append( iref);
    	
    	return callServer(context, document, sb);
	}
	
	
	/**
	 * Both request builders end here. The map returned is the one held by the parsed response. A
	 * parse failure is rethrown as InvalidServerResponseException with the XmlException as its
	 * cause.
	 */
	private Map<String, String> callServer( IContext context, IDocumentInstance document, StringBuilder sb)
	{
		UIrefResponse resp = null;
		try 
		{
			final XmlReader reader = sendRequest( getServer( context, document), new GetUIrefsRequest( sb.toString(), true));
			final UIrefParser parser = new UIrefParser( reader);
			resp = parser.parse();
		} 
		catch (XmlException xe) 
		{
			throw ExceptionBuilder.make( CommunicationException.InvalidServerResponseException.class, xe);
		}
		
		return resp.getMap();
	}
	
	
	// appends the list entries separated by ';'
	private void constructListString( final StringBuilder sb, final List<String> list)
    {
    	// Null and empty lists append nothing to the builder.
    	if( null == list || 0 == list.size())
    	{
    		return;
    	}
    	
    	// The flag puts ';' before every entry except the first, so [a, b, c] yields "a;b;c" with
    	// no trailing separator. A null entry is appended by StringBuilder as the text "null".
    	boolean notfirst = false;
    	for( final String i : list)
    	{
    		if( notfirst)
    		{
    			sb.append(';');
    		}
    		else
    		{
    			notfirst = true;
    		}
    		sb.append( i);
    	}
    }
}
