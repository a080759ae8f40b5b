// Stand-in for the enterprise SDK's signed-in session: gives the services installed on the
// platform by name.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IEnterpriseSession
{
    Object getService(String serviceName) throws SDKException;
}
