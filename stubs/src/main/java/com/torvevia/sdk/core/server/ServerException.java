// Stand-in for the SDK core's server exception: the server refused a call and said why, with its
// own error prefix and number (for example "WIS 30370") and message; an unexpected server error
// like any other for callers that do not look closer.
package com.torvevia.sdk.core.server;

import com.torvevia.sdk.core.exception.IExceptionInfo;

public class ServerException extends CommunicationException.UnexpectedServerException
{
    private static final long serialVersionUID = 1L;

    private final String prefix;
    private final int code;

    public ServerException(String prefix, int code, String message)
    {
        super(message == null ? "" : message);
        this.prefix = prefix;
        this.code = code;
    }

    @Override
    public IExceptionInfo getInfo()
    {
        return new IExceptionInfo()
        {
            public String getPrefix()
            {
                return prefix;
            }

            public int getCode()
            {
                return code;
            }

            public String getFormattedCode()
            {
                return String.format("%s %05d", prefix, code);
            }
        };
    }
}
