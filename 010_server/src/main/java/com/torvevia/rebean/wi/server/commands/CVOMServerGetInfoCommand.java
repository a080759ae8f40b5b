/*
 * Answers information requests about visualizations by setting up a temporary block engine and
 * block definition on an extended block server, then asking that definition for one kind of data.
 * execute picks a connection through getServer: a remote proxy built from the caller's security
 * session, or, when no session can be found, an in-process extension loaded by reflection. It
 * sends the engine parameters, block definition, empty data definition and fixed properties built
 * by the private helpers. It then calls the operation named by the request type and wraps the
 * returned text in a response. A failed attempt drops the connection and is retried, up to three
 * attempts, and the caller context is closed once the loop ends.
 */
package com.torvevia.rebean.wi.server.commands;

import com.torvevia.cdz_ext.server.ContainerExtension;
import com.torvevia.rebean.wi.server.requests.CVOMServerGetInfoRequest;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.internal.BasicServerResponse;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.internal.util.Strings;
import com.crystaldecisions.enterprise.ocaframework.AbstractStubHelper;
import com.crystaldecisions.enterprise.ocaframework.IManagedService;
import com.crystaldecisions.enterprise.ocaframework.IServiceMgr;
import com.crystaldecisions.enterprise.ocaframework.OCAFrameworkException;
import com.crystaldecisions.enterprise.ocaframework.ServerSpec;
import com.crystaldecisions.enterprise.ocaframework.ServiceMgrFactory;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ContextInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockServer;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockServerHelper;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockServerOperations;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock._ExtendedBlockServerProxy;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.bytesRenderingHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.Extension;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionClientInfo;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionDescriptor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.ExtensionMgmtException;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZExtensions.utf8stringHolder;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.internal.IEnterpriseSessionSecurity;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BooleanHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Context;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ContextList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.DomainManager;
import com.crystaldecisions.thirdparty.org.omg.CORBA.ExceptionList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.IntHolder;
import com.crystaldecisions.thirdparty.org.omg.CORBA.NVList;
import com.crystaldecisions.thirdparty.org.omg.CORBA.NamedValue;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Policy;
import com.crystaldecisions.thirdparty.org.omg.CORBA.Request;
import com.crystaldecisions.thirdparty.org.omg.CORBA.SetOverrideType;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no state other than locale, which execute writes at the start of each call and
 * getBlockParametersForCustomElement reads later in the same call.
 */
public class CVOMServerGetInfoCommand implements IServerCommand {
	
	private static final ILogger LOGGER = LoggerFactory.getLogger(CVOMServerGetInfoCommand.class);
	/**
	 * Locale of the request being handled; when it is null, both locale values in the engine
	 * parameters fall back to en.
	 */
	private Locale locale;
	
