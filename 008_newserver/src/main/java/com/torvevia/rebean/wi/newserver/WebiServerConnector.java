package com.torvevia.rebean.wi.newserver;

import com.torvevia.corba.generic.container.CTPlugin.CTSessionOperations;
import com.torvevia.corba.generic.container.IEPlugin.IESessionOperations;
import com.torvevia.corba.generic.container.proxy.IStateContext;
import com.torvevia.corba.generic.container.proxy.WorkSessionSpec;
import com.torvevia.corba.generic.container.proxy.internal.AbstractGenericContainerProxy;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.ServerKey;
import com.torvevia.sdk.core.server.internal.corba.AbstractServerConnector;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.torvevia.webi.proxies.WebiInprocSessionSpec;
import com.torvevia.webi.proxies.WebiInprocWorkSessionProxy;
import com.torvevia.webi.proxies.WebiRecoveryStateContext;
import com.torvevia.webi.proxies.WebiSessionSpec;
import com.torvevia.webi.proxies.WebiWorkSessionProxy;
import com.crystaldecisions.celib.holder.BooleanHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZ_clientHelper;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZ_clientOperations;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.OCCAMgrFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the AbstractServerConnector class to provide the
 * Webi Communication interface that is used to interact with Webi Enterprise.
 * 
 * This class represents a single connection to the Webi CORBA server.
 *
 */
public class WebiServerConnector extends AbstractServerConnector 
{
    private static final long serialVersionUID = 1L;
    
    private final static String CLIENT_SERVER_MODES = "ClientServerModes";
    private final static String CLIENT_SERVER_GROUPS = "ClientServerGroups";
    private final static String CLIENT_SERVER_MODE = "ClientServerMode";
    private final static String CLIENT_SERVER_GROUP = "ClientServerGroup";
    
    private Integer     documentId;
    private boolean     forScheduling;
    private Integer     serverGroup = null;
    private Integer     serverMode = null;
    private List<Integer> serverGroups = null;
    private List<Integer> serverModes = null;
	/**
	 * Obtains the documentId and the requested server groups from ServerContext.
	 * The documentId is used to query CMS for the appropriate server groups for the document 
	 * when no server group was given, and a session is created with those server groups.
	 */
	@Override
	public ServerKey init(IScheme scheme, ISecuritySession securitySession, IServerContext serverContext) 
	{
        // The cast requires the context value to be an Integer or null. Any other type throws
        // ClassCastException.
        documentId = (Integer) serverContext.getValue("DocumentId");
        String scheduling = (String) serverContext.getValue("OpenForScheduling");
        // When the key is absent forScheduling keeps its false default. parseBoolean yields true
        // only for "true" in any case, so "yes" or "1" count as false.
        if(scheduling != null) forScheduling = Boolean.parseBoolean(scheduling);
        String aServerGroup = (String) serverContext.getValue(CLIENT_SERVER_GROUP);
        String aServerMode = (String) serverContext.getValue(CLIENT_SERVER_MODE);
        String listServerGroups = (String) serverContext.getValue(CLIENT_SERVER_GROUPS);
        String listServerModes = (String) serverContext.getValue(CLIENT_SERVER_MODES);
        
        // Group and mode are used only as a pair. If either fails to parse, both are reset to
        // null, so createSpec never sees half a pair.
        if (aServerGroup != null && aServerMode != null) // A single server group and mode
        {
            try 
            {
                serverGroup = Integer.parseInt(aServerGroup);
                serverMode = Integer.parseInt(aServerMode);
            } 
            catch (NumberFormatException e) 
            {
                serverGroup = null;
                serverMode = null;
            }
        }
        // Modes are read only alongside a groups list. A modes list given without a groups list is
        // ignored.
        if (listServerGroups != null) // A list of server groups and modes
        {
            serverGroups = AbstractGenericContainerProxy.getIntegerList(listServerGroups);
            serverModes = AbstractGenericContainerProxy.getIntegerList(listServerModes);
        }
        
		return super.init(scheme, securitySession, serverContext);
	}

    protected Class<?> getWorkSessionProxyType() 
    {
        Class<?> workSessionProxyType = null;
        // Any scheme ending in neither ".occa" nor ".inproc" gets a null proxy type.
        if (getScheme().getName().endsWith(".occa"))
        {
            // CORBA version
            workSessionProxyType = WebiWorkSessionProxy.class;
        }
        else if (getScheme().getName().endsWith(".inproc"))
        {
            // In-process version
            workSessionProxyType = WebiInprocWorkSessionProxy.class;
        }
        return workSessionProxyType;
    }

    @Override
    public WorkSessionSpec createSpec()
    {   
        if (getScheme().getName().endsWith(".occa"))
        {
            // CORBA
            WebiSessionSpec webiSessSpec = new WebiSessionSpec();
            webiSessSpec.setStateContext(new WebiRecoveryStateContext());
            // Precedence is groups list, then the single group and mode pair, then the document's
            // groups from the CMS.
            if( serverGroups != null ) // List of server groups given in the server context
            {
                webiSessSpec.setGroups(serverGroups);
                webiSessSpec.setGroupModes(serverModes);    
            }
            else if (serverGroup != null && serverMode != null) // Single server group given in the server context
            {
                webiSessSpec.setServerGroup(serverGroup);
                webiSessSpec.setServerMode(serverMode);         
            }
            else // Server groups of the document, read from the CMS
            {
                // This may leave the spec without any groups when there is no usable documentId.
                initCMSGroup(webiSessSpec);
            }
            return webiSessSpec;
        }
        else if (getScheme().getName().endsWith(".inproc"))
        {
            // In-process
            return new WebiInprocSessionSpec();
        }
        else
        {
            // Any scheme suffix other than ".occa" or ".inproc" is rejected.
            throw ExceptionBuilder.make(AssertException.class);
        }
    }
    
