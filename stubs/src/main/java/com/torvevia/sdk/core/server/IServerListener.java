// Stand-in for the SDK core's server listener: told each change of a value of the server context
// it listens to (for example a new server token); a listener no longer valid is dropped.
package com.torvevia.sdk.core.server;

import java.io.Serializable;

public interface IServerListener extends Serializable
{
    void serverContextChanged(String contextName, Object oldValue, Object newValue);

    /** False once the listener has nothing left to tell (it is then dropped). */
    boolean isValid();
}
