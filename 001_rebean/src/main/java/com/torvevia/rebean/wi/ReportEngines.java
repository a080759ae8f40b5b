/*
 * Holds at most one report engine of each of two kinds and creates it on first request. It creates
 * an engine either by logging on with a token or, when built with a server name and security
 * session, through a factory loaded by reflection. Callers get an engine from getService, or pass
 * a storage token to getDocumentFromStorageToken, which picks the engine from the token's type.
 * close shuts both engines and marks the facade closed, but a later getService creates a new
 * engine and clears that mark. A static block sets up logging from a classpath file before any
 * instance exists.
 */
package com.torvevia.rebean.wi;

import com.torvevia.log.Logger;
import com.torvevia.rebean.internal.util.storage.ClusterStorageManager;
import com.crystaldecisions.celib.classloader.ClassLoaderHelper;
import com.crystaldecisions.sdk.framework.CrystalEnterprise;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * Simple facade class used to aggregate and manage WebiReportEngine and FullClientReportEngine
 * and enable to their client to ease their handling of those services
 */
public class ReportEngines implements Serializable
{
   private static final String FC_REPORT_ENGINE_SERVICE_NAME = "FullClientReportEngine";
   private static final String FC_REPORT_ENGINE_FACTORY      = "com.torvevia.rebean.fc.internal.ras21.FullClientReportEngineOCCAFactory";
   private static final String WI_REPORT_ENGINE_SERVICE_NAME = "WebiReportEngine";
   private static final String WI_REPORT_ENGINE_FACTORY      = "com.torvevia.rebean.wi.internal.ReportEngineFactory";

   /**
    * Selects which of the two engines getService returns. toString gives null, not an empty
    * string, for an unknown code.
    */
   public static final class ReportEngineType implements EnumItem
   {
      public static final int    _WI_REPORT_ENGINE       = 1;
      public static final int    _FC_REPORT_ENGINE       = 2;
      public static final ReportEngineType WI_REPORT_ENGINE = new ReportEngineType(_WI_REPORT_ENGINE);
      public static final ReportEngineType FC_REPORT_ENGINE = new ReportEngineType(_FC_REPORT_ENGINE);

      private final int value;

      private ReportEngineType(int value)
      {
         this.value = value;
      }

      public int value()
      {
         return value;
      }

      public String toString()
      {
         switch(value) {
         case _WI_REPORT_ENGINE: return "WI_REPORT_ENGINE";
         case _FC_REPORT_ENGINE: return "FC_REPORT_ENGINE";
         default: break;
         }
         return null;
      }

      public static ReportEngineType fromInt(int type)
      {
         switch(type) {
         case _WI_REPORT_ENGINE: return ReportEngineType.WI_REPORT_ENGINE;
         case _FC_REPORT_ENGINE: return ReportEngineType.FC_REPORT_ENGINE;
         default: break;
         }
         return null;
      }
   }

   /**
    * Runs once when the class loads. If /webi.properties is not on the classpath,
    * getResourceAsStream yields null and load throws, so logging starts from empty properties.
    * Exceptions from Logger.init are ignored so that a logging setup error does not stop the class
    * from loading.
    */
   static
   {
      Properties props = new Properties();
      InputStream in = null;
      try {
         //we read the logger initialization file:
         in = ReportEngines.class.getResourceAsStream("/webi.properties");
         props.load(in);
      }
      catch (Exception ex)
      {
         //no logger is available yet; fall back to empty properties
         props = new Properties();
      }
      finally
      {
         if (in != null)
         {
            try { in.close(); } catch (Exception ex) {}
         }
      }
      try {
         Logger.init(props,true);
      }
      catch (Exception ex)
      {
         //again no logging mecanism
      }
   }

   /**
    * Cached engines, null until getService first asks for that type, and null again after close.
    */
   private ReportEngine fcRepEng, wiRepEng;
   private boolean isClosed = false;
   private final String logonToken;
   private final ISecuritySession secuSession;
   private final String serverName;

   /**
    * Token mode: secuSession stays null, and createReportEngine checks that to choose the logon
    * path.
    */
   public ReportEngines(String logonToken)
   {
      this.logonToken = logonToken;
      secuSession = null;
      serverName = null;
   }

