// Stand-in for the SDK core's session scheme: names how servers are reached; the name ends in
// ".occa" (through the enterprise framework) or ".inproc" (in the same process). A context shares
// its scheme under KEY and its session under SESSION.
package com.torvevia.sdk.core.session.scheme;

import com.torvevia.sdk.core.context.ContextParam;
import com.torvevia.sdk.core.session.ISession;

public interface IScheme
{
    /** The context parameter holding the scheme. */
    ContextParam KEY = new ContextParam(IScheme.class, "scheme", IScheme.class);

    /** The context parameter holding the session (an ISession). */
    ContextParam SESSION = new ContextParam(IScheme.class, "session", ISession.class);

    String getName();
}
