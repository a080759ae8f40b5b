// Stand-in for the RAS21 transport's full request: the XML processing request, optional binary data
// and the request header.
package com.crystaldecisions.sdk.occa.ras21.messages;

public class FullRequest
{
	private String m_processingRequest;
	private byte[] m_data;
	private Request m_rasRequest;

	public void setProcessingRequest(String request) { m_processingRequest = request; }
	public String getProcessingRequest() { return m_processingRequest; }
	public void setData(byte[] data) { m_data = data; }
	public byte[] getData() { return m_data; }
	public void setRASRequest(Request request) { m_rasRequest = request; }
	public Request getRASRequest() { return m_rasRequest; }
}
