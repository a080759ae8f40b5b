// Stand-in for the RAS21 transport's connection factory: hands out connections to the in-process
// report application server (RASServer) for one document of the full client.
package com.crystaldecisions.sdk.occa.ras21;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.util.Locale;
import java.util.Map;

public class RASConnectionFactory
{
	private final Locale m_locale;

	private RASConnectionFactory(Locale locale)
	{
		m_locale = locale;
	}

	public static RASConnectionFactory getFactory(Locale locale)
	{
		return new RASConnectionFactory(locale);
	}

	/**
	 * The server holds only full-client documents and serves signed-in sessions; the retry
	 * settings do not apply to a server in the same process.
	 */
	public IRASConnection getRASConnectionObjectId(String objectKind, Locale locale, ISecuritySession session,
		Map retryProperties, int docId) throws RASConnectionException
	{
		if (!"CrystalEnterprise.FullClient".equals(objectKind))
			throw new RASConnectionException("The server holds no objects of kind " + objectKind, String.valueOf(m_locale));
		if (session == null)
			throw new RASConnectionException("A signed-in session is needed", "document " + docId);
		return new RASServer.Connection(docId);
	}
}