   public ReportEngines(String serverName, ISecuritySession secuSession)
   {
      this.logonToken = null;
      this.secuSession = secuSession;
      this.serverName = serverName;
   }

   /**
    * Synchronized so that two concurrent first calls for one type cannot both create an engine.
    */
   public synchronized ReportEngine getService(ReportEngineType type)
   {
      switch(type.value()) {
      case ReportEngineType._WI_REPORT_ENGINE:
         if( wiRepEng == null ) {
            wiRepEng = createReportEngine(type);
         }
         return wiRepEng;
      case ReportEngineType._FC_REPORT_ENGINE:
         if( fcRepEng == null ) {
            fcRepEng = createReportEngine(type);
         }
         return fcRepEng;
      default: break;
      }

      throw new IllegalArgumentException( "type: " + type );
   }

   /**
    * Any failure in logon, service lookup, class loading, reflection or the cast to ReportEngine
    * is wrapped in a CommunicationException with code RES 00001 and the original cause.
    */
   private ReportEngine createReportEngine(ReportEngineType type)
   {
      try {
         ReportEngine engine;
         if ( secuSession == null )
         {
            // log on with the token and get the engine as a service
            IEnterpriseSession entSession = CrystalEnterprise.getSessionMgr().logonWithToken(logonToken);
            engine = (ReportEngine)entSession.getService( type.value() == ReportEngineType._FC_REPORT_ENGINE ?
                  FC_REPORT_ENGINE_SERVICE_NAME : WI_REPORT_ENGINE_SERVICE_NAME );
            isClosed = false;
         }
         else
         {
            // load the engine factory by reflection and build the engine on the server
            Class occaFactoryClass = ClassLoaderHelper.loadClass(type.value() == ReportEngineType._FC_REPORT_ENGINE ?
                  FC_REPORT_ENGINE_FACTORY : WI_REPORT_ENGINE_FACTORY);
            // getFactory is looked up with no parameters and invoked with a null target, so it
            // must be a static method of the factory class.
            Method getFactoryMethod = occaFactoryClass.getMethod("getFactory", null);
            Object occaFactory = getFactoryMethod.invoke(null, null);
            engine = (ReportEngine)((IOCCAFactory)occaFactory).makeOCCA(serverName, secuSession);
            isClosed = false;
         }
         return engine;
      }
      catch( Exception e )
      {
         throw new CommunicationException("Unable to instantiate ReportEngine." ,
               "Unable to instantiate ReportEngine." ,
               0,
               "RES 00001", e);
      }
   }

   /**
    * @see com.torvevia.rebean.wi.ReportEngine#getDocumentFromStorageToken
    */
   public DocumentInstance getDocumentFromStorageToken(String reportID)
   {
      if (isClosed)
      {
         throw new IllegalStateException( "Attempted to retrieve a document from a closed ReportEngines" );
      }

      // The engine is not created here. If getService has not yet made the engine for this token's
      // type, the lookup gives null and an IllegalStateException follows.
      ReportEngine service = getServiceFromStorageToken(reportID);
      if( service != null )
      {
         return service.getDocumentFromStorageToken(reportID);
      }

      throw new IllegalStateException("No ReportEngine instance exists for the token." );
   }

   public synchronized ReportEngine getServiceFromStorageToken(String token)
   {
      // The token type read by ClusterStorageManager picks the engine: REP_TYPE gives fcRepEng and
      // WID_TYPE gives wiRepEng. Either may be null if not yet created.
      switch(ClusterStorageManager.getStorageTokenType(token)) {
      case ClusterStorageManager.REP_TYPE: return fcRepEng;
      case ClusterStorageManager.WID_TYPE: return wiRepEng;
      default: break;
      }
      throw new IllegalArgumentException( "Illegal token: " + token );
   }

   /**
    * Each engine is closed on its own and its exceptions are discarded, so a failing close on one
    * still lets the other close, and both references are cleared.
    */
   public synchronized void close()
   {
      if (fcRepEng != null)
      {
         try
         {
            fcRepEng.close();
         }
         catch (Exception e)
         {}
         fcRepEng = null;
      }
      if (wiRepEng != null)
      {
         try
         {
            wiRepEng.close();
         }
         catch (Exception e)
         {}
         wiRepEng = null;
      }
      isClosed = true;
   }

}