    private void initCMSGroup(WorkSessionSpec inSpec)
    {
    	// With a null or zero documentId no lookup is made and the spec's groups are left
    	// untouched.
    	if (documentId!=null && documentId != 0)
		{
			try 
			{	
				// Get the infostore reference
				IInfoStore ist = (IInfoStore)OCCAMgrFactory.getOCCAMgr().getOCCAFactory("InfoStore").makeOCCA("", getSecuritySession());
			 	
				String szGroups = null;
				int markedServerGroup = 0;
				int markedPass = 0;
				// keySet and values of one unmodified HashMap iterate in matching order, so
				// groups.get(i) pairs with groupModes.get(i). For example, {5=1, 7=2} gives groups
				// [5, 7] and modes [1, 2].
				HashMap<Integer, Integer> serverGrps = new HashMap<Integer, Integer>(); // enabled server groups, the key is the group and the value the pass mode
                BooleanHolder useCommonPool = new BooleanHolder(false);
                
                int userid = getSecuritySession().getUserInfo().getUserID();
                List<Integer> groups = new ArrayList<Integer>();
                List<Integer> groupModes = new ArrayList<Integer>();
				// On the scheduling path an empty result gives empty lists. Only the processing
				// path below falls back to group 0 with mode 0.
				if( forScheduling )
				{
                    ist.getServerGroups(documentId, userid, "SI_SCHEDULEINFO." + "SI_MACHINE", "SI_SCHEDULEINFO." + "SI_MACHINECHOICE", "SI_SCHEDULING_SERVERGROUPS", serverGrps, useCommonPool);
                    groups.addAll(serverGrps.keySet());
                    groupModes.addAll(serverGrps.values());
				}
				else
				{
                    ist.getServerGroups(documentId, userid, "SI_MACHINE", "SI_MACHINECHOICE", "SI_WEBI_PROCESSING_SERVERGROUPS", serverGrps, useCommonPool);
                    if (serverGrps.size() > 0) // There is at least one server group
                    {
                        groups.addAll(serverGrps.keySet());
                        groupModes.addAll(serverGrps.values());
                    }
                    else // No server groups: use a single default entry instead of empty lists
                    {
                        groups.add(0);
                        groupModes.add(0);
                    }
				}
				
                inSpec.setGroupModes(groupModes);
                inSpec.setGroups(groups);
				return;
			}
			catch (SDKException e)
			{
                // Only SDKException is wrapped here. Runtime exceptions from the lookup propagate
                // unchanged.
                throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
			}
		}		
    }
	
    /**
     * Overrides the AbstractServerConnector serverContextChanged method and uses this method
     * to store the initinstance failover info and the server state tokens in the
     * state context, as needed for context recovery.
     * The initinstance context is recovered back on the server after recovering
     * to a different session.
     */
	@Override
	public void serverContextChanged(String key, Object oldVal, Object newVal) 
	{
		// The base class handles the change first. The state context is updated only after that.
		super.serverContextChanged(key, oldVal, newVal);
		
        // Changes arriving before a session proxy exists are not written to the state context.
        if (getWorkSessionProxy() != null && getWorkSessionProxy().isSession())
        {
        	IStateContext stateContext = ((WorkSessionSpec)getWorkEntitySpec()).getStateContext(); 
            if (stateContext != null)
            {
                if ("InitInstanceCommand.initinstance.failover.info".equals(key))
                {
                	stateContext.setProperty("INIT_INSTANCE_INPUT_DATA", newVal);
                	// The server key is refreshed after the failover info is stored, so it
                	// reflects the new input data.
                	updateServerKey();
                }
                else if ("ITechnicalResponse.server.token".equals(key))
                {
            		stateContext.setProperty("CURRENT_STATE_TOKEN", newVal);
                    // The cast requires the token to be a String or null.
                    String sToken = (String) newVal;
                    // Tokens starting with "M" are stored only as the current token. Any other
                    // non-null token also becomes the last persistent token. A null token clears
                    // only the current token.
                    if (sToken != null && !sToken.startsWith("M"))
                    {
                        // set also the lastPersistentToken
                        stateContext.setProperty("LAST_PERSISTENT_STATE_TOKEN", sToken);          	
                    }
                }
            }
        }	
	}
    
    public <T> T getAdapter(Class<T> adapterType)
    {
        T adapter = null;
        if (adapterType != null)
        {
            try
            {
            	// The cast runs for every non-null adapter type. If it fails, the failure is
            	// reported as UnexpectedServerException.
            	WebiWorkSessionProxy proxy = (WebiWorkSessionProxy)getWorkSessionProxy();
                // Branch order matters. A type assignable to more than one of these interfaces
                // gets the first match, here the narrowed client object.
                if (WICDZ_clientOperations.class.isAssignableFrom(adapterType) )
                {
                    adapter = (T)proxy.narrow((com.crystaldecisions.thirdparty.org.omg.CORBA.Object)proxy.getWebiSession(), WICDZ_clientHelper.class, null);
                }
                else if (WICDZOperations.class.isAssignableFrom(adapterType) )
                {
                    adapter = (T)proxy.getWebiSession(); 
                }
                else if (IESessionOperations.class.isAssignableFrom(adapterType) )
                {
                	adapter = (T)proxy.getIESession(); 
                }
                else if (CTSessionOperations.class.isAssignableFrom(adapterType) )
                {
                	adapter = (T)proxy.getCTSession(); 
                }
            }
            catch (Exception e)
            {
                throw ExceptionBuilder.make(CommunicationException.UnexpectedServerException.class, e);
            }
        }
        return adapter;
    }

}
