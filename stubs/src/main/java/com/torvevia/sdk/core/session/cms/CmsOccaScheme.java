// Stand-in for the SDK core's CMS/OCCA scheme: servers reached through the enterprise framework
// ("cms.occa"), for the security session and (optionally) the server a host hands in.
package com.torvevia.sdk.core.session.cms;

import com.crystaldecisions.sdk.occa.security.internal.ISecuritySession;
import com.torvevia.sdk.core.context.ContextParam;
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
}
