/*
 * Lazily creates one shared factory; getFactory is synchronized, so concurrent first calls get the
 * same instance. makeOCCA builds a RAS21 session id from the security session and locale, wraps it
 * in a RAS21ReportEngineComAdapter and hands that to ReportEngineImpl with the security session's
 * own id.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.ReportEngineImpl;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.crystaldecisions.sdk.occamgr.internal.IOCCAFactory;

public class FullClientReportEngineOCCAFactory implements IOCCAFactory
{
	private static FullClientReportEngineOCCAFactory singleton = null;
	
	public synchronized static FullClientReportEngineOCCAFactory getFactory()
	{
		if (singleton == null)
			singleton = new FullClientReportEngineOCCAFactory();
		return singleton;
	}
	
	public Object makeOCCA(String locale, ISecuritySession securitySession)
		throws SDKException
	{
		RAS21SessionID sessionId = new RAS21SessionID(securitySession, locale);
		RAS21ReportEngineComAdapter adapter = new RAS21ReportEngineComAdapter(sessionId);
		return new ReportEngineImpl(securitySession.getSessionID(), adapter);
	}
}
