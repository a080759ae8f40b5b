// Stand-in for the SDK core's communication exceptions: a server call that failed, an answer that
// could not be read, or a server group the user may not use.
package com.torvevia.sdk.core.server;

import com.torvevia.sdk.core.internal.exception.AbstractRuntimeBaseException;

public abstract class CommunicationException extends AbstractRuntimeBaseException
{
    private static final long serialVersionUID = 1L;

    protected CommunicationException(String text)
    {
        super(text);
    }

    /** The server failed or could not be reached. */
    public static class UnexpectedServerException extends CommunicationException
    {
        private static final long serialVersionUID = 1L;

        public UnexpectedServerException()
        {
            super("Unexpected server error");
        }

        /** For the server errors that carry their own text. */
        protected UnexpectedServerException(String text)
        {
            super(text);
        }
    }

    /** The server's answer could not be read. */
    public static class InvalidServerResponseException extends CommunicationException
    {
        private static final long serialVersionUID = 1L;

        public InvalidServerResponseException()
        {
            super("Invalid server response");
        }
    }

    /** The user has no right to use the server group asked for. */
    public static class NoRightsForServerGroupException extends CommunicationException
    {
        private static final long serialVersionUID = 1L;

        public NoRightsForServerGroupException()
        {
            super("No rights for the server group");
        }
    }
}
