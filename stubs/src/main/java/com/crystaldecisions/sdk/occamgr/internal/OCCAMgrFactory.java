// Stand-in for the enterprise SDK's OCCA manager: gives the OCCA factory of a platform service by
// name. Only the CMS repository ("InfoStore") is offered: an in-process CMS whose documents have no
// server groups set, so every document may run on the common pool.
package com.crystaldecisions.sdk.occamgr.internal;

import com.crystaldecisions.celib.holder.BooleanHolder;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;

import java.util.Map;

public final class OCCAMgrFactory
{
    /** The OCCA manager: the factories of the platform services. */
    public interface IOCCAMgr
    {
        IOCCAFactory getOCCAFactory(String serviceName) throws SDKException;
    }

    private static final IInfoStore INFO_STORE = new IInfoStore() {
        public void getServerGroups(int documentId, int userId, String machineProperty, String machineChoiceProperty,
                String serverGroupsProperty, Map<Integer, Integer> groups, BooleanHolder useCommonPool)
        {
            useCommonPool.value = true;
        }
    };

    private static final IOCCAMgr MGR = new IOCCAMgr() {
        public IOCCAFactory getOCCAFactory(String serviceName) throws SDKException
        {
            if ("InfoStore".equals(serviceName))
            {
                return new IOCCAFactory() {
                    public Object makeOCCA(String serverName, ISecuritySession session) throws SDKException
                    {
                        if (session == null)
                        {
                            throw new SDKException("InfoStore: no security session");
                        }
                        return INFO_STORE;
                    }
                };
            }
            throw new SDKException("No OCCA factory for service " + serviceName);
        }
    };

    private OCCAMgrFactory()
    {
    }

    public static IOCCAMgr getOCCAMgr()
    {
        return MGR;
    }
}
