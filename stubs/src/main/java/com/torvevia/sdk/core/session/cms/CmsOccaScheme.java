// Stand-in for the SDK core's CMS/OCCA scheme: servers reached through the enterprise framework
// ("cms.occa"), for the security session and (optionally) the server a host hands in. The session
// of the servers is made from the security session: its id, the security session as adapter, and
// the properties the session commands read ("serialized.session": the security session's id,
// "connectionMode": ONLINE).
package com.torvevia.sdk.core.session.cms;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.sdk.core.context.ContextParam;
import com.torvevia.sdk.core.session.BasicSession;
import com.torvevia.sdk.core.session.ISession;
import com.torvevia.sdk.core.session.scheme.IScheme;
import com.torvevia.sdk.core.session.scheme.Scheme;

public final class CmsOccaScheme
{
    /** The scheme. */
    public static final IScheme SCHEME = new Scheme("cms.occa");

    /** The context parameter holding the host's security session. */
    public static final ContextParam SECURITY_SESSION = new ContextParam(CmsOccaScheme.class, "security.session", ISecuritySession.class);

    /** The context parameter holding the name of the server asked for. */
    public static final ContextParam SERVER_ID = new ContextParam(CmsOccaScheme.class, "server.id", String.class);

    private CmsOccaScheme()
    {
    }

    /** The session the servers are reached with, for the host's security session. */
    public static ISession createSession(ISecuritySession securitySession)
    {
        BasicSession session = new BasicSession(securitySession.getSessionID(), securitySession);
        session.getProperties().setProperty("serialized.session", securitySession.getSessionID());
        session.getProperties().setProperty("connectionMode", "ONLINE");
        return session;
    }
}
