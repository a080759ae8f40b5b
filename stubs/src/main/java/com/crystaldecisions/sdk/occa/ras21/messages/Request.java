// Stand-in for the RAS21 transport's request header: the session cookie and the trace id that go
// with each processing request.
package com.crystaldecisions.sdk.occa.ras21.messages;

public class Request
{
	private String m_cookie;
	private int m_reqTraceId;

	public void setCookie(String cookie) { m_cookie = cookie; }
	public String getCookie() { return m_cookie; }
	public void setReqTraceId(int id) { m_reqTraceId = id; }
	public int getReqTraceId() { return m_reqTraceId; }
}
