// Stand-in for the RAS21 transport's failure to reach or use a report application server.
package com.crystaldecisions.sdk.occa.ras21;

public class RASConnectionException extends Exception
{
	private final String m_debug;

	public RASConnectionException(String message, String debug)
	{
		super(message);
		m_debug = debug;
	}

	public String getDebugString()
	{
		return m_debug;
	}
}
