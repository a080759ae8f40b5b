// Stand-in for the SDK core's basic server response: the raw reply of a document or service call
// (the reply text as UTF-8 bytes, usually XML) with the call's return code (0 = done) and, once the
// server framework has read it, the reply's technical part.
package com.torvevia.sdk.core.server.internal;

import com.torvevia.sdk.core.server.IServerResponse;
import com.torvevia.sdk.core.server.ITechnicalResponse;

public class BasicServerResponse implements IServerResponse
{
    private static final long serialVersionUID = 1L;

    private byte[] data;
    private int returnCode;
    private ITechnicalResponse technicalResponse;

    /** An empty reply with code 0. */
    public BasicServerResponse()
    {
        this(null, 0);
    }

    /** A null reply is kept as an empty one. */
    public BasicServerResponse(byte[] data, int returnCode)
    {
        this.data = data == null ? new byte[0] : data;
        this.returnCode = returnCode;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data == null ? new byte[0] : data;
    }

    public int getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(int returnCode)
    {
        this.returnCode = returnCode;
    }

    @Override
    public ITechnicalResponse getTechnicalResponse()
    {
        return technicalResponse;
    }

    /** Set by the server framework once the reply is read. */
    public void setTechnicalResponse(ITechnicalResponse technicalResponse)
    {
        this.technicalResponse = technicalResponse;
    }
}
