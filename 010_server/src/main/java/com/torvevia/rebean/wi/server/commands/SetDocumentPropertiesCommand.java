/*
 * Updates a document's properties and options on the server, using the document held by the
 * current session's state token. The request's two string maps are turned into one XML block. Each
 * property becomes a DOCUMENTPROPERTY element carrying its value as text, and each option becomes
 * a DOCUMENTOPTION element with an ACTIVE attribute. That XML is encoded to bytes and passed,
 * along with the session ID, the document token and the converted state mode, to
 * setDocumentProperties. The server's status code and the text it fills into the output holder
 * become the response.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.rebean.wi.server.requests.SetDocumentPropertiesRequest;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.StateMode;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

import java.util.Iterator;
import java.util.Map;

/**
 * Command to set the document properties and options.
 */
public class SetDocumentPropertiesCommand extends AbstractRebeanCommand
{
    /**
     * Runs one setDocumentProperties round trip and builds the response from the returned status
     * and the output holder.
     */
    public IServerResponse execute( IServerContext ctx, IServerRequest request )
    {
        // The state mode and document token both come from the server context rather than the
        // request, so the command works on whatever document the current state points to.
        StateMode stateMode = (StateMode) ctx.getValue( "state.mode" ); //$NON-NLS-1$
        String stateKey = (String) ctx.getValue( "ITechnicalResponse.server.token" ); //$NON-NLS-1$
        
        // These are final so the anonymous writer below can capture them; either map may be null.
        final Map<String, String> properties = ((SetDocumentPropertiesRequest) request).getProps();
        final Map<String, String> options = ((SetDocumentPropertiesRequest) request).getOptions();
    
        // Nothing is written when this object is created; it writes its XML only once it is handed
        // to XmlUtilities.toString further down.
        IXmlWriteable propsInfo = new IXmlWriteable()
        {
            public void writeXml(XmlWriter writer) throws XmlException
            {
                writer.startElement("DOCUMENTPROPERTIES"); //$NON-NLS-1$
                // A null map is skipped, so if both are null the result is an empty
                // DOCUMENTPROPERTIES element.
                if (properties != null)
                {
                    // Elements follow the map's own iteration order, and all properties come
                    // before any option.
                    Iterator<Map.Entry<String, String>> propsIterator = properties.entrySet().iterator(); 
                    while (propsIterator.hasNext())
                    {
                        Map.Entry<String, String> propEntry = propsIterator.next();
                        writer.startElement("DOCUMENTPROPERTY"); //$NON-NLS-1$
                        writer.attribute(null, "NAME", propEntry.getKey()); //$NON-NLS-1$
                        // The property value goes in as element text, unlike options, whose value
                        // is stored in an attribute.
                        writer.text( propEntry.getValue() );
                        writer.endElement("DOCUMENTPROPERTY"); //$NON-NLS-1$
                    }
                }
                if (options != null)
                {
                    Iterator<Map.Entry<String, String>> optionsIterator = options.entrySet().iterator(); 
                    while (optionsIterator.hasNext())
                    {
                        Map.Entry<String, String> optionEntry = optionsIterator.next();
                        writer.startElement("DOCUMENTOPTION"); //$NON-NLS-1$
                        writer.attribute(null, "NAME", optionEntry.getKey()); //$NON-NLS-1$
                        // With options {"AutoRefresh":"true"}, this produces a DOCUMENTOPTION
                        // element with NAME="AutoRefresh" and ACTIVE="true".
                        writer.attribute(null, "ACTIVE", optionEntry.getValue()); //$NON-NLS-1$
                        writer.endElement("DOCUMENTOPTION"); //$NON-NLS-1$
                    }
                }
                // The root element is closed after both loops, so properties and options share one
                // root.
                writer.endElement("DOCUMENTPROPERTIES"); //$NON-NLS-1$                
            }
        };
              
        // create the parameters of the WICDZOperations setDocumentProperties method
        int val = -1;               
        // Output parameter that the remote call fills with its reply text; it is passed to
        // createResponse together with the status code.
        UTF8StringHolder holder = new UTF8StringHolder();  
        
        // convert the parameters into CORBA parameters
        TokenMode tokenMode =  convert( stateMode ).<TokenMode> to( TokenMode.class );
        // The session ID, the document token and the serialised XML are each sent to the server as
        // encoded byte arrays.
        byte[] sessionID = Converter.encode( (String) ctx.getSession().getID() );
        byte[] docToken = Converter.encode( stateKey );         
        byte[] aProps = Converter.encode( XmlUtilities.toString( propsInfo ) );

        // Call setDocumentProperties
        val = ctx.getAdapter( WICDZOperations.class ).setDocumentProperties( sessionID, docToken, tokenMode, aProps, holder);
        
        // And convert the output parameter into the API object system

        return createResponse( holder, val );
    }
}
