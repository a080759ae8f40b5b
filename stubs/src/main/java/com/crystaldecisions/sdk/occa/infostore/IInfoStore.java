// Stand-in for the CMS repository service (InfoStore): here only the server groups set on a
// document for processing or scheduling.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.celib.holder.BooleanHolder;
import com.crystaldecisions.sdk.exception.SDKException;

import java.util.Map;

public interface IInfoStore
{
    /**
     * Puts into groups the server groups (key) and their modes (value) set on the document under
     * the given properties for the user; useCommonPool tells whether the common server pool may
     * also serve it.
     */
    void getServerGroups(int documentId, int userId, String machineProperty, String machineChoiceProperty,
            String serverGroupsProperty, Map<Integer, Integer> groups, BooleanHolder useCommonPool) throws SDKException;
}
