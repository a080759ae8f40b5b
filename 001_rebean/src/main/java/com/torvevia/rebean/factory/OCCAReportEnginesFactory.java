/*
 * Hands out one shared factory that implements IOCCAFactory and builds ReportEngines objects;
 * makeOCCA passes the given path and security session straight to the ReportEngines constructor
 * and wraps that call in debug log lines.
 */
package com.torvevia.rebean.factory;

import com.torvevia.log.Logger;
import com.torvevia.rebean.wi.ReportEngines;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

public class OCCAReportEnginesFactory
  implements IOCCAFactory
{
  private static Logger LOG = Logger.getInstance(OCCAReportEnginesFactory.class.getName());
  private static OCCAReportEnginesFactory singleton;
  private static Object lock = new Object();
  
  public static OCCAReportEnginesFactory getFactory()
  {
    // Holding the lock across both the null check and the assignment keeps two concurrent first
    // callers from each creating their own factory.
    synchronized (lock)
    {
      if (singleton == null) {
        singleton = new OCCAReportEnginesFactory();
      }
      return singleton;
    }
  }
  
  public Object makeOCCA(String wiportPath, ISecuritySession session)
    throws SDKException
  {
    if (LOG.isDebugEnabled()) {
      LOG.debug("enter: makeOCCA()");
    }
    try
    {
      return new ReportEngines(wiportPath, session);
    }
    finally
    {
      if (LOG.isDebugEnabled()) {
        LOG.debug("exit: makeOCCA()");
      }
    }
  }
}
