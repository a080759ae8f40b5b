/*
 * Closes a server instance by sending the session bytes and a UTF-8 encoded close reason, read
 * from the context, to the WICDZ adapter. If the extended close raises CORBA BAD_OPERATION, it
 * logs at INFO and retries with the plain close, which takes no reason. Either way, the string
 * placed in the holder is copied into the caller's ByteArray, and the remote status code is
 * returned.
 */
package com.torvevia.rebean.wi.newserver.exec;

import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.IServerContext;
import com.torvevia.sdk.core.server.common.ByteArray;
import com.torvevia.sdk.core.server.common.Converter;
import com.torvevia.sdk.core.server.common.exec.CloseInstanceExecutor;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.ASFTypes.UTF8StringHolder;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.WICDZOperations;
import com.crystaldecisions.thirdparty.org.omg.CORBA.BAD_OPERATION;

public class WebiCloseInstanceExecutor implements CloseInstanceExecutor {

  private static final ILogger LOGGER = LoggerFactory.getLogger(WebiCloseInstanceExecutor.class);

  public int call(IServerContext ctx, ByteArray data, byte[] sessionBytes) {
    UTF8StringHolder result = new UTF8StringHolder();
    // The reason comes from the context key close.reason and is only sent by closeInstanceEx.
    byte[] inputReason = Converter.encode((String) ctx.getValue("close.reason"));
    int returnValue;
    try {
      returnValue = ctx.getAdapter(WICDZOperations.class).closeInstanceEx(sessionBytes, inputReason, result);
    } catch (BAD_OPERATION e) {
      LOGGER.log(Level.INFO, "WICDZOperations.closeInstanceEx() fails with CORBA.BAD_OPERATION: try WICDZOperations.closeInstance()");
      returnValue = ctx.getAdapter(WICDZOperations.class).closeInstance(sessionBytes, result);
    }
    // The result holder is filled by whichever close call completed.
    data.setValue(result.value);
    return returnValue;
  }
}