	@Override
	public IServerResponse execute(IServerContext ctx, IServerRequest request) {
    	
    	ExtendedBlockServerOperations server = null;
    	ExtensionClientInfo clientInfo = null;
    	ContextInfo contextInfo = null;
    	ContextInfo definitionInfo = null;
    	IServerResponse response = null;
    	
    	// The cast requires a CVOMServerGetInfoRequest; any other request type fails here with
    	// ClassCastException before any connection is made.
    	final CVOMServerGetInfoRequest csRequest = (CVOMServerGetInfoRequest) request;    	
    	locale = csRequest.getLocale();
    	// A session that exposes ISecuritySession directly skips the rebuild below.
    	ISecuritySession securitySession = ctx.getSession().getAdapter(ISecuritySession.class);

    	if (securitySession == null) {    	
    		try {
    			//no adapter available, rebuild the security session from the serialized session property
    			final String serializedSession = ctx.getSession().getProperties().getProperty("serialized.session");
    			// Any failure here lands in the catch below, including a missing
    			// serialized.session property or a session that is not an
    			// IEnterpriseSessionSecurity.
    			IEnterpriseSession eSession = CrystalEnterprise.getSessionMgr().getSession(serializedSession);    			
    			securitySession = ((IEnterpriseSessionSecurity) eSession).getSecuritySession();
    		} catch (final Throwable t) {
    			if (LOGGER.isEnabled(Level.DEBUG)) {
                	LOGGER.log(Level.DEBUG, "Unable to obtain security session for connection to remote PJS VisualizationService.", t);
                }
    			// A null session selects the in-process path, both in getServer and in the session
    			// id chosen below.
    			securitySession = null;    			
    		}
    	}
    	
    	clientInfo = new ExtensionClientInfo();
    	// The first connection attempt happens before the loop. getServer itself tries up to three
    	// times, and the loop calls it again whenever server is null.
    	server = getServer(securitySession);
    	
    	//first get token info to create an empty engine
    	if (request != null && securitySession != null) {    		
    		// The remote path identifies the caller by its session id as UTF-8 bytes; the
    		// in-process path sends the fixed INPROC marker instead.
    		clientInfo.sessionId = securitySession.getSessionID().getBytes(Charset.forName("UTF-8"));    		
    	} else {
    		clientInfo.sessionId = "INPROC".getBytes(Charset.forName("UTF-8"));    		
    	}
    	
    	// executed turns true once a request type has been handled, unsupported ones included, and
    	// that ends the loop; lastException keeps only the most recent failure.
    	boolean executed = false;
    	Exception lastException = null;
        // At most three attempts. An attempt where server is still null throws nothing: it stores
        // an empty response and leaves executed false, so the loop tries again. If all three
        // attempts end that way, the empty response is returned without an error.
        for (int retry=0; !executed && retry<3; retry++) {
        	
	        try {           	        
	        	
	        	if (server == null) {
	        		if (LOGGER.isEnabled(Level.DEBUG)) {
	                    LOGGER.log(Level.DEBUG, "Trying to redo operation with new proxy " + ExtendedBlockServerOperations.class.getSimpleName() + ".");
	                }

	        		// server is null here either on the first pass after a failed initial
	        		// connection, or after the catch below dropped a failed proxy.
	        		server = getServer(securitySession);
	        	}
	        	
	        	if (server != null) {
	        		// clientId is set on every attempt, always to the same fixed value.
	        		clientInfo.clientId = "rebean".getBytes(Charset.forName("UTF-8"));
	        		
	        		// The engine comes first, then a definition inside that engine. Every request
	        		// type below queries that definition, so both calls must succeed before any
	        		// branch runs. Each attempt creates a fresh engine and definition.
	        		contextInfo = server.createExtendedBlockEngine(clientInfo, getBlockParametersForCustomElement(csRequest));	        	
	    	        definitionInfo = server.createExtendedBlockDefinition(clientInfo, 
	    	        		contextInfo, 
	    	        		getBlockDefiniton(csRequest), 
	    	        		getBlockDataDefinition(),
	    	        		getBlockProperties());
	    	        	        	        
	    	        // A null request type throws NullPointerException at the first equals. That is
	    	        // caught and retried like a server failure, so after three attempts it ends in
	    	        // a thrown CommunicationException.
	    	        String requestType = csRequest.getRequestType();
	    	        if (requestType.equals("GET_FEEDS")) {
		    	        utf8stringHolder feeding = new utf8stringHolder();		    	       
		    	        server.getBlockDefFeeding(definitionInfo, feeding);	    	        
		    	        response = new BasicServerResponse(feeding.value, 0);
		    	        executed = true;
	    	        } else if (requestType.equals("GET_VISUALIZATION_TYPES")) {
	    	        	utf8stringHolder availableTypes = new utf8stringHolder();	    	       
	    	        	server.getBlockDefVisualizationTypes(definitionInfo, availableTypes);	    	       
	    	        	response = new BasicServerResponse(availableTypes.value, 0);
	    	        	executed = true;
	    	        } else if (requestType.equals("SEARCH_GEO_NAMES")) {
	    	        	utf8stringHolder mappings = new utf8stringHolder();    	        	
	    	        	// The toponyms and previous mappings become NAMES XML, and a null level is
	    	        	// sent as an empty byte array rather than left out. An
	    	        	// IllegalStateException from building the XML goes through the same retry
	    	        	// path as a server error.
	    	        	server.getGeoMappingResult(definitionInfo, getToponymsAsXml(csRequest.getNames(), csRequest.getPreviousMapping()), (csRequest.getLevel() != null) ? csRequest.getLevel().getBytes(Charset.forName("UTF-8")) : new byte[0], mappings);	    	        	
	    	        	response = new BasicServerResponse(mappings.value, 0);
	    	        	executed = true;
	    	        } else if (requestType.equals("GET_SETTINGS")) {
	    	        	utf8stringHolder settings = new utf8stringHolder();    	        	
	    	        	server.getBlockDefSettings(definitionInfo, settings);	    	        	
	    	        	response = new BasicServerResponse(settings.value, 0);
	    	        	executed = true;
	    	        } else if (requestType.equals("GET_SAMPLE")) {
	    	        	utf8stringHolder sample = new utf8stringHolder();    	        	
	    	        	// Both the visualization id and the MIME type are converted with getBytes,
	    	        	// so either being null throws here and is retried like any other failure.
	    	        	server.getSample(definitionInfo, csRequest.getVisualizationId().getBytes(Charset.forName("UTF-8")), csRequest.getMimeType().getBytes(Charset.forName("UTF-8")), csRequest.getWidth(), csRequest.getHeight(), sample);	    	        	
	    	        	response = new BasicServerResponse(sample.value, 0);
	    	        	executed = true;
	    	        } else {
	    	        	//not supported
	    	        	executed = true;
	    	        }
	        	}
	        	
	        	// Reached for unsupported types and for attempts with no server, so every attempt
	        	// that completes leaves a non-null response.
	        	if (response == null) {
	        		response = new BasicServerResponse();
	        	}
	        	
	        } catch (final Exception e) {
	        	// Catches any exception, whether it comes from the proxy calls or from building
	        	// the request XML.
	        	lastException = e;
	            if (LOGGER.isEnabled(Level.ERROR)) {
	            	LOGGER.log(Level.ERROR, "Unable to execute method on " + ExtendedBlockServerOperations.class.getSimpleName() + " proxy. Retry #: " + retry, e);
	            }
	            
	            //we reset the proxy after a failure
	            if (server != null) {
	            	try {
	            		// The caller context is released before the proxy is dropped; a failure
	            		// here is only logged, so the retry still proceeds.
	            		server.closeCallerContext(clientInfo);
	            	} catch (final Exception e2) {
	            		if (LOGGER.isEnabled(Level.ERROR)) {
	            			LOGGER.log(Level.ERROR, "Unable to release " + ExtendedBlockServerOperations.class.getSimpleName() + " proxy during retry operation. Retry #: " + retry, e2);
	            		}
	            	} finally {
	            		// Clearing server forces the next attempt to build a new proxy.
	            		// getServer's retry counter is local, so each new call starts again with
	            		// NO_ID and only its own later tries ask for NEW_ID.
	            		server = null;
	            	}
	            }
	        }
        }
        
        // Runs after a success, or when the last attempt ended without an exception. After a final
        // exception server is already null, so the context is not closed a second time.
        if (server != null) {
        	try {
        		//release on Business Objects backend
        		server.closeCallerContext(clientInfo);
        	} catch (final Exception e) {
        		if (LOGGER.isEnabled(Level.DEBUG)) {
        			LOGGER.log(Level.DEBUG, "Unable to release " + ExtendedBlockServerOperations.class.getSimpleName() + " proxy.", e);
                }
        	}
        }
        
        // An error is raised only when no attempt finished and at least one threw; the latest
        // exception becomes the cause of an UnexpectedServerException.
        if (!executed && lastException != null) {
        	throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, lastException);        	
        }
    	
