/*
 * Holds the state of one report engine context: a cached file manager, the product locale kept in
 * the core context's shared data, two lazily created servers, and the user attributes and settings
 * cached from the session connect response. getUserFacade calls initUserServer, which creates and
 * initialises a server, sends a ConnectSessionRequest, caches the returned attributes, and wraps
 * the server in a ProxyServer that reconnects once when a request fails. destroy first calls
 * close(false), which purges the file cache and releases storage. It then destroys the Webi
 * service server, sends a CloseSessionRequest built from the cached attributes, and destroys the
 * user server, gathering every failure into one CoreException.
 */
package com.torvevia.rebean.wi.impl.engine;

import com.torvevia.rebean.wi.impl.engine.settings.ServerConfiguration;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;
import com.torvevia.rebean.wi.model.engine.IReportEngineContext;
import com.torvevia.rebean.wi.model.engine.settings.PlatformType;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.CoreException;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.AbstractContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.model.Destroyable;
import com.torvevia.sdk.core.model.Instanciable;
import com.torvevia.sdk.core.model.Qualifiers;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.ITechnicalResponseHandler;
import com.torvevia.sdk.core.server.common.storage.IStorageManagerService;
import com.torvevia.sdk.core.server.internal.MapServerResponse;
import com.torvevia.rebean.wi.server.user.requests.CloseSessionRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectSessionRequest;
import com.torvevia.sdk.core.server.internal.storage.CachedFileManager;
import com.torvevia.sdk.core.session.ISession;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.sap.sl.function.util.FunctionManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * This class defines the ReportEngineContext.
 */
public class ReportEngineContext extends AbstractContext implements IReportEngineContext, Instanciable
{
   private static final long serialVersionUID = 1L;
   /**
    * Also used as a marker by getVersion: while version still equals this value, the manifest
    * lookup is tried again.
    */
   private static final String DEFAULT_VERSION = "14.0";
   static final ILogger LOGGER = LoggerFactory.getLogger(ReportEngineContext.class);

   private FormatNumberManager formatNumberManager;
   /**
    * Transient, so it is null after deserialization until getCachedFileManager creates a new one.
    */
   private transient CachedFileManager cachedFileManager;
   /**
    * Field initializers do not run on deserialization, so readObject assigns a fresh empty map to
    * this and functionManagers.
    */
   private transient Map<PlatformType, ServerConfiguration> serverConfigurations = new HashMap<PlatformType, ServerConfiguration>();
   private transient Map<Locale, FunctionManager> functionManagers = new HashMap<Locale, FunctionManager>();
   /**
    * Set only by close(false) and never reset to false.
    */
   private boolean closed;
   private boolean supportLocalOperations = false;

