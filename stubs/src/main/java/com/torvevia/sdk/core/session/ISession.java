// Stand-in for the SDK core's session: the signed-in session a server call runs for (its id, its
// properties such as "session.token.value" or "serialized.session", and the objects it adapts to,
// such as the security session).
package com.torvevia.sdk.core.session;

import java.util.Properties;

public interface ISession
{
    Object getID();

    Properties getProperties();

    /** The object of the given type the session holds, or null. */
    <T> T getAdapter(Class<T> adapterType);
}
