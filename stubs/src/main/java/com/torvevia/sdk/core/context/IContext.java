// Stand-in for the SDK core's context: what a caller hands to every service call. A context shares
// named values (see CoreContext.getSharedData) and adapts to the sub-contexts it holds (for
// example the report engine's).
package com.torvevia.sdk.core.context;

import java.io.Serializable;

public interface IContext extends Serializable
{
    /** This context, or the sub-context it holds, as the given type; null when there is none. */
    <T> T getAdapter(Class<T> adapterType);
}
