/*
 * Sends string requests over an IRASConnection and keeps the session cookie that each result
 * returns, so the next request carries it. processRequest tags each request with a trace id from a
 * counter shared by all instances. It turns a missing connection, a missing result, a server error
 * or a RASConnectionException into CommunicationException or ServerException, and otherwise
 * returns the result text and data. Serialization keeps the doc id, locale, cookie and connection
 * id but not the live connection, which has to be given back through setConnection before requests
 * work again. free detaches the connection under the instance lock and releases it outside that
 * lock.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.ServerException;
import com.crystaldecisions.sdk.occa.ras21.IRASConnection;
import com.crystaldecisions.sdk.occa.ras21.RASConnectionException;
import com.crystaldecisions.sdk.occa.ras21.messages.FullRequest;
import com.crystaldecisions.sdk.occa.ras21.messages.FullResult;
import com.crystaldecisions.sdk.occa.ras21.messages.Request;
import com.crystaldecisions.sdk.occa.ras21.messages.Result;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RAS21CPIConnection implements Externalizable
{
	private static SLogger s_logger = 
		SLogger.getInstance(RAS21CPIConnection.class.getName());
	/**
	 * Transient, so a deserialized instance has null here; while it is null, processRequest throws
	 * CommunicationException without contacting the server.
	 */
	private transient IRASConnection m_rasConnection = null;
	/**
	 * Starts null, so the first request goes without a cookie; it is overwritten from every result
	 * that has a RAS part, even one reporting an error.
	 */
	private String m_sCookie = null;
	private String m_slocale = null;
	private int m_iDocId = 0;
	private String m_sConnectionID = null;
	// for debugging to trace requests/results from ras
	// this allows to mimic at the client side
	// the request-id scheme of the server
	private static Integer s_reqtracecounterForDebugging = new Integer(0);

	public RAS21CPIConnection()
	{}
	public RAS21CPIConnection(String locale, IRASConnection connection, int docId, String connectionID) throws ServerException
	{
		m_slocale = locale;
		m_rasConnection = connection;
		m_iDocId = docId;
		m_sConnectionID = connectionID;		
	}

	/**
	 * Puts the request text into the outer FullRequest and the cookie and trace id into the inner
	 * Request; no binary data is ever attached.
	 */
	private static FullRequest buildRequest(int requestid, String cookie, String request) 
	{
		FullRequest  FullReq = new FullRequest();
		Request req= new Request();
		req.setCookie(cookie);
		req.setReqTraceId(requestid);
		FullReq.setProcessingRequest(request);
		FullReq.setData(null);			
		FullReq.setRASRequest(req);	
		return FullReq;
	}

	/**
	 * Synchronized on the instance so requests on one connection run one at a time and each one
	 * sees the cookie left by the previous result.
	 */
	synchronized ProcessRequestResult processRequest(String request) throws CommunicationException, ServerException
	{
		try
		{
			int reqTraceId = 0;
			// The counter is static, so it is guarded by the class lock rather than by the
			// instance lock this method holds; two connections calling at once still get distinct
			// ids, such as 0 and 1.
			synchronized(RAS21CPIConnection.class)
			{
				reqTraceId = s_reqtracecounterForDebugging.intValue();
				s_reqtracecounterForDebugging = new Integer(reqTraceId+1);
			}
			if (s_logger.isDebugEnabled())
			{
				StringBuffer debugbuf = new StringBuffer("requestid: ").append(reqTraceId);
				debugbuf.append(" request:").append(request);
				debugbuf.append(" cookie set:").append(m_sCookie != null);
				s_logger.debug(debugbuf.toString());
			}
			// Check the connection
			if (m_rasConnection == null )
			{
				if (s_logger.isDebugEnabled())
					s_logger.debug("response exception: connection is null");
				ExceptionInfo info = new ExceptionInfo(m_slocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_RAS_CONNECTION_FAILED), true);
				throw new CommunicationException( info.locMessage, info.locMessage, info.errorCode, info.fullErrorCode, null );
			}
			
			FullResult result = new FullResult();
			// The call fills result in place; new request and result objects are built for each
			// call.
			m_rasConnection.processRequest(buildRequest(reqTraceId, m_sCookie, request), result);
			
			Result rasResult = result.getRASResult();
			// A result without its RAS part is reported as the server being unavailable, the same
			// message used when the connection call throws RASConnectionException.
			if (rasResult == null)
			{
				if (s_logger.isDebugEnabled())
					s_logger.info("requestid: "+reqTraceId+" result is null infrastructure error");
				ExceptionInfo info = new ExceptionInfo(m_slocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_RAS_NOT_AVAILABLE),true);
				throw new ServerException(SResourceManagement.getModuleName(), info.errorCode, null, info.locMessage, info.fullErrorCode);
			}
			// The cookie is taken before the error check, so the next request uses the server's
			// latest cookie even after a failed one.
			m_sCookie=rasResult.getCookie();
			Result.ErrorDescription err = rasResult.getError();
			if (err != null )
			{
				if (s_logger.isDebugEnabled())
				{
					StringBuffer debugbuf = new StringBuffer("requestid: ");
					debugbuf.append(reqTraceId);
					debugbuf.append(" infrastructure error ");
					debugbuf.append(err.getDebugString());
					debugbuf.append(":").append(err.getErrorCode());
					debugbuf.append(":").append(err.getMessage());
					debugbuf.append(":").append(err.getRootCause());
					s_logger.debug(debugbuf.toString());
				}
				int errCode = err.getErrorCode();
				switch(errCode)
				{
					// Error code 4 gets the localized flush-cache message; any other code becomes
					// a ServerException with code -1, an empty full code and text built from the
					// message and root cause, e.g. message "X" and cause "Y" give "X[ Y ]".
					case 4:
					{
						ExceptionInfo info = new ExceptionInfo(m_slocale,
							MessageID.fromInt(MessageID.I_FCSDK_ERR_FLUSH_CACHE), true );
						throw new ServerException(SResourceManagement.getModuleName(),
							info.errorCode, null, info.locMessage, info.fullErrorCode);
					}
					default:
					{
						throw new ServerException(SResourceManagement.getModuleName(), -1, null,
							new StringBuffer().append(err.getMessage()).append( "[ ")
							.append( err.getRootCause()).append( " ]").toString(), "");
					}
				}
			}
			if(s_logger.isDebugEnabled()) 
				s_logger.debug("requestid: "+reqTraceId+" result: "+result.getProcessingResult());
			return new ProcessRequestResult(m_slocale, result.getProcessingResult(), result.getData());
		}
		catch (RASConnectionException e)
		{
			if(s_logger.isDebugEnabled())
			{
				StringBuffer debugbuf = new StringBuffer("response exception");
				debugbuf.append(e).append(" :: ").append(e.getDebugString());
				s_logger.debug(debugbuf.toString());
			}
			// Only RASConnectionException is caught, so the CommunicationException and
			// ServerException thrown above pass through unchanged.
			ExceptionInfo info = new ExceptionInfo(m_slocale, MessageID.fromInt(MessageID.I_FCSDK_ERR_RAS_NOT_AVAILABLE), true);
			throw new ServerException(SResourceManagement.getModuleName(), info.errorCode, null, info.locMessage, info.fullErrorCode);
		}
	}

	/**
	 * The connection is swapped out under the lock so a concurrent or later processRequest sees
	 * null, while the release itself runs outside the lock; any exception from it is logged and
	 * not rethrown.
	 */
	void free()
	{
		IRASConnection tempConn = null;
		synchronized (this)
		{
			tempConn = m_rasConnection;
			m_rasConnection = null;
		}
		try
		{
			tempConn.free();
		}
		catch (Exception e)
		{
			if (s_logger.isErrorEnabled())
			{
				StringBuffer msg = new StringBuffer("failed to release connection ").append(e);
				s_logger.error(msg.toString());
			}
		}
	}

	/**
	 * Reattaches a live connection, which a deserialized instance needs before it can send
	 * requests.
	 */
	public synchronized void setConnection(IRASConnection connection)
	{
		m_rasConnection = connection;
	}
	public synchronized IRASConnection getConnection()
	{
		return m_rasConnection;
	}
	public int getDocId()
	{
		return m_iDocId;
	}

	/**
	 * Must read in the same order that writeExternal writes: doc id, locale, cookie, connection
	 * id.
	 */
	public void  readExternal(ObjectInput input) throws IOException, ClassNotFoundException
	{
		m_iDocId = input.readInt();
		m_slocale = (String)input.readObject();
		m_sCookie = (String)input.readObject();
		m_sConnectionID = (String)input.readObject();
	}

	public void  writeExternal(ObjectOutput output) throws IOException
	{
		output.writeInt(m_iDocId);
		output.writeObject(m_slocale);
		output.writeObject(m_sCookie);
		output.writeObject(m_sConnectionID);
	}
	public Object getConnectionID()
	{
		return m_sConnectionID;
	}
	
	/**
	 * Carries the processing result text, the raw data bytes and the locale; the fields are
	 * public, and getView in the document adapter rewrites m_data in place.
	 */
	static class ProcessRequestResult
	{
		public ProcessRequestResult(String locale, String sResult, byte[] data)
		{
			m_sString = sResult;
			m_data = data;
			m_locale = locale;
		}
		public String m_sString;
		public byte[] m_data;
		public String m_locale;
		
		String getLocale() { return m_locale; }
	}
	
}