   private IServer userFacadeServer;
   private IServer webiServiceServer;
   /**
    * Filled from the connect response in initUserServer and null until then; destroy reads the
    * serialized session and config name from it. Unlike the settings below it is not transient, so
    * it survives serialization.
    */
   private Map<String, String> allUserAttributes;
   // Cached server attributes.
   private transient Map<String, String> userSettings = null; // SessionInfo.userSettings.
   /**
    * Transient, so this and userSecCommands come back null after deserialization even though
    * allUserAttributes is kept.
    */
   private transient Map<String, String> appSettings = null; // SessionInfo.appSettings.
   private transient List<String> userSecCommands = null; // SessionInfo.secCommands.
   private String version = DEFAULT_VERSION;

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.sdk.core.internal.service.AbstractContext#setCoreContext(com.torvevia
    * .sdk.core.internal.service.CoreContext)
    */
   @Override
   public void setCoreContext(CoreContext ctx)
   {
      // The core context has to be in place first, because getLocale and setLocale both go through
      // getCoreContext.
      super.setCoreContext(ctx);

      // Stores the locale already held in shared data again, which sends it through setLocale's
      // not-null check.
      setLocale(getLocale());
   }

   public ISession getSharedSession()
   {
      // Shared session kept under IScheme.SESSION; both server initialisations pass it as the
      // "session" option.
      return (ISession) CoreContext.getSharedData(getCoreContext(), IScheme.SESSION);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isClosed()
   {
      return this.closed;
   }

   /**
    * Returns the cached file manager.
    * 
    * @return the cached file manager
    */
   public synchronized CachedFileManager getCachedFileManager()
   {
      // The method is synchronized, so concurrent first calls create only one manager for this
      // context.
      if (this.cachedFileManager == null)
      {
         final IStorageManagerService storageService = Core.getService(IStorageManagerService.class);
         this.cachedFileManager = storageService.createCachedFileManager(this);
      }

      return this.cachedFileManager;
   }

   /**
    * Writes the report engine context.
    * 
    * @param out
    *           the object output stream
    * @throws IOException
    *            IO exception
    */
   private void writeObject(ObjectOutputStream out) throws IOException
   {
      // Default serialization writes only the non-transient fields, so the server maps, file
      // manager and cached settings are not written.
      out.defaultWriteObject();
   }

   /**
    * Reads the report engine context.
    * 
    * @param in
    *           the object input stream
    * @throws IOException
    *            IO exception
    * @throws ClassNotFoundException
    *            Class not found exception
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      // Both maps start empty after deserialization; any server configurations or function
      // managers stored earlier are lost and must be added again.
      this.serverConfigurations = new HashMap<PlatformType, ServerConfiguration>();
      this.functionManagers = new HashMap<Locale, FunctionManager>();
   }

   /**
    * Releases the file cache and storage manager; marks the context closed unless distributable.
    * 
    * @param distributable
    *           whether the context stays open
    */
   public synchronized void close(boolean distributable)
   {
      // After close(false) further calls do nothing. After close(true) the flag stays false, so a
      // later call purges and releases again.
      if (!this.isClosed())
      {
         // Release file cache
         if (this.cachedFileManager != null)
         {
            try
            {
               // Throwable is caught and only logged so that the storage release below still runs.
               this.cachedFileManager.purge();
            }
            catch (Throwable t)
            {
               if (ReportEngineContext.LOGGER.isEnabled(Level.WARN))
               {
                  ReportEngineContext.LOGGER.log(Level.WARN,
                        "Error clearing file cache: " + t.getMessage(), t); //$NON-NLS-1$
               }
            }
         }
         try
         {
            // Runs even when no file manager was ever created.
            Core.getService(IStorageManagerService.class).release(this);
         }
         catch (Throwable t)
         {
            if (ReportEngineContext.LOGGER.isEnabled(Level.WARN))
            {
               ReportEngineContext.LOGGER.log(Level.WARN,
                     "Error release storage manager: " + t.getMessage(), t); //$NON-NLS-1$
            }
         }

         // Mark this context as closed.
         if (!distributable)
         {
            this.closed = true;
         }
      }
   }

   /**
    * Returns the format number manager.
    * 
    * @return the format number manager, or null
    */
   public FormatNumberManager getFormatManager()
   {
      // The field is returned either way, and it is null until setFormatManager is called.
      if (formatNumberManager != null)
      {
         return formatNumberManager;
      }
      return null;
   }

   /**
    * Sets the format number manager.
    */
   public void setFormatManager(FormatNumberManager formatNumberManager)
   {
      this.formatNumberManager = formatNumberManager;
   }

   public Map<String, String> getCachedUserAttributes()
   {
      return this.allUserAttributes;
   }

   /**
    * This and the next two getters return null until a connect succeeds; a successful connect
    * always leaves the two settings maps non-null.
    */
   public Map<String, String> getCachedUserSettings()
   {
      return this.userSettings;
   }

   public Map<String, String> getCachedAppSettings()
   {
      return this.appSettings;
   }

   public List<String> getCachedUserSecCommands()
   {
      return this.userSecCommands;
   }

   /**
    * Returns the product locale.
    * 
    * @return the product locale
    */
   @Override
   @Deprecated
   public Locale getLocale()
   {
      // Reads the shared data directly and returns null if no locale was stored.
      return (Locale) this.getCoreContext().getSharedData().get(ContextParams.LOCALE);
   }

   /**
    * Sets the product locale.
    * 
    * @param locale
    *           the product locale.
    */
   @Override
   @Deprecated
   public void setLocale(final Locale locale)
   {
      Check.isNotNull(locale, "locale"); //$NON-NLS-1$
      // The value goes into the core context's shared data, where initUserServer reads it back as
      // the product locale for the connect request.
      this.getCoreContext().getSharedData().put(ContextParams.LOCALE, locale);
   }

   /**
    * Updates the context locale.
    * 
    * @param ctxLocale
    *           the context locale
    */
   public void updateLocale(final Locale ctxLocale)
   {
   }

   /**
    * Returns the implementation version of this package, or the default version.
    * 
    * @return the version
    */
   @Override
   public String getVersion()
   {
      // If the manifest has no Implementation-Version, version keeps its default and this lookup
      // runs again on every call.
      if (DEFAULT_VERSION.equals(version))
      {
         synchronized (this.version)
         {
            Package p = ReportEngineContext.class.getPackage();
            // Package.getImplementationVersion returns the manifest's Implementation-Version, or
            // null when the package has none.
            String implementationVersion = p.getImplementationVersion();
            if ((implementationVersion != null) && (implementationVersion.length() > 0))
            {
               // For example, a manifest value "14.2" replaces "14.0", and after that the check
               // above fails and the lookup is skipped.
               version = implementationVersion;
            }
         }
      }
      return version;
   }

   /**
    * Shutdown runs in a fixed order: close(false), then the Webi service server, then the session
    * close request, then the user server. Each step catches its own exception so that the later
    * steps still run.
    */
   @Override
   public void destroy()
   {
      // Marks the context closed and releases the file cache and storage before any server is torn
      // down.
      close(false);

      CoreException rootException = null;

      // Closing the Webi service
      try
      {
         // The server is destroyed only if it is Destroyable, but the reference is cleared in both
         // cases unless destroy throws.
         if (webiServiceServer != null)
         {
            if (webiServiceServer instanceof Destroyable)
            {
               ((Destroyable) webiServiceServer).destroy();
            }
            webiServiceServer = null;
         }
      }
      catch (Exception e)
      {
         // The first failure creates the CoreException, and this failure and every later one are
         // attached to it as causes.
         if (rootException == null)
         {
            rootException = new CoreException();
         }

         rootException.getAttachedCauses().add(e);
      }

      // Closing the session
      if (userFacadeServer != null)
      {
         try
         {
            CloseSessionRequest closeSessionRequest = new CloseSessionRequest();

            // If the attribute map is null, the NullPointerException goes to the outer catch and
            // is recorded as a cause.
            String serializedSession = getCachedUserAttributes().get("SessionInfo.serSession"); // $NON-NLS-N$
            closeSessionRequest.setSerSession(serializedSession);
            String configName = getCachedUserAttributes().get("SessionInfo.configName"); // $NON-NLS-N$
            closeSessionRequest.setHost(configName);

            try
            {
               // userFacadeServer is normally the ProxyServer, so an UnexpectedServerException
               // first causes one reconnect and retry inside the proxy. An
               // UnexpectedServerException that still reaches this point is only logged.
               userFacadeServer.process(closeSessionRequest);
            }
            catch (CommunicationException.UnexpectedServerException e)
            {
               // Server-side errors on close are only logged at debug level
               LOGGER.log(Level.DEBUG, "Exception thrown by server when trying to close UserFacade", e); //$NON-NLS-1$
            }
         }
         catch (Exception e)
         {
            if (rootException == null)
            {
               rootException = new CoreException();
            }

            rootException.getAttachedCauses().add(e);
         }

         // Closing the server
         try
         {
            // The session close is attempted first; the server object is destroyed afterwards even
            // if that request failed.
            if (userFacadeServer instanceof Destroyable)
            {
               ((Destroyable) userFacadeServer).destroy();
            }
            userFacadeServer = null;
         }
         catch (Exception e)
         {
            if (rootException == null)
            {
               rootException = new CoreException();
            }

            rootException.getAttachedCauses().add(e);
         }
      }

      // Thrown only after every step has run. destroy declares no checked exceptions, so
      // CoreException must be unchecked.
      if (rootException != null)
      {
         throw rootException;
      }
   }

   /**
    * @param supportLocalOperations
    *           the supportLocalOperations to set
    */
   public void setSupportLocalOperations(boolean supportLocalOperations)
   {
      this.supportLocalOperations = supportLocalOperations;
   }

   /**
    * @return the supportLocalOperations
    */
   public boolean isSupportLocalOperations()
   {
      return supportLocalOperations;
   }

   /**
    * Inner class that wraps the real user facade server. Only process adds behaviour: when it gets
    * an UnexpectedServerException it asks the enclosing context to reconnect and then sends the
    * same request once more. A second failure propagates to the caller.
    */
   private final class ProxyServer implements IServer
   {
      private static final long serialVersionUID = 1L;
      /**
       * Not final because process swaps it for the newly connected server after a reconnect.
       */
      private IServer realServer;

      public ProxyServer(IServer realServer)
      {
         Check.isNotNull(realServer, "realServer"); //$NON-NLS-1$
         this.realServer = realServer;
      }

      /*
       * (non-Javadoc)
       * 
       * @see com.torvevia.sdk.core.server.IServer#init(java.util.Map)
       */
      @Override
      public IServerResponse init(Map<String, Object> serverParameters)
      {
         // init, getServerContext and registerTechnicalResponseHandler pass straight through, with
         // no retry.
         return realServer.init(serverParameters);
      }

      /*
       * (non-Javadoc)
       * 
       * @see com.torvevia.sdk.core.server.IServer#process(com.torvevia.sdk.core.server.IServerRequest)
       */
      @Override
      public IServerResponse process(IServerRequest request)
      {
         try
         {
            return realServer.process(request);
         }
         catch (CommunicationException.UnexpectedServerException e)
         {
            // Reconnect once and retry the request on the new server
            realServer = initUserServer(true);
            // initUserServer stores and returns a new ProxyServer; unwrapping it keeps this proxy
            // from wrapping another proxy. The enclosing field then points to the new proxy, not
            // to this one.
            if (realServer instanceof ProxyServer)
            {
               realServer = ((ProxyServer) realServer).getRealServer();
            }

            // If this retry fails, or if initUserServer throws InvalidServerResponseException, the
            // exception reaches the caller.
            return realServer.process(request);
         }
      }

      /*
       * (non-Javadoc)
       * 
       * @see com.torvevia.sdk.core.server.IServer#getServerContext()
       */
      @Override
      public IServerContext getServerContext()
      {
         return realServer.getServerContext();
      }

      /**
       * @return the realServer
       */
      public IServer getRealServer()
      {
         return realServer;
      }

      /*
       * (non-Javadoc)
       * 
       * @see
       * com.torvevia.sdk.core.server.IServer#registerTechnicalResponseHandler(com.torvevia.sdk.core
       * .server.ITechnicalResponseHandler)
       */
      @Override
      public void registerTechnicalResponseHandler(ITechnicalResponseHandler handler)
      {
         realServer.registerTechnicalResponseHandler(handler);
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.model.engine.IReportEngineContext#getUserFacade()
    */
   @Override
   public synchronized IServer getUserFacade()
   {
      // initUserServer is also synchronized on this object, and reentry is allowed, so only one
      // server is created even under concurrent first calls.
      if (userFacadeServer == null)
      {
         initUserServer(false);
      }

      return this.userFacadeServer;
   }

   /**
    * With force set, the current reference is cleared so that a new server is created and a new
    * session connected. ProxyServer uses this when a request fails.
    */
   private synchronized IServer initUserServer(boolean force)
   {
      if (force)
      {
         this.userFacadeServer = null;
      }

      if (userFacadeServer == null)
      {
         // Scheme and deployment type come from the core context's shared data; a missing scheme
         // fails at scheme.getName() below, inside the try.
         final IScheme scheme = (IScheme) CoreContext.getSharedData(getCoreContext(), IScheme.KEY);
         final String deploymentType = (String) CoreContext.getSharedData(getCoreContext(), IServerContext.DEPLOYMENT_TYPE);
         final Map<String, Object> serverOptions;
         serverOptions = new HashMap<String, Object>();
         serverOptions.put(IServerContext.DEPLOYMENT_TYPE.getName(), deploymentType);
         // The connector name is what separates this server from the Webi service server, which
         // uses "WebiServiceManagement".
         serverOptions.put("sdk.core.server.connector", "WebiUserManagement"); //$NON-NLS-1$ //$NON-NLS-2$
         serverOptions.put("session.scheme", scheme); //$NON-NLS-1$
         serverOptions.put("session", this.getSharedSession()); //$NON-NLS-1$
         serverOptions.put("sdk.core.server.debugscenario", "#REC_UserServer"); //$NON-NLS-N$

         Exception exceptionOccurred = null;

         // initializing the user server
         try
         {
            // Inside the try block, so a failure to create or initialise the server is also
            // wrapped and rethrown below.
            userFacadeServer = Core.create(IServer.class, Qualifiers.named(scheme.getName()));
            userFacadeServer.init(serverOptions);

            // create session.
            final String connectionCache = getSharedSession().getProperties().getProperty("inproc.connectioncache"); //$NON-NLS-1$
            // The connection cache value comes from the shared session's properties and may be
            // null.
            final ConnectSessionRequest connectSessionRequest = new ConnectSessionRequest(connectionCache);

            // Set Preferred Viewing Locale...
            Locale preferredViewingLocale = (Locale) CoreContext.getSharedData(getCoreContext(),
                  ContextParams.PVL);
            // The preferred viewing locale is optional; when it is present its toString form is
            // sent, for example Locale.FRANCE becomes "fr_FR".
            if (preferredViewingLocale != null)
            {
               connectSessionRequest.setPreferredViewingLocale(preferredViewingLocale.toString());
            }

            // Set product locale...
            Locale productLocale = (Locale) CoreContext.getSharedData(getCoreContext(),
                  ContextParams.LOCALE);
            if (productLocale != null)
            {
               connectSessionRequest.setProductLocale(productLocale.toString());
            }

            // Sent on the unwrapped server before the proxy is added, so a failed connect is not
            // retried.
            final IServerResponse response = this.userFacadeServer.process(connectSessionRequest);
            if (response instanceof MapServerResponse)
            {
               MapServerResponse connectResponse = (MapServerResponse) response;

               // Kept whole because destroy later reads SessionInfo.serSession and
               // SessionInfo.configName from it.
               this.allUserAttributes = connectResponse.getAttributes();

               // Put user settings in a cache.
               this.userSettings = connectResponse.extractMap("SessionInfo.userSettings"); //$NON-NLS-1$
               // An empty map stands in for a missing entry, so after a successful connect
               // getCachedUserSettings never returns null; appSettings below works the same way.
               if (this.userSettings == null)
               {
                  this.userSettings = new HashMap<String, String>();
               }

               // Put application settings in a cache.
               this.appSettings = connectResponse.extractMap("SessionInfo.appSettings"); //$NON-NLS-1$
               if (this.appSettings == null)
               {
                  this.appSettings = new HashMap<String, String>();
               }

               // Put security settings in a cache.
               this.userSecCommands = extractSecurityCommands(connectResponse);
            }

            // Report the server status message as an error.
            else
            {
               // Any response that is not a MapServerResponse counts as a failure, and the status
               // message from its technical response becomes the error text.
               String msg = response.getTechnicalResponse().getStatus().getMessage();
               exceptionOccurred = new RuntimeException(msg);
            }
         }
         catch (Exception e)
         {
            exceptionOccurred = e;
         }

         if (exceptionOccurred != null)
         {
            // The half-built server is destroyed and the field cleared, so the next getUserFacade
            // starts again from nothing.
            if (userFacadeServer instanceof Destroyable)
            {
               ((Destroyable) userFacadeServer).destroy();
            }
            this.userFacadeServer = null;
            // Every failure, including the RuntimeException built above, reaches the caller as an
            // InvalidServerResponseException with the original as its cause.
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class, exceptionOccurred);
         }

         // The proxy is added only after a successful connect, so the field never holds a wrapped
         // server that failed to connect.
         userFacadeServer = new ProxyServer(userFacadeServer);
      }

      return this.userFacadeServer;
   }

   /**
    * Created lazily like the user facade, but it sends no session connect request and gets no
    * proxy, so failed requests are not retried.
    */
   public synchronized IServer getWebiServiceServer()
   {
      if (webiServiceServer == null)
      {
         initWebiServiceServer();
      }

      return this.webiServiceServer;
   }

   /**
    * Not synchronized itself; its only caller, getWebiServiceServer, holds the lock. Exceptions
    * from create or init reach the caller unwrapped.
    */
   private void initWebiServiceServer()
   {
      if (webiServiceServer == null)
      {
         final IScheme scheme = (IScheme) CoreContext.getSharedData(getCoreContext(), IScheme.KEY);
         final String deploymentType = (String) CoreContext.getSharedData(getCoreContext(), IServerContext.DEPLOYMENT_TYPE);
         final Map<String, Object> serverOptions = new HashMap<String, Object>();
         serverOptions.put(IServerContext.DEPLOYMENT_TYPE.getName(), deploymentType);
         serverOptions.put("sdk.core.server.connector", "WebiServiceManagement"); //$NON-NLS-1$ //$NON-NLS-2$
         serverOptions.put("session.scheme", scheme); //$NON-NLS-1$
         serverOptions.put("session", getSharedSession()); //$NON-NLS-1$
         serverOptions.put("sdk.core.server.debugscenario", "#REC_WebiServiceServer"); //$NON-NLS-N$

         webiServiceServer = Core.create(IServer.class, Qualifiers.named(scheme.getName()));
         webiServiceServer.init(serverOptions);
      }
   }

   /**
    * Method extractSecurityCommands returns the List of effective security features for the current user
    * 
    * @param connectResponse
    *           MapServerResponse
    * @return List<String>
    */
   private List<String> extractSecurityCommands(MapServerResponse connectResponse)
   {
      // The check stops a null response before any attributes are read.
      Check.isNotNull(connectResponse, "connectResponse"); //$NON-NLS-1$

      Map<String, String> attributes = connectResponse.getAttributes();
      List<String> commands = null;
      // The commands come as flattened indexed keys. For example, length "3" means entries 0 to 2
      // are read; an entry with categId "2" and value "true" adds its description, while categId
      // "1" is skipped. Returns null when the length key is missing, and an empty list when none
      // qualify.
      if (attributes.get("SessionInfo.secCommands[].length") != null) // $NON-NLS-N$
      {
         // A length that is not a number throws NumberFormatException, which initUserServer
         // catches and wraps.
         int length = Integer.parseInt(attributes.get("SessionInfo.secCommands[].length")); // $NON-NLS-N$
         commands = new ArrayList<String>();
         for (int i = 0; i < length; i++)
         {
            String categoryId = attributes.get("SessionInfo.secCommands[" + i + "].categId"); // $NON-NLS-N$
            if ("0".equals(categoryId) || "2".equals(categoryId)) // $NON-NLS-N$
            {
               String value = attributes.get("SessionInfo.secCommands[" + i + "].value");//$NON-NLS-N$
               String description = attributes.get("SessionInfo.secCommands[" + i + "].description");//$NON-NLS-N$
               // Boolean.parseBoolean gives true only for "true" in any case, so a missing value
               // (null) or "yes" leaves the command out.
               boolean isEnabled = Boolean.parseBoolean(value);
               if (isEnabled)
               {
                  commands.add(description);
               }
            }
         }
      }
      return commands;
   }

   /**
    * Returns the live map, not a copy, so callers change the context's own entries; it is empty
    * after deserialization.
    */
   public Map<PlatformType, ServerConfiguration> getServerConfigurations()
   {
      return serverConfigurations;
   }

   /**
    * Also returns the live map keyed by locale, which readObject resets to empty.
    */
   public Map<Locale, FunctionManager> getAvailableFunctionsConfigurations()
   {
      return functionManagers;
   }
}
