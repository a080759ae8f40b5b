// Stand-in for the RAS21 transport's connection to a report application server: one request in,
// the result filled into the object passed.
package com.crystaldecisions.sdk.occa.ras21;

import com.crystaldecisions.sdk.occa.ras21.messages.FullRequest;
import com.crystaldecisions.sdk.occa.ras21.messages.FullResult;

public interface IRASConnection
{
	void processRequest(FullRequest request, FullResult result) throws RASConnectionException;

	void free() throws RASConnectionException;
}