        // Never null: each completed attempt assigns a response, and if none completed the method
        // has already thrown.
        return response;
	}
	
	/**
	 * Returns a block server connection, or null after three failed attempts. With a session, each
	 * attempt builds an ExtendedBlockServiceClient and asks for a new id from the second attempt
	 * on. Without a session, each attempt looks up the in-process container by reflection and
	 * takes the first supported extension with the expected name. Every error on that path is
	 * caught and logged inside, so an attempt is repeated only because server is still null.
	 */
	private ExtendedBlockServerOperations getServer(ISecuritySession securitySession) {
		
		ExtendedBlockServerOperations server = null;
		int retry = 0;
		while (server == null && retry < 3) {
			try {
				if (securitySession != null) {				
					// The server name passed is empty; retry > 0 switches the managed service
					// request from NO_ID to NEW_ID.
					server = new ExtendedBlockServiceClient("", securitySession, retry > 0);
				} else {
					//inproc
					try {
						//the collocated container is loaded by reflection
						final Class<?> clazzCollocatedContainer = Class.forName("com.torvevia.cdz_inproc.client.CollocatedContainer");
						
						if (clazzCollocatedContainer != null) {
							// Both accessors are looked up as public no-argument methods; instance
							// is invoked with a null target, so it must be static.
							final Method methodInstance = clazzCollocatedContainer.getMethod("instance");
							final Method methodGetContainerExtension = clazzCollocatedContainer.getMethod("getContainerExtension");
							final Object collocatedContainer = methodInstance.invoke(null);
							
							final ContainerExtension container = (ContainerExtension)methodGetContainerExtension.invoke(collocatedContainer);
							
							// The extension factory is fetched twice, once to list descriptors and
							// once to create the matching extension.
							final ExtensionDescriptor[] supportedExtensions = container.getExtensionFactory().getSupportedExtensions();
							for (final ExtensionDescriptor extensionDescriptor : supportedExtensions) {
					        	
								//use the first CVOM extension found
					        	if (extensionDescriptor.name.equals("com.sap.webi.cvom")) {
					        		final Extension extension = container.getExtensionFactory().createExtension(extensionDescriptor);
					                // narrow gives the generic extension the block server
					                // operations that execute calls.
					                server = ExtendedBlockServerHelper.narrow(extension);
					                //we find it, exit
					                break;
					            }
					        }					        
						}
						
					} catch (final Throwable e) {
						if (LOGGER.isEnabled(Level.ERROR)) {
		                	LOGGER.log(Level.ERROR, "Unable to connect to VisualizationService.", e);
		                }
					}		
				}
				
			} catch (final Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
                	LOGGER.log(Level.ERROR, "Unable to create " + ExtendedBlockServerOperations.class.getSimpleName() + " proxy. Retry #: " + retry, e);
                }
			} finally {
				// Counting in finally means a thrown exception still moves the loop toward its
				// limit of three attempts.
				retry++;
			}
		}
		
		return server;
	}	
	
	/**
     * Builds the block definiton parameter for a custom element
     * @return the block definition as byte array
     */
    private byte[] getBlockDefiniton(CVOMServerGetInfoRequest request) {
    	// String.valueOf turns a null guid or id into the text "null" instead of throwing. For
    	// example, guid "a&b" with a null id gives serverId="a&amp;b" visualizationType="null".
    	final String blockDef = "<CUSTOM_ELEMENT serverId=\"" + escapeXml(String.valueOf(request.getServerGuid())) + "\" visualizationType=\"" + escapeXml(String.valueOf(request.getVisualizationId())) + "\" />";
    	// Encoded as UTF-8, like every XML payload sent to the server.
    	return blockDef.getBytes(Charset.forName("UTF-8"));
    }
    
    /**
     * Replaces the five predefined XML entities, so the result is valid both in attribute values
     * and in element text. For example, a"b<c becomes a&quot;b&lt;c. value must not be null.
     */
    private static String escapeXml(String value) {
    	// Initial capacity equals the input length; each escaped character grows the builder past
    	// it.
    	final StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		final char c = value.charAt(i);
    		switch (c) {
    			case '&': sb.append("&amp;"); break;
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '"': sb.append("&quot;"); break;
    			case '\'': sb.append("&apos;"); break;
    			// Every other character, including non-ASCII and control characters, is copied
    			// unchanged.
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }
    
    /**
     * Builds the block engine parameters for a custom element.
     * @return the block params as byte array
     */
    private byte[] getBlockParametersForCustomElement(CVOMServerGetInfoRequest request) {
    	// Produces a root pset holding both locale values, the time zone and a nested font mapping
    	// pset, followed by a separate customelement pset. With Locale.FRANCE both locale values
    	// read fr_FR; with no locale both read en.
    	final StringBuilder params = new StringBuilder();
    	
    	params.append("<xblockengineparameters><pset name=\"root\">");    	
    	params.append("\t<pval name=\"global.locale.preferredviewing\">");
    	if (locale == null) {
    		params.append("en");
    	} else {
    		// Locale.ROOT has an empty toString, so it yields an empty value rather than the en
    		// default.
    		params.append(escapeXml(locale.toString()));
    	}    	
    	params.append("</pval>");
    	
    	params.append("<pval name=\"global.locale.product\">");
    	if (locale == null) {
    		params.append("en");
    	} else {
    		params.append(escapeXml(locale.toString()));
    	} 
    	params.append("</pval>");
    	
    	// The time zone is a fixed value, not derived from the request or its locale.
    	params.append("<pval name=\"global.timezone\">Europe/Paris</pval>");
    	
    	//BOJava specific font mapping
    	params.append("<pset name=\"global.font.mapping.bo2java\"> ");    	
    	params.append("<pval name=\"Arial\">Arial, Helvetica, 'Courier New', 'Times New Roman'</pval>");
    	params.append("<pval name=\"BOJapan\"> 'MS Gothic', 'Arial Unicode MS'</pval>");
    	params.append("<pval name=\"Courier New\">'Courier New', Arial, 'Times New Roman'</pval>");
    	params.append("<pval name=\"Fixedsys\">Fixedsys, Arial, 'Courier New', 'Times New Roman'</pval>");
    	params.append("<pval name=\"Gothic\"> 'MS Gothic', 'Arial Unicode MS'</pval>");
    	params.append("<pval name=\"Gulim\"> Gulim, 'Arial Unicode MS'</pval>");
    	params.append("<pval name=\"Helvetica\">Arial, 'Courier New', 'Times New Roman'</pval>");
    	params.append("<pval name=\"Impact\">Impact, Arial, 'Courier New', 'Times New Roman'</pval>");
    	params.append("<pval name=\"MS Serif\">Serif</pval>");
    	params.append("<pval name=\"MingLiU\"> MingLiU, 'Arial Unicode MS'</pval>");
    	params.append("<pval name=\"SimSun\"> SimSun, 'Arial Unicode MS'</pval>");
    	params.append("<pval name=\"Tahoma\">Tahoma, 'Times New Roman', 'Courier New'</pval>");
    	params.append("<pval name=\"Times New Roman\">'Times New Roman', 'Courier News', 'MS Sans Serif'</pval>");    	
    	params.append("<pval name=\"default\">Arial, 'Courier New', 'Times New Roman'</pval>");
    	// Closes the font mapping pset and then the root pset, so customelement becomes a sibling
    	// of root.
    	params.append("</pset></pset>");  
    	
    	params.append("<pset name=\"customelement\">");
        // Unlike the optional values below, a null server guid is written as the text null through
        // String.valueOf, the same as in getBlockDefiniton.
        params.append("<pval name=\"customelement.server.id\">" + escapeXml(String.valueOf(request.getServerGuid())) + "</pval>");
        params.append("<pval name=\"customelement.server.proxy\">");
        //without proxy info an empty value is passed
        params.append((request.getProxyUrl() != null) ? escapeXml(request.getProxyUrl()) : "");
        params.append("</pval>");
        params.append("<pval name=\"customelement.visualization.id\">");
        // The visualization id and server URI follow the same rule as the proxy: null becomes an
        // empty pval, and any other value is escaped.
        params.append((request.getVisualizationId() != null) ? escapeXml(request.getVisualizationId()) : "");
        params.append("</pval>");
		params.append(" <pval name=\"customelement.server.uri\">");		
		params.append((request.getServerUri() != null) ? escapeXml(request.getServerUri()) : "");
		params.append("</pval>");
        params.append("</pset>");
        params.append("</xblockengineparameters>");
    	return params.toString().getBytes(Charset.forName("UTF-8"));	
    }
    
    /**
     * Builds an empty block data definition parameter
     * @return the block data definition as byte array
     */
    private byte[] getBlockDataDefinition() {
    	// A fixed definition with an empty data block, an empty data spec and one axis with ID 0;
    	// nothing from the request goes into it.
    	final String dataDef = "<xblockdatadef version=\"1.0.0\"><DATA_BLOCK></DATA_BLOCK><AXIS ID=\"0\"></AXIS><DATA_SPEC></DATA_SPEC></xblockdatadef>";
        return dataDef.getBytes(Charset.forName("UTF-8"));
    }
    
    /**
     * Fixed width 15000 and height 12000 are sent with every definition; the request's own width
     * and height are used only by GET_SAMPLE.
     */
    private byte[] getBlockProperties() {
    	final String properties = "<xblockproperty version=\"1.0.0\"><width>15000</width><height>12000</height></xblockproperty>";
    	return properties.getBytes(Charset.forName("UTF-8"));    	
    }
    
    /**
     * @param toponyms
     * @param previousFeatureIds
     * @return toponyms as xml
     */
    private byte[] getToponymsAsXml(List<String> toponyms, Map<String, String> previousFeatureIds) {
    	
    	// Builds one NAME element per toponym. For example, ["Lyon"] with {"Lyon": "F7"} gives
    	// <NAMES><NAME><LOV>Lyon</LOV><FEATURE>F7</FEATURE></NAME></NAMES>. A toponym with no
    	// mapping, or with an empty one, gets an empty FEATURE element. Any exception, including a
    	// null toponym list, is rethrown as an IllegalStateException.
    	byte[] xml = null;
    	try {
	    	final ByteArrayOutputStream os = new ByteArrayOutputStream();
	    	final XmlWriter writer = new XmlWriter(os, Charset.forName("UTF-8"));
	    	writer.startElement("NAMES");
	    	for (final String toponym : toponyms) {    	    	    
	    	    writer.startElement("NAME");
	    	    writer.startElement("LOV");
	    	    writer.text(toponym);
	    	    writer.endElement("LOV");
	    	    writer.startElement("FEATURE");
	    	    if (previousFeatureIds != null) {
	    	    	final String feature = previousFeatureIds.get(toponym);
	    	    	if (!Strings.isEmpty(feature)) {
	    	    		writer.text(feature);
	    	    	}
	    	    }
	    	    writer.endElement("FEATURE");
	    	    writer.endElement("NAME");    		
	    	}	
	    	writer.endElement("NAMES");
	    	writer.close();
	    	xml = os.toByteArray();
    	} catch (final Exception e) {
    		throw new IllegalStateException("Unable to build toponym XML.", e);
    	}
    	
    	return xml;
    }
    
    /**
     * Remote ExtendedBlockServer built over a managed service. The constructor obtains a handle
     * from the service manager and wraps it in a generated proxy, and each block operation
     * forwards to that proxy unchanged. The CORBA object methods it must also implement are inert,
     * returning null, false or 0 or doing nothing, so only the block operations do real work.
     */
    private static class ExtendedBlockServiceClient implements ExtendedBlockServer {
    	
    	/**
         * Default class Version ID.
         */
        private static final long serialVersionUID = -1265725136038953496L;
        
        /**
         * Helper Factory to the <code>IManagedService</code> factory.
         */
        private static final ExtendedBlockServiceClient.HelperFactory s_helperFactory = new ExtendedBlockServiceClient.HelperFactory();
        
        /**
         * The handler to the <code>ExtendedBlockServer</code> servant.
         */
        private final IManagedService m_handler;
        
        /**
         * The remote reference to the <code>ExtendedBlockServer</code> servant.
         */
        private final ExtendedBlockServerOperations m_extendedBlockServerStub;

		/**
		 * No request object is created; the dynamic invocation methods here all return null.
		 */
		@Override
		public Request _create_request(Context ctx, String operation, NVList args, NamedValue result) {
			return null;
		}

		@Override
		public Request _create_request(Context ctx, String operation, NVList args, NamedValue result,
				ExceptionList exceptions, ContextList contexts) {
			return null;
		}

		@Override
		public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _duplicate() {
			return null;
		}

		@Override
		public DomainManager[] _get_domain_managers() {
			return null;
		}

		@Override
		public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _get_interface_def() {
			return null;
		}

		@Override
		public Policy _get_policy(int policyType) {
			return null;
		}

		/**
		 * _hash always answers 0 and _is_equivalent always false, so these methods never report
		 * two clients as the same object.
		 */
		@Override
		public int _hash(int maximum) {
			return 0;
		}

		@Override
		public boolean _is_a(String repositoryId) {
			return false;
		}

		@Override
		public boolean _is_equivalent(com.crystaldecisions.thirdparty.org.omg.CORBA.Object other) {
			return false;
		}

		@Override
		public boolean _non_existent() {
			return false;
		}

		@Override
		public void _release() {
			
		}

		@Override
		public Request _request(String operation) {
			return null;
		}

		@Override
		public com.crystaldecisions.thirdparty.org.omg.CORBA.Object _set_policy_override(Policy[] policies,
				SetOverrideType setAdd) {
			return null;
		}
        /**
         * Connects to ExtendedBlockServerServant on the server described by svrName, using the
         * session's user URI and logon token. changeId chooses NEW_ID instead of NO_ID.
         * securitySession must not be null, and an OCAFrameworkException from the service manager
         * propagates to getServer, which logs it and retries.
         */
        public ExtendedBlockServiceClient(String svrName, ISecuritySession securitySession, boolean changeId) throws OCAFrameworkException {
            /**
             * OCA Framework service.
             */
            final IServiceMgr sm = ServiceMgrFactory.getServiceMgr();
            m_handler = sm.getManagedService(
                    changeId ? "NEW_ID" : "NO_ID",
                    "ExtendedBlockServerServant", new ServerSpec(svrName, "pjs", "", ""),
                    securitySession.getUserURI(), securitySession.getLogonToken(), ExtendedBlockServiceClient.s_helperFactory);
            // All block operations below go through this proxy over the handle just obtained.
            m_extendedBlockServerStub = new _ExtendedBlockServerProxy(m_handler);
        }

        /**
         * The Stub Helper factory.
         */
        private static class HelperFactory implements IManagedService.IHelperFactory {
            /**
             * Creates a <code>Stub Helper</code>.
             *
             * @return The <code>Stub Helper</code>.
             */
            public IManagedService.IStubHelper makeHelper() {
                // A new StubHelper is made per call; it holds no state.
                return new ExtendedBlockServiceClient.HelperFactory.StubHelper();
            }

            /**
             * The actual Stub Helper inner class.
             */
            private static class StubHelper extends AbstractStubHelper {
                /**
                 * Narrows the object to an <code>ExtendedBlockServer</code>.
                 *
                 * @param o The object to narrow.
                 */
                public Object narrow(com.crystaldecisions.thirdparty.org.omg.CORBA.Object o) {
                    // Turns the raw remote reference into the block server type.
                    return ExtendedBlockServerHelper.narrow(o);
                }

                /**
                 * Releasing a narrowed object performs no action.
                 */
                public void release(Object o) {
                }
            }
        }
        
		//following operations comes from com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ExtendedBlock.ExtendedBlockServerOperations
		@Override
		public boolean release(ExtensionClientInfo clientInfo, ContextInfo cInfoIn)
				throws ExtensionMgmtException, ExtendedBlockException {
			// From here on, each operation passes its arguments and holders straight to the stub
			// and returns its result, with exceptions passing through unchanged.
			return m_extendedBlockServerStub.release(clientInfo, cInfoIn);
		}

		@Override
		public boolean releaseEx(ExtensionClientInfo clientInfo, ContextInfo[] cInfoListIn)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.releaseEx(clientInfo, cInfoListIn);
		}

		@Override
		public ContextInfo createExtendedBlockEngine(ExtensionClientInfo clientInfo, byte[] xmlparams)
				throws ExtensionMgmtException {
			return m_extendedBlockServerStub.createExtendedBlockEngine(clientInfo, xmlparams);
		}

		@Override
		public ContextInfo createExtendedBlockDefinition(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn,
				byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.createExtendedBlockDefinition(clientInfo, cInfoEngineIn, xmlBlockDef, xmlDataDef, xmlPropertyDef);
		}

		@Override
		public ContextInfo createExtendedBlockDefinitionEx(ExtensionClientInfo clientInfo, ContextInfo cInfoEngineIn,
				byte[] xmlBlockDef, byte[] xmlDataDef, byte[] xmlPropertyDef, utf8stringHolder xmlCapabilities,
				utf8stringHolder outXml, BooleanHolder needsUpdate)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.createExtendedBlockDefinitionEx(clientInfo, cInfoEngineIn, xmlBlockDef, xmlDataDef, xmlPropertyDef, xmlCapabilities, outXml, needsUpdate);
		}

		@Override
		public ContextInfo createExtendedBlockInstance(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.createExtendedBlockInstance(clientInfo, cInfoDefinitionIn);
		}

		@Override
		public ContextInfo createExtendedBlockInstanceEx(ExtensionClientInfo clientInfo, ContextInfo cInfoDefinitionIn,
				byte[] xmlDataSet, byte[] xmlparameters, utf8stringHolder xmlAvailableFormats,
				IntHolder recommendedWidth, IntHolder recommendedHeight)
				throws ExtensionMgmtException, ExtendedBlockException {
			
			return m_extendedBlockServerStub.createExtendedBlockInstanceEx(clientInfo, cInfoDefinitionIn, xmlDataSet, xmlparameters, xmlAvailableFormats, recommendedWidth, recommendedHeight);
			
		}

		@Override
		public boolean serialize(ContextInfo cInfoDefinitionIn, utf8stringHolder outXml)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.serialize(cInfoDefinitionIn, outXml);
		}

		@Override
		public void getBlockDefCapabilities(ContextInfo cInfoDefinitionIn, utf8stringHolder xmlCapabilities)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getBlockDefCapabilities(cInfoDefinitionIn, xmlCapabilities);			
		}

		@Override
		public boolean setParameters(ContextInfo cInfoInstanceIn, byte[] xmlparameters)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.setParameters(cInfoInstanceIn, xmlparameters);
		}

		@Override
		public boolean feedDataSet(ContextInfo cInfoInstanceIn, byte[] xmlDataSet)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.feedDataSet(cInfoInstanceIn, xmlDataSet);
		}

		@Override
		public void getRecommendedSize(ContextInfo cInfoInstanceIn, IntHolder width, IntHolder height)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getRecommendedSize(cInfoInstanceIn, width, height);			
		}

		@Override
		public void getAvailableExportFormats(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableFormats)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getAvailableExportFormats(cInfoInstanceIn, xmlAvailableFormats);			
		}

		@Override
		public boolean exportAsBytes(ContextInfo cInfoInstanceIn, byte[] xmlMedia, bytesRenderingHolder blob,
				utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.exportAsBytes(cInfoInstanceIn, xmlMedia, blob, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
		}

		@Override
		public boolean exportAsBytesEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia,
				boolean autoRelease, bytesRenderingHolder blob, utf8stringHolder xmlOutputProperties,
				utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.exportAsBytesEx(clientInfo, cInfoInstanceIn, xmlMedia, autoRelease, blob, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
		}

		@Override
		public boolean exportAsFile(ContextInfo cInfoInstanceIn, byte[] xmlMedia, byte[] uri,
				utf8stringHolder xmlOutputProperties, utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.exportAsFile(cInfoInstanceIn, xmlMedia, uri, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
		}

		@Override
		public boolean exportAsFileEx(ExtensionClientInfo clientInfo, ContextInfo cInfoInstanceIn, byte[] xmlMedia,
				byte[] uri, boolean autoRelease, utf8stringHolder xmlOutputProperties,
				utf8stringHolder xmlBlockDefInfos, utf8stringHolder xmlZoneMap)
				throws ExtensionMgmtException, ExtendedBlockException {
			return m_extendedBlockServerStub.exportAsFileEx(clientInfo, cInfoInstanceIn, xmlMedia, uri, autoRelease, xmlOutputProperties, xmlBlockDefInfos, xmlZoneMap);
		}

		@Override
		public void getBlockDefFeeding(ContextInfo cInfoInstanceIn, utf8stringHolder xmlfeedings)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getBlockDefFeeding(cInfoInstanceIn, xmlfeedings);
		}

		@Override
		public void getBlockDefSettings(ContextInfo cInfoInstanceIn, utf8stringHolder xmlsettings)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getBlockDefSettings(cInfoInstanceIn, xmlsettings);
		}

		@Override
		public void getBlockDefVisualizationTypes(ContextInfo cInfoInstanceIn, utf8stringHolder xmlAvailableTypes)
				throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getBlockDefVisualizationTypes(cInfoInstanceIn, xmlAvailableTypes);			
		}

		@Override
		public void getSample(ContextInfo cInfoInstanceIn, byte[] chartType, byte[] mimeType, int width, int height,
				utf8stringHolder xmlAvailableTypes) throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getSample(cInfoInstanceIn, chartType, mimeType, width, height, xmlAvailableTypes);
		}

		@Override
		public void getGeoMappingResult(ContextInfo cInfoInstanceIn, byte[] listOfvalues, byte[] geographicLevel,
				utf8stringHolder proposedMapping) throws ExtensionMgmtException, ExtendedBlockException {
			m_extendedBlockServerStub.getGeoMappingResult(cInfoInstanceIn, listOfvalues, geographicLevel, proposedMapping);
		}

		@Override
		public boolean closeCallerContext(ExtensionClientInfo clientInfo) throws ExtensionMgmtException {
			// execute calls this after a run ends and after each failed attempt to end the caller
			// context for the clientInfo it sent.
			return m_extendedBlockServerStub.closeCallerContext(clientInfo);
		}

		@Override
		public ExtensionDescriptor getDescriptor() throws ExtensionMgmtException {
			return m_extendedBlockServerStub.getDescriptor();
		}

		@Override
		public void remove() throws ExtensionMgmtException {
			m_extendedBlockServerStub.remove();			
		}		
        
    } // end of class definition for 'ExtendedBlockServiceClient'

}
