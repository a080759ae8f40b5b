// Stand-in for the RAS21 transport's result header: the cookie for the next request and, when the
// server could not process the request at all, a description of that failure.
package com.crystaldecisions.sdk.occa.ras21.messages;

public class Result
{
	private String m_cookie;
	private ErrorDescription m_error;

	public String getCookie() { return m_cookie; }
	public void setCookie(String cookie) { m_cookie = cookie; }
	public ErrorDescription getError() { return m_error; }
	public void setError(ErrorDescription error) { m_error = error; }

	/** A failure of the transport or session layer, as opposed to an error in the reply XML. */
	public static class ErrorDescription
	{
		private final int m_code;
		private final String m_message;
		private final String m_rootCause;

		public ErrorDescription(int code, String message, String rootCause)
		{
			m_code = code;
			m_message = message;
			m_rootCause = rootCause;
		}
		public int getErrorCode() { return m_code; }
		public String getMessage() { return m_message; }
		public String getRootCause() { return m_rootCause; }
		public String getDebugString() { return "code " + m_code + ": " + m_message; }
	}
}
