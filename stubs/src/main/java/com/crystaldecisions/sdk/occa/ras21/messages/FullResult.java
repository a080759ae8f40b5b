// Stand-in for the RAS21 transport's full result, filled in by the connection: the XML processing
// result, the binary data that goes with it and the result header.
package com.crystaldecisions.sdk.occa.ras21.messages;

public class FullResult
{
	private String m_processingResult;
	private byte[] m_data;
	private Result m_rasResult;

	public String getProcessingResult() { return m_processingResult; }
	public void setProcessingResult(String result) { m_processingResult = result; }
	public byte[] getData() { return m_data; }
	public void setData(byte[] data) { m_data = data; }
	public Result getRASResult() { return m_rasResult; }
	public void setRASResult(Result result) { m_rasResult = result; }
}
