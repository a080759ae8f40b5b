/*
 * Holds a security session for RAS use and writes only that session when externalized.
 */
package com.torvevia.rebean.fc.internal.ras21;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RAS21SessionID implements Externalizable, Cloneable {
	private ISecuritySession m_session;
	
	public RAS21SessionID(ISecuritySession session, String pathToCE) {
		m_session = session;
	}

	public ISecuritySession getSecuritySession() { return m_session; }

	public RAS21SessionID() {
		super();
	}
	public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
		m_session = (ISecuritySession)objectInput.readObject();
	}
	public void writeExternal(ObjectOutput objectOutput) throws IOException {
		objectOutput.writeObject(m_session);
	}
	/**
	 * Shallow copy: the clone refers to the same security session object.
	 */
	public Object clone() {
		RAS21SessionID clone = new RAS21SessionID();
		clone.m_session = m_session;
		return clone;
	}
}
