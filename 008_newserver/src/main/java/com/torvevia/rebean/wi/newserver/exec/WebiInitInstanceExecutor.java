/*
 * Initializes a server instance by passing the client info bytes to the WICDZ adapter's
 * initInstance and copying the returned string into the ByteArray.
 */
package com.torvevia.rebean.wi.newserver.exec;

import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.common.ByteArray;
import com.torvevia.sdk.core.server.common.exec.InitInstanceExecutor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;

public class WebiInitInstanceExecutor implements InitInstanceExecutor {

  public int call(IServerContext ctx, ByteArray data, byte[] clientInfo) {
    UTF8StringHolder result = new UTF8StringHolder();
    // The output string arrives through the holder, and the int status is returned unchanged.
    int returnValue = ctx.getAdapter(WICDZOperations.class).initInstance(clientInfo, result);
    data.setValue(result.value);
    return returnValue;
  }
}
